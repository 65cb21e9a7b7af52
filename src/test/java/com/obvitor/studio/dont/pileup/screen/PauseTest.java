/*
 * Tests of the in-game overlay. Each test opens level 0, taps the settings icon and checks that
 * the backdrop and four buttons show. Closing waits for the buttons to finish hiding, since they
 * animate out over frames, and only then expects the backdrop gone. Settings are toggled twice, so
 * later tests find them as before.
 */
package com.obvitor.studio.dont.pileup.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;

import org.junit.Test;

public class PauseTest extends GameTestBase {

	/** Starts a game and taps the settings icon beside the score. */
	private static GameScreen openOverlay() throws Exception {
		play(0);
		// The icon is tapped 32 design units in from the right edge, at height 1037.
		tap(MainGame.designWidth - 32, 1037);
		GameScreen screen = screen();
		for (Actor actor : new Actor[] {screen.backdrop, screen.soundButton, screen.dayNightButton,
				screen.homeButton, screen.resumeButton}) {
			assertTrue(actor.isVisible());
		}
		return screen;
	}

	private static void resume(GameScreen screen) throws Exception {
		tap(screen.resumeButton);
		waitFor(() -> !screen.resumeButton.isVisible() && !screen.dayNightButton.isVisible()
				&& !screen.soundButton.isVisible() && !screen.homeButton.isVisible());
		assertFalse(screen.backdrop.isVisible());
	}

	@Test
	public void settingsOpensTheOverlayAndResumeClosesIt() throws Exception {
		GameScreen screen = openOverlay();
		resume(screen);
		// Resuming keeps the same screen object, so the game in progress is not rebuilt.
		assertTrue(game.getScreen() == screen);
	}

	@Test
	public void homeGoesBackToTheMenuWithNoScore() throws Exception {
		GameScreen screen = openOverlay();
		requests.clear();
		tap(screen.homeButton);
		// Leaving through home goes to the menu with no score popup and sends no game-over request
		// 1.
		waitFor(() -> game.getScreen() instanceof MenuScreen);
		assertFalse(menu().scorePopup.isVisible());
		assertTrue(requests.isEmpty());
	}

	@Test
	public void overlaySoundAndDayNightToggleAndAreKept() throws Exception {
		GameScreen screen = openOverlay();
		tap(screen.soundButton);
		assertTrue(Assets.isMuted());
		assertTrue(prefs().getBoolean("is_mute"));
		tap(screen.soundButton);
		assertFalse(Assets.isMuted());
		assertFalse(prefs().getBoolean("is_mute"));

		tap(screen.dayNightButton);
		// Each tap flips Assets.dayNightMode, stores it under day_night_mode and sets the screen's
		// clearColor within the tap's frames.
		assertTrue(Assets.dayNightMode);
		assertTrue(prefs().getBoolean("day_night_mode"));
		assertEquals(Color.valueOf("b2a69aFF"), screen.clearColor);
		tap(screen.dayNightButton);
		assertFalse(Assets.dayNightMode);
		assertFalse(prefs().getBoolean("day_night_mode"));
		assertEquals(Color.valueOf("110808FF"), screen.clearColor);
		resume(screen);
	}
}
