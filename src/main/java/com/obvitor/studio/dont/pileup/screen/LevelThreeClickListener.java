/*
 * Starts level index 2 from the menu. It records 2 in selectedLevel, so a later applyLevel colours
 * the popup with palette[3] and updates levelButtons[2]. It then hides the score popup and calls
 * MainGame.showGame(2).
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class LevelThreeClickListener extends ClickListener {
    final MenuScreen menu;
    private final MainGame app;

    LevelThreeClickListener(MenuScreen menu, MainGame game) {
        this.menu = menu;
        app = game;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Assets.playSound(Assets.btnSound);
        menu.selectedLevel = 2;
        menu.scorePopup.setVisible(false);
        System.out.println("x= " + x + ",y=" + y + ", pointer=" + pointer + ", button=" + button);
        app.showGame(2);
        return true;
    }
}
