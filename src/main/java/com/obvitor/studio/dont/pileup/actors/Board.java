/*
 * Holds the 10 by 10 puzzle grid as Cell state, plus one small static Box2D body per cell whose
 * fixture data carries that cell's column and row. A dragged piece is shown through preview or
 * previewBlocked and committed by place. findFullLines then queues every full line, and act
 * empties the queued lines one cell per frame over ten frames. Both paths end by testing whether
 * any tray piece still fits and passing the result to the listener, once per findFullLines call.
 * draw tints each cell from its highlight, its fill colour or the mode's empty colour.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.GameStateListener;
import com.obvitor.studio.dont.pileup.screen.MainGame;

import java.util.ArrayList;
import java.util.Iterator;

public final class Board extends Actor {
	private PieceSpawner tray;
	/**
	 * True while act is emptying queued lines; only findFullLines sets it, and it drops after the
	 * tenth step or on reset.
	 */
	private boolean clearing;
	/**
	 * Index along every queued line that the next act empties, 0 to 9.
	 */
	private int clearStep = 0; // for animating
	/**
	 * Last piece given to preview or previewBlocked; place and undoPlace read it, and draw shows
	 * highlights only while it is non-null.
	 */
	private ShapeData currentPiece; // for preview
	/**
	 * rowsToClear holds first indices into cells, colsToClear second indices.
	 */
	private ArrayList<Integer> rowsToClear, colsToClear; // cleaning tasks to accomplish
	private Cell cells[][];
	/**
	 * Static, so Eraser reads it too: one point per placed cell and one per cleared cell.
	 */
	public static int score;
	/**
	 * highlightColor is scratch: both preview methods overwrite it. dayColor and nightColor are
	 * the empty-cell colours of each mode.
	 */
	private  Color dayColor = Color.valueOf("EBEBEBFF"), nightColor = Color.valueOf("444444FF"), highlightColor = Color.valueOf("ffffffff");
	/**
	 * Scratch pieces for noValidPlacement, so trying offsets changes their column and row but
	 * never those of the tray's pieces.
	 */
	private ShapeData[] nextPieces = new ShapeData[3];
	public GameStateListener listener;

	public Board(World world, GameStateListener listener) {
		this.listener = listener;
		rowsToClear = new ArrayList<Integer>();
		colsToClear = new ArrayList<Integer>();
		nextPieces[0] = new ShapeData();		
		nextPieces[1] = new ShapeData();		
		nextPieces[2] = new ShapeData();		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		PolygonShape polyshape = new PolygonShape(); // scaled to meter
		polyshape.setAsBox(0.02f, 0.02f);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polyshape;
		// Category 2 with mask 4 lets these fixtures meet only the eraser's category-4 fixture.
		fixtureDef.filter.categoryBits = 2;        
		fixtureDef.filter.maskBits = 4;

		float x, y;
		ShapeData shapeData;
		Body body;
		cells = new Cell[10][10];
		for (int i = 0; i < 10; i++) {
			// Cell centre in metres, stepping 0.68 (a 64 px tile plus a 4 px gap): i = 0 gives
			// -3.06 and i = 9 gives 3.06, symmetric about the origin.
			x = (-306f + 64f * i + 4f * i) / 100f;
			for (int j = 0; j < 10; j++) {
				y = (-306f + 64f * j + 4f * j) / 100f;
				bodyDef.position.x = x; 
				bodyDef.position.y = y; 
				body = world.createBody(bodyDef);
				shapeData = new ShapeData();
				shapeData.name = "BOARD"+i+j;
				// Each board fixture carries its own cell's column and row.
				shapeData.column = i;
				shapeData.row = j;
				body.createFixture(fixtureDef).setUserData(shapeData);			
				// prepare the cell
				cells[i][j] = new Cell();	
				cells[i][j].filled = false;
				// Metres times 100, shifted to the design centre, minus 32 to reach the tile's
				// lower-left corner.
				cells[i][j].screenX = x*100  + MainGame.designWidth /2f - 32f;
				cells[i][j].screenY = y*100 + MainGame.designHeight /2f - 32f;
			}
		}
		// Box2D copies the shape into each fixture, so it can be freed once all 100 exist.
		polyshape.dispose();
	}


	/**
	 * Returns true only when no non-null piece fits at any offset from 0,0 to 9,9; an all-null
	 * tray counts as not blocked. pieces needs at least three entries.
	 */
	private boolean noValidPlacement(ShapeData[] pieces) {
		if(pieces[0] == null && pieces[1] == null && pieces[2] == null) return false;
		for (int s = 0; s < nextPieces.length; s++) {
			if(pieces[s] == null) {
				nextPieces[s].cells = null;
			} else {
				nextPieces[s].cells = pieces[s].cells; 	
			}

		}
		// check the covering of all possible positions for all possible pieces
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {
				for (int s = 0; s < nextPieces.length; s++) {					
					if(nextPieces[s].cells != null) {
						nextPieces[s].column = i;
						nextPieces[s].row = j;
						if(fits(nextPieces[s])) {
							return false;
						}		
					}
				}				
			}
		}
		return true;
	}

	/**
	 * column and row are the grid offset of cells[0][0]. Any set cell outside 0..9, or on a
	 * filled cell, fails the fit. A piece with no set cells fits anywhere.
	 */
	private boolean fits(ShapeData piece) {
		int x, y;
		for (int i = 0; i < piece.cells.length; i++) {
			for (int j = 0; j < piece.cells[0].length; j++) {
				if(piece.cells[i][j]) {
					x = piece.column + i;
					y = piece.row + j;
					// Example: a piece at column 8 whose set cells span i = 0..2 reaches x = 10
					// and fails.
					if(x < 0 || x > 9 || y < 0 || y > 9 || cells[x][y].filled) {
						return false;
					}
				}
			}
		}
		return true;
	}

	private void clearHighlights() {
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {				
				cells[i][j].highlighted = false;
			}
		}
	}

	/**
	 * Empties the grid, zeroes the shared count and stops clearing, dropping any queued lines.
	 */
	public final void reset() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				cells[i][j].filled = false;
			}
		}
		score = 0;
		clearing = false;
		clearStep = 0;
		// Without emptying the queues, the next findFullLines would append to stale indices.
		rowsToClear.clear();
		colsToClear.clear();
	}

	public final void setTray(PieceSpawner tray) {
		this.tray = tray;
	}

	// preview piece
	public final void preview(ShapeData piece) {
		currentPiece = piece;
		clearHighlights();	
		if(currentPiece != null) {
			// highlightColor takes the piece colour at alpha 0.5, and draw applies it to each
			// highlighted cell.
			highlightColor.set(piece.color);
			highlightColor.a = 0.5f;
			if(fits(currentPiece)) {							
				for (int i = 0; i < currentPiece.cells.length; i++) {
					for (int j = 0; j < currentPiece.cells[0].length; j++) {
						if(currentPiece.cells[i][j]) {
							int x = currentPiece.column + i;
							int y = currentPiece.row + j;
							cells[x][y].highlighted = true;
						}
					}
				}
			} 
		}		
	}

	@Override
	public final void act(float delta) {
		// Each frame empties cell clearStep of every queued line and emits a particle there; a
		// cell on both a queued row and a queued column adds two to score.
		if(clearing) {			

			if(rowsToClear.size() != 0) { 				
				Iterator<Integer> it = rowsToClear.iterator();
				while(it.hasNext()) {   
					score++;
					int row = it.next();
					cells[row][clearStep].filled = false;
					// start the particle
					Assets.startParticle(cells[row][clearStep].screenX, cells[row][clearStep].screenY + 32f, cells[row][clearStep].color);
				} 
			}
			if(colsToClear.size() != 0) { 				
				Iterator<Integer> it = colsToClear.iterator();
				while(it.hasNext()) {   
					score++;
					int col = it.next();
					cells[clearStep][col].filled = false;
					// start the particle
					Assets.startParticle(cells[clearStep][col].screenX, cells[clearStep][col].screenY + 32f, cells[clearStep][col].color);
				} 				
			}
			// The point sound plays on each of the ten steps.
			Assets.playSound(Assets.pointSound);
			clearStep++;
			if(clearStep == 10) {
				clearStep = 0;
				rowsToClear.clear();
				colsToClear.clear();
				clearing = false;
				// Tested only once the lines are fully emptied, so the freed cells count as space.
				boolean gameOver = noValidPlacement(tray.getVisibleShapes());
				listener.onBoardUpdated(gameOver);
			}
		}
		super.act(delta);
	}

	// preview occupied cells
	public final void previewBlocked(ShapeData piece) {
		currentPiece = piece;
		clearHighlights();	
		if(currentPiece != null) {
			highlightColor.set(Assets.dayNightMode ? dayColor : nightColor);
			for (int i = 0; i < currentPiece.cells.length; i++) {
				for (int j = 0; j < currentPiece.cells[0].length; j++) {
					if(currentPiece.cells[i][j]) {
						int x = currentPiece.column + i;
						int y = currentPiece.row + j;
						if(cells[x][y].filled){
							cells[x][y].highlighted = true;
						}
					}
				}
			}
		}		
	}

	/**
	 * Each placed cell adds one to score. currentPiece is dropped on success and on failure
	 * alike, so a second call without a new preview returns false.
	 */
	public final boolean place() {
		// Nothing is filled unless the whole piece fits, so a partial placement never happens.
		clearHighlights();
		if (currentPiece != null && fits(currentPiece)) {						
			for (int i = 0; i < currentPiece.cells.length; i++) {
				for (int j = 0; j < currentPiece.cells[0].length; j++) {
					if(currentPiece.cells[i][j]) {
						int x = currentPiece.column + i;
						int y = currentPiece.row + j;
						cells[x][y].filled = true;
						cells[x][y].color = currentPiece.color;
						score++;
					}
				}																				
			}			
			currentPiece = null;
			return true;
		}
		currentPiece = null;
		return false;
	}
	
	/**
	 * Empties only the cell at currentPiece's column and row and leaves score unchanged; column
	 * and row must be within 0..9.
	 */
	public final boolean undoPlace() {
		if (currentPiece != null && cells[currentPiece.column][currentPiece.row].filled) {						
			cells[currentPiece.column][currentPiece.row].filled = false;
			return true;
		}		
		return false;
	}

	/**
	 * The first loop queues each i whose cells[i][0..9] are all filled, the second each i whose
	 * cells[0..9][i] are; a full grid queues all ten of both. With nothing queued the listener is
	 * told at once, otherwise act tells it after clearing.
	 */
	public final void findFullLines() {		
		boolean rowCheck;
		boolean colCheck;
		boolean found = false;
		// check all rows		
		for (int i = 0; i < 10; i++) {
			rowCheck = true;
			for (int j = 0; j < 10; j++) {						
				if(!cells[i][j].filled) {
					rowCheck = false;
					break;
				}
			}
			if(rowCheck) {
				rowsToClear.add(i);
				found = true;
			}
		}
		// check all columns
		for (int i = 0; i < 10; i++) {
			colCheck = true;
			for (int j = 0; j < 10; j++) {						
				if(!cells[j][i].filled) {
					colCheck = false;
					break;
				}
			}
			if(colCheck) {
				colsToClear.add(i);
				found = true;
			}
		}
		clearing = found;	
		if(clearing) {
			Assets.playSound(Assets.clearSound);
		} else {
			boolean gameOver = noValidPlacement(tray.getVisibleShapes());
			System.out.println("game over=" + gameOver);
			listener.onBoardUpdated(gameOver);
		}
	}	

	
	@Override
	public final void draw(SpriteBatch batch,float parentAlpha) {
		super.draw(batch,parentAlpha);
		float x, y;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// A highlight wins only while a piece is previewed; otherwise a filled cell shows
				// its own colour and an empty one the mode's colour.
				x = cells[i][j].screenX;
				y = cells[i][j].screenY;
				// draw cell			

				batch.setColor(currentPiece != null && cells[i][j].highlighted ? highlightColor :
					(cells[i][j].filled ? cells[i][j].color : 
						(Assets.dayNightMode ? dayColor : nightColor)));
				batch.draw(Assets.newTileSprite, x, y, 32f, 32f, 64f, 64f, 1f, 1f, 0);				
			}
		}
	}


}
