/*
 * Decides whether two grid cells can be joined through empty cells, letting the line use the
 * one-cell lane just outside the grid. route sorts the pair into same column, same row or neither.
 * It tries the straight line first, then a single corner via probeCorners, then an inner two-bend
 * path via findHorizontalPath, and last the outward searches findRowEdgePath and findVerticalPath.
 * The clearance helpers check half-open index ranges, so callers start one past the first end to
 * skip the end cells. The class has no fields and only reads the grid.
 */
package game;

// Grids are indexed [row][column]; -1 marks an empty cell. Paths are returned as the two turn
// points {x, y, x, y}, or null when no path with at most two bends exists.
public final class PathRouter {
    /**
     * A straight hit returns the two end cells themselves and a one-bend hit returns the corner
     * twice, so every non-null result has four entries.
     */
    public final int[] route(int[][] grid, int firstValue, int secondValue, int x1, int y1, int x2, int y2) {
        int[] path = null;
        if (x1 == x2) {
            int rowStart;
            if (y1 < y2) {
                rowStart = y1 + 1;
            }
            else {
                rowStart = y2 + 1;
            }
            int rowEnd;
            if (y2 > y1) {
                rowEnd = y2;
            }
            else {
                rowEnd = y1;
            }
            // Only the rows strictly between the ends are checked, since the end cells hold the
            // pair being joined. For y1 = 2 and y2 = 5 the range [3, 5) covers rows 3 and 4.
            if (this.isColumnClear(grid, x1, rowStart, rowEnd)) {
                return new int[]{x1, y1, x2, y2};
            }
            // Otherwise look for a shared column to the left, then to the right, including the
            // outside lanes.
            path = this.findRowEdgePath(grid, x1, y1, y2, 1);
            if (path == null) {
                path = this.findRowEdgePath(grid, x1, y1, y2, 2);
            }
        }
        else if (y1 == y2) {
            int colStart;
            if (x1 < x2) {
                colStart = x1 + 1;
            }
            else {
                colStart = x2 + 1;
            }
            int colEnd;
            if (x2 > x1) {
                colEnd = x2;
            }
            else {
                colEnd = x1;
            }
            if (this.isRowClear(grid, y1, colStart, colEnd)) {
                return new int[]{x1, y1, x2, y2};
            }
            // When the row is blocked, look for a shared row above, then below.
            path = this.findVerticalPath(grid, y1, x1, x2, 1);
            if (path == null) {
                path = this.findVerticalPath(grid, y1, x1, x2, 2);
            }
        }
        else {
            final int[] corners = this.probeCorners(grid, x1, y1, x2, y2);
            // A found corner has a real column index of at least 0, while the flag array holds
            // only -2 or -1, so the first entry tells the two apart.
            if (corners[0] > -1) {
                return corners;
            }

            // Next, try a two-bend path whose middle segment stays between the two ends.
            path = this.findHorizontalPath(grid, x1, y1, x2, y2);
            if (path != null) {
                return path;
            }

            // When every direction is flagged -1, all four outward searches are skipped and null
            // is returned directly.
            if (corners[0] == -1 && corners[1] == -1 && corners[2] == -1 && corners[3] == -1) {
                return path;
            }
            int firstLeft;
            if (x1 > x2) {
                firstLeft = 1;
            }
            else {
                firstLeft = 0;
            }
            int firstUp;
            if (y1 > y2) {
                firstUp = 1;
            }
            else {
                firstUp = 0;
            }
            // Each flag still at -2 allows one outward search: 0 and 1 are the column searches
            // left and right, 2 and 3 the row searches up and down. Left searches start from the
            // smaller x and right ones from the larger, up from the smaller y and down from the
            // larger.
            if (corners[0] != -1) {
                int column;
                if (firstLeft != 0) {
                    column = x2;
                }
                else {
                    column = x1;
                }
                path = this.findRowEdgePath(grid, column, y1, y2, 1);
                if (path != null) {
                    return path;
                }
            }
            if (corners[1] != -1) {
                int column;
                if (firstLeft != 0) {
                    column = x1;
                }
                else {
                    column = x2;
                }
                path = this.findRowEdgePath(grid, column, y1, y2, 2);
                if (path != null) {
                    return path;
                }
            }
            if (corners[2] != -1) {
                int row;
                if (firstUp != 0) {
                    row = y2;
                }
                else {
                    row = y1;
                }
                path = this.findVerticalPath(grid, row, x1, x2, 1);
                if (path != null) {
                    return path;
                }
            }
            if (corners[3] != -1) {
                int row;
                if (firstUp != 0) {
                    row = y1;
                }
                else {
                    row = y2;
                }
                path = this.findVerticalPath(grid, row, x1, x2, 2);
            }
        }
        return path;
    }

    /**
     * Checks the half-open range [from, to) of one row after ordering it and clamping it to the
     * grid width, so column -1 or the width are cut back into range. An empty range counts as
     * clear.
     */
    private final boolean isRowClear(final int[][] walls, final int row, int from, int to) {
        boolean rowClear = true;
        if (from > to) {
            final int swap = from;
            from = to;
            to = swap;
        }
        if (from < 0) {
            from = 0;
        }
        if (to >= walls[0].length) {
            to = walls[0].length;
        }
        for (int i = from; i < to; ++i) {
            if (walls[row][i] != -1) {
                rowClear = false;
                break;
            }
        }
        return rowClear;
    }

    /**
     * Does the same as isRowClear down one column, clamping to the row count walls.length.
     */
    private final boolean isColumnClear(final int[][] walls, final int column, int from, int to) {
        boolean colClear = true;
        final int rowCount = walls.length;
        if (from > to) {
            final int swap = from;
            from = to;
            to = swap;
        }
        if (from < 0) {
            from = 0;
        }
        if (to >= rowCount) {
            to = rowCount;
        }
        for (int i = from; i < to; ++i) {
            if (walls[i][column] != -1) {
                colClear = false;
                break;
            }
        }
        return colClear;
    }

    // Tries the two single-bend corners; otherwise marks the blocked directions with -1.
    private final int[] probeCorners(final int[][] arr, final int x1, final int y1, final int x2, final int y2) {
        int[] pdirs = null;
        boolean downFree = false;
        boolean rightFree = false;
        // -2 marks a direction as still open. A blocked leg of either corner writes -1 into one
        // slot, chosen by which side of the pair that leg lies on.
        pdirs = new int[] { -2, -2, -2, -2 };
        int from;
        if (y1 < y2) {
            from = y1 + 1;
        }
        else {
            from = y2 + 1;
        }
        int to;
        if (y2 > y1) {
            to = y2;
        }
        else {
            to = y1;
        }
        downFree = true;
        // First corner (x1, y2): the corner cell must be empty, column x1 clear strictly between
        // the rows, and row y2 clear strictly between the columns. The end cells themselves are
        // not checked.
        if (arr[y2][x1] != -1 || !this.isColumnClear(arr, x1, from, to)) {
            downFree = false;
            if (y1 < y2) {
                pdirs[3] = -1;
            }
            else {
                pdirs[2] = -1;
            }
        }
        if (x1 < x2) {
            from = x1 + 1;
        }
        else {
            from = x2 + 1;
        }
        if (x2 > x1) {
            to = x2;
        }
        else {
            to = x1;
        }
        rightFree = true;
        if (arr[y2][x1] != -1 || !this.isRowClear(arr, y2, from, to)) {
            rightFree = false;
            if (x1 < x2) {
                pdirs[0] = -1;
            }
            else {
                pdirs[1] = -1;
            }
        }
        // The corner is returned twice to keep the four-entry turn-point shape.
        if (downFree && rightFree) {
            return new int[] { x1, y2, x1, y2 };
        }
        downFree = false;
        rightFree = false;
        if (y1 < y2) {
            from = y1 + 1;
        }
        else {
            from = y2 + 1;
        }
        if (y2 > y1) {
            to = y2;
        }
        else {
            to = y1;
        }
        downFree = true;
        // Second corner (x2, y1), tested the same way after both flags are reset.
        if (arr[y1][x2] != -1 || !this.isColumnClear(arr, x2, from, to)) {
            downFree = false;
            if (y1 < y2) {
                pdirs[2] = -1;
            }
            else {
                pdirs[3] = -1;
            }
        }
        if (x1 < x2) {
            from = x1 + 1;
        }
        else {
            from = x2 + 1;
        }
        if (x2 > x1) {
            to = x2;
        }
        else {
            to = x1;
        }
        rightFree = true;
        if (arr[y1][x2] != -1 || !this.isRowClear(arr, y1, from, to)) {
            rightFree = false;
            if (x1 < x2) {
                pdirs[1] = -1;
            }
            else {
                pdirs[0] = -1;
            }
        }
        if (downFree && rightFree) {
            return new int[] { x2, y1, x2, y1 };
        }
        return pdirs;
    }

    private final int[] findHorizontalPath(final int[][] grid, int startCol, int startRow, int endCol, int endRow) {
        int i = 0;
        int j = 0;
        int[] pdirs = null;

        boolean reversed = false;
        // The ends are swapped so the scan runs left to right. reversed restores the original
        // order in the result, so the first pair is always the turn beside the first end.
        if (startCol > endCol) {
            i = startCol;
            j = startRow;
            startCol = endCol;
            startRow = endRow;
            endCol = i;
            endRow = j;
            reversed = true;
        }
        // Each candidate column is a vertical middle segment, and the scan stops at the first
        // filled cell in the start row because the first leg cannot reach further. Example: start
        // (1, 2), end (5, 6), an empty column 3 and row 6 clear at column 4 give {3, 2, 3, 6}.
        for (int column = startCol + 1; column < endCol; ++column) {
            if (grid[startRow][column] != -1) {
                break;
            }

            if (grid[endRow][column] == -1) {
                if (isRowClear(grid, endRow, column + 1, endCol)) {
                    int rowStart;
                    if (startRow < endRow) {
                        rowStart = startRow + 1;
                    }
                    else {
                        rowStart = endRow + 1;
                    }
                    int rowEnd;
                    if (endRow > startRow) {
                        rowEnd = endRow;
                    }
                    else {
                        rowEnd = startRow;
                    }
                    if (isColumnClear(grid, column, rowStart, rowEnd)) {
                        if (reversed == false) {
                            pdirs = new int[] { column, startRow, column, endRow };
                        }
                        else {
                            pdirs = new int[] { column, endRow, column, startRow };
                        }
                        return pdirs;
                    }
                }
            }
        }
        // Second phase: undo the column swap, then order the ends by row so the same scan can try
        // horizontal middle segments row by row.
        if (reversed) {
            reversed = false;
            i = startCol;
            j = startRow;
            startCol = endCol;
            startRow = endRow;
            endCol = i;
            endRow = j;
        }
        if (startRow > endRow) {
            i = startCol;
            j = startRow;
            startCol = endCol;
            startRow = endRow;
            endCol = i;
            endRow = j;
            reversed = true;
        }
        int row = startRow + 1;
        // A candidate row needs an empty cell at the end column, the end column clear down to the
        // end row, and the row clear between the two columns. The first match wins.
        while (row < endRow) {
            if (grid[row][startCol] != -1) {
                break;
            }

            if (grid[row][endCol] == -1) {
                if (isColumnClear(grid, endCol, row + 1, endRow)) {

                    int columnStart;
                    if (startCol < endCol) {
                        columnStart = startCol + 1;
                    }
                    else {
                        columnStart = endCol + 1;
                    }
                    int columnEnd;
                    if (endCol > startCol) {
                        columnEnd = endCol;
                    }
                    else {
                        columnEnd = startCol;
                    }
                    if (isRowClear(grid, row, columnStart, columnEnd)) {
                        if (reversed == false) {
                            pdirs = new int[] { startCol, row, endCol, row };
                        }
                        else {
                            pdirs = new int[] { endCol, row, startCol, row };
                        }
                        break;
                    }
                }
            }
            row++;
        }

        return pdirs;
    }

    // Direction 1 searches rows above refRow (down to the outside edge), 2 searches rows below.
    private final int[] findVerticalPath(final int[][] board, final int refRow, final int col1, final int col2, final int direction) {
        int i = 0;

        int[] pdirs = null;
        final int rowCount = board.length;
        switch (direction) {
            case 1:
                // i runs down to -1, the lane above the grid, which needs no checks. Inside the
                // grid, a filled cell in either end column stops the search, while a blocked span
                // between the columns only moves on to the next row.
                for (i = refRow - 1; i > -2; --i) {
                    if (i != -1) {
                        if (board[i][col1] != -1 || board[i][col2] != -1) {
                            break;
                        }
                        if (!this.isRowClear(board, i, col1, col2)) {
                            continue;
                        }
                    }
                    pdirs = new int[] { col1, i, col2, i };
                    break;
                }
                break;
            case 2:
                // The same scan downward, where i equal to rowCount is the lane below the grid.
                for (i = refRow + 1; i <= rowCount; ++i) {
                    if (i != rowCount) {
                        if (board[i][col1] != -1 || board[i][col2] != -1) {
                            break;
                        }
                        if (!this.isRowClear(board, i, col1, col2)) {
                            continue;
                        }
                    }
                    pdirs = new int[] { col1, i, col2, i };
                    break;
                }
                break;
        }
        return pdirs;
    }

    // Direction 1 searches columns left of refIndex (down to the outside edge), 2 searches columns to the right.
    private final int[] findRowEdgePath(final int[][] arg, final int refIndex, final int ch1, final int ch2, final int possdir) {
        int columnCount = arg[0].length;
        int[] pdirs = null;

        int i = refIndex;
        switch (possdir) {
            case 1:
                --i;
                // The leftward scan ends at column -1 and the rightward one at columnCount; both
                // are outside lanes accepted without checks. A filled cell in either end row
                // returns null, while a blocked column only moves on to the next. Example:
                // columnCount 6 and refIndex 5 searching right give {6, ch1, 6, ch2} at once.
                while (i > -2) {
                    if (i != -1) {
                        if (arg[ch1][i] != -1 || arg[ch2][i] != -1) {
                            return pdirs;
                        }
                        if (!isColumnClear(arg, i, ch1, ch2)) {
                            --i;
                            continue;
                        }
                    }
                    pdirs = new int[] { i, ch1, i, ch2 };
                    break;
                }
                break;
            case 2:
                ++i;
                while (i <= columnCount) {
                    if (i != columnCount) {
                        if (arg[ch1][i] != -1 || arg[ch2][i] != -1) {
                            return pdirs;
                        }
                        if (!isColumnClear(arg, i, ch1, ch2)) {
                            i++;
                            continue;
                        }
                    }
                    pdirs = new int[] { i, ch1, i, ch2 };
                    break;
                }
                break;
        }

        return pdirs;
    }
}
