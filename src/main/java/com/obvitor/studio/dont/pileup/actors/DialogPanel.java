/*
 * Panel that drops in from above and can shrink away to nothing. show() puts it at the top edge at
 * full scale, and each act() lowers it 20 units until it rests at targetY. animateOut() starts the
 * shrink; once the scale goes below zero the panel hides, and listener.hide() runs only if
 * requestClose() was called first.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.Visibility;

public final class DialogPanel extends Actor {
	private float posY;
    protected float scale;
	private Visibility listener;
	private boolean closeRequested = false;
	/**
	 * This works out to (designHeight + 100) / 2, since 154 - 100 + 46 = 100.
	 */
	private float targetY = (MainGame.designHeight + 154 - 100 + 46)/2f;
	private boolean hiding;

	public DialogPanel () {
		setPosition((MainGame.designWidth - 400)/2f, targetY);
		setSize(400, 154);
		setVisible(false);
	}

	public final void requestClose () {
		closeRequested = true;
	}

	public final void setListener (Visibility listener) {
		this.listener = listener;
	}

	@Override public final void act (float delta) {
		super.act(delta);
		if (posY > targetY) {
			posY -= 20;
		} else {
			posY = targetY;
		}
		if (hiding) {
			// The scale drops 3 per second, so a full-scale panel passes zero after about a third
			// of a second.
			scale -= 3*delta;
			if (scale < 0) {
				setVisible(false);
				if (listener != null && closeRequested) {
					listener.hide();
				}
				hiding = false;
				closeRequested = false;
			}
		}
	}

	public final void animateOut () {
		scale = 1;
		hiding = true;
	}

	public final void show () {
		scale = 1;
		setVisible(true);
		posY = MainGame.designHeight;
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(Color.WHITE);
		batch.draw(Assets.homeSprite, (MainGame.designWidth - 400)/2f, posY, 200, 77, 400, 154, scale, scale, 0);
	}
}
