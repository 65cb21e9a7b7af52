/*
 * Touch handler on the game screen's soundButton banner: it calls the static
 * SlideInBanner.toggleSound, plays no button sound of its own, and consumes the touch.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.actors.SlideInBanner;

final class TutorialClickListener extends ClickListener {
    final GameScreen screen;

    TutorialClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SlideInBanner.toggleSound();
        return true;
    }
}
