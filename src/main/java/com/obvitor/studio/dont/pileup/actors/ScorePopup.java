/*
 * Score board that slides down from the top of the screen. show() copies only the RGB of the given
 * colour into the tint, so the tint keeps its own alpha. It also stores the score and restarts the
 * slide at the top edge. act() lowers the board 6 units a frame until it stops 350 units below the
 * top, and draw() centres the score text across the screen.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;

public final class ScorePopup extends Actor {
	private Color tint = Color.valueOf("ffffffff");
	private int value = 0;
	private float offsetX = (MainGame.screenWidth - 320)/2f;
	private float offsetY = MainGame.screenHeight;
	private boolean animating = false;

	public ScorePopup () {
		setVisible(false);
	}

	public final void show (Color boxColor, int score) {
	    System.out.println("--------------:"+score);
		tint.r = boxColor.r;
		tint.g = boxColor.g;
		tint.b = boxColor.b;
		value = score;
		setVisible(true);
		offsetY = MainGame.screenHeight;
		animating = true;
	}

	@Override public final void act (float delta) {
		if (animating) {
			offsetY -= 6;
			if (offsetY < MainGame.screenHeight - 350) {
				offsetY = MainGame.screenHeight - 350;
				animating = false;
			}
		}
		super.act(delta);
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(tint);
		batch.draw(Assets.boardSprite, offsetX, offsetY, 320, 360);
		Assets.font.setColor(Color.WHITE);
		TextBounds bounds = Assets.font.getBounds(String.valueOf(value));
		// The text sits 160 units above the board's bottom edge, so it moves down with the board.
		Assets.font.draw( batch, String.valueOf(value), (MainGame.screenWidth - bounds.width)/2, offsetY + 160);
	}
}
