/*
 * Tests the play screen inside the running MIDlet, reached through the menu's first item, and
 * tests PathRouter directly on small grids. fill gives every cell a distinct kind from 100 upward,
 * so a test can plant equal kinds exactly where it wants links. tapX and tapY give the centre of a
 * cell.
 */
package game;

import static app.ui.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import app.ui.GameHarness;
import app.ui.MainMenuScreen;

/** The play screen's jobs, started from the menu as a player starts it. */
public class PlayScreenTest {

    public static PlayScreen play() {
        GameHarness.menu();
        press(FIRE);
        waitFor(() -> screen() instanceof PlayScreen);
        return (PlayScreen) screen();
    }

    /** Gives every cell a kind of its own, so that nothing links but what a test sets. */
    static void fill(PlayScreen game) {
        for (int row = 0; row < game.rowCount; row++) {
            for (int col = 0; col < game.columnCount; col++) {
                game.grid[row][col] = 100 + row * game.columnCount + col;
            }
        }
        game.tilesLeft = game.rowCount * game.columnCount;
    }

    static int tapX(PlayScreen game, int col) {
        return game.boardX + col * game.cellWidth + game.cellWidth / 2;
    }

    static int tapY(PlayScreen game, int row) {
        return game.boardY + row * game.cellHeight + game.cellHeight / 2;
    }

    @Test
    public void newGameDealsPairsOfKinds() {
        // A 5 by 6 board of 30 cells deals 15 pairs over 12 kinds, so every kind appears a
        // positive, even number of times.
        PlayScreen game = play();
        assertEquals(1, game.level);
        assertEquals(0, game.pairs);
        assertEquals(5, game.rowCount);
        assertEquals(6, game.columnCount);
        assertEquals(BoardLayout.offsetX, game.boardX);
        int[] counts = new int[PlayScreen.KINDS];
        for (int row = 0; row < game.rowCount; row++) {
            for (int col = 0; col < game.columnCount; col++) {
                counts[game.grid[row][col]]++;
            }
        }
        for (int kind = 0; kind < counts.length; kind++) {
            assertTrue(counts[kind] > 0 && counts[kind] % 2 == 0);
        }
    }

    @Test
    public void selectsAndLinksByKeysAndTaps() {
        PlayScreen game = play();
        fill(game);
        game.grid[0][0] = 3;
        game.grid[0][1] = 3;
        // The cursor starts at row 0, column 0. Fire selects that cell (mark type 1); right and
        // then fire link the neighbour in a straight line (type 2).
        press(FIRE);
        assertEquals(1, game.selection.getType());
        press(RIGHT);
        press(FIRE);
        assertEquals(2, game.link.getType());
        assertEquals(-1, game.grid[0][0]);
        assertEquals(-1, game.grid[0][1]);
        assertNull(game.selection);
        // one corner, through the empty cell at row 2, column 3
        game.grid[2][2] = 4;
        game.grid[3][3] = 4;
        game.grid[2][3] = -1;
        tap(tapX(game, 2), tapY(game, 2));
        tap(tapX(game, 3), tapY(game, 3));
        assertEquals(3, game.link.getType());
        // coords holds both endpoints and then the bend, each as column and row; here the bend is
        // at column 3, row 2.
        assertArrayEquals(new int[] {2, 2, 3, 3, 3, 2}, game.link.coords);
        // two corners, round the bottom edge
        game.grid[4][0] = 5;
        game.grid[4][2] = 5;
        tap(tapX(game, 0), tapY(game, 4));
        tap(tapX(game, 2), tapY(game, 4));
        assertEquals(4, game.link.getType());
        // Row 5 is one past the last row, so the path runs below the board.
        assertArrayEquals(new int[] {0, 4, 2, 4, 0, 5, 2, 5}, game.link.coords);
        assertEquals(3, game.pairs);
        // another kind, then one of the same kind that no path links: each becomes the selection
        game.grid[2][0] = 6;
        game.grid[2][5] = 6;
        // A kind-6 tile and then a different kind move the selection. A kind-6 tile and then the
        // other kind-6 tile, with filled cells between them, fail to route, so the second also
        // just becomes the selection.
        tap(tapX(game, 0), tapY(game, 2));
        tap(tapX(game, 1), tapY(game, 2));
        assertEquals(1, game.selectedCol);
        tap(tapX(game, 0), tapY(game, 2));
        tap(tapX(game, 5), tapY(game, 2));
        assertEquals(5, game.selectedCol);
        assertEquals(6, game.grid[2][5]);
        assertEquals(3, game.pairs);
        waitFor(() -> game.link == null);
    }

    @Test
    public void quickPairsRaiseTheComboAndTheTotal() {
        PlayScreen game = play();
        fill(game);
        game.grid[0][0] = 1;
        game.grid[0][1] = 1;
        game.grid[1][0] = 2;
        game.grid[1][1] = 2;
        game.grid[2][0] = 3;
        game.grid[2][1] = 3;
        // Calling select directly links three pairs; the first two links fall within COMBO_MILLIS,
        // which gives combo 1.
        game.select(0, 0);
        game.select(0, 1);
        game.select(1, 0);
        game.select(1, 1);
        assertEquals(1, game.combo);
        // Moving lastLinkTime back past the window makes the third link reset combo while maxCombo
        // keeps 1; the total is 3 * 10 * (1 + 1) = 60.
        game.lastLinkTime -= PlayScreen.COMBO_MILLIS + 1;
        game.select(2, 0);
        game.select(2, 1);
        assertEquals(0, game.combo);
        assertEquals(1, game.maxCombo);
        game.endGame(1);
        assertEquals(3 * 10 * 2, game.total);
    }

    @Test
    public void timeRunningOutLosesTheGame() {
        PlayScreen game = play();
        // 300 ms left runs out within a few updates, ending with result 1 and the clock clamped at
        // 0.
        game.timeLeft = 300;
        waitFor(() -> game.result == 1);
        assertEquals(0, game.timeLeft);
    }

    @Test
    public void clearingTheBoardStartsTheNextLevelAndTheLastWins() {
        PlayScreen game = play();
        int firstMillis = game.levelMillis;
        for (int row = 0; row < game.rowCount; row++) {
            for (int col = 0; col < game.columnCount; col++) {
                game.grid[row][col] = -1;
            }
        }
        // A board with a single linkable pair. Removing it, once the vanish ends, deals level 2
        // with a shorter clock and all 30 tiles.
        game.grid[1][1] = 7;
        game.grid[3][4] = 7;
        game.tilesLeft = 2;
        game.select(1, 1);
        game.select(3, 4);
        waitFor(() -> game.level == 2);
        assertTrue(game.levelMillis < firstMillis);
        assertEquals(30, game.tilesLeft);
        // Forcing the last level with an empty board makes the next tick win.
        game.level = PlayScreen.LEVELS;
        game.tilesLeft = 0;
        waitFor(() -> game.result == 2);
    }

    @Test
    public void rightSoftKeyLeavesAndStartRestarts() {
        PlayScreen game = play();
        game.pairs = 4;
        // The right soft key returns to the menu. Fire on its first item shows the same instance,
        // reset by onEnter.
        press(SOFT_RIGHT);
        assertTrue(screen() instanceof MainMenuScreen);
        press(FIRE);
        assertSame(game, screen());
        assertEquals(0, game.pairs);
    }

    @Test
    public void routerAnswersEachShapeOfPath() {
        PathRouter router = new PathRouter();
        // After the grid and two kind arguments, route takes each end as column then row. It
        // answers with corner points as column-row pairs, where -1 or the grid's width or height
        // means one cell outside the board.
        int[][] grid = {
            {1, 2, 1},
            {3, -1, 4},
            {5, 6, 3},
        };
        // straight along a row and a column, with nothing between
        assertArrayEquals(new int[] {0, 0, 0, 1}, router.route(new int[][] {{1, 2}, {1, 2}}, 1, 1, 0, 0, 0, 1));
        // blocked straight: round the top edge
        assertArrayEquals(new int[] {0, -1, 2, -1}, router.route(grid, 1, 1, 0, 0, 2, 0));
        // one corner
        assertArrayEquals(new int[] {0, 1, 0, 1}, router.route(new int[][] {{1, 2}, {-1, 1}}, 1, 1, 0, 0, 1, 1));
        // two corners inside the board
        int[][] inner = {
            {1, -1, 2},
            {3, -1, 1},
            {4, 5, 6},
        };
        assertArrayEquals(new int[] {1, 0, 1, 1}, router.route(inner, 1, 1, 0, 0, 2, 1));
        // round the left and the right edges
        assertArrayEquals(new int[] {-1, 0, -1, 2}, router.route(new int[][] {{7, 1}, {2, 3}, {7, 4}}, 7, 7, 0, 0, 0, 2));
        assertArrayEquals(new int[] {2, 0, 2, 2}, router.route(new int[][] {{1, 7}, {2, 3}, {4, 7}}, 7, 7, 1, 0, 1, 2));
        // shut in: no path
        int[][] closed = {
            {8, 8, 8, 8},
            {8, 1, 9, 8},
            {8, 9, 1, 8},
            {8, 8, 8, 8},
        };
        // Both tiles of kind 1 are walled in on every side, so no route exists.
        assertNull(router.route(closed, 1, 1, 1, 1, 2, 2));
    }
}
