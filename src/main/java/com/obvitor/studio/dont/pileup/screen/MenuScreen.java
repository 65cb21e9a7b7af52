/*
 * Shows the level menu. The constructor places a background whose callback, MenuCallback, later
 * reveals the four level buttons, the share, sound and help controls and the titles, all of which
 * start hidden. show starts the background, and hide hides the controls again and drops input.
 * Level listeners store selectedLevel before a game starts, and MainGame.returnToMenu later calls
 * applyLevel with the score.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.dont.pileup.actors.DrawerPanel;
import com.obvitor.studio.dont.pileup.actors.FadeImage;
import com.obvitor.studio.dont.pileup.actors.FadeInActor;
import com.obvitor.studio.dont.pileup.actors.ProgressBar;
import com.obvitor.studio.dont.pileup.actors.RankItem;
import com.obvitor.studio.dont.pileup.actors.ScorePopup;
import com.obvitor.studio.dont.pileup.actors.SlidePanel;
import com.obvitor.studio.dont.pileup.actors.SlideUpPanel;
import com.obvitor.studio.dont.pileup.actors.SoundToggleButton;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.Visibility;

/** Main menu allowing the user to select a difficulty level. */
public final class MenuScreen implements InputProcessor, Screen {
    /**
     * Level button i uses palette[i + 1], and applyLevel uses the same offset so the popup colour
     * matches the chosen button: selectedLevel 1 gives palette[2].
     */
    private Color[] palette = {
            Color.valueOf("f0d276aa"),
            Color.valueOf("b47508aa"),
            Color.valueOf("db7764aa"),
            Color.valueOf("c8475daa"),
            Color.valueOf("6e384daa"),
            Color.valueOf("2593c6aa"),
    };
    /**
     * Set to 0, 1 or 2 by the level listeners before a game starts; applyLevel needs it set, as -1
     * would index levelButtons[-1].
     */
    int selectedLevel = -1;


    /**
     * Built with the fields so it exists when the constructor passes it to the background.
     */
    private Visibility menuCallback = new MenuCallback(this);
    private Stage stage;
    private ProgressBar background;
    RankItem[] levelButtons;
    FadeImage shareButton;
    SoundToggleButton soundButton;
    FadeInActor helpButton;
    DrawerPanel leftTitle;
    SlidePanel rightTitle;
    SlideUpPanel helpTips;
    ScorePopup scorePopup;



    public MenuScreen(MainGame game) {
        // Uses the menu's screen size, not the design size of the game stage.
        stage = new Stage(MainGame.screenWidth, MainGame.screenHeight, true);
        background = new ProgressBar();
        background.setCallback(menuCallback);
        stage.addActor(background);

        // Three level buttons and a fourth whose listener is guarded by MainGame.moreGamesFlag.
        levelButtons = new RankItem[4];

        levelButtons[0] = new RankItem(1, palette[1], Assets.normalModeSprite);
        levelButtons[0].addListener(new LevelOneClickListener(this, game));
        stage.addActor(levelButtons[0]);

        levelButtons[1] = new RankItem(2, palette[2], Assets.hardModeSprite);
        levelButtons[1].addListener(new LevelTwoClickListener(this, game));
        stage.addActor(levelButtons[1]);


        levelButtons[2] = new RankItem(3, palette[3], Assets.godModeSprite);
        levelButtons[2].addListener(new LevelThreeClickListener(this, game));
        stage.addActor(levelButtons[2]);


        levelButtons[3] = new RankItem(4, palette[4], Assets.moreGameSprite);
        levelButtons[3].addListener(new GuardedStartClickListener(this, game));
        stage.addActor(levelButtons[3]);

        shareButton = new FadeImage();
        shareButton.addListener(new ExitClickListener(this, game));
        stage.addActor(shareButton);


        soundButton = new SoundToggleButton();
        soundButton.addListener(new ReturnClickListener(this));
        stage.addActor(soundButton);

        helpButton = new FadeInActor();
        helpButton.addListener(new PanelToggleListener(this));

        stage.addActor(helpButton);

        leftTitle = new DrawerPanel();
        stage.addActor(leftTitle);

        rightTitle = new SlidePanel();
        stage.addActor(rightTitle);
        helpTips = new SlideUpPanel();
        stage.addActor(helpTips);

        scorePopup = new ScorePopup();

        stage.addActor(scorePopup);


        // Everything starts hidden; MenuCallback.show reveals these once the background calls it.
        for (RankItem item : levelButtons) {
            item.hide();
        }
        shareButton.setVisible(false);
        soundButton.setVisible(false);
        helpButton.setVisible(false);
    }


    /**
     * Example: after a game on level index 2 that scored 40, the popup shows 40 in palette[3] and
     * levelButtons[2] gets 40.
     */
    public final void applyLevel(int score) {
        this.scorePopup.show(palette[selectedLevel + 1], score);
        this.levelButtons[selectedLevel].updateScore(score);
    }

    @Override
    public final void render(float delta) {
        // A fixed white clear, unlike the mode-dependent colour of the game screen.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
        // Only the circle effect is drawn here; the collision effect is drawn only by the game
        // screen.
        stage.getSpriteBatch().begin();
        Assets.circleEffect.draw(stage.getSpriteBatch(), delta);
        stage.getSpriteBatch().end();

    }

    @Override
    public final void hide() {

        // Restores the constructor's hidden state, so the next show reveals the controls again
        // through MenuCallback.
        for (RankItem item : levelButtons) {
            item.hide();
        }
        shareButton.setVisible(false);

        soundButton.setVisible(false);
        helpButton.setVisible(false);
        // With no processor, touches go nowhere until MenuCallback.show or GameScreen.show sets
        // one.
        Gdx.input.setInputProcessor(null);
        System.out.println("-----------------hide menu");

    }

    @Override
    public final void dispose() {
        stage.dispose();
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

        // Starts the background whose callback reveals the controls; the titles are hidden first
        // and later slid in by MenuCallback.
        background.start();
        leftTitle.setVisible(false);
        rightTitle.setVisible(false);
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
        // Touch-down is always reported as handled; drag and release pass on the stage's own
        // result.
        stage.touchDown(screenX, screenY, pointer, button);
        return true;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {

        return stage.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {

        return stage.touchUp(screenX, screenY, pointer, button);
    }

}
