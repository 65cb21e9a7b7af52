/*
 * Closes the pause overlay opened by PauseClickListener. It plays the sound, hides the backdrop
 * and undoes each overlay piece, using slideOut, hide and animateOut. Unlike
 * GameOverClickListener, it does not call homeButton.requestClose first.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class ResumeClickListener extends ClickListener {
    final GameScreen screen;

    ResumeClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Assets.playSound(Assets.btnSound);
        screen.backdrop.setVisible(false);
        screen.soundButton.slideOut();
        screen.dayNightButton.hide();
        screen.homeButton.animateOut();
        screen.resumeButton.hide();
        return true;
    }
}
