/*
 * Drawer that slides in from the left edge. slideIn() starts it 180 units off screen, and act()
 * moves it right 10 units a frame until it clamps at startX. The closing branch moves it left at
 * the same rate and hides it once it passes -180.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;

public final class DrawerPanel extends Actor {
	private float startX=0;
	private float y;
	private float x;
	private boolean opening;
	private boolean closing;

	public DrawerPanel () {
		// The drawer's bottom edge sits 350 units below the top of the screen.
		y = MainGame.screenHeight - 350;
		setPosition(startX, y);
		setSize(180, 360);
		setVisible(false);
	}

	public final void slideIn () {
		setVisible(true);
		opening = true;
		x = -180;
	}

	@Override public final void act (float delta) {
		super.act(delta);
		if (opening) {
			x += 10;
			if (x > startX) {
				x = startX;
				opening = false;
			}
		}
		if (closing) {
			x -= 10;
			if (x < -180) {
				x = -180;
				closing = false;
				setVisible(false);
			}
		}
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(Color.WHITE);
		batch.draw(Assets.titleLeftSprite, x, y, 180, 360);
	}
}
