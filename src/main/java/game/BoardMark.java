/*
 * Represents one short-lived marker on the board: either selection icons on one or two cells, or a
 * path of one to three straight strips with a vanish animation on its two end cells. Coordinates
 * are cell indices on the PlayScreen passed in, where -1 and the column or row count stand for the
 * lanes just outside the grid. Images are loaded lazily into fields of that PlayScreen, so marks
 * on the same board share them. Only advanceFrame moves frame forward, and draw only reads it
 * apart from the clamp in drawVanishFrame.
 */
package game;

import javax.microedition.lcdui.Graphics;
import app.ui.TextPager;

public final class BoardMark {
    /**
     * Flat x, y pairs: the two end points first, then any bend points in path order.
     */
    public int[] coords;
    int frame;
    int kind;
    int shapeType;
    private final PlayScreen board;

    public BoardMark(final PlayScreen board, final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final int x4, final int y4, final int kind, final int type) {
        this.board = board;
        // -1 means not yet shown. For types 1 and 5, -1 % 2 is -1 in Java, so no shadow is drawn
        // before the first advanceFrame.
        this.frame = -1;
        this.kind = kind;
        this.shapeType = type;
        // Only as many pairs as the shape needs are kept: type 1 keeps one, types 2 and 5 keep
        // two, type 3 keeps three and type 4 keeps four. Any other type leaves coords null, and
        // draw then matches no case and paints nothing.
        switch (this.shapeType) {
            case 1: {
                this.coords = new int[] { x1, y1 };
                break;
            }
            case 2:
            case 5: {
                this.coords = new int[] { x1, y1, x2, y2 };
                break;
            }
            case 3: {
                this.coords = new int[] { x1, y1, x2, y2, x3, y3 };
                break;
            }
            case 4: {
                this.coords = new int[] { x1, y1, x2, y2, x3, y3, x4, y4 };
                break;
            }
        }
    }

    public final int getType() {
        return this.shapeType;
    }

    public final void advanceFrame() {
        ++this.frame;
    }

    public final int getFrame() {
        return this.frame;
    }

    // Types 1 and 5 mark one or two cells; types 2 to 4 draw a path with zero, one or two bends.
    public final void draw(final Graphics g) {
        switch (this.shapeType) {
            case 1:
            case 5: {
                if (this.board.selectIcon == null) {
                    this.board.selectIcon = TextPager.loadImage("sicon.png");
                }
                // kind picks which of the 12 frames in the one-row sicon.png strip is drawn, using
                // the same column-count, row-count, index order as drawVanishFrame.
                TextPager.drawClippedImage(g, this.board.selectIcon, this.board.boardX + this.coords[0] * this.board.cellWidth, this.board.boardY + this.coords[1] * this.board.cellHeight, 12, 1, this.kind, 0);
                if (this.board.selectIconShadow == null) {
                    this.board.selectIconShadow = TextPager.loadImage("sicon_shadow.png");
                }
                // The shadow overlay appears only on even frames, so advancing the frame makes the
                // selection blink.
                if (this.frame % 2 == 0) {
                    g.drawImage(this.board.selectIconShadow, this.board.boardX + this.coords[0] * this.board.cellWidth, this.board.boardY + this.coords[1] * this.board.cellHeight, Graphics.TOP | Graphics.LEFT);
                }
                if (this.shapeType == 1) {
                    break;
                }
                TextPager.drawClippedImage(g, this.board.selectIcon, this.board.boardX + this.coords[2] * this.board.cellWidth, this.board.boardY + this.coords[3] * this.board.cellHeight, 12, 1, this.kind, 0);
                if (this.frame % 2 == 0) {
                    g.drawImage(this.board.selectIconShadow, this.board.boardX + this.coords[2] * this.board.cellWidth, this.board.boardY + this.coords[3] * this.board.cellHeight, Graphics.TOP | Graphics.LEFT);
                    break;
                }
                break;
            }
            case 2: {
                // Straight path: one strip between the ends, then a vanish frame on each end cell.
                this.drawConnector(g, this.coords[0], this.coords[1], this.coords[2], this.coords[3], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawVanishFrame(g, this.coords[0], this.coords[1], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawVanishFrame(g, this.coords[2], this.coords[3], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                break;
            }
            case 3: {
                // One bend: each end cell connects to the bend at coords[4], coords[5].
                this.drawConnector(g, this.coords[0], this.coords[1], this.coords[4], this.coords[5], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawConnector(g, this.coords[2], this.coords[3], this.coords[4], this.coords[5], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawVanishFrame(g, this.coords[0], this.coords[1], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawVanishFrame(g, this.coords[2], this.coords[3], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                break;
            }
            case 4: {
                // Two bends: the path runs from the first end to the bend at coords[4..5], across
                // to the bend at coords[6..7], then to the second end.
                this.drawConnector(g, this.coords[0], this.coords[1], this.coords[4], this.coords[5], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawConnector(g, this.coords[6], this.coords[7], this.coords[4], this.coords[5], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawConnector(g, this.coords[2], this.coords[3], this.coords[6], this.coords[7], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawVanishFrame(g, this.coords[0], this.coords[1], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                this.drawVanishFrame(g, this.coords[2], this.coords[3], this.board.boardX, this.board.boardY, this.board.cellWidth, this.board.cellHeight);
                break;
            }
        }
    }

    /**
     * Draws straight strips only: equal x means vertical and anything else is drawn horizontal, so
     * the two points must share a row or a column.
     */
    private final void drawConnector(final Graphics g, int x1, int y1, int x2, int y2, int originX, int originY, int cellW, int cellH) {
        if (x1 == x2) {
            if (this.board.verticalConnector == null) {
                this.board.verticalConnector = TextPager.loadImage("conv.png");
            }
            int left;
            // The row order is fixed before y1 and y2 are reused as pixel positions below, so the
            // ends may arrive in either order.
            final int minRow = (y1 < y2) ? y1 : y2;
            final int maxRow = (y2 > y1) ? y2 : y1;
            // Column -1 is the lane left of the board and columnCount the lane right of it, each
            // offset by BoardLayout.insetX. Inner columns centre the strip; for example, cellW 36
            // and a strip 8 wide give an offset of 14.
            if (x1 == -1) {
                left = originX - BoardLayout.insetX - this.board.verticalConnector.getWidth();
            }
            else if (x1 == this.board.columnCount) {
                left = originX + this.board.columnCount * cellW + BoardLayout.insetX;
            }
            else {
                left = originX + x1 * cellW + (cellW - this.board.verticalConnector.getWidth() >> 1);
            }
            // Inner rows start and end at cell centres; for example, originY 20, cellH 36 and rows
            // 2 to 4 span 110 to 182. An outside row extends past insetY by the strip thickness,
            // so the strip reaches the far side of an equally thick horizontal strip in that lane.
            if (minRow == -1) {
                y1 = originY - BoardLayout.insetY - this.board.verticalConnector.getWidth();
            }
            else {
                y1 = originY + minRow * cellH + cellH / 2;
            }
            if (maxRow == this.board.rowCount) {
                y2 = originY + cellH * this.board.rowCount + BoardLayout.insetY + this.board.verticalConnector.getWidth();
            }
            else {
                y2 = originY + maxRow * cellH + cellH / 2;
            }
            TextPager.tileImage(g, this.board.verticalConnector, left, y1, this.board.verticalConnector.getWidth(), y2 - y1);
        }
        else {
            if (this.board.horizontalConnector == null) {
                this.board.horizontalConnector = TextPager.loadImage("conh.png");
            }
            final int minCol = (x1 < x2) ? x1 : x2;
            final int maxCol = (x2 > x1) ? x2 : x1;
            // The same rules turned sideways: the strip's height is its thickness, rows -1 and
            // rowCount sit above and below the board, and columns -1 and columnCount stretch past
            // insetX.
            if (y1 == -1) {
                y1 = originY - BoardLayout.insetY - this.board.horizontalConnector.getHeight();
            }
            else if (y1 == this.board.rowCount) {
                y1 = originY + cellH * this.board.rowCount + BoardLayout.insetY;
            }
            else {
                y1 = originY + y1 * cellH + (cellH - this.board.horizontalConnector.getHeight() >> 1);
            }
            if (minCol == -1) {
                x1 = originX - BoardLayout.insetX - this.board.horizontalConnector.getHeight();
            }
            else {
                x1 = originX + minCol * cellW + cellW / 2;
            }
            if (maxCol == this.board.columnCount) {
                x2 = originX + cellW * this.board.columnCount + BoardLayout.insetX + this.board.horizontalConnector.getHeight();
            }
            else {
                x2 = originX + maxCol * cellW + cellW / 2;
            }
            TextPager.tileImage(g, this.board.horizontalConnector, x1, y1, x2 - x1, this.board.horizontalConnector.getHeight());
        }
    }

    private final void drawVanishFrame(final Graphics g, int col, final int row, final int originX, final int originY, final int cellW, final int cellH) {
        // Clamping frame to 0 lets a path drawn before any advanceFrame show its first frame
        // rather than a negative index.
        if (this.frame < 0) {
            this.frame = 0;
        }
        if (this.board.vanishSprite == null) {
            this.board.vanishSprite = TextPager.loadImage("disimg.png");
        }
        // Each frame is one cell of a spriteCols by spriteRows grid over disimg.png, centred in
        // the board cell. A 128-pixel-wide sheet gives 32-pixel frames, set 2 pixels in from a
        // 36-pixel cell.
        final int frameW = this.board.vanishSprite.getWidth() / BoardLayout.spriteCols;
        final int frameH = this.board.vanishSprite.getHeight() / BoardLayout.spriteRows;
        TextPager.drawClippedImage(g, this.board.vanishSprite, originX + col * cellW + (cellW - frameW >> 1), originY + row * cellH + (cellH - frameH >> 1), BoardLayout.spriteCols, BoardLayout.spriteRows, this.frame, 0);
    }
}
