/*
 * Lets an object be told to hide itself or show itself.
 */
package com.obvitor.studio.dont.pileup.assets;

public interface Visibility {
   void hide();

   void show();
}
