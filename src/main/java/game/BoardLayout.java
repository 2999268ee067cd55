/*
 * Holds shared board geometry and tuning values in static fields, set once by the static
 * initializer and read from other classes. computeLayout derives the grid size and centring
 * offsets from the canvas width and the fixed height. Until it runs, cols, rows, offsetX, offsetY,
 * insetX and insetY hold zero. BoardMark places its connector strips outside the board using
 * insetX and insetY.
 */
package game;

import app.ui.GameCanvas;

public final class BoardLayout {
    public static int offsetX;
    public static int offsetY;
    public static int cellWidth = 36;
    public static int cellHeight = 36;
    public static int cols;
    public static int rows;
    /**
     * Half of the gap left between the board edge and the border plus margin; BoardMark uses it to
     * place connector strips in the lanes outside the grid.
     */
    public static int insetX;
    public static int insetY;
    public static int pad = 10;
    public static int[] slotHealth = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
    public static int baseOffset;
    public static int minRunLen;
    public static int spriteCols;
    public static int spriteRows;
    public static int maxSide;
    public static int extraSide;
    public static int limitX;
    public static int minSide;
    public static int stepX;
    public static int maxDepth;
    public static int limitY;
    public static int stepY;
    public static int tickRate;
    public static int maxCols;
    public static int timerStep;
    public static int height;
    public static int margin;
    public static int tileCapacity;
    public static int vertOffset;
    public static int tileLimit;
    public static int defaultCount;
    public static int timerMax;
    public static int deadline;
    public static int deadlineWarning;
    public static int[] pointsB;
    public static int[] pointsA;
    public static int initialLevel;
    public static int initialStage;
    public static int fingerRing;
    public static int startY;
    public static int startInvulnerability;
    public static int titleMillis;
    public static int fingerControlTmp;
    public static int gap;
    public static int[] panelMetrics;
    public static int borderWidth;

    static {
        // spriteCols and spriteRows set how drawVanishFrame in BoardMark slices disimg.png into
        // frames, so changing them changes every frame's size.
        baseOffset = -10;
        minRunLen = 3;
        spriteCols = 4;
        spriteRows = 1;
        maxSide = 10;
        extraSide = 11;
        limitX = 17;
        minSide = 10;
        stepX = 1;
        maxDepth = 13;
        limitY = 14;
        stepY = 1;
        tickRate = 1;
        maxCols = 12;
        timerStep = 1;
        height = 220;
        margin = 3;
        tileCapacity = 98;
        vertOffset = 123;
        tileLimit = 40;
        defaultCount = 36;
        timerMax = 5;
        deadline = 31;
        deadlineWarning = 5;
        pointsB = new int[]{74, 230, 233};
        pointsA = new int[]{36, 116, 196, 264};
        initialLevel = 36;
        initialStage = 36;
        fingerRing = 6;
        startY = 30;
        startInvulnerability = 32;
        titleMillis = 10;
        fingerControlTmp = 59;
        gap = 20;
        panelMetrics = new int[]{4, 125, 229, 40, 35, 20};
        borderWidth = 5;
    }

    // Fits as many cells as the screen allows while leaving room for the margin and border.
    public static final void computeLayout() {
        int edge;
        // Worked example with screenWidth 240: (240 - 6) / 36 = 6 columns, leaving 24 pixels. Rows
        // use the fixed height 220: 214 / 36 = 5 rows, leaving 40 pixels.
        int nextCols = (GameCanvas.screenWidth - margin * 2) / cellWidth;
        int nextRows = (height - margin * 2) / cellHeight;
        int leftoverW = GameCanvas.screenWidth - nextCols * cellWidth;
        // edge is assigned inside this condition so the row check below can reuse it. A column is
        // dropped when the leftover cannot hold border plus margin on both sides; in the example
        // edge is 8 and 24 is not below 16, so 6 columns stay.
        if (leftoverW < (edge = borderWidth + margin) * 2) {
            --nextCols;
        }
        if (height - nextRows * cellHeight < edge * 2) {
            --nextRows;
        }
        cols = nextCols;
        rows = nextRows;
        // Subtraction binds tighter than the shift, so this is (screenWidth - cols * cellWidth) /
        // 2. With the example above, offsetX = 12, offsetY = 20, insetX = (12 - 8) >> 1 = 2 and
        // insetY = 6.
        offsetX = GameCanvas.screenWidth - cols * cellWidth >> 1;
        offsetY = height - rows * cellHeight >> 1;
        insetX = offsetX - borderWidth - margin >> 1;
        insetY = offsetY - borderWidth - margin >> 1;
    }
}
