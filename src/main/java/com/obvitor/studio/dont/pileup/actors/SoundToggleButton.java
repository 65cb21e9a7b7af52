/*
 * Draws a 140 px square sound icon, centered horizontally, whose tint alpha rises by 0.02 per
 * frame after startFade until it reaches 1. It shows the mute or open sprite according to the
 * current Assets mute state and scales it about its center. For example, screenWidth 480 and
 * screenHeight 800 place it at (170, 60). toggleSound plays the button sound and then flips the
 * mute state.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.screen.MainGame;

public final class SoundToggleButton extends Actor {
	private float buttonX;
	private float buttonY;
	
	private Color tint;
	
	private boolean fading;
	private float fadeProgress;
	
	public SoundToggleButton() {
		tint = Color.valueOf("ffffffff");
		
		//居中
		buttonX = (MainGame.screenWidth / 2.0f) - 70;
		float yUnit = MainGame.screenHeight / 8.0f;
		// Two eighths of the height less the button's 140 px height puts the button's top edge at
		// a quarter of the screen height.
		buttonY = (yUnit * 2.0f) - 70 * 2;
		setPosition(buttonX, buttonY);
		setSize(2 * 70, 2 * 70);
		
		setVisible(false);
	}
	
	public static void toggleSound() {
		Assets.playSound(Assets.btnSound);
		if (Assets.isMuted()) {
			Assets.unmute();
		} else {
			Assets.mute();
		}
	}
	
	public final void startFade() {
		fading = true;
		setVisible(true);
		fadeProgress = 0.0f;
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
		if (fading) {
			fadeProgress += 0.02;
			if (fadeProgress > 1.0f) {
				fadeProgress = 1.0f;
				fading = false;
			}
			tint.a = fadeProgress;
		}
	}
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		batch.setColor(tint);
		
		TextureRegion region = Assets.isMuted()? 
				Assets.voiceMuteSprite : Assets.voiceOpenSprite;
		batch.draw(
				region, 
				buttonX, buttonY, 
				70.0f, 
				70.0f,
				140.0f, 
				140.0f,
				1, 1, 0
				);
	}
}
