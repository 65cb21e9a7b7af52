package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.screen.MainGame;

/**
 * Slides in from the right edge 10 px per frame, regardless of delta, and stops at shownX with
 * 180 px showing. For example, width 480 stops at 300 after 18 frames.
 */
public final class SlidePanel extends Actor {
	private boolean sliding;
	
	private float panelX;
	private float panelY;
	private float shownX = MainGame.screenWidth - 180;
	
	private boolean hiding;
	
	public SlidePanel() {
		panelY = MainGame.screenHeight - 350;
		setPosition(shownX, panelY);
		
		setSize(180, 360);
		
		setVisible(false);
		
	}
	
	public final void slideIn() {
		setVisible(true);
		sliding = true;
		panelX = MainGame.screenWidth;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		
		if (sliding) {
			panelX -= 10;
			if (panelX < shownX) {
				panelX = shownX;
				sliding = false;
			}
		}
		
		if (hiding) {
			panelX += 10;
			if (panelX > MainGame.screenWidth) {
				panelX = MainGame.screenWidth;
				hiding = false;
				setVisible(false);
			}
		}
	}
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		batch.setColor(Color.WHITE);
		
		//右边滑出
		// Drawn at panelX, while the actor's own position stays at shownX.
		batch.draw(
				Assets.titleRightSprite, 
				panelX, panelY, 
				180.0f, 
				360.0f 
				);
	}
}
