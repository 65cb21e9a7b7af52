/*
 * Starts one desktop libGDX application per test class, running MainGame with a navigator that
 * records each request code. Test-thread code reaches the game only through on(), which queues
 * work for the render thread and waits for it. waitFor polls a condition there, and frames lets
 * loop passes go by. Touches are converted from design units to window pixels before they reach
 * the current input processor. get reads private fields, so tests can watch animation flags. game,
 * requests and static game state survive between tests of a class, so each test starts where the
 * last one stopped.
 */
package com.obvitor.studio.dont.pileup.screen;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.DesktopLauncher;
import com.obvitor.studio.dont.pileup.actors.Board;
import com.obvitor.studio.dont.pileup.actors.Cell;
import com.obvitor.studio.dont.pileup.actors.Piece;
import com.obvitor.studio.dont.pileup.actors.PieceSpawner;
import com.obvitor.studio.dont.pileup.actors.ShapeData;
import com.obvitor.studio.newyeartetris.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs the game as the desktop start does, in a 360x640 window over the 720x1280 design, and drives
 * it with touches on the render thread. Positions are given in design units, y up.
 */
public abstract class GameTestBase {
	/**
	 * Request codes the game hands its navigator, added from whatever thread calls onResult and
	 * read by the tests. The tests expect 3 for share, 2 for more games and 1 at game over.
	 */
	static final List<Integer> requests = new CopyOnWriteArrayList<Integer>();
	static MainGame game;
	/**
	 * Kept so the class can end its application after the last test.
	 */
	private static LwjglApplication app;

	@BeforeClass
	public static void startGame() throws Exception {
		// Fresh preferences, holding only a stored best for the third level, in a home of the tests'
		// own: libGDX keeps them under user.home, and the player's stay as they are.
		System.setProperty("user.home", new File("target/home").getAbsolutePath());
		// libGDX's desktop backend keeps preferences under user.home in .prefs, one XML Properties
		// file per name. This seeds the store named new_tetris before the game reads it.
		File stored = new File(System.getProperty("user.home"), ".prefs/new_tetris");
		stored.getParentFile().mkdirs();
		Properties seed = new Properties();
		// Written again at every class start, so the menu test can expect a best of 70 for the
		// third level whatever earlier classes stored.
		seed.setProperty("best_score_hard", "70");
		OutputStream out = new FileOutputStream(stored);
		seed.storeToXML(out, null);
		out.close();
		LwjglApplicationConfiguration config = DesktopLauncher.config();
		// With forceExit left on, exit would end the whole JVM through System.exit and take the
		// test run with it.
		config.forceExit = false;
		// The subclass records each code before the usual handling prints it.
		game = new MainGame(new DesktopLauncher() {
			@Override
			public void onResult(int code, Object data) {
				requests.add(code);
				super.onResult(code, data);
			}
		}, R.class.getPackage().getName());
		app = new LwjglApplication(game, config);
		// Startup counts as done once the splash has given way to the menu and the menu is taking
		// input.
		waitFor(() -> game.getScreen() instanceof MenuScreen && Gdx.input.getInputProcessor() == game.getScreen());
	}

	@AfterClass
	public static void stopGame() {
		// exit asks the loop to end, and stop waits for its thread, so the next class can start a
		// fresh application.
		app.exit();
		app.stop();
	}

	/**
	 * Queues the task for the render thread's next frame and blocks for its result for up to 20
	 * seconds. An exception in the task comes back wrapped in an ExecutionException. Called from
	 * the render thread itself, it would wait on its own queue until the timeout.
	 */
	static <T> T on(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		Gdx.app.postRunnable(future);
		return future.get(20, TimeUnit.SECONDS);
	}

	/**
	 * Each poll also waits for the render thread, so the 20 ms sleep is only the least gap between
	 * tries. The deadline is 30 seconds.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			if (Gdx.app != null && on(condition)) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting");
	}

	/**
	 * Each empty task returns only after the render thread has reached its runnables once more, so
	 * count calls let about count frames go by.
	 */
	static void frames(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			on(() -> null);
		}
	}

	private static void touch(int phase, float x, float y) throws Exception {
		on(() -> {
			InputProcessor input = Gdx.input.getInputProcessor();
			// Halves design units into the 360 by 640 window and flips y, since the window's
			// origin is top left. For example, design (100, 238) becomes window (50, 639 - 119 =
			// 520).
			int windowX = Math.round(x / 2f), windowY = Math.round(639 - y / 2f);
			if (phase == 0) {
				input.touchDown(windowX, windowY, 0, 0);
			} else if (phase == 1) {
				input.touchDragged(windowX, windowY, 0);
			} else {
				input.touchUp(windowX, windowY, 0, 0);
			}
			return null;
		});
	}

	/**
	 * The two frames let the game react to the touch before the test looks.
	 */
	static void tap(float x, float y) throws Exception {
		touch(0, x, y);
		touch(2, x, y);
		frames(2);
	}

	static void tap(Actor actor) throws Exception {
		// getX and getY are relative to the actor's parent, so this hits the actor only when that
		// parent sits unscaled at the design origin.
		tap(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
	}

	/** Touches down at one point and drags to another, holding the touch there. */
	static void hold(float fromX, float fromY, float toX, float toY) throws Exception {
		touch(0, fromX, fromY);
		// The frames between down and drag let the down be handled in a frame of its own before
		// the touch moves.
		frames(2);
		touch(1, toX, toY);
		frames(3);
	}

	/** Holds a tray piece with its cell [0][0] over board cell (i, j). */
	static void hold(Piece piece, int i, int j) throws Exception {
		// Waits until the piece has stopped moving, since its position is read next.
		waitFor(() -> !(Boolean) get(piece, "moving"));
		// Board cells step 68 design units from (22, 238). For (5, 5), the touch moves from the
		// piece's centre to x 362 plus half the piece's width, and y 578.
		hold(piece.getX() + piece.getWidth() / 2, piece.getY() + piece.getHeight() / 2,
				22 + 68 * i + piece.getWidth() / 2, 238 + 68 * j);
	}

	static void release() throws Exception {
		// Lifts the held touch; the two frames let the drop or the return to the tray take effect.
		touch(2, 0, 0);
		frames(2);
	}

	static void dropPiece(Piece piece, int i, int j) throws Exception {
		hold(piece, i, j);
		release();
	}

	/** Deals new trays, as the game does once all three are placed, until every piece passes. */
	static void dealUntil(Predicate<ShapeData> wanted) throws Exception {
		// All dealing happens in one render-thread task, so no frame sees a half-dealt tray. If no
		// deal can satisfy the predicate, the loop never ends and on() gives up after 20 seconds.
		on(() -> {
			PieceSpawner spawner = screen().tray;
			while (!Arrays.stream(spawner.getVisibleShapes()).allMatch(shape -> shape != null && wanted.test(shape))) {
				// Hides the tray first, as after its three pieces are placed, then deals the next
				// one.
				spawner.hideAll();
				spawner.spawnNext();
			}
			return null;
		});
	}

	static MenuScreen menu() {
		// Throws ClassCastException when another screen is showing, so this is used only on the
		// menu, and screen() only during play.
		return (MenuScreen) game.getScreen();
	}

	static GameScreen screen() {
		return (GameScreen) game.getScreen();
	}

	static Piece[] tray() throws Exception {
		// Read by reflection because pieces is private; indexes 0 to 2 are the three tray slots.
		return (Piece[]) get(screen().tray, "pieces");
	}

	static Preferences prefs() {
		// The same name the seeded file was written under.
		return Gdx.app.getPreferences("new_tetris");
	}

	/** Goes back to the menu if need be, waits for it to take input, then taps level 0, 1 or 2. */
	static void play(int level) throws Exception {
		if (!(game.getScreen() instanceof MenuScreen)) {
			on(() -> {
				game.showMenu();
				return null;
			});
		}
		// The menu's input stays unset until its opening animation ends, so taps made before then
		// would be lost.
		waitFor(() -> Gdx.input.getInputProcessor() == game.getScreen());
		tap(menu().levelButtons[level]);
		// The switch happens during the tap's frames, so the screen is already a GameScreen here.
		assertTrue(game.getScreen() instanceof GameScreen);
		// The white band that covered the change of screen has shrunk away.
		waitFor(() -> !(Boolean) get(screen().band, "closing"));
	}

	/** Previews a shape with its cell [0][0] on board cell (i, j) and places it, as a drop does. */
	static boolean place(Board board, boolean[][] cells, int i, int j) throws Exception {
		// Built and placed on the render thread, with cells indexed [column][row]. The result is
		// place()'s answer to whether the shape fit; the red colour plays no part in the tests'
		// checks.
		return on(() -> {
			ShapeData shape = new ShapeData();
			shape.cells = cells;
			shape.color = Color.RED;
			shape.column = i;
			shape.row = j;
			board.preview(shape);
			return board.place();
		});
	}

	/** Fills board cell (i, j) as a placed one-cell piece does. */
	static void fill(Board board, int i, int j) throws Exception {
		// Asserts the fill succeeded, so filling an already filled or out-of-range cell fails the
		// test. Each fill adds one point to Board.score.
		assertTrue(place(board, new boolean[][] {{true}}, i, j));
	}

	static boolean filled(Board board, int i, int j) throws Exception {
		// Reads the filled flag straight from the board's private cells array, indexed [i][j].
		return ((Cell[][]) get(board, "cells"))[i][j].filled;
	}

	static Object get(Object owner, String name) throws Exception {
		// getDeclaredField sees only the fields a class declares itself, so the search climbs
		// through the superclasses and the nearest declaration wins. Primitive fields come back
		// boxed, hence the casts to Boolean, Integer and Float at the call sites.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
