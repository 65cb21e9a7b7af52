/*
 * Board reports each update here. A normal update spawns the next tray piece. Game over hides the
 * tray, sets gameFinished, saves the best score, reports result 1 through MainGame, resets the
 * eraser bonus and opens the band.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.GameStateListener;

final class GameStateHandler implements GameStateListener {
    final GameScreen screen;

    GameStateHandler(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onBoardUpdated(boolean gameOver) {
        if (gameOver) {
            screen.tray.hideAll();
            screen.gameFinished = true;
            screen.hud.saveBestScore();
            Assets.playSound(Assets.loseSound);

            screen.game.showGameOver();
            screen.eraser.resetBonus();
            screen.band.open();

        } else {
            screen.tray.spawnNext();
        }
    }
}
