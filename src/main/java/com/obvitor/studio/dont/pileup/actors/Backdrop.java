/*
 * Full-screen translucent overlay over the design area. It starts hidden, and while it is visible
 * its listener takes every touch, so actors beneath it get none.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;

public final class Backdrop extends Actor {
	private Color dayColor = Color.valueOf("00000099");
	private Color nightColor = Color.valueOf("00000044");

	public Backdrop () {
		setPosition(0, 0);
		setSize(MainGame.designWidth, MainGame.designHeight);
		addListener(new BackdropListener(this));
		setVisible(false);
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Each frame the tint is picked from the two fixed colours by Assets.dayNightMode.
		batch.setColor(Assets.dayNightMode ? dayColor : nightColor);
		batch.draw(Assets.blankRegion, 0, 0, MainGame.designWidth, MainGame.designHeight);
	}
}
