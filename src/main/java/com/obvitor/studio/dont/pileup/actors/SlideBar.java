/*
 * Full-width bar that grows outward from the vertical centre of the screen and shrinks back.
 * open() starts it at zero length, and act() adds 30 units a frame until it covers the screen
 * height, then calls callback.show(). close() starts it at full height and removes 30 a frame
 * until it reaches zero, then calls callback.hide(). Each call clears the other direction's flag,
 * so the latest call wins.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.Visibility;

public final class SlideBar extends Actor {
	private Visibility callback;
	private Color color = Color.valueOf("998e7dff");
	private boolean closing;
	private float length = 0;
	private boolean opening = false;

	public SlideBar () {
		setVisible(false);
	}

	public final void open () {
		setVisible(true);
		opening = true;
		closing = false;
		length = 0;
	}

	public final void setCallback (Visibility callback) {
		this.callback = callback;
	}

	@Override public final void act (float delta) {
		super.act(delta);
		if (opening) {
			length += 30;
			if (length > MainGame.screenHeight) {
				length = MainGame.screenHeight;
				opening = false;
				if (callback != null) {
					callback.show();
				}
			}
		}
		if (closing) {
			length -= 30;
			if (length < 0) {
				length = 0;
				closing = false;
				if (callback != null) {
					callback.hide();
				}
			}
		}
	}

	public final void close () {
		setVisible(true);
		closing = true;
		opening = false;
		length = MainGame.screenHeight;
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (length != 0) {
			batch.setColor(Color.WHITE);
			// Placing the bottom edge at (screenHeight - length) / 2 keeps the bar centred. For
			// example, a height of 800 and a length of 300 draws from 250 to 550.
			batch.draw(Assets.blankRegion, 0, (MainGame.screenHeight - length)/2, MainGame.screenWidth, length);
		}
	}
}
