/*
 * Runs against the game started by GameTestBase. Before each test it opens level 0, empties the
 * board and swaps the board's listener for one that records every report. Afterwards it puts the
 * screen's own listener back, so the shared game ends rounds normally again. All board calls go
 * through on(), so they run on the render thread between frames. Board.score is static and, as the
 * totals here work out, counts one point per placed cell plus ten per cleared line.
 */
package com.obvitor.studio.dont.pileup.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvitor.studio.dont.pileup.actors.Board;
import com.obvitor.studio.dont.pileup.actors.Piece;
import com.obvitor.studio.dont.pileup.assets.GameStateListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The board's rules, on the board of a running game, with its reports recorded. */
public class BoardRulesTest extends GameTestBase {
	/**
	 * Filled from the render thread by the listener and read on the test thread, hence a
	 * copy-on-write list.
	 */
	private final List<Boolean> reports = new CopyOnWriteArrayList<Boolean>();
	private Board board;

	@Before
	public void emptyBoard() throws Exception {
		play(0);
		board = screen().board;
		on(() -> {
			board.reset();
			board.listener = reports::add;
			return null;
		});
	}

	@After
	public void restoreListener() throws Exception {
		// Read by reflection because stateListener is a private field of the screen.
		GameStateListener gameListener = (GameStateListener) get(screen(), "stateListener");
		on(() -> board.listener = gameListener);
	}

	@Test
	public void piecesFitUpToTheEdgesAndAroundFilledCells() throws Exception {
		// Shapes are indexed [column][row], like board cells (i, j). bar is two columns by one
		// row, column is one column by two rows, and hook covers (0,0), (1,0) and (1,1).
		boolean[][] bar = {{true}, {true}};
		boolean[][] column = {{true, true}};
		boolean[][] hook = {{true, false}, {true, true}};
		// The board is 10 by 10. bar at (8, 9) covers columns 8 and 9, but at (9, 0) it would need
		// column 10, and column at (0, 9) would need row 10.
		assertTrue(place(board, bar, 0, 0));
		assertTrue(place(board, bar, 8, 9));
		assertFalse(place(board, bar, 9, 0));
		assertFalse(place(board, column, 0, 9));
		fill(board, 3, 4);
		// At (3, 3) hook covers (3,3), (4,3) and (4,4), missing the filled (3, 4). At (2, 2) it
		// would cover (3, 3), which it now fills.
		assertTrue(place(board, hook, 3, 3));
		assertFalse(place(board, hook, 2, 2));
		// Points equal the cells placed, 2 + 2 + 1 + 3 = 8; the failed placements add nothing.
		assertEquals(8, Board.score);
	}

	@Test
	public void aRowAndAColumnClearTogetherAndTheCrossingCountsTwice() throws Exception {
		// Column 3 gets all ten cells, row 5 gets the nine outside column 3, and (0, 0) is added:
		// 20 cells, 20 points.
		fill(board, 0, 0);
		for (int k = 0; k < 10; k++) {
			fill(board, 3, k);
			if (k != 3) {
				fill(board, k, 5);
			}
		}
		on(() -> {
			// Only this call reports; the placements above did not, so reports holds a single
			// entry.
			board.findFullLines();
			return null;
		});
		// Lines are cleared over several frames, so the test waits for the board's clearing flag
		// to drop before looking.
		waitFor(() -> !(Boolean) get(board, "clearing"));
		for (int k = 0; k < 10; k++) {
			assertFalse(filled(board, 3, k));
			assertFalse(filled(board, k, 5));
		}
		assertTrue(filled(board, 0, 0));
		// The two lines of ten give 20 more, with the shared cell (3, 5) counted in both. (0, 0)
		// lies on neither line and stays.
		assertEquals(20 + 20, Board.score);
		assertEquals(Arrays.asList(false), reports);
	}

	@Test
	public void theGameIsOverOnlyWhenAPieceInTheTrayFitsNowhere() throws Exception {
		// Cells with i + j even are filled, 50 of them, so no line is full and every free cell has
		// only filled neighbours up, down, left and right.
		for (int i = 0; i < 10; i++) {
			for (int j = i % 2; j < 10; j += 2) {
				fill(board, i, j);
			}
		}
		Piece[] tray = tray();
		on(() -> {
			// With every tray piece hidden the check reports false, the first entry: an empty tray
			// does not end the game.
			screen().tray.hideAll();
			board.findFullLines();
			return null;
		});
		// Deals until each tray shape's bounding box is larger than one cell.
		dealUntil(shape -> shape.cells.length * shape.cells[0].length > 1);
		on(() -> {
			// With only tray[0] showing, the check reports true, the second entry.
			tray[1].setVisible(false);
			tray[2].setVisible(false);
			board.findFullLines();
			return null;
		});
		assertEquals(Arrays.asList(false, true), reports);
	}
}
