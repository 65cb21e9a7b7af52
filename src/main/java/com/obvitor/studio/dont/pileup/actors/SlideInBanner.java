/*
 * Slides a 200 px sound icon in from x = -200 at 20 px per frame, whatever the delta, until it
 * reaches targetX (half the design width less 200). It draws the mute or normal sprite according
 * to the current mute state. toggleSound plays the button sound and then flips that state.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.screen.MainGame;

public final class SlideInBanner extends SlideActor {
	private float currentX;
	
	private float targetX;
	
	public SlideInBanner() {
		setPosition(MainGame.designWidth / 2.0f - 200, (MainGame.designHeight - 200 - 100) / 2.0f);
		
		setSize(200, 200);
		
		targetX = MainGame.designWidth / 2.0f - 200;
	}
	
	public static void toggleSound() {
		Assets.playSound(Assets.btnSound);
		if (Assets.isMuted()) {
			Assets.unmute();
		} else {
			Assets.mute();
		}
	}
	
	@Override
	public final void slideIn() {
		super.slideIn();
		
		//从左侧滑入
		currentX = -200;
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
		
		//滑入动画
		if (currentX < targetX) {
			currentX += 20;
		} else {
			currentX = targetX;
		}
	}
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		batch.setColor(Color.WHITE);
		
		//声音按钮
		TextureRegion regionVolume = Assets.isMuted()?
				Assets.voiceMute2Sprite : Assets.voiceNormal2Sprite;
		batch.draw(
				regionVolume, 
				currentX, 
				(MainGame.designHeight - 200 - 100) / 2.0f, 
				100.0f, 100.0f,
				200.0f, 200.0f,
				scale, scale, 0.0f 
				);
	}
}
