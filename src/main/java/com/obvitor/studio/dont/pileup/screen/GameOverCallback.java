package com.obvitor.studio.dont.pileup.screen;

import com.obvitor.studio.dont.pileup.actors.Board;
import com.obvitor.studio.dont.pileup.assets.Visibility;

final class GameOverCallback implements Visibility {
    final GameScreen screen;
    private final MainGame app;

    GameOverCallback(GameScreen screen, MainGame game) {
        this.screen = screen;
        this.app = game;
    }

    @Override
    public final void show() {

        // After a lost game the board's score goes to the menu. A mid-game exit just
        // shows the menu.
        if (screen.gameFinished) {
            app.returnToMenu(Board.score);
        } else {
            app.showMenu();
        }
    }

    @Override
    public final void hide() {

    }

}
