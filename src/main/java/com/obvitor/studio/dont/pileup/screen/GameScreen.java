/*
 * Runs a round of play. The constructor builds a zero-gravity Box2D world that reports to
 * ContactHandler, then a stage holding the board, tray, HUD, walls, pause button, eraser and the
 * pause overlay, and wires helper listeners that each hold this screen to reach its
 * package-private fields. MainGame.showGame calls startLevel and then setScreen, whose show resets
 * tray, HUD, board and band and takes input. Each frame clears to clearColor, steps the world,
 * acts and draws the stage, then draws two shared particle effects on top.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.dont.pileup.actors.Backdrop;
import com.obvitor.studio.dont.pileup.actors.Board;
import com.obvitor.studio.dont.pileup.actors.DialogPanel;
import com.obvitor.studio.dont.pileup.actors.Eraser;
import com.obvitor.studio.dont.pileup.actors.IconButton;
import com.obvitor.studio.dont.pileup.actors.Indicator;
import com.obvitor.studio.dont.pileup.actors.PieceSpawner;
import com.obvitor.studio.dont.pileup.actors.ResultPanel;
import com.obvitor.studio.dont.pileup.actors.ScoreView;
import com.obvitor.studio.dont.pileup.actors.SlideBar;
import com.obvitor.studio.dont.pileup.actors.SlideInBanner;
import com.obvitor.studio.dont.pileup.actors.Walls;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.GameStateListener;

/** Main gameplay screen showing the grid and managing interactions. */
public final class GameScreen implements InputProcessor, Screen {
    /**
     * Pixels per world unit for the debug camera: with the default 720 by 1280 design size the
     * camera spans 7.2 by 12.8 units.
     */
    private static final float BOX_SCALE = 100f;

    /**
     * These package-private fields are read and changed by the listener and callback classes of
     * this package, which each hold this screen.
     */
    MainGame game;

    Board board;

    ScoreView hud;

    Backdrop backdrop;

    SlideInBanner soundButton;

    ResultPanel resumeButton;

    PieceSpawner tray;

    DialogPanel homeButton;

    Indicator dayNightButton;

    Eraser eraser;

    SlideBar band;

    /**
     * Read by render each frame; ColorResetClickListener changes this object in place with set
     * rather than replacing it.
     */
    Color clearColor;
    private World world;
    private Box2DDebugRenderer debugRenderer;
    private OrthographicCamera camera;
    private boolean debugDrawEnabled = false;
    private Stage stage;
    /**
     * Initialised with the fields, before the constructor body runs, so both exist when the world
     * and the board are given them.
     */
    private GameStateListener stateListener = new GameStateHandler(this);
    private ContactListener contactListener = new ContactHandler(this);

    /**
     * Set by GameStateHandler at game over and cleared by startLevel; GameOverCallback reads it to
     * choose between passing the score to the menu and just showing the menu.
     */
    boolean gameFinished = false;
    private int currentLevel;

    public GameScreen(MainGame game) {
        this.game = game;

        // The second argument is Box2D's sleep flag, so with false, bodies never sleep.
        world = new World(new Vector2(0, 0), false);
        world.setContactListener(contactListener);

        debugRenderer = new Box2DDebugRenderer();
        camera = new OrthographicCamera(MainGame.designWidth / BOX_SCALE, MainGame.designHeight / BOX_SCALE);

        // Sized from the static design size at construction, so a later change to designWidth does
        // not resize this stage.
        stage = new Stage(MainGame.designWidth, MainGame.designHeight, true);

        clearColor = Color.valueOf(Assets.dayNightMode ? "b2a69aFF" : "110808FF");


        board = new Board(world, stateListener);
        stage.addActor(board);

        // Tray and board need each other: the board exists first, so the link back is made by
        // setTray.
        tray = new PieceSpawner(world, stage, board);

        board.setTray(tray);


        hud = new ScoreView();
        stage.addActor(hud);
        stage.addActor(new Walls(world));


        IconButton iconButton = new IconButton();
        iconButton.addListener(new PauseClickListener(this));

        stage.addActor(iconButton);


        eraser = new Eraser(world, board);
        stage.addActor(eraser);

        // Add order is draw order. The overlays added from here on cover the board, and
        // the band, added last, covers everything.
        backdrop = new Backdrop();
        stage.addActor(backdrop);
        soundButton = new SlideInBanner();
        soundButton.addListener(new TutorialClickListener(this));
        stage.addActor(soundButton);

        homeButton = new DialogPanel();
        homeButton.addListener(new GameOverClickListener(this));
        homeButton.setListener(new HomeCallback(this));
        stage.addActor(homeButton);

        resumeButton = new ResultPanel();
        resumeButton.addListener(new ResumeClickListener(this));
        stage.addActor(resumeButton);

        dayNightButton = new Indicator();
        dayNightButton.addListener(new ColorResetClickListener(this));
        stage.addActor(dayNightButton);

        band = new SlideBar();
        // GameOverCallback reads gameFinished to decide between the menu with a score and the
        // plain menu.
        band.setCallback(new GameOverCallback(this, game));

        stage.addActor(band);
    }

    /**
     * MainGame.showGame runs this before setScreen, so the hud and tray already have the
     * difficulty when show spawns the first piece.
     */
    public final void startLevel(int levelIndex) {
        this.gameFinished = false;

        this.currentLevel = levelIndex;
        this.hud.setDifficulty(levelIndex);
        this.tray.setDifficulty(levelIndex);
    }

    @Override
    public final void render(float delta) {

        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Steps physics with 5 velocity and 1 position iterations; ContactHandler runs inside this
        // call, so board previews are set before the stage acts and draws.
        world.step(Gdx.graphics.getDeltaTime(), 5, 1);
        stage.act();
        stage.draw();

        if (debugDrawEnabled) {
            debugRenderer.render(world, camera.combined);
        }

        // stage.draw has already ended the batch, so each effect opens and closes it again.
        stage.getSpriteBatch().begin();
        Assets.circleEffect.draw(stage.getSpriteBatch(), delta);
        stage.getSpriteBatch().end();

        stage.getSpriteBatch().begin();
        Assets.collisionEffect.draw(stage.getSpriteBatch(), delta);
        stage.getSpriteBatch().end();
    }

    @Override
    public final void hide() {

    }

    @Override
    public final void dispose() {
        stage.dispose();
        debugRenderer.dispose();
        world.dispose();
    }

    @Override
    public final void resize(int width, int height) {


    }

    @Override
    public final void pause() {

    }

    @Override
    public final void resume() {

    }

    @Override
    public final void show() {
        this.tray.hideAll();
        this.tray.spawnNext();
        this.hud.rearm();
        this.board.reset();
        // MenuScreen.hide sets the input processor to null, so this screen must claim input on
        // every show.
        Gdx.input.setInputProcessor(this);
        this.band.close();
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(int amount) {
        return false;
    }

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touch-down is always reported as handled, while drag and release return false whatever
        // the stage did.
        stage.touchDown(screenX, screenY, pointer, button);
        return true;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        stage.touchDragged(screenX, screenY, pointer);
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        stage.touchUp(screenX, screenY, pointer, button);
        return false;
    }

}
