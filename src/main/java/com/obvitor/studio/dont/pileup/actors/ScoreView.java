/*
 * setDifficulty() loads the stored best score for difficulty 0, 1 or 2 and rearms the new-best
 * sound. After that, act() raises bestScore to Board.score whenever the score passes it.
 * saveBestScore() writes the larger of the two values under a per-difficulty key in the
 * "new_tetris" preferences and flushes it.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.Prefs;

/**
 * Shows the score on the left and the best score for the chosen difficulty on the right.
 */
public final class ScoreView extends Actor {
	private Color highlightColor = Color.valueOf("FFC63EFF");
	private Color tintColor = Color.valueOf("FFFFFFFF");
	private Color scoreColor = Color.valueOf("5CBEE4FF");
	/**
	 * The field is static, so one value is shared by every ScoreView, and an unknown difficulty
	 * keeps whatever the last load left in it.
	 */
	public static int bestScore;
	private int difficulty;
	private boolean recordPending = true;
	
	//保存最高分
	public final void saveBestScore(){
		// Any difficulty other than 0, 1 or 2 writes nothing.
		switch(difficulty){
		case 0:
			// Example: a best of 120 and a score of 95 writes 120, while a score of 130 writes
			// 130.
			int scoreEasy = bestScore > Board.score ? bestScore : Board.score;
			Preferences easyPref = Gdx.app.getPreferences("new_tetris");
			easyPref.putInteger("best_score_easy",scoreEasy);
			easyPref.flush();
			break;
		case 1:
			int scoreNormal = bestScore > Board.score ? bestScore : Board.score;
			Preferences normalPref = Gdx.app.getPreferences("new_tetris");
			normalPref.putInteger("best_score_normal",scoreNormal);
			normalPref.flush();
			break;
		case 2:
			int scoreHard = bestScore > Board.score ? bestScore : Board.score;
			Preferences hardPref = Gdx.app.getPreferences("new_tetris");
			hardPref.putInteger("best_score_hard",scoreHard);
			hardPref.flush();
			break;
		}
	}

	public final void setDifficulty (int difficulty) {
		// Rearming here lets a new best on the newly chosen difficulty play the sound again.
		recordPending = true;
		this.difficulty = difficulty;
		switch (difficulty) {
		case 0:
			bestScore = Prefs.getBestScoreEasy();
			break;
		case 1:
			bestScore = Prefs.getBestScoreNormal();
			System.out.println("000000000000");
			break;
		case 2:
			bestScore = Prefs.getBestScoreHard();
			break;
		// An unknown difficulty leaves bestScore unchanged.
		default:
			break;
		}
	}

	@Override public final void act (float delta) {
		super.act(delta);
		// Once the score passes the best, bestScore follows it. The sound plays only on the
		// first crossing, until rearm() or setDifficulty() is called.
		if (bestScore < Board.score) {
			bestScore = Board.score;
			if (recordPending) {
				Assets.playSound(Assets.newBestSound);
				recordPending = false;
			}
		}
	}

	public final void rearm () {
		recordPending = true;
	}

	@Override public final void draw (SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(tintColor);
		batch.draw(Assets.rewardSprite, (MainGame.designWidth - 120) / 2f, 365 + MainGame.designHeight / 2f, 120, 120);
		Assets.font.setScale(1);
		Assets.font.setColor(highlightColor);
		TextBounds bounds = Assets.font.getBounds(String.valueOf(Board.score));
		// The score is right-aligned to 40 units left of centre, and the best score is
		// left-aligned 40 units right of centre. Both sit at 400 above the vertical middle plus
		// the text height.
		Assets.font.draw(batch, String.valueOf(Board.score),  MainGame.designWidth / 2f - bounds.width - 40, bounds.height + (MainGame.designHeight / 2f + 400));
		Assets.font.setColor(scoreColor);
		bounds = Assets.font.getBounds(String.valueOf(bestScore));
		Assets.font.draw(batch, String.valueOf(bestScore), MainGame.designWidth / 2f + 40, bounds.height + (MainGame.designHeight / 2f + 400));
	}
}
