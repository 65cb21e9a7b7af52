/*
 * Shows a centred logo on a white background while Assets loads, then hands over to the menu.
 * show() starts asset loading and builds the stage. Each render() advances loading through
 * Assets.update() and switches to the menu once loading has finished and more than 0.8 seconds
 * have passed. hide() releases the stage and the logo texture.
 */
package com.obvitor.studio.dont.pileup.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.obvitor.studio.dont.pileup.assets.Assets;

public final class SplashScreen implements Screen {
   private float elapsedTime;
   private TextureRegion logoRegion;
   private MainGame game;
   private Stage stage;

   public SplashScreen(MainGame game) {
      this.game = game;
   }

   @Override
   public final void dispose() {
      // The logo texture is created directly rather than through the AssetManager, so it has to be
      // disposed here by hand.
      this.stage.dispose();
      this.logoRegion.getTexture().dispose();
   }

   @Override
   public final void hide() {
      // The splash is shown once, so it lets go of its logo and stage as soon as the menu replaces it.
      dispose();
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void render(float delta) {
      Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      // Seconds accumulated since show(), compared against 0.8 below.
      this.elapsedTime += delta;
      this.stage.act();
      this.stage.draw();
      // Leave the splash once all assets are loaded and the logo was shown briefly
      if(Assets.update() && this.elapsedTime > 0.8F) {
         this.game.showMenu();
         return;
      }
   }

   @Override
   public final void resize(int width, int height) {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void show() {
      Texture.setEnforcePotImages(false);
      Assets.load();
      this.logoRegion = new TextureRegion(new Texture(Gdx.files.internal("data/logo.png")));
      this.logoRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      // The stage uses the design resolution and keeps its aspect ratio when the window differs.
      this.stage = new Stage(MainGame.designWidth, MainGame.designHeight, true);
      Image logo = new Image(this.logoRegion);
      float logoWidth = MainGame.designWidth * 4.0F / 5.0F;
      // The logo is four fifths of the design width, and its height keeps a 700:445 ratio; for a
      // design width of 480 it is 384 wide and about 244.1 high, centred on both axes.
      float logoHeight = 445.0F * logoWidth / 700.0F;
      logo.setSize(logoWidth, logoHeight);
      logo.setPosition((MainGame.designWidth - logoWidth) / 2.0F, (MainGame.designHeight - logoHeight) / 2.0F);
      this.stage.addActor(logo);
   }
}
