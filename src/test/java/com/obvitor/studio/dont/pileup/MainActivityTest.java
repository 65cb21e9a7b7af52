/*
 * Robolectric tests of the Android host. Each start builds a fresh MainActivity, after optionally
 * setting the flag string that AppConnect's getConfig reads from system properties. The tests then
 * drive the back key, the exit dialog's buttons and the game's share, more-games and game-over
 * calls. Toasts and started activities are read through Robolectric's shadows. Work that may be
 * queued on the main thread is run by idling its looper before each check.
 */
package com.obvitor.studio.dont.pileup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.newyeartetris.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * System properties are global to the JVM, so clearing both after every test keeps one test's
	 * flags or app id from reaching the next.
	 */
	@After
	public void clearSettings() {
		System.clearProperty("newyear_360_14");
		System.clearProperty("AD_APP_ID");
	}

	/**
	 * With null the property stays unset, so the activity gets whatever default it passes to
	 * getConfig. setup() takes the activity through create, start and resume before it is
	 * returned.
	 */
	private static MainActivity start(String flags) {
		if (flags != null) {
			System.setProperty("newyear_360_14", flags);
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * The cast holds because the first test checks that the activity's application listener is a
	 * MainGame.
	 */
	private static MainGame game(MainActivity activity) {
		return (MainGame) activity.getApplicationListener();
	}

	/**
	 * Calls onKeyDown directly instead of dispatching a key event, so only the activity's own key
	 * handling runs.
	 */
	private static void back(MainActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startMakesTheGameAndTheExitDialogAndShowsTheBannerOnlyWhenFlagOneIsSetAndShortFlagsFallBack() {
		MainActivity plain = start(null);
		assertTrue(plain.getApplicationListener() instanceof MainGame);
		assertFalse(plain.exitDialog.isShowing());
		assertNull(plain.findViewById(R.id.ad));
		// moreGamesFlag is static and each start sets it again, so it is checked right after the
		// start it belongs to.
		assertEquals('2', MainGame.moreGamesFlag);

		MainActivity withAds = start("1111");
		LinearLayout banner = withAds.findViewById(R.id.ad);
		// The banner is the only view the ad call added to the R.id.ad layout, so it sits at child
		// 0.
		assertEquals("Banner ad (stand-in)", ((TextView) banner.getChildAt(0)).getText().toString());
		assertEquals('1', MainGame.moreGamesFlag);

		// With only two characters the activity behaves as with no property at all: no banner and
		// flag '2'.
		MainActivity shortFlags = start("11");
		assertNull(shortFlags.findViewById(R.id.ad));
		assertEquals('2', MainGame.moreGamesFlag);
	}

	@Test
	public void backShowsTheQuestionThenOkLeavesTheGame() {
		MainActivity activity = start(null);
		back(activity);
		assertTrue(activity.exitDialog.isShowing());
		TextView message = activity.exitDialog.findViewById(R.id.message);
		assertEquals(activity.getString(R.string.question), message.getText().toString());
		// The dialog is made 9/10 of minDimension wide in integer arithmetic; for example, 360
		// gives 324 pixels.
		assertEquals(MainActivity.minDimension * 9 / 10, activity.exitDialog.getWindow().getAttributes().width);
		// Without flags, back opens the dialog and shows no toast at all.
		assertNull(ShadowToast.getLatestToast());

		activity.exitDialog.findViewById(R.id.ok).performClick();
		assertFalse(activity.exitDialog.isShowing());
		// isFinishing turns true once finish() has been called, which the OK button leads to.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelClosesTheDialogAndTheGameGoesOnAndFlagZeroAddsThePopAd() {
		MainActivity activity = start("1222");
		back(activity);
		// With flags "1222", opening the exit dialog also shows the pop ad toast.
		assertEquals("Pop ad (stand-in)", ShadowToast.getTextOfLatestToast());

		activity.exitDialog.findViewById(R.id.cancel).performClick();
		assertFalse(activity.exitDialog.isShowing());
		assertFalse(activity.isFinishing());
		// The same dismissed dialog opens again on a second back, so cancel leaves it reusable.
		back(activity);
		assertTrue(activity.exitDialog.isShowing());
	}

	@Test
	public void shareStartsAChooserAroundTheShareText() {
		MainActivity activity = start(null);
		game(activity).showShare();
		shadowOf(Looper.getMainLooper()).idle();

		// The share request arrives as a chooser intent whose EXTRA_INTENT holds the ACTION_SEND
		// intent carrying the actual text.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		String title = activity.getString(R.string.share_title);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.share_message_start), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreGamesUsesTheAppIdSettingOrTheDefault() {
		MainActivity activity = start(null);
		game(activity).showMoreGames();
		shadowOf(Looper.getMainLooper()).idle();
		// With AD_APP_ID unset, getConfig returns the default the activity hands it, and that
		// default appears in the more-apps toast.
		assertEquals("More apps for YOUR_AD_APP_ID (stand-in)", ShadowToast.getTextOfLatestToast());

		// Set before a new activity starts, so the value is in place however early the app id is
		// read.
		System.setProperty("AD_APP_ID", "app-7");
		activity = start(null);
		game(activity).showMoreGames();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("More apps for app-7 (stand-in)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameOverShowsThePopAdOnlyWhenFlagZeroIsSet() {
		// Each start(null) builds a new activity; here game over shows no toast, while "1222"
		// below shows the pop ad.
		game(start(null)).showGameOver();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		game(start("1222")).showGameOver();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Pop ad (stand-in)", ShadowToast.getTextOfLatestToast());
	}
}
