package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.obvitor.studio.dont.pileup.assets.Assets;

/**
 * Each touch-down flips the menu's help tips between shown and hidden, playing the button sound
 * first.
 */
final class PanelToggleListener extends ClickListener {
   final MenuScreen menuScreen;

   PanelToggleListener(MenuScreen menuScreen) {
      this.menuScreen = menuScreen;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Goes through Assets.playSound, so nothing plays while muted.
      Assets.playSound(Assets.btnSound);
      if(this.menuScreen.helpTips.isVisible()) {
         this.menuScreen.helpTips.close();
      } else {
         this.menuScreen.helpTips.open();
      }

      return true;
   }
}
