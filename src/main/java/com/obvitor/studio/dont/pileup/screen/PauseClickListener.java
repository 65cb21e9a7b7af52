package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class PauseClickListener extends ClickListener {
    final GameScreen screen;

    PauseClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Assets.playSound(Assets.btnSound);
        // The overlay opens only while the day/night button is hidden, so repeated taps do not
        // restart it.
        // The sound plays on every tap.
        if (!screen.dayNightButton.isVisible()) {
            screen.backdrop.setVisible(true);
            screen.soundButton.slideIn();
            screen.dayNightButton.reset();
            screen.homeButton.show();
            screen.resumeButton.show();
        }
        return true;
    }
}
