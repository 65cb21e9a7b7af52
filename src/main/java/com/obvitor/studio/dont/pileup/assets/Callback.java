/*
 * Receives a result as an integer code plus an untyped data object.
 */
package com.obvitor.studio.dont.pileup.assets;

public interface Callback {
   void onResult(int code, Object data);
}
