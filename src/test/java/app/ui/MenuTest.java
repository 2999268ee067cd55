/*
 * Drives the splash screen and the main menu through the harness, pressing keys and tapping as a
 * player would. It checks the fields each action changes: selected item, page, scroll, settings
 * records, exit confirmation and pause. All tests share one MIDlet and one in-memory record store,
 * so tests that change global settings put them back at the end.
 */
package app.ui;

import static app.ui.GameHarness.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.app.ui.Message;

/** The splash screen and the main menu's jobs, as GameMidlet runs them. */
public class MenuTest {

    @Test
    public void splashAsksForSoundThenShowsTheMenu() {
        start();
        SplashScreen splash = new SplashScreen();
        GameCanvas.setCurrentCanvas(splash);
        waitFor(() -> splash.done);
        GameCanvas.soundEnabled = false;
        press(SOFT_LEFT);
        assertTrue(GameCanvas.soundEnabled);
        assertFalse(splash.done);
        waitFor(() -> screen() instanceof MainMenuScreen);
    }

    @Test
    public void menuStepsThroughSevenItemsAndWraps() {
        // The seven items wrap both ways: left from 0 gives 6, and right twice from 6 gives 1.
        MainMenuScreen menu = menu();
        menu.selectedItem = 0;
        press(LEFT);
        assertEquals(6, menu.selectedItem);
        press(RIGHT);
        press(RIGHT);
        assertEquals(1, menu.selectedItem);
        // the right arrow beside the middle button
        int buttonY = GameCanvas.screenHeight - GameConfig.buttonHeightCn - GameConfig.buttonBottomMargin;
        // The arrow starts half the screen plus one character width plus the gap in from the left;
        // tapping 5 pixels inside it moves one item right.
        int arrowX = (GameCanvas.screenWidth + 2 * GameConfig.charWidthCn) / 2 + GameConfig.arrowGap + 5;
        tap(arrowX, buttonY + 5);
        assertEquals(2, menu.selectedItem);
    }

    @Test
    public void rankingListsBestScoreFirstAndGoesBack() {
        MainMenuScreen menu = menu();
        // Three named records plus twelve more, enough rows to need scrolling.
        RecordStorage store = new RecordStorage();
        store.open("lclhkg");
        store.addRecord("phAnn#30");
        store.addRecord("phBob#120");
        store.addRecord("phAVeryVeryLongPlayerNameThatScrolls#5");
        for (int i = 0; i < 12; i++) {
            store.addRecord("phP" + i + "#" + i);
        }
        store.close();
        menu.selectedItem = 1;
        // Item 1 opens the ranking as page 1.
        press(FIRE);
        assertEquals(1, menu.currentPage);
        int bob = indexOf(menu.leftItems, "Bob");
        int ann = indexOf(menu.leftItems, "Ann");
        assertTrue(bob < ann);
        assertEquals("120", menu.rightItems[bob]);
        // Scores run from the highest down.
        for (int i = 1; i < menu.rightItems.length; i++) {
            assertTrue(Integer.parseInt(menu.rightItems[i - 1]) >= Integer.parseInt(menu.rightItems[i]));
        }
        // A long name starts with a scroll offset of 0.
        assertEquals(0, menu.leftScroll[indexOf(menu.leftItems, "AVeryVeryLongPlayerNameThatScrolls")]);
        // more rows than fit: up/down scroll, with the scroll bar
        assertNotNull(menu.scrollBar);
        press(DOWN);
        // Each down press moves the first shown row by one.
        assertEquals(1, menu.topRow);
        press(UP);
        assertEquals(0, menu.topRow);
        press(SOFT_RIGHT);
        assertEquals(-1, menu.currentPage);
    }

    private static int indexOf(String[] items, String name) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(name)) {
                return i;
            }
        }
        fail(name + " not listed");
        return -1;
    }

    @Test
    public void settingsToggleAndAreSavedAndReadBack() {
        MainMenuScreen menu = menu();
        // Starts from sound and the localized menu both on, then turns both off on the settings
        // page.
        GameCanvas.applySettings(true, true, true);
        GameCanvas.savedLocalizedMenu = true;
        menu.selectedItem = 2;
        press(FIRE);
        waitFor(() -> menu.slideMode == 0);
        press(RIGHT);
        assertFalse(GameCanvas.soundEnabled);
        press(DOWN);
        press(LEFT);
        assertFalse(GameCanvas.localizedMenu);
        press(SOFT_RIGHT);
        waitFor(() -> menu.currentPage == -1);
        GameCanvas.applySettings(true, true, true);
        GameCanvas.loadRecords();
        // Leaving the settings page stores them as record "sz<sound>#<language>", here with both
        // off.
        assertEquals("sz0#0", GameCanvas.records.elementAt(0));
        // readSettings then restores both settings as off from that record.
        GameCanvas.readSettings();
        GameCanvas.closeRecords();
        assertFalse(GameCanvas.soundEnabled);
        assertFalse(GameCanvas.localizedMenu);
        // the splash's yes differs from the stored sound: the language change is still saved
        GameCanvas.applySettings(true, false, true);
        menu.selectedItem = 2;
        press(FIRE);
        waitFor(() -> menu.slideMode == 0);
        press(DOWN);
        press(LEFT);
        press(SOFT_RIGHT);
        waitFor(() -> menu.currentPage == -1);
        GameCanvas.loadRecords();
        assertEquals("sz1#1", GameCanvas.records.elementAt(0));
        GameCanvas.closeRecords();
        // Puts the shared settings back for later tests.
        GameCanvas.applySettings(false, true, true);
        GameCanvas.savedLocalizedMenu = true;
    }

    @Test
    public void helpScrollsByKeysAndDragAndGoesBack() {
        MainMenuScreen menu = menu();
        // Item 3 opens help as page 3; its text wraps into more than five lines, with a scroll
        // bar.
        menu.selectedItem = 3;
        press(FIRE);
        assertEquals(3, menu.currentPage);
        assertTrue(TextPager.lines.length > 5);
        assertNotNull(menu.scrollBar);
        press(DOWN);
        assertEquals(1, TextPager.scrollIndex);
        press(UP);
        // Dragging up by 100 pixels scrolls further than one key step.
        drag(100, 200, 100, 100);
        assertTrue(TextPager.scrollIndex > 1);
        press(SOFT_RIGHT);
        assertEquals(-1, menu.currentPage);
    }

    @Test
    public void moreGamesAsksTheHostToOpenThePortal() {
        MainMenuScreen menu = menu();
        StringBuffer shown = new StringBuffer();
        // The host's message listener receives the text that carries the portal address.
        Message.addListener((level, title, text, error) -> shown.append(text));
        menu.selectedItem = 4;
        press(FIRE);
        waitFor(() -> shown.indexOf(GameConfig.gameUrl) >= 0);
    }

    @Test
    public void exitAsksThenShowsTheTitleScreen() {
        MainMenuScreen menu = menu();
        // The right soft key first opens the exit confirmation and then closes it again.
        press(SOFT_RIGHT);
        assertTrue(menu.exitConfirmOpen);
        press(SOFT_RIGHT);
        assertFalse(menu.exitConfirmOpen);
        menu.selectedItem = 6;
        press(FIRE);
        assertTrue(menu.exitConfirmOpen);
        // Confirming shows the title screen; the test then turns it off and restarts the threads
        // so that later tests can still run.
        press(SOFT_LEFT);
        assertTrue(GameCanvas.titleScreen);
        GameCanvas.setTitleMode(false);
        menu.exitConfirmOpen = false;
        GameCanvas.startThreads();
        // soft keys swapped: the left corner reads 否 and cancels
        GameCanvas.softKeysSwapped = true;
        press(FIRE);
        assertTrue(menu.exitConfirmOpen);
        // While the keys are swapped, a tap in the bottom-left corner hits the cancelling soft
        // key.
        tap(5, GameCanvas.screenHeight - 5);
        GameCanvas.softKeysSwapped = false;
        assertFalse(menu.exitConfirmOpen);
        assertFalse(GameCanvas.titleScreen);
    }

    @Test
    public void hidingPausesUntilTheNextKey() {
        MainMenuScreen menu = menu();
        // Hiding sets restorePending. The next key only clears it and is not acted on, so the
        // selection stays at 0.
        GameMidlet.canvas.hideNotify();
        assertTrue(GameCanvas.restorePending);
        menu.selectedItem = 0;
        press(RIGHT);
        assertFalse(GameCanvas.restorePending);
        assertEquals(0, menu.selectedItem);
    }

    @Test
    public void textWrapsToWidthAndAtForcedBreaks() {
        start();
        // A literal backslash-n forces a line break; the twenty w's then split into four lines of
        // five, six lines in all.
        String[] lines = TextPager.wrapText("ab\\ncd\\n" + "wwwwwwwwwwwwwwwwwwww", GameCanvas.smallFont.stringWidth("wwwww"),
                GameCanvas.smallFont);
        assertEquals(6, lines.length);
        assertEquals("ab", lines[0]);
        assertEquals("cd", lines[1]);
        assertEquals("wwwww", lines[2]);
        // an image in the text follows its prefix as the text's font measures it
        Image page = Image.createImage(240, 40);
        Graphics g = page.getGraphics();
        g.setFont(GameCanvas.largeFont);
        // The page is set with the small font while the Graphics holds the large one. The image's
        // colour just past four small-font W's shows that the image is placed by the text's own
        // font.
        TextPager.init("WWWWimg=selected_bz.png", 240, 40, 0, 0, 20, GameCanvas.smallFont, 0);
        TextPager.paint(g);
        int[] pixel = new int[1];
        page.getRGB(pixel, 0, 1, GameCanvas.smallFont.stringWidth("WWWW") + 1, TextPager.lineHeights[0] / 2, 1, 1);
        assertEquals(0xe62828, pixel[0] & 0xffffff);
    }

    @Test
    public void settingsRecordIsParsed() {
        start();
        // Swaps in a one-record list and then an empty one, and restores the shared list
        // afterwards; with no record the localized menu is on.
        Vector saved = GameCanvas.records;
        GameCanvas.records = new Vector();
        GameCanvas.records.addElement("sz1#0");
        GameCanvas.readSettings();
        assertTrue(GameCanvas.soundEnabled);
        assertFalse(GameCanvas.localizedMenu);
        GameCanvas.records = new Vector();
        GameCanvas.readSettings();
        assertTrue(GameCanvas.localizedMenu);
        GameCanvas.records = saved;
        GameCanvas.applySettings(false, true, true);
    }
}
