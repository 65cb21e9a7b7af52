package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.Visibility;

/**
 * Two bars grow from the bottom and top edges toward each other until each reaches barLength. Then
 * callback.show() runs once.
 */
public final class ProgressBar extends Actor {
	/**
	 * This is three quarters of the screen height, so at full length the two bars overlap in the
	 * middle.
	 */
	private static final float barLength = MainGame.screenHeight * 3f / 4f;
	private Visibility callback;
	private Color bottomColor = Color.valueOf("4c787cdd");
	private Color topColor = Color.valueOf("f0d276dd");
	private float fill = 0;
	private boolean filling = false;

	public final void start () {
		filling = true;
		fill = 0;
	}

	public final void setCallback (Visibility callback) {
		this.callback = callback;
	}

	@Override public final void act (float delta) {
		super.act(delta);
		if (filling) {
			// The bars grow 14 units per frame, and the last step is clamped to barLength.
			fill += 14;
			if (fill > barLength) {
				fill = barLength;
				filling = false;
				if (callback != null)
					callback.show();
			}
		}
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (fill != 0) {
			batch.setColor(bottomColor);
			batch.draw(Assets.blankRegion, 0, 0, MainGame.screenWidth, fill);
			batch.setColor(topColor);
			batch.draw(Assets.blankRegion, 0, MainGame.screenHeight - fill, MainGame.screenWidth, fill);
		}
	}
}
