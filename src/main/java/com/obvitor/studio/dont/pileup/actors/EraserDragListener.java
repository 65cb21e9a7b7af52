/*
 * Turns touches on the eraser into drag moves, and on release makes one erase attempt on the board
 * followed by a flight home.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.Prefs;

final class EraserDragListener extends ClickListener {
	private final Board board;
	final Eraser eraser;
	
	EraserDragListener(Eraser eraser, Board board) {		
		this.eraser = eraser;
		this.board = board;
	}

	@Override
	public final boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// Returning false when no uses remain makes scene2d skip this listener's drag and up
		// events for the touch, so nothing moves and nothing is spent.
		if(eraser.eraserCount != 0) {
			// x and y are local to the actor at rest; /100 turns pixels into metres, half the 80
			// px width centres the sprite on x, and it sits 0.64 m above the finger.
			eraser.posX = eraser.restX +( x/100f)-eraser.width/2/100f;
			eraser.posY = Eraser.restY+ (y/100f)+0.64f; 
			return true;
		} 	
		return false;
	}

	@Override
	public final void touchDragged (InputEvent event, float x, float y, int pointer) {
		eraser.posX = eraser.restX +( x/100f)-eraser.width/2/100f;
		eraser.posY =  Eraser.restY+(y/100f)+0.64f;
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public final void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// Success costs one use and saves the new count; either way the eraser flies back over 26
		// frames from where it was dropped.
		if(board.undoPlace()) {
			Assets.playSound(Assets.matchSound);
			eraser.eraserCount--;
			Prefs.setEraser(eraser.eraserCount);
		} else {
			Assets.playSound(Assets.mergeFailSound);
		}
		eraser.flightFrame = 0;
		eraser.velocityX = ((eraser.posX - eraser.restX)/26f);
		eraser.velocityY = ((eraser.posY - Eraser.restY)/26f);
		super.touchUp(event, x, y, pointer, button);
	}
}
