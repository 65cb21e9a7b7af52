/*
 * Fixed 64-by-64 icon at the right edge of the design area, 365 units above its vertical middle,
 * drawn with one constant tint.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;

public final class IconButton extends Actor {
	private Color tint = Color.valueOf("5CBEE4FF");

	public IconButton () {
		setPosition(MainGame.designWidth-64, 365 +MainGame.designHeight / 2f);
		setSize(64, 64);
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(tint);
		// The sprite is drawn 8 units further left than the actor's own x position.
		batch.draw(Assets.settingSprite, MainGame.designWidth-64-8, 365 +MainGame.designHeight / 2f, 64, 64);
	}
}
