/*
 * Runs one game of pair matching on a grid of tile kinds, where -1 marks an empty cell. onEnter
 * resets the game and startLevel deals a board. Keys and taps move the cursor and call select,
 * which asks PathRouter for a route between two equal tiles and hands a found route to link, which
 * empties both cells and scores the pair. onUpdate, fed elapsed milliseconds, runs the level
 * clock, steps the BoardMark animations each tick and moves to the next level once the board is
 * clear; after endGame it opens the name box, whose OK stores the total. onDraw paints everything
 * from these same fields.
 */
package game;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import app.ui.GameCanvas;
import app.ui.GameMidlet;
import app.ui.RecordStorage;
import app.ui.TextPager;

// The play screen: two equal tiles are removed when PathRouter links them with at most two bends.
public final class PlayScreen extends GameCanvas implements CommandListener {
    /**
     * After the board of level LEVELS is cleared the game is won instead of a new board being
     * dealt.
     */
    public static final int LEVELS = 5;
    /**
     * Level n lasts LEVEL_SECONDS minus (n - 1) steps of LEVEL_SECONDS_STEP: 120 s at level 1, 105
     * s at level 2, down to 60 s at level 5.
     */
    public static final int LEVEL_SECONDS = 120;
    public static final int LEVEL_SECONDS_STEP = 15;
    /**
     * Kinds run from 0 to KINDS - 1; startLevel cycles through them, and onDraw passes the kind
     * together with KINDS to drawClippedImage.
     */
    public static final int KINDS = 12;
    /**
     * Each prop starts every game with this many uses.
     */
    public static final int PROPS = 3;
    /**
     * Two links at most this many milliseconds apart extend the combo.
     */
    public static final int COMBO_MILLIS = 3000;
    /**
     * Marks advance one animation frame per TICK_MILLIS of accumulated update time.
     */
    public static final int TICK_MILLIS = 100;
    /**
     * Milliseconds the end banner shows before the name box opens.
     */
    public static final int END_MILLIS = 2000;
    // Props in the order of their keys #, 0 and *.
    public static final int PROP_HINT = 0;
    public static final int PROP_SHUFFLE = 1;
    public static final int PROP_TIME = 2;
    static final String[] PROP_NAMES_CN = {"\u6307\u5357\u9488", "\u91cd\u5217", "\u65f6\u95f4"};
    static final String[] PROP_NAMES_EN = {"Hint", "Shuffle", "Time"};

    Image selectIcon;
    Image selectIconShadow;
    Image verticalConnector;
    Image horizontalConnector;
    Image vanishSprite;
    Image tileSheet;
    int boardX;
    int boardY;
    int cellWidth;
    int cellHeight;
    int columnCount;
    int rowCount;

    /**
     * Kind per cell, indexed [row][col], or -1 for an empty cell.
     */
    public int[][] grid;
    public int level;
    public int pairs;
    public int combo;
    public int maxCombo;
    /**
     * Count of tiles still on the board; when it reaches 0 and the vanish has finished, the level
     * ends.
     */
    public int tilesLeft;
    /**
     * Full length of the current level; onDraw divides by it to size the time bar.
     */
    public int levelMillis;
    public int timeLeft;
    /**
     * While this is positive the level clock is frozen and this counts down instead.
     */
    public int timeStopLeft;
    /**
     * Remaining uses per prop, indexed by PROP_HINT, PROP_SHUFFLE and PROP_TIME.
     */
    public int[] props = new int[3];
    public int cursorRow;
    public int cursorCol;
    /**
     * Cell of the current selection; it is only read while selection is non-null.
     */
    public int selectedRow;
    public int selectedCol;
    /**
     * The three animated marks drawn over the board; link is the vanishing pair and is dropped
     * once its animation runs out.
     */
    public BoardMark selection;
    public BoardMark hint;
    public BoardMark link;
    // 0 playing, 1 lost on time, 2 won after the last level
    public int result;
    public int total;
    /**
     * Stays null until askName runs, which keeps onUpdate from opening a second box.
     */
    public TextBox nameBox;
    /**
     * Wall-clock time of the last link; it is 0 before the first link, so a game's first link
     * never counts toward a combo.
     */
    long lastLinkTime;
    /**
     * Milliseconds accumulated toward the next animation tick.
     */
    int tickTimer;
    /**
     * Milliseconds elapsed since endGame.
     */
    int endTimer;
    final PathRouter router = new PathRouter();
    final Random random = new Random();

    /**
     * Starts a fresh game: copies the board geometry from BoardLayout, resets level, score, combo
     * and result, refills every prop to PROPS and deals level 1. Leaving to the menu and starting
     * again reuses this instance, so every field an earlier game changed has to be reset here.
     */
    public final void onEnter() {
        BoardLayout.computeLayout();
        cellWidth = BoardLayout.cellWidth;
        cellHeight = BoardLayout.cellHeight;
        columnCount = BoardLayout.cols;
        rowCount = BoardLayout.rows;
        boardX = BoardLayout.offsetX;
        // The board's top sits offsetY below the header band, which ends at startY.
        boardY = BoardLayout.startY + BoardLayout.offsetY;
        level = 1;
        pairs = 0;
        combo = 0;
        maxCombo = 0;
        result = 0;
        total = 0;
        endTimer = 0;
        nameBox = null;
        lastLinkTime = 0;
        for (int i = 0; i < props.length; i++) {
            props[i] = PROPS;
        }
        startLevel();
    }

    // Deals pairs of kinds at random over the board; an odd cell count leaves one cell empty.
    final void startLevel() {
        int cells = rowCount * columnCount;
        int[] kinds = new int[cells];
        for (int i = 0; i < cells; i++) {
            // For 30 cells the list is 0,0,1,1,...,11,11,0,0,1,1,2,2, so kinds 0 to 2 get four
            // tiles and the rest get two; every kind comes in pairs. With an odd cell count the
            // last entry is -1, and the shuffle drops it on a random cell.
            kinds[i] = i < cells / 2 * 2 ? i / 2 % KINDS : -1;
        }
        // The new grid holds only zeros, none equal to -1, so deal writes every cell.
        grid = new int[rowCount][columnCount];
        // Only paired tiles count: 31 cells would give 30.
        tilesLeft = cells / 2 * 2;
        deal(kinds, cells);
        // Level 3 example: (120 - 2 * 15) * 1000 = 90000 ms.
        levelMillis = (LEVEL_SECONDS - (level - 1) * LEVEL_SECONDS_STEP) * 1000;
        timeLeft = levelMillis;
        // Unused props carry into the next level; the time stop, cursor and marks do not.
        timeStopLeft = 0;
        cursorRow = 0;
        cursorCol = 0;
        selection = null;
        hint = null;
        link = null;
    }

    // Puts the first count values of kinds, in random order, on the cells that are not empty.
    final void deal(int[] kinds, int count) {
        // Fisher–Yates shuffle of the first count entries: each position i swaps with a random j
        // in 0..i.
        for (int i = count - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = kinds[i];
            kinds[i] = kinds[j];
            kinds[j] = swap;
        }
        int next = 0;
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                // A full deal writes every cell. A shuffle writes only the non-empty cells, so
                // empty cells stay where they were, and count must equal the number of non-empty
                // cells.
                if (count == rowCount * columnCount || grid[row][col] != -1) {
                    grid[row][col] = kinds[next++];
                }
            }
        }
    }

    /**
     * Advances the game by elapsed milliseconds. It returns true after it has changed state (the
     * time running out, or an animation tick) and false otherwise.
     */
    public final boolean onUpdate(int elapsed) {
        // Nothing advances while restorePending is set, so the clock stops while the game is
        // hidden.
        if (restorePending) {
            return false;
        }
        // After the end only endTimer runs; once it reaches END_MILLIS the name box opens, and the
        // null check makes that happen once.
        if (result != 0) {
            endTimer += elapsed;
            if (endTimer >= END_MILLIS && nameBox == null) {
                askName();
            }
            return false;
        }
        // A time stop spends its own budget first. The level clock resumes only once timeStopLeft
        // has reached 0 or gone below it.
        if (timeStopLeft > 0) {
            timeStopLeft -= elapsed;
        } else {
            timeLeft -= elapsed;
            if (timeLeft <= 0) {
                timeLeft = 0;
                endGame(1);
                return true;
            }
        }
        // Animations step at most once per call: a 250 ms update still gives one tick, because
        // tickTimer is reset to 0 and the remaining 150 ms are dropped.
        tickTimer += elapsed;
        if (tickTimer < TICK_MILLIS) {
            return false;
        }
        tickTimer = 0;
        if (selection != null) {
            selection.advanceFrame();
        }
        if (hint != null) {
            hint.advanceFrame();
        }
        if (link != null) {
            link.advanceFrame();
            // The vanish plays through BoardLayout.spriteCols frames before the mark is dropped.
            if (link.getFrame() >= BoardLayout.spriteCols) {
                link = null;
            }
        }
        // The level change waits for link to clear, so the last pair's vanish finishes on the old
        // board.
        if (link == null && tilesLeft == 0) {
            if (level == LEVELS) {
                endGame(2);
            } else {
                level++;
                playMusic("guoguan_music.wav");
                startLevel();
            }
        }
        return true;
    }

    /**
     * Maps input to a prop, a cursor move, a selection or leaving. Prop key codes are tested
     * before any action. A move past the board's edge matches no branch and only repaints.
     */
    public final void onCommand(int keyCode, int action) {
        if (result != 0) {
            return;
        }
        if (keyCode == Canvas.KEY_POUND) {
            useProp(PROP_HINT);
        } else if (keyCode == Canvas.KEY_NUM0) {
            useProp(PROP_SHUFFLE);
        } else if (keyCode == Canvas.KEY_STAR) {
            useProp(PROP_TIME);
        } else if (action == Canvas.UP && cursorRow > 0) {
            cursorRow--;
        } else if (action == Canvas.DOWN && cursorRow < rowCount - 1) {
            cursorRow++;
        } else if (action == Canvas.LEFT && cursorCol > 0) {
            cursorCol--;
        } else if (action == Canvas.RIGHT && cursorCol < columnCount - 1) {
            cursorCol++;
        } else if (action == Canvas.FIRE) {
            select(cursorRow, cursorCol);
        } else if (action == 98) {
            GameCanvas.showScreen(1);
            return;
        }
        GameCanvas.repaintNow(false);
    }

    /**
     * Turns a tap into a command. A board cell moves the cursor there and fires; a tap in the prop
     * row uses the prop drawn in that third; a tap in the bottom-right region goes back.
     */
    public final void onTap(int x, int y) {
        if (result != 0) {
            return;
        }
        if (x >= boardX && y >= boardY && x < boardX + columnCount * cellWidth && y < boardY + rowCount * cellHeight) {
            // Example: with boardX 10 and cellWidth 30, a tap at x 75 gives column (75 - 10) / 30
            // = 2.
            cursorCol = (x - boardX) / cellWidth;
            cursorRow = (y - boardY) / cellHeight;
            onCommand(-1, Canvas.FIRE);
        } else if (y >= propsY() && y < propsY() + smallFontHeight * 2) {
            // x * 3 / screenWidth splits the width into thirds 0, 1 and 2, the same thirds whose
            // middles onDraw centres the prop labels on.
            useProp(x * 3 / screenWidth);
            GameCanvas.repaintNow(false);
        } else if (y >= screenHeight - smallFontHeight - 10 && x >= screenWidth / 2) {
            onCommand(-1, 98);
        }
    }

    // The first tile becomes the selection; a second tile of its kind that a path links removes both.
    public final void select(int row, int col) {
        int kind = grid[row][col];
        // A fire on an empty cell does nothing.
        if (kind == -1) {
            return;
        }
        // Pairing needs an existing selection, a different cell and an equal kind. Firing on the
        // selected cell again just reselects it.
        if (selection != null && (row != selectedRow || col != selectedCol) && grid[selectedRow][selectedCol] == kind) {
            // route takes each end as column then row. A null result falls through, and the second
            // tile becomes the selection instead.
            int[] path = router.route(grid, kind, kind, selectedCol, selectedRow, col, row);
            if (path != null) {
                link(path, selectedRow, selectedCol, row, col, kind);
                return;
            }
        }
        // Type 1 is the selection mark, and any new selection drops an active hint.
        selection = new BoardMark(this, col, row, 0, 0, 0, 0, 0, 0, kind, 1);
        selectedRow = row;
        selectedCol = col;
        hint = null;
        playMusic("sel_music.wav");
    }

    /**
     * Picks the mark from the path's shape. A path equal to the two endpoints is a straight line.
     * Equal corner points mean one bend at that point. Anything else means two bends at (path[0],
     * path[1]) and (path[2], path[3]), which may lie one cell outside the board.
     */
    final void link(int[] path, int row1, int col1, int row2, int col2, int kind) {
        if (path[0] == col1 && path[1] == row1 && path[2] == col2 && path[3] == row2) {
            link = new BoardMark(this, col1, row1, col2, row2, 0, 0, 0, 0, kind, 2);
        } else if (path[0] == path[2] && path[1] == path[3]) {
            link = new BoardMark(this, col1, row1, col2, row2, path[0], path[1], 0, 0, kind, 3);
        } else {
            link = new BoardMark(this, col1, row1, col2, row2, path[0], path[1], path[2], path[3], kind, 4);
        }
        // Both cells are emptied at once, so routing and findPair already treat them as empty
        // while the vanish still plays.
        grid[row1][col1] = -1;
        grid[row2][col2] = -1;
        tilesLeft -= 2;
        pairs++;
        selection = null;
        hint = null;
        // Example: links at t, t + 2000 and t + 6000 give combo 1 and then 0, leaving maxCombo at
        // 1.
        long now = System.currentTimeMillis();
        if (lastLinkTime != 0 && now - lastLinkTime <= COMBO_MILLIS) {
            combo++;
            if (combo > maxCombo) {
                maxCombo = combo;
            }
            playMusic("combo_music.wav");
        } else {
            combo = 0;
            playMusic("boom_music.wav");
        }
        lastLinkTime = now;
    }

    /**
     * Applies one prop if any uses remain. A use is spent only when the prop takes effect, so a
     * hint with no linkable pair costs nothing.
     */
    public final void useProp(int prop) {
        if (props[prop] <= 0) {
            return;
        }
        if (prop == PROP_HINT) {
            int[] pair = findPair();
            if (pair == null) {
                return;
            }
            // Hint mark, type 5, over both cells; findPair returns rows first, hence the swapped
            // indices.
            hint = new BoardMark(this, pair[1], pair[0], pair[3], pair[2], 0, 0, 0, 0, grid[pair[0]][pair[1]], 5);
        } else if (prop == PROP_SHUFFLE) {
            // Collects the remaining kinds in row-major order and deals them back over the same
            // non-empty cells; this relies on tilesLeft matching the number of non-empty cells.
            int[] kinds = new int[tilesLeft];
            int count = 0;
            for (int row = 0; row < rowCount; row++) {
                for (int col = 0; col < columnCount; col++) {
                    if (grid[row][col] != -1) {
                        kinds[count++] = grid[row][col];
                    }
                }
            }
            deal(kinds, count);
            selection = null;
            hint = null;
        } else {
            // Freezes the level clock for BoardLayout.timerMax seconds, replacing any time stop
            // still running.
            timeStopLeft = BoardLayout.timerMax * 1000;
        }
        props[prop]--;
    }

    // A pair of cells {row, col, row, col} that a path links, or null.
    public final int[] findPair() {
        int cells = rowCount * columnCount;
        // Scans every unordered pair of cells in row-major order and returns the first pair that
        // route links. Cell a is row a / columnCount and column a % columnCount, so a = 7 on 6
        // columns is row 1, column 1.
        for (int a = 0; a < cells; a++) {
            int row1 = a / columnCount;
            int col1 = a % columnCount;
            for (int b = a + 1; b < cells; b++) {
                int row2 = b / columnCount;
                int col2 = b % columnCount;
                int kind = grid[row1][col1];
                if (kind != -1 && grid[row2][col2] == kind
                        && router.route(grid, kind, kind, col1, row1, col2, row2) != null) {
                    return new int[] {row1, col1, row2, col2};
                }
            }
        }
        return null;
    }

    // Total = pairs removed x 10 x (longest combo + 1).
    public final void endGame(int how) {
        // Example: 7 pairs with a longest combo of 2 give 7 * 10 * 3 = 210. Once result is
        // nonzero, onUpdate stops the clock and input is ignored; clearing the marks leaves none
        // animating under the banner.
        result = how;
        total = pairs * 10 * (maxCombo + 1);
        endTimer = 0;
        selection = null;
        hint = null;
        link = null;
    }

    /**
     * Opens a name box of at most 10 characters, with this screen as its listener so that its OK
     * reaches commandAction.
     */
    final void askName() {
        nameBox = new TextBox(localizedMenu ? "\u8bf7\u8f93\u5165\u540d\u5b57" : "Your name", "", 10, TextField.ANY);
        nameBox.addCommand(new Command(localizedMenu ? "\u786e\u5b9a" : "OK", Command.OK, 1));
        nameBox.setCommandListener(this);
        GameMidlet.display.setCurrent(nameBox);
    }

    // Stores "ph<name>#<total>" and opens the menu on the ranking.
    public final void commandAction(Command command, Displayable displayable) {
        // Every '#' is removed from the name, since the record puts '#' between name and total:
        // 'Li#Lei' is stored as 'phLiLei#210'. An empty name takes the default name.
        StringBuffer name = new StringBuffer();
        String text = nameBox.getString();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != '#') {
                name.append(text.charAt(i));
            }
        }
        if (name.length() == 0) {
            name.append(localizedMenu ? "\u73a9\u5bb6" : "Player");
        }
        // Store "lclhkg" holds the ranking records under the "ph" prefix that the ranking reads
        // back.
        RecordStorage store = new RecordStorage();
        store.open("lclhkg");
        store.addRecord("ph" + name + "#" + total);
        store.close();
        // leaveMenu(true) sets the menu up to open straight on the ranking. Clearing
        // restorePending and refreshing the display puts the canvas back in place of the name box.
        GameCanvas.leaveMenu(true);
        GameCanvas.showScreen(1);
        restorePending = false;
        GameMidlet.refreshDisplay();
    }

    /**
     * The prop row sits directly below the board area; onTap treats two small-font lines from here
     * as the row.
     */
    final int propsY() {
        return BoardLayout.startY + BoardLayout.height;
    }

    /**
     * Paints back to front: header, time bar, tiles, marks, cursor, props, the Back label and,
     * after the end, the banner over everything.
     */
    public final void onDraw(Graphics g) {
        g.setFont(smallFont);
        g.setColor(0x1060a0);
        g.fillRect(0, 0, screenWidth, BoardLayout.startY);
        g.setColor(0xffffff);
        if (localizedMenu) {
            // The header score is only pairs * 10; the combo multiplier enters just the end total.
            g.drawString("\u7b2c" + level + "\u5173  \u5206\u6570:" + pairs * 10, 4, 2, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawString("Level " + level + "  Score " + pairs * 10, 4, 2, Graphics.TOP | Graphics.LEFT);
        }
        if (combo > 0) {
            g.drawString("Combo x" + combo, screenWidth - 4, 2, Graphics.TOP | Graphics.RIGHT);
        }
        g.setColor(timeStopLeft > 0 ? 0x40c0ff : 0xf0c000);
        // The bar width scales with the time left: on a 240-pixel screen with half the time left
        // it is 232 / 2 = 116 pixels.
        g.fillRect(4, BoardLayout.startY - 8, (screenWidth - 8) * timeLeft / levelMillis, 5);
        // The tile sheet is loaded on the first draw and kept.
        if (tileSheet == null) {
            tileSheet = TextPager.loadImage("icon.png");
        }
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                if (grid[row][col] != -1) {
                    TextPager.drawClippedImage(g, tileSheet, boardX + col * cellWidth, boardY + row * cellHeight, KINDS, 1, grid[row][col], 0);
                }
            }
        }
        if (selection != null) {
            selection.draw(g);
        }
        if (hint != null) {
            hint.draw(g);
        }
        if (link != null) {
            link.draw(g);
        }
        g.setColor(0xff0000);
        // The cursor frame is drawn after the marks, so it stays visible over them.
        g.drawRect(boardX + cursorCol * cellWidth, boardY + cursorRow * cellHeight, cellWidth - 1, cellHeight - 1);
        g.setColor(0);
        for (int i = 0; i < props.length; i++) {
            // Labels are centred at 1/6, 3/6 and 5/6 of the width, the middles of the thirds that
            // onTap maps to props.
            int x = screenWidth * (2 * i + 1) / 6;
            g.drawString(localizedMenu ? PROP_NAMES_CN[i] : PROP_NAMES_EN[i], x, propsY(), Graphics.TOP | Graphics.HCENTER);
            g.drawString("x" + props[i], x, propsY() + smallFontHeight, Graphics.TOP | Graphics.HCENTER);
        }
        g.drawString(localizedMenu ? "\u8fd4\u56de" : "Back", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
        if (result != 0) {
            g.setColor(0x000000);
            g.fillRect(0, screenHeight / 2 - smallFontHeight * 2, screenWidth, smallFontHeight * 4);
            g.setColor(0xffffff);
            String text;
            // Result 2 shows the win text; any other nonzero result shows the time-up text.
            if (result == 2) {
                text = localizedMenu ? "\u606d\u559c\u901a\u5173!" : "You win!";
            } else {
                text = localizedMenu ? "\u65f6\u95f4\u5230!" : "Time is up!";
            }
            g.drawString(text, screenWidth / 2, screenHeight / 2 - smallFontHeight, Graphics.TOP | Graphics.HCENTER);
            g.drawString((localizedMenu ? "\u603b\u5206:" : "Total: ") + total, screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
