/*
 * Play tests that place pieces through real drags onto the grid the helpers compute. Board.score
 * is compared with sums worked out from the dealt shapes: one point per placed cell and ten per
 * cleared line. Shapes are read as [column][row], with board rows rising with design y.
 */
package com.obvitor.studio.dont.pileup.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.obvitor.studio.dont.pileup.actors.Board;
import com.obvitor.studio.dont.pileup.actors.Cell;
import com.obvitor.studio.dont.pileup.actors.Eraser;
import com.obvitor.studio.dont.pileup.actors.Piece;
import com.obvitor.studio.dont.pileup.actors.PieceSpawner;
import com.obvitor.studio.dont.pileup.actors.ScoreView;
import com.obvitor.studio.dont.pileup.actors.ShapeData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlayTest extends GameTestBase {

	private static boolean shortPiece(ShapeData shape) {
		// Keeps bounding boxes within 3 by 3. The drag test's pieces at (0, 2), (5, 5) and (5, 0)
		// then stay on the board without overlapping. No row or column gets more than 6 cells, so
		// nothing clears and the score is a plain sum.
		return shape.cells.length <= 3 && shape.cells[0].length <= 3;
	}

	private static int cellCount(ShapeData shape) {
		int count = 0;
		for (boolean[] column : shape.cells) {
			for (boolean cell : column) {
				count += cell ? 1 : 0;
			}
		}
		return count;
	}

	/** The row of the lowest set cell in column 0, which every shape has. */
	private static int firstRow(ShapeData shape) {
		int row = 0;
		// Loops until it finds a set cell in column 0; for example, a column {false, true} gives
		// 1.
		while (!shape.cells[0][row]) {
			row++;
		}
		return row;
	}

	@Test
	public void eachLevelDealsItsShapesAndShowsItsBest() throws Exception {
		String[] keys = {"best_score_easy", "best_score_normal", "best_score_hard"};
		int[] limits = {18, 22, 23};
		List<ShapeData> table = Arrays.asList(PieceSpawner.shapes);
		for (int level = 0; level < 3; level++) {
			// The best is stored before the level starts, and ScoreView.bestScore must show it
			// once play begins.
			prefs().putInteger(keys[level], 100 + level);
			prefs().flush();
			play(level);
			assertEquals(100 + level, ScoreView.bestScore);
			// Each level deals only from the start of PieceSpawner.shapes. Over 150 deals, the
			// highest index seen must reach the level's limit without passing it.
			int highest = on(() -> {
				int index = 0;
				for (int deal = 0; deal < 150; deal++) {
					screen().tray.hideAll();
					screen().tray.spawnNext();
					for (ShapeData shape : screen().tray.getVisibleShapes()) {
						index = Math.max(index, table.indexOf(shape));
					}
				}
				return index;
			});
			assertEquals(limits[level], highest);
		}
		// clear removes every key in the store, not only the bests.
		prefs().clear();
		prefs().flush();
	}

	@Test
	public void dragPreviewsAndPlacesPiecesReturnsMisfitsAndRefillsTheTray() throws Exception {
		play(0);
		dealUntil(PlayTest::shortPiece);
		Board board = screen().board;
		Piece[] tray = tray();
		ShapeData first = tray[0].getShape(), second = tray[1].getShape(), third = tray[2].getShape();

		// The piece's lowest cell in column 0 lands on row 2 plus that cell's row; for example,
		// row 3 when firstRow is 1.
		dropPiece(tray[0], 0, 2);
		assertFalse(tray[0].isVisible());
		assertEquals(cellCount(first), Board.score);
		assertTrue(filled(board, 0, 2 + firstRow(first)));

		// The second piece's lowest cell in column 0 over a filled cell: no preview, and it returns.
		hold(tray[1], 0, 2 + firstRow(first) - firstRow(second));
		// The hold above placed the second piece at row 2 + f1 - f2, bringing its cell [0][f2]
		// onto the filled row 2 + f1. For example, f1 = 0 and f2 = 1 give row 1. With both at most
		// 2, that row is never negative.
		for (Cell[] column : (Cell[][]) get(board, "cells")) {
			for (Cell cell : column) {
				assertFalse(cell.highlighted);
			}
		}
		release();
		// The misfit returns to the tray and scores nothing.
		assertTrue(tray[1].isVisible());
		assertEquals(cellCount(first), Board.score);

		hold(tray[1], 5, 5);
		Cell[][] cells = (Cell[][]) get(board, "cells");
		for (int i = 0; i < second.cells.length; i++) {
			for (int j = 0; j < second.cells[0].length; j++) {
				// The preview highlights exactly the shape's set cells, offset by (5, 5).
				assertEquals(second.cells[i][j], cells[5 + i][5 + j].highlighted);
			}
		}
		release();
		assertFalse(tray[1].isVisible());
		assertTrue(tray[2].isVisible());

		dropPiece(tray[2], 5, 0);
		assertEquals(cellCount(first) + cellCount(second) + cellCount(third), Board.score);
		// Placing the last piece deals a new tray of three.
		for (Piece piece : tray) {
			assertTrue(piece.isVisible());
		}
	}

	@Test
	public void aFullLineClearsOverTheNextFramesAndCounts() throws Exception {
		play(0);
		dealUntil(PlayTest::shortPiece);
		Board board = screen().board;
		Piece piece = tray()[0];
		ShapeData shape = piece.getShape();
		int prefilled = 0;
		// Fills every row-0 cell the piece will not cover, so the drop at (0, 0) completes row 0.
		for (int x = 0; x < 10; x++) {
			if (x >= shape.cells.length || !shape.cells[x][0]) {
				fill(board, x, 0);
				prefilled++;
			}
		}
		dropPiece(piece, 0, 0);
		// The row clears over several frames.
		waitFor(() -> !(Boolean) get(board, "clearing"));
		for (int x = 0; x < 10; x++) {
			assertFalse(filled(board, x, 0));
		}
		// Cells above row 0 stay where the drop put them; the clear shifts nothing down.
		for (int i = 0; i < shape.cells.length; i++) {
			for (int j = 1; j < shape.cells[0].length; j++) {
				assertEquals(shape.cells[i][j], filled(board, i, j));
			}
		}
		// For a three-cell piece one cell wide in row 0, this is 9 + 3 + 10 = 22.
		assertEquals(prefilled + cellCount(shape) + 10, Board.score);
	}

	@Test
	public void eraserEmptiesAFilledCellOnlyAndIsEarnedEveryThousand() throws Exception {
		play(0);
		dealUntil(PlayTest::shortPiece);
		Board board = screen().board;
		Eraser eraser = screen().eraser;
		int count = (Integer) get(eraser, "eraserCount");
		Piece piece = tray()[0];
		int row = firstRow(piece.getShape());
		dropPiece(piece, 0, 0);
		assertTrue(filled(board, 0, row));

		// Drags from 40 units inside the eraser onto board cell (0, row), the one just filled.
		hold(eraser.getX() + 40, eraser.getY() + 40, 62, 238 + 68 * row);
		release();
		assertFalse(filled(board, 0, row));
		assertEquals(count - 1, get(eraser, "eraserCount"));
		// The new count is stored under the eraser key at once.
		assertEquals(count - 1, prefs().getInteger("eraser"));

		// The eraser flies back after use, and the next drag waits for it.
		waitFor(() -> !eraser.isFlying());
		// Cell (9, 9) lies outside the short piece at (0, 0), so it is empty and the eraser is not
		// spent.
		hold(eraser.getX() + 40, eraser.getY() + 40, 62 + 68 * 9, 238 + 68 * 9);
		release();
		assertEquals(count - 1, get(eraser, "eraserCount"));

		// Reaching 1000 earns one eraser within two frames, stores it and moves the next bonus to
		// 2000.
		on(() -> Board.score = 1000);
		frames(2);
		assertEquals(count, get(eraser, "eraserCount"));
		assertEquals(count, prefs().getInteger("eraser"));
		assertEquals(2000, eraser.nextBonus);
	}

	@Test
	public void noFittingPieceEndsTheGameSavesTheBestAndShowsItOnTheMenu() throws Exception {
		play(0);
		// Deals until every shape has at least two cells.
		dealUntil(shape -> cellCount(shape) > 1);
		Board board = screen().board;
		// The same even-sum checkerboard as in BoardRulesTest: 50 cells and 50 points, no full
		// line, and no two free cells side by side.
		for (int i = 0; i < 10; i++) {
			for (int j = i % 2; j < 10; j += 2) {
				fill(board, i, j);
			}
		}
		requests.clear();
		// This drop fails, and the game ends after it, sending code 1 and returning to the menu.
		dropPiece(tray()[0], 1, 0);
		waitFor(() -> game.getScreen() instanceof MenuScreen);
		assertEquals(Arrays.asList(1), requests);
		// The easy best becomes 50, all of it from the fills, and the menu shows it as a new best
		// with the popup.
		assertEquals(50, prefs().getInteger("best_score_easy"));
		assertTrue(menu().scorePopup.isVisible());
		assertEquals(50, get(menu().levelButtons[0], "score"));
		assertTrue((Boolean) get(menu().levelButtons[0], "newBest"));
		// The menu again takes input only after its opening.
		waitFor(() -> Gdx.input.getInputProcessor() == menu());
	}
}
