/*
 * Keeps the eraser power-up: a count of uses, a sprite that follows the finger while dragged and
 * then flies back to its rest spot, and a dynamic Box2D body placed from posX and posY every frame
 * rather than by the simulation. Positions are in metres from the design centre, 100 px per metre.
 * EraserDragListener moves it and spends uses, while act adds a use when Board.score divided by
 * nextBonus equals 1.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.Prefs;
import com.obvitor.studio.dont.pileup.screen.MainGame;

public final class Eraser extends Actor {
	private Body body; 
	private ShapeData piece;

	int eraserCount;
	public int nextBonus;
	float width, posX, posY, velocityX, velocityY;
	/**
	 * -1 while resting or held; 0 to 25 while flying back.
	 */
	int flightFrame = -1;
	/**
	 * Rest spot: 8 px in from the left edge and 365 px above the centre.
	 */
	float restX = (-MainGame.designWidth/2f+8f)/100f;
	static float restY = 3.65f;
	private float labelX, labelY;
	private Color labelColor = Color.valueOf("FFC63EFF");

	public Eraser(World world, Board board) {		
		ShapeData shapeData = new ShapeData();
		shapeData.name = "ERASER";		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		body = world.createBody(bodyDef);

		// prepare the shape	    
		PolygonShape polyshape = new PolygonShape();		
		float[] vertices = {0f, 0f, 0f, 0.64f,
				0.64f, 0.64f, 0.64f, 0f};
		polyshape.set(vertices);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polyshape;
		fixtureDef.filter.categoryBits = 4;
		// Mask 10 covers categories 2 and 8, the board cells and the walls.
		fixtureDef.filter.maskBits = 10;
		body.createFixture(fixtureDef).setUserData(shapeData);
		polyshape.dispose();
		setPosition(MainGame.designWidth/2f + restX*100, MainGame.designHeight/2f + restY*100);		
		setSize(132f, 132f);
		posX = restX;
		posY = restY;

		addListener(new EraserDragListener(this, board));
		piece = new ShapeData();
		piece.color = Color.WHITE;
		piece.name = "ERASER";
		// One column by two rows with only [0][0] set, so as a piece it covers a single cell.
		piece.cells = new boolean[1][2];
		piece.cells[0][0] = true;	

		setVisible(true);	  
		// Replaces the fixture data set above with piece.
		body.getFixtureList().first().setUserData(piece);
		width = 80f;
		setSize(width, width);	
		
		posX = restX;
		posY = restY;		
		flightFrame = -1;
		nextBonus = 1000;
		// Uses carry over from preferences, two by default.
		eraserCount = Gdx.app.getPreferences("new_tetris").getInteger("eraser", 2);
		labelX = (restX*100)+ MainGame.designWidth /2f;
		labelY =  (restY*100)+ MainGame.designHeight /2f;		
	}

	public final boolean isFlying() {	
		return flightFrame != -1;
	}

	@Override
	public final void act(float delta) {
		// score check	
		if(Board.score/nextBonus == 1) {
			nextBonus += 1000;
			eraserCount++;
			Prefs.setEraser(eraserCount);
		}
		if(flightFrame != -1) {
			flightFrame++;
			posX -= velocityX;
			posY -= velocityY;
			// 26 moves of one velocity step each bring it back to rest; the snap removes rounding
			// drift.
			if(flightFrame == 26) {
				posX = restX;
				posY = restY;
				flightFrame = -1;
			}
		}		
		// The body follows posX and posY each frame, not the physics step.
		body.setTransform(posX, posY, 0);      
		super.act(delta);
	}

	public final void resetBonus() {
		nextBonus = 1000;		
	}
	
	@Override
	public final void draw(SpriteBatch batch, float alpha) {
		super.draw(batch, alpha);
		// get the render position of the body
		Vector2 pos = body.getPosition();
		// draw the actor accordingly
		batch.setColor(piece.color);		
		float drawX = pos.x *100  + MainGame.designWidth /2f;
		float drawY = pos.y *100 + MainGame.designHeight /2f;
		batch.draw(Assets.eraserSprite, drawX, drawY, 0f, 0f, 79f, 79f, 1f, 1f, 0);

		Assets.font.setScale(0.8f);
		Assets.font.setColor(labelColor);
		// The count label stays at the rest spot wherever the sprite is.
		TextBounds tb = Assets.font.getBounds(""+eraserCount);		
		Assets.font.draw(batch, ""+eraserCount, labelX+20f, labelY+tb.height+110f);	

	}

}
