/*
 * Holds the game's shared sounds, font, particle effects and atlas sprites in static fields,
 * together with the mute and day/night settings. load() queues every file on an AssetManager and
 * reads both settings from the "new_tetris" preferences. update() must then be polled, for example
 * once per frame, until it returns true; on that call it fills all public asset fields in one
 * pass. Until then the asset fields stay null, so playSound and startParticle only work
 * afterwards. mute, unmute and toggleDayNight change the in-memory flag and save it to the same
 * preferences store.
 */
package com.obvitor.studio.dont.pileup.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class Assets {
   /**
    * Created anew by each load(); update() polls it, so load() has to run first.
    */
   private static AssetManager assetManager;
   public static Sound btnSound;
   public static ParticleEffect circleEffect;
   public static TextureRegion eraserSprite;
   public static BitmapFont font;
   public static TextureRegion helpSprite;
   /**
    * Emitters of collisionEffect, cached by update() so startParticle can hand out idle ones; null
    * until loading completes.
    */
   private static Array<ParticleEmitter> emitters;
   public static TextureRegion homeSprite;
   public static TextureRegion moreGameSprite;
   public static TextureRegion normalModeSprite;
   public static TextureRegion hardModeSprite;
   public static TextureRegion godModeSprite;
   public static TextureRegion helpTipsSprite;
   public static ParticleEffect collisionEffect;
   /**
    * Becomes true once update() has copied every asset into the fields, so later update() calls
    * skip the copying and just return true.
    */
   private static boolean loaded = false;
   public static TextureRegion settingSprite;
   public static TextureRegion startSprite;
   public static Sound mergeFailSound;
   public static TextureRegion newRecordSprite;
   public static TextureRegion voiceMute2Sprite;
   public static TextureRegion voiceNormal2Sprite;

   public static TextureRegion titleLeftSprite;

   /**
    * Mirrors the "is_mute" preference: read in load() and written by mute() and unmute().
    */
   private static boolean muted;
   public static Sound newBestSound;


   public static TextureRegion titleRightSprite;
   public static Sound popupSound;
   public static TextureRegion newTileSprite;
   public static TextureRegion rewardSprite;
   public static TextureRegion shareSprite;
   public static TextureRegion voiceMuteSprite;
   public static TextureRegion voiceOpenSprite;
   /**
    * Mirrors the "day_night_mode" preference; toggleDayNight flips it and saves it.
    */
   public static boolean dayNightMode;
   public static TextureRegion daySprite;
   public static TextureRegion nightSprite;
   public static Sound matchSound;
   public static Sound clearSound;
   public static Sound loseSound;
   public static Sound pointSound;
   public static TextureRegion blankRegion;
   public static TextureRegion boardSprite;

   public static void load() {
      assetManager = new AssetManager();
      // Allows textures whose sides are not powers of two.
      Texture.setEnforcePotImages(false);
      // Each load call only queues the file; nothing is read until update() drives the
      // AssetManager.
      assetManager.load("data/update", TextureAtlas.class);
      assetManager.load("data/font/1010.fnt", BitmapFont.class);
      assetManager.load("data/particle/circle.p", ParticleEffect.class);
      assetManager.load("data/particle/collsion", ParticleEffect.class);
      assetManager.load("data/sound/btn.mp3", Sound.class);
      assetManager.load("data/sound/newbest.mp3", Sound.class);
      assetManager.load("data/sound/merge_fail.ogg", Sound.class);
      assetManager.load("data/sound/popup.wav", Sound.class);
      assetManager.load("data/sound/match.mp3", Sound.class);
      assetManager.load("data/sound/clear.ogg", Sound.class);
      assetManager.load("data/sound/lose.ogg", Sound.class);
      assetManager.load("data/sound/point.ogg", Sound.class);

      // getBoolean without a default yields false when the key was never stored, so a fresh
      // install starts unmuted and with dayNightMode false.
      muted = Gdx.app.getPreferences("new_tetris").getBoolean("is_mute");
      dayNightMode = Gdx.app.getPreferences("new_tetris").getBoolean("day_night_mode");
   }

   /**
    * Starts one collision burst at (x, y), tinted with the RGB of color; the alpha is ignored. It
    * picks the first emitter in list order whose run is complete, so if every emitter is still
    * playing, the request is dropped silently. Requires update() to have returned true, because
    * emitters is null before that.
    */
   public static void startParticle(float x, float y, Color color) {
      System.out.println("----------------------");
      // Reuse the first emitter that has finished playing
      for(int index = 0; index < emitters.size; ++index) {
         ParticleEmitter emitter = emitters.get(index);
         if(emitter.isComplete()) {
            emitter.setPosition(x, y);
            emitter.start();
            // getColors returns the tint's own array, so writing its first three entries changes
            // the RGB of the first gradient color on the emitter directly.
            float[] colors = emitter.getTint().getColors();
            colors[0] = color.r;
            colors[1] = color.g;
            colors[2] = color.b;
            return;
         }
      }

   }

   /**
    * Plays the sound once at default volume unless muted; the sound must already be loaded unless
    * muted.
    */
   public static void playSound(Sound sound) {
      if(!muted) {
         sound.play();
      }

   }

   /**
    * Advances asynchronous loading by one step and returns true once everything is loaded and
    * assigned. The AssetManager is still polled on every call, but loaded ensures the fields are
    * filled only on the first call where it reports completion.
    */
   public static boolean update() {
      if(assetManager.update() && !loaded) {
         btnSound = assetManager.get("data/sound/btn.mp3", Sound.class);
         newBestSound = assetManager.get("data/sound/newbest.mp3", Sound.class);
         mergeFailSound = assetManager.get("data/sound/merge_fail.ogg", Sound.class);
         popupSound = assetManager.get("data/sound/popup.wav", Sound.class);
         matchSound = assetManager.get("data/sound/match.mp3", Sound.class);
         clearSound = assetManager.get("data/sound/clear.ogg", Sound.class);
         loseSound = assetManager.get("data/sound/lose.ogg", Sound.class);
         pointSound = assetManager.get("data/sound/point.ogg", Sound.class);

         font = assetManager.get("data/font/1010.fnt", BitmapFont.class);
         // Linear filtering smooths the glyph page when text is drawn scaled.
         font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         circleEffect = assetManager.get("data/particle/circle.p", ParticleEffect.class);
         // Mirrors the effect vertically once, before its first use, and places it at (20, 20).
         circleEffect.flipY();
         circleEffect.setPosition(20.0F, 20.0F);
         TextureAtlas atlas = assetManager.get("data/update", TextureAtlas.class);
         // Plain white 100x100 texture
         Pixmap pixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
         pixmap.setColor(Color.WHITE);
         pixmap.fillRectangle(0, 0, 100, 100);
         // The pixmap's pixels are copied into the texture, so the pixmap can be disposed straight
         // after; the texture is not managed by assetManager.
         Texture texture = new Texture(100, 100, Pixmap.Format.RGBA8888);
         texture.draw(pixmap, 0, 0);
         pixmap.dispose();
         // Covers the whole 100x100 white texture, so any tint colour the batch applies shows
         // unchanged.
         blankRegion = new TextureRegion(texture, 100, 100);

         // createSprite returns null when the atlas has no region of that name, and the following
         // setFilter line would then throw. Sprites on the same atlas page share one texture, so
         // the repeated setFilter calls just apply the same linear filter to that page again.
         newTileSprite = atlas.createSprite("new_tile");
         newTileSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         rewardSprite = atlas.createSprite("reward");
         rewardSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         voiceMuteSprite = atlas.createSprite("voice_mute");
         voiceMuteSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         voiceOpenSprite = atlas.createSprite("voice_open");
         voiceOpenSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         shareSprite = atlas.createSprite("share");
         shareSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         daySprite = atlas.createSprite("day");
         daySprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         nightSprite = atlas.createSprite("night");
         nightSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         startSprite = atlas.createSprite("start");
         startSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         settingSprite = atlas.createSprite("setting");
         settingSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         eraserSprite = atlas.createSprite("eraser");
         eraserSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         helpSprite = atlas.createSprite("help");
         helpSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         normalModeSprite = atlas.createSprite("normal_mode");
         normalModeSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         hardModeSprite = atlas.createSprite("hard_mode");
         hardModeSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

         godModeSprite = atlas.createSprite("god_mode");
         godModeSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

         helpTipsSprite = atlas.createSprite("help_tips");
         helpTipsSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         boardSprite = atlas.createSprite("board");
         boardSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         voiceNormal2Sprite = atlas.createSprite("voice_normal2");
         voiceNormal2Sprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         voiceMute2Sprite = atlas.createSprite("voice_mute2");
         voiceMute2Sprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         homeSprite = atlas.createSprite("home");
         homeSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         newRecordSprite = atlas.createSprite("new_record");
         newRecordSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         titleLeftSprite = atlas.createSprite("title_left");
         titleLeftSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         titleRightSprite = atlas.createSprite("title_right");
         titleRightSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         moreGameSprite = atlas.createSprite("more_game");
         moreGameSprite.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

         collisionEffect = assetManager.get("data/particle/collsion", ParticleEffect.class);
         // Cached here so that startParticle can choose among this effect's emitters.
         emitters = collisionEffect.getEmitters();
         // Set last, after every field has been assigned.
         loaded = true;
      }

      return loaded;
   }

   /**
    * Updates the flag that playSound checks and saves it through Prefs.setMute under "is_mute",
    * which load() reads back.
    */
   public static void mute() {
      muted = true;
      Prefs.setMute(true);
   }
   public static void unmute() {
      muted = false;
      Prefs.setMute(false);
   }
   public static boolean isMuted() {
      return muted;
   }
   /**
    * Flips the mode and writes it straight to "day_night_mode", flushing so it survives a restart.
    */
   public static void toggleDayNight() {
      dayNightMode = !dayNightMode;
      Preferences preferences = Gdx.app.getPreferences("new_tetris");
      preferences.putBoolean("day_night_mode", dayNightMode);
      preferences.flush();
   }
}
