/*
 * Closes the in-game pause overlay when its panel is touched. It first calls requestClose on
 * homeButton, then hides the backdrop and animates out each overlay piece that PauseClickListener
 * showed. The steps match ResumeClickListener except for that first call.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class GameOverClickListener extends ClickListener {
    final GameScreen screen;

    GameOverClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Assets.playSound(Assets.btnSound);
        screen.homeButton.requestClose();
        screen.backdrop.setVisible(false);
        screen.soundButton.slideOut();
        screen.dayNightButton.hide();
        screen.homeButton.animateOut();
        screen.resumeButton.hide();
        return true;
    }
}
