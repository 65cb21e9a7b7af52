/*
 * Visibility callback given to the menu background. On show it reveals each level button, fades in
 * the share, sound and help controls, and slides both titles in; hide does nothing.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.Gdx;
import com.obvitor.studio.dont.pileup.actors.RankItem;
import com.obvitor.studio.dont.pileup.assets.Visibility;

final class MenuCallback implements Visibility {
    final MenuScreen menu;

    MenuCallback(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void show() {

        for (RankItem item : menu.levelButtons) {
            item.show();
        }
        menu.shareButton.fadeIn();
        menu.soundButton.startFade();
        menu.helpButton.startFade();
        menu.leftTitle.slideIn();
        menu.rightTitle.slideIn();
        // This is where menu input comes back after MenuScreen.hide set it to null, so touches are
        // ignored until the background calls show.
        Gdx.input.setInputProcessor(menu);
    }

    @Override
    public final void hide() {

    }
}
