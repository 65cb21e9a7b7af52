/*
 * Touching this actor flips Assets' day/night mode, plays the button sound, and recolours the game
 * screen's shared clearColor, which render reads on the next frame.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class ColorResetClickListener extends ClickListener {
    final GameScreen screen;

    ColorResetClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Assets.toggleDayNight();
        Assets.playSound(Assets.btnSound);
        // The toggle runs first, so the colour follows the new mode; these are the same two values
        // the GameScreen constructor chooses between.
        screen.clearColor.set(Color.valueOf(Assets.dayNightMode ? "b2a69aFF" : "110808FF"));
        return true;
    }
}
