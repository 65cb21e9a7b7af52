package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.obvitor.studio.dont.pileup.assets.Callback;

/** Root {@link Game} class that wires together the menu and gameplay screens. */
public final class MainGame extends Game {

    /**
     * Read by GuardedStartClickListener, which acts only when this is '1'. As a byte field it
     * starts at 0.
     */
    public static byte moreGamesFlag;

    /** Logical design resolution used for scaling. */
    public static float designWidth = 720F;
    /**
     * GameScreen sizes its stage and camera from these, so they must be final before it is built.
     */
    public static float designHeight = 1280F;
    /** Virtual resolution used by the menu stage. */
    public static float screenWidth = 720F;
    /**
     * MenuScreen sizes its stage from these.
     */
    public static float screenHeight = 1280F;

    private Callback navigator;
    private String appPackage;

    private MenuScreen menuScreen;
    private GameScreen gameScreen;

    public MainGame(Callback navigator, String appPackage) {
        this.navigator = navigator;
        this.appPackage = appPackage;
    }

    /**
     * Create the initial screen. Resolution is based on the
     * aspect ratio of the current device.
     */
    @Override
    public final void create() {
        // Only this package id gets a screen. For any other value create sets no screen at all.
        if ("com.obvitor.studio.newyeartetris".equals(appPackage)) {
            // Height stays at 1280 and width follows the device aspect ratio, e.g. 1280 * 1080 /
            // 1920 = 720. This runs before any screen is built, since their constructors read
            // these statics.
            designWidth = (designHeight * (float) Gdx.graphics.getWidth()) / Gdx.graphics.getHeight();
            screenWidth = (screenHeight * (float) Gdx.graphics.getWidth()) / Gdx.graphics.getHeight();
            System.out.println("SCREEN_WIDTH:" + designWidth);
            setScreen(new SplashScreen(this));
        }
    }

    /**
     * Show the game screen.
     *
     * @param levelIndex zero based difficulty index
     */
    public final void showGame(int levelIndex) {
        if (gameScreen == null) {
            // Built once and reused for every later game.
            gameScreen = new GameScreen(this);
        }

        // Called before setScreen, which calls show() and spawns the first piece, so the
        // difficulty is already set.
        gameScreen.startLevel(levelIndex);

        setScreen(gameScreen);
    }

    /**
     * Return to the menu after finishing a game.
     *
     * @param finalScore score reached by the player
     */
    public final void returnToMenu(int finalScore) {
        // Only when the menu exists; otherwise nothing changes. applyLevel also needs
        // selectedLevel set by a level button.
        if (menuScreen != null) {
            menuScreen.applyLevel(finalScore);

            setScreen(menuScreen);
        }
    }

    /** libGDX's Game only hides the current screen here, so the kept screens are let go of too. */
    @Override
    public final void dispose() {
        super.dispose();
        if (menuScreen != null) {
            menuScreen.dispose();
        }
        if (gameScreen != null) {
            gameScreen.dispose();
        }
    }

    public final void showMenu() {
        if (menuScreen == null) {
            menuScreen = new MenuScreen(this);
        }
        setScreen(menuScreen);
    }

    public final void showGameOver() {
        // The first argument picks the action (1 here, 3 for share, 2 for more games). The second
        // is always 0.
        navigator.onResult(1, 0);
    }

    public final void showShare() {
        navigator.onResult(3, 0);
    }

    public final void showMoreGames() {
        navigator.onResult(2, 0);
    }

}
