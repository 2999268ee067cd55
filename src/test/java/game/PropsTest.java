/*
 * Tests the hint, shuffle and time-stop props of PlayScreen through the GameHarness key presses
 * and taps, reading and setting the screen's fields directly. Each test starts a fresh game with
 * play() and checks both the prop's effect and how many of that prop remain.
 */
package game;

import static app.ui.GameHarness.*;
import static game.PlayScreenTest.fill;
import static game.PlayScreenTest.play;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.ui.GameCanvas;

/** The props: # hint, 0 shuffle, * time stop, by key and by tap. */
public class PropsTest {

    @Test
    public void newGameHasThreeOfEachProp() {
        PlayScreen game = play();
        assertArrayEquals(new int[] {3, 3, 3}, game.props);
    }

    @Test
    public void hintMarksALinkablePairOnlyWhenThereIsOne() {
        PlayScreen game = play();
        fill(game);
        press(Canvas.KEY_POUND);
        // On the filled board the hint finds no pair, so it stays null and no prop is spent.
        assertNull(game.hint);
        assertEquals(3, game.props[PlayScreen.PROP_HINT]);
        game.grid[1][2] = 9;
        game.grid[1][3] = 9;
        press(Canvas.KEY_POUND);
        assertEquals(5, game.hint.getType());
        // Coordinates are column then row, so grid[1][2] and grid[1][3] become (2,1) and (3,1).
        assertArrayEquals(new int[] {2, 1, 3, 1}, game.hint.coords);
        assertEquals(2, game.props[PlayScreen.PROP_HINT]);
        // Any selection clears the shown hint.
        game.select(0, 0);
        assertNull(game.hint);
    }

    @Test
    public void shuffleDealsTheSameTilesOverTheSameCells() {
        PlayScreen game = play();
        game.grid[0][0] = -1;
        game.grid[4][5] = -1;
        // Two cells are emptied with -1, and tilesLeft is lowered to match.
        game.tilesLeft -= 2;
        int[] before = sortedTiles(game);
        // A selection made before the tap lets the test check that the shuffle clears it.
        game.select(1, 1);
        // a tap on the middle prop
        tap(GameCanvas.screenWidth / 2, BoardLayout.startY + BoardLayout.height + 2);
        assertArrayEquals(before, sortedTiles(game));
        assertEquals(-1, game.grid[0][0]);
        assertEquals(-1, game.grid[4][5]);
        assertNull(game.selection);
        assertEquals(2, game.props[PlayScreen.PROP_SHUFFLE]);
    }

    /**
     * The tiles are flattened row by row, with row r starting at index r times columnCount, then
     * sorted, so two boards compare equal when they hold the same tiles, including the -1 empties.
     */
    private static int[] sortedTiles(PlayScreen game) {
        int[] tiles = new int[game.rowCount * game.columnCount];
        for (int row = 0; row < game.rowCount; row++) {
            System.arraycopy(game.grid[row], 0, tiles, row * game.columnCount, game.columnCount);
        }
        Arrays.sort(tiles);
        return tiles;
    }

    @Test
    public void timeStopHoldsTheCountdownUntilNoneIsLeft() {
        PlayScreen game = play();
        // With one time stop left, the later press tests the case where none remain.
        game.props[PlayScreen.PROP_TIME] = 1;
        press(Canvas.KEY_STAR);
        assertEquals(0, game.props[PlayScreen.PROP_TIME]);
        int held = game.timeLeft;
        sleep(500);
        assertEquals(held, game.timeLeft);
        // Ending the stop by hand lets the countdown resume.
        game.timeStopLeft = 0;
        waitFor(() -> game.timeLeft < held);
        // With none left, this press starts no new stop.
        press(Canvas.KEY_STAR);
        assertEquals(0, game.timeStopLeft);
        assertEquals(0, game.props[PlayScreen.PROP_TIME]);
    }
}
