/*
 * On touch-down, toggles the game's sound through SoundToggleButton.toggleSound, whatever state
 * the menu is in.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.actors.SoundToggleButton;

final class ReturnClickListener extends ClickListener {
   final MenuScreen menuScreen;

   ReturnClickListener(MenuScreen menuScreen) {
      this.menuScreen = menuScreen;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundToggleButton.toggleSound();
      // Returning true claims the touch, so later drag and touch-up events for it go to this
      // listener.
      return true;
   }
}
