/*
 * Share image that fades in. fadeIn() shows it at zero alpha, and each act() adds 0.02 to the
 * tint's alpha until it clamps at 1, which takes about 50 frames. draw() then renders the sprite
 * with that tint.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;

public final class FadeImage extends Actor {
	private boolean fading;
	private float alpha;
	private Color tint = Color.valueOf("ffffffff");
	private float x;
	private float y;

	public FadeImage () {
		float gap = MainGame.screenHeight/8f;
		x = MainGame.screenWidth/2f + 140;
		// gap is an eighth of the screen height, so the bottom edge sits 140 units below a quarter
		// of that height.
		y = gap*2 - 140;
		setPosition(x, y);
		setSize(140, 140);
		setVisible(false);
	}

	public final void fadeIn () {
		fading = true;
		setVisible(true);
		alpha = 0;
	}

	@Override public final void act (float delta) {
		super.act(delta);
		if (fading) {
			alpha += 0.02;
			if (alpha > 1) {
				alpha = 1;
				fading = false;
			}
			tint.a= alpha;
		}
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(tint);
		batch.draw(Assets.shareSprite, x, y, 70, 70, 140, 140, 1, 1, 0);
	}
}
