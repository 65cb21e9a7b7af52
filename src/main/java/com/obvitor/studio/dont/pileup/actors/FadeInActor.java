/*
 * Shows the help sprite as a 140-pixel square left of the screen centre that fades in once. It
 * starts hidden. startFade makes it visible at zero alpha, and each act call then raises the alpha
 * of its own color until it is fully opaque. draw tints the batch with that color before drawing
 * the sprite.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.screen.MainGame;

public final class FadeInActor extends Actor
{
   private Color color = Color.valueOf("ffffffff");
   private float alpha;
   private boolean fading;
   private float x;
   private float y;

   public FadeInActor()
   {
      float grid = MainGame.screenHeight / 8f;
      x = MainGame.screenWidth / 2f - 280f;
      y = grid * 2 - 140f;
      this.setPosition(x, y);
      this.setSize(140, 140);
      this.setVisible(false);
   }

   public final void startFade()
   {
      this.fading = true;
      this.setVisible(true);
      this.alpha = 0;
   }

   @Override
   public final void act(float delta)
   {
      super.act(delta);
      if (this.fading)
      {
         // Alpha steps by 0.02 per call rather than by delta, so the fade lasts about 50 frames
         // whatever the frame rate.
         this.alpha += 0.02;
         if (this.alpha > 1)
         {
            this.alpha = 1;
            this.fading = false;
         }
         this.color.a = this.alpha;
      }
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha)
   {
      super.draw(batch, parentAlpha);
      batch.setColor(color);
      batch.draw(Assets.helpSprite, x, y, 70, 70, 140, 140, 1, 1, 0);
   }
}
