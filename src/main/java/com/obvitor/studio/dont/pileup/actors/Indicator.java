/*
 * Slides the day or night badge in from the right edge after each reset, 20 px per frame, until it
 * stops at the design centre.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.screen.MainGame;

public final class Indicator extends SlideActor {

	/**
	 * currentX starts at 0, so before the first reset act snaps it straight to targetX.
	 */
	private float currentX, targetX;

	public Indicator() {
		setPosition(MainGame.designWidth/2f, (MainGame.designHeight-200f-100f)/2f);
		setSize(200f, 200f);
		targetX = MainGame.designWidth/2f; 
	}
	
	@Override
	public final void reset() {
		super.reset();
		currentX = MainGame.designWidth;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		if(currentX > targetX) {	
			currentX -= 20;
		} else {
			// Clamps the last 20 px step so it does not overshoot targetX.
			currentX = targetX;
		}
	}
	
	@Override
	public final void draw(SpriteBatch batch, float alpha) {
		super.draw(batch, alpha);
		batch.setColor(Color.WHITE);
		batch.draw(Assets.dayNightMode ? Assets.daySprite : Assets.nightSprite, currentX, (MainGame.designHeight-200f-100f)/2f,
				100f, 100f, 200f, 200f, scale, scale, 0);				
	}



}
