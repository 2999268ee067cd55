/*
 * Tests a game's end through the running MIDlet. finish forces an end with 7 pairs and a longest
 * combo of 2, waits for the name box, enters a name, confirms and waits for the main menu. ranking
 * reads back the "ph" records that the play screen stores.
 */
package app.ui;

import static app.ui.GameHarness.*;
import static game.PlayScreenTest.play;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import game.PlayScreen;

/** A game's end: the name box, the ranking record and the ranking opened. */
public class GameEndTest {

    static Vector ranking() {
        RecordStorage store = new RecordStorage();
        store.open("lclhkg");
        Vector records = store.readRecordsWithPrefix("ph");
        store.close();
        return records;
    }

    static void finish(PlayScreen game, String name) {
        game.pairs = 7;
        game.maxCombo = 2;
        game.endGame(1);
        assertEquals(7 * 10 * 3, game.total);
        waitFor(() -> GameMidlet.display.getCurrent() instanceof TextBox);
        game.nameBox.setString(name);
        // commandAction reads only the name box, so null is passed as the command.
        game.commandAction(null, game.nameBox);
        waitFor(() -> screen() instanceof MainMenuScreen);
    }

    @Test
    public void theNameAndTotalGoIntoTheRankingWhichOpens() {
        PlayScreen game = play();
        // The '#' is stripped from the name, which leaves "LiLei".
        finish(game, "Li#Lei");
        assertTrue(ranking().contains("phLiLei#210"));
        assertTrue(GameCanvas.rankingOnly);
        waitFor(() -> GameMidlet.display.getCurrent() == GameMidlet.canvas);
        MainMenuScreen menu = (MainMenuScreen) screen();
        assertEquals(1, menu.currentPage);
        assertEquals("210", menu.rightItems[java.util.Arrays.asList(menu.leftItems).indexOf("LiLei")]);
        // The right soft key leaves the ranking-only view for the item list, page -1.
        press(SOFT_RIGHT);
        assertFalse(GameCanvas.rankingOnly);
        assertEquals(-1, menu.currentPage);
        game = play();
        // With the localized menu, an empty name is stored under the default name.
        GameCanvas.localizedMenu = true;
        finish(game, "");
        assertTrue(ranking().contains("ph\u73a9\u5bb6#210"));
    }
}
