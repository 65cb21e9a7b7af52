/*
 * Panel that rises from below the screen. show() restarts it at y = -154, and each act() lifts it
 * 20 units until it clamps at targetY. draw() renders it with the scale inherited from SlideActor.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;

public final class ResultPanel extends SlideActor {
	private float targetY;
	private float currentY;

	public ResultPanel () {
		setPosition((MainGame.designWidth - 400)/2f, (MainGame.designHeight - 100)/2f - 255);
		setSize(400, 154);
		// The drawn panel stops one unit above the actor's own y position.
		targetY= (MainGame.designHeight-100)/2f - 254;
	}

	@Override public final void show () {
		super.show();
//		放到屏幕外
		currentY=-154;
	}
	@Override public final void act (float delta) {
		super.act(delta);
		if (currentY < targetY) {
			currentY += 20;
		} else {
			currentY = targetY;
		}
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(Color.WHITE);
		batch.draw(Assets.startSprite, (MainGame.designWidth - 400)/2f, currentY, 200, 77, 400, 154, scale, scale, 0);
	}
}
