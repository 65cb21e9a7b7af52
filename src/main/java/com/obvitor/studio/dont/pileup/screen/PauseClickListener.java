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
        // The overlay opens only while resultPanel is hidden, so repeated taps do not restart it.
        // The sound plays on every tap.
        if (!screen.resultPanel.isVisible()) {
            screen.scorePanel.setVisible(true);
            screen.tutorial.slideIn();
            screen.resultPanel.reset();
            screen.gameOverPanel.show();
            screen.scoreboard.show();
        }
        return true;
    }
}
