/*
 * Starts level index 0 from the menu. It plays the button sound and records 0 in selectedLevel,
 * which applyLevel later uses for the popup colour and for levelButtons[0]. It then hides the
 * score popup and asks MainGame to show the game.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class LevelOneClickListener extends ClickListener {
    final MenuScreen menu;
    private final MainGame app;

    LevelOneClickListener(MenuScreen menu, MainGame game) {
        this.menu = menu;
        app = game;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Assets.playSound(Assets.btnSound);
        menu.selectedLevel = 0;
        menu.scorePopup.setVisible(false);
        app.showGame(0);
        System.out.println("x= " + x + ",y=" + y + ", pointer=" + pointer + ", button=" + button);
        return true;
    }
}
