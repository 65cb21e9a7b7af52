/*
 * Touch handler for the fourth menu button: it plays the button sound and calls
 * MainGame.showMoreGames, which sends result code 2 with value 0 to the navigator.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class GuardedStartClickListener extends ClickListener {
    final MenuScreen menu;
    private final MainGame app;

    GuardedStartClickListener(MenuScreen menu, MainGame game) {
        this.menu = menu;
        app = game;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Acts only when moreGamesFlag is '1'. Otherwise the touch is consumed with no sound.
        if (MainGame.moreGamesFlag == '1') {
            Assets.playSound(Assets.btnSound);
            app.showMoreGames();
        }
        // True is returned whether or not the flag matched, so the touch never passes on to other
        // listeners.
        return true;
    }
}
