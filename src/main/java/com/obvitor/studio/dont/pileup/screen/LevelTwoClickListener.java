/*
 * Starts level index 1 from the menu. It hides the score popup and records 1 in selectedLevel, so
 * a later applyLevel uses palette[2] and levelButtons[1]. It then calls MainGame.showGame(1) after
 * the button sound.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

final class LevelTwoClickListener extends ClickListener {
    final MenuScreen menu;
    private final MainGame app;

    LevelTwoClickListener(MenuScreen menu, MainGame game) {
        this.menu = menu;
        app = game;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Assets.playSound(Assets.btnSound);
        menu.scorePopup.setVisible(false);
        menu.selectedLevel = 1;
        System.out.println("x= " + x + ",y=" + y + ", pointer=" + pointer + ", button=" + button);
        app.showGame(1);
        return true;
    }
}
