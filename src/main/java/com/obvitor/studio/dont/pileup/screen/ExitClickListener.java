/*
 * Menu touch handler that plays the button sound and calls MainGame.showShare, which sends result
 * code 3 with value 0 to the navigator callback; returning true consumes the touch.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class ExitClickListener extends ClickListener {
    final MenuScreen menu;
    private final MainGame app;

    ExitClickListener(MenuScreen menu, MainGame game) {
        this.menu = menu;
        app = game;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Assets.playSound(Assets.btnSound);
        app.showShare();
        return true;
    }
}
