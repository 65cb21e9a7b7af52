/*
 * Reads and writes values in the "new_tetris" preferences store, the same store Assets reads at
 * load time. Best scores default to 0 when never saved, and each setter flushes at once so the
 * value survives an app exit.
 */
package com.obvitor.studio.dont.pileup.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class Prefs {
   public static int getBestScoreEasy() {
      return Gdx.app.getPreferences("new_tetris").getInteger("best_score_easy", 0);
   }

   public static int getBestScoreHard() {
      return Gdx.app.getPreferences("new_tetris").getInteger("best_score_hard", 0);
   }

   public static int getBestScoreNormal() {
      return Gdx.app.getPreferences("new_tetris").getInteger("best_score_normal", 0);
   }

   public static void setEraser(int eraser) {
      Preferences preferences = Gdx.app.getPreferences("new_tetris");
      preferences.putInteger("eraser", eraser);
      preferences.flush();
   }

   public static void setMute(boolean mute) {
      Preferences preferences = Gdx.app.getPreferences("new_tetris");
      preferences.putBoolean("is_mute", mute);
      preferences.flush();
   }
}
