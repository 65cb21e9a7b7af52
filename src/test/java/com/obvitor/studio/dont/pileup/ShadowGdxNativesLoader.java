/*
 * Robolectric shadow that gives GdxNativesLoader.load an empty body, so MainActivity starts under
 * Robolectric without loading native code.
 */
package com.obvitor.studio.dont.pileup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps libGDX's native library load out of Robolectric, where no native method runs. */
@Implements(className = "com.badlogic.gdx.utils.GdxNativesLoader", isInAndroidSdk = false)
public class ShadowGdxNativesLoader {
	@Implementation
	protected static void load() {
	}
}
