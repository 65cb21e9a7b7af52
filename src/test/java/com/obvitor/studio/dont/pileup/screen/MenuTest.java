/*
 * Menu tests on the shared game. They rely on the class starting on the menu, and they leave it
 * there. They check the loaded assets, the menu's opening and stored bests, the share and
 * more-games requests, the stored sound setting and the help panel. requests is cleared before
 * each tap, so only that tap's codes are compared.
 */
package com.obvitor.studio.dont.pileup.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.junit.Test;

public class MenuTest extends GameTestBase {

	@Test
	public void splashLoadsEveryAssetAndGoesToTheMenu() throws Exception {
		for (Field field : Assets.class.getFields()) {
			// Primitive fields cannot be null, so only object fields are checked, with the field
			// name as the failure message.
			if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
				assertNotNull(field.getName(), field.get(null));
			}
		}
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void menuOpensAfterTheBarsWithStoredBestsAndNavigates() throws Exception {
		on(() -> {
			// Reopening the menu replays its opening: level buttons stay hidden and input stays
			// unset until the bars finish, then everything shows.
			game.showMenu();
			return null;
		});
		MenuScreen menu = menu();
		assertFalse(menu.levelButtons[0].isVisible());
		assertNull(Gdx.input.getInputProcessor());
		waitFor(() -> Gdx.input.getInputProcessor() == menu);
		for (Actor actor : Arrays.asList(menu.levelButtons[0], menu.levelButtons[1], menu.levelButtons[2],
				menu.levelButtons[3], menu.shareButton, menu.soundButton, menu.helpButton, menu.leftTitle,
				menu.rightTitle)) {
			assertTrue(actor.isVisible());
		}
		int[] stored = new int[3];
		for (int level = 0; level < 3; level++) {
			// score is private on the level buttons; the values are 0, 0 and the seeded 70.
			stored[level] = (Integer) get(menu.levelButtons[level], "score");
		}
		assertEquals("[0, 0, 70]", Arrays.toString(stored));

		requests.clear();
		tap(menu.shareButton);
		assertEquals(Arrays.asList(3), requests);

		requests.clear();
		tap(menu.levelButtons[3]);
		// With moreGamesFlag at its default, the fourth level button sends no request.
		assertTrue(requests.isEmpty());
		// Only '1' makes the button send code 2. The flag is static, so finally sets it back even
		// if the tap fails; 0 here is the char with value zero, not '0'.
		MainGame.moreGamesFlag = '1';
		try {
			tap(menu.levelButtons[3]);
		} finally {
			MainGame.moreGamesFlag = 0;
		}
		assertEquals(Arrays.asList(2), requests);
		// Asking for more games leaves the menu on screen.
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void menuSoundButtonTogglesAndKeepsMute() throws Exception {
		// Each tap flips mute and stores it under is_mute; two taps leave sound on for later
		// tests.
		tap(menu().soundButton);
		assertTrue(Assets.isMuted());
		assertTrue(prefs().getBoolean("is_mute"));
		tap(menu().soundButton);
		assertFalse(Assets.isMuted());
		assertFalse(prefs().getBoolean("is_mute"));
	}

	@Test
	public void helpSlidesTheTipsInAndOut() throws Exception {
		Actor tips = menu().helpTips;
		assertFalse(tips.isVisible());
		tap(menu().helpButton);
		assertTrue(tips.isVisible());
		// The panel slides in from an offset, and once opening clears, offsetX has reached 0.
		waitFor(() -> !(Boolean) get(tips, "opening"));
		assertEquals(0f, (Float) get(tips, "offsetX"), 0f);
		tap(menu().helpButton);
		// A second tap slides the panel out, and it hides when done.
		waitFor(() -> !tips.isVisible());
	}
}
