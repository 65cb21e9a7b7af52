/*
 * Visibility callback on the game screen's homeButton panel: when the panel reports hide, the band
 * is opened; show does nothing.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.obvitor.studio.dont.pileup.assets.Visibility;

final class HomeCallback implements Visibility {
    final GameScreen screen;

    HomeCallback(GameScreen screen) {
        this.screen = screen;
    }


    @Override
    public final void hide() {
        // Opens the band, whose callback is GameOverCallback.
        screen.band.open();
        System.out.println("---------------------home------");
    }

    @Override
    public final void show() {
    }
}
