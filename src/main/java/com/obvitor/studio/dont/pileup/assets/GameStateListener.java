/*
 * A single-method interface, so a lambda or a method reference such as a list's add can serve as
 * the listener.
 */
package com.obvitor.studio.dont.pileup.assets;

/**
 * Told by the board after each drop and each clear whether the game is over.
 */
public interface GameStateListener {
   void onBoardUpdated(boolean gameOver);
}
