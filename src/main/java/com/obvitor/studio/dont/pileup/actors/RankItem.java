/*
 * Animates one row of the score table. show makes it visible, and act then raises the alpha of its
 * colors by 0.02 per frame, about 50 frames to full. When the fade ends after updateScore has
 * raised the score, a crown sprite slides right at 5 px per frame and the new-best sound plays,
 * while the score text blinks. hide resets visibility and the new-best state.
 */
package com.obvitor.studio.dont.pileup.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.dont.pileup.assets.Assets;
import com.obvitor.studio.dont.pileup.assets.Prefs;
import com.obvitor.studio.dont.pileup.screen.MainGame;

/**
 * One row of the best-score table. Rows 1 to 3 show the easy, normal and hard best scores, and
 * other rows keep score 0. Row 4 draws its icon only when MainGame.moreGamesFlag is '1'.
 */
public final class RankItem extends Actor {
	private int blinkTimer = 0; //闪烁
	
	private TextureRegion icon;
	private int rank;	
	private Color background;
	private Color textColor;
	private Color highlightColor;
	
	private boolean scoreMoving = false; //动画
	private boolean newBest; //历史最佳
	
	private float textX;
	private float textY;
	
	private int score;	
	/**
	 * Static and set when the class loads, so MainGame.screenWidth must be known before the first
	 * RankItem is created.
	 */
	private static final float itemWidth = MainGame.screenWidth;
	/**
	 * Shared by all rows and rewritten by each constructor with the same screenHeight / 8.
	 */
	private static float cellSize;

	private float targetX;
	private float crownX;
	private float crownY;
	
	private boolean fadingIn;
	private float fadeProgress;

	public RankItem(int rankIndex, Color bgColor, TextureRegion titleSprite) {
		rank = rankIndex;
		// bgColor is changed in place by the fade, so rows sharing one Color instance also share
		// its alpha.
		background = bgColor;
		// Text and highlight start with zero alpha and stay invisible until the fade raises it.
		textColor = Color.valueOf("ffffff00");
		
		highlightColor = Color.valueOf("66ccff00");
		
		icon = titleSprite;
		
		cellSize = MainGame.screenHeight / 8.0f;
		
		// Row n sits n + 2 cells below the top; with screenHeight 800, cellSize is 100 and row 1
		// sits at y = 500.
		setPosition(0, MainGame.screenHeight - (rankIndex + 2) * cellSize);
		setSize(itemWidth, cellSize);
		
		setVisible(false);
		
		fadingIn = false;
		
		textX = (MainGame.screenWidth - 300) / 2.0f;
		textY = getY() + 50; 

		float xUnit = (MainGame.screenWidth / 2.0f);
		// The crown stops 270 px left of center; with screenWidth 720 it ends at 90, reached from
		// -120 in 42 steps of 5 px.
		targetX = xUnit - 120 - 150;
		
		float yUnit = MainGame.screenHeight / 16.0f;
		crownY = getY() + yUnit - 60;
		
		switch (rank) {
		case 1:
			score = Prefs.getBestScoreEasy();

			break;
		case 2:
			score = Prefs.getBestScoreNormal();

			break;
		case 3:
			score = Prefs.getBestScoreHard();

			break;
		default:
			break;
		}
		
		newBest = false;
		scoreMoving = false;
		crownX = -120;
	}
	
	public final void show() {
		fadingIn = true;
		setVisible(true);
		fadeProgress = 0.0f;
	}
	
	public final void updateScore(final int newScore) {
		// Only a strictly higher score counts; call this before show, because the crown slide
		// starts only when the fade finishes.
		if (newScore > score) {
			newBest = true;
			score = newScore;
		}
	}	

	@Override
	public final void act(float delta) {
		super.act(delta);
		
		//循环计时
		blinkTimer++;
		// Cycles from 0 to 79; the highlight shows while it is below 40, so the score blinks 40
		// frames on and 40 off.
		blinkTimer %= 80;

		if (fadingIn) {
			fadeProgress += 0.02;
			// Repeated float steps of 0.02 may not land exactly on 1.0, so the end is found with >
			// and the value is clamped.
			if (fadeProgress > 1.0f) {
				fadeProgress = 1.0f;
				fadingIn = false;
				if (newBest) {
					scoreMoving = true;
					crownX = -120;
					
					Assets.playSound(Assets.newBestSound);
				}
			}
			background.a = fadeProgress;
			textColor.a = fadeProgress;
			highlightColor.a = fadeProgress;
		}
		
		if (scoreMoving) {
			crownX += 5;
			if (crownX >= targetX) {
				crownX = targetX;
				scoreMoving = false;
			}
		}
	}
	
	public final void hide() {
		fadingIn = false;
		setVisible(false);
		fadeProgress = 0.0f;
		
		newBest = false;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		batch.setColor(background);
		batch.draw(Assets.blankRegion, getX(), getY(), itemWidth, cellSize);

		// Without an icon, only the background strip is drawn.
		if (icon == null) {
			return;
		}
		batch.setColor(textColor);
		if (rank == 4) {
			//广告Flag（第四项）
			if (MainGame.moreGamesFlag == '1') {
				batch.draw(
					icon, 
					textX - 50, 
					textY - 30, 
					400.0f, 115.0f
					);
			}

		} else {
			//其它成绩项
			batch.draw(
				icon, 
				textX, 
				textY, 
				300.0f,	100.0f
				);
			
			if (newBest && blinkTimer < 40) {
				//闪烁颜色（高亮色）
				System.out.println("------------timeOffset=" + blinkTimer);
				// Assets.font is shared, so its color is set on every draw before the score is
				// written.
				Assets.font.setColor(highlightColor);
			} else {
				Assets.font.setColor(textColor);
			}

			if (newBest) {
				batch.draw(Assets.newRecordSprite, crownX, crownY, 120, 120);
			}
			
			//最佳分数
			BitmapFont.TextBounds scoreBounds = Assets.font.getBounds(String.valueOf(score));
			// Centers the score horizontally; font.draw takes the top edge of the text, so getY()
			// + height + 40 puts the text 40 px above the row's bottom.
			Assets.font.draw(
					batch, String.valueOf(score), 
					(MainGame.screenWidth - scoreBounds.width) / 2.0f, getY() + scoreBounds.height + 40
					);
		}
	}
}
