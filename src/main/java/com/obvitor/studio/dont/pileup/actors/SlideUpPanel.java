/*
 * Help-tips panel that slides in from the left and back out at 15 units a frame. open() and
 * close() are ignored while either slide runs, so a slide always finishes before the next one
 * starts. The closing slide hides the actor once it is fully off screen.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;

public final class SlideUpPanel extends Actor {
	private static final float panelWidth = MainGame.screenWidth *
			9f / 10f;
	private float offsetX;
	private boolean opening = false;
	private boolean closing = false;
	/**
	 * The height keeps a 220:720 ratio to the width, which is nine tenths of the screen width.
	 */
	private float panelHeight = panelWidth * 220 / 720f;
	/**
	 * The panel's top edge sits 120 units below a quarter of the screen height.
	 */
	private float panelY = MainGame.screenHeight / 4f - panelHeight - 120;

	public SlideUpPanel () {
		setVisible(false);
	}

	public final void open () {
		if (!opening && !closing) {
			setVisible(true);
			opening = true;
			offsetX = -panelWidth;
		}
	}

	@Override public final void act (float delta) {
		if (opening) {
			offsetX += 15;
			if (offsetX >= 0) {
				offsetX = 0;
				opening = false;
			}
		}
		if (closing) {
			offsetX -= 15;
			if (offsetX <= -panelWidth) {
				offsetX = -panelWidth;
				setVisible(false);
				closing = false;
			}
		}
		super.act(delta);
	}

	public final void close () {
		if (!opening && !closing) {
			closing = true;
		}
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		batch.setColor(Color.WHITE);
		batch.draw(Assets.helpTipsSprite, offsetX, panelY, panelWidth, panelHeight);
		super.draw(batch, parentAlpha);
	}
}
