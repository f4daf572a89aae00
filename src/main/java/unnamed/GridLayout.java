/*
 * Places each child of a container into a table of constraint entries indexed row first, whose row
 * count grows as components are added. addLayoutComponent fills the given cell or the next free
 * one, shifting later entries forward when needed, and writes shared marker entries into the extra
 * cells a spanning component covers. removeLayoutComponent rebuilds the table by re-adding the
 * remaining constraints. layoutContainer sizes every column and row through getTrackSize and
 * getRowSize, shrinks flexible columns to fit, computes pixel offsets (mirrored for right-to-left)
 * and then sets each component's bounds and anchored position. calculatePreferredSize sums the
 * same track sizes without limits.
 */
package unnamed;

import java.util.Vector;

/**
 * Lays out components in a grid of rows and columns. A component may span
 * several cells, take a percentage of the available width or height, or be
 * sized to its preferred size and aligned within its cell.
 */
public final class GridLayout extends ContainerLayout {
    /**
     * Next free cell used for components added without a position
     */
    private int curRow;
    private int curColumn;
    /**
     * Indexed [row][column]. The column count is fixed by the constructor, and growGrid only adds
     * rows. Each entry is null (free), one of the three span markers, or the constraints of the
     * component that starts in that cell.
     */
    private GridConstraints[][] cells;
    /**
     * Column widths and the pixel offsets of columns and rows, recomputed from the current cells
     * on every layoutContainer call.
     */
    private int[] columnWidths;
    private int[] columnX;
    private int[] rowY;
    /**
     * True for a column sized from preferred widths rather than a percentage, and only such
     * columns are shrunk when the grid is too wide. The array is created lazily, and getTrackSize
     * overwrites the flags on each sizing pass.
     */
    private boolean[] columnFlexible;
    /**
     * Fills the cells covered by a component that spans several rows only
     */
    private static final GridConstraints spanXMarker = new GridConstraints();
    /**
     * Fills the cells covered by a component that spans several columns only
     */
    private static final GridConstraints spanYMarker = new GridConstraints();
    /**
     * Fills the cells covered by a component that spans both rows and columns
     */
    private static final GridConstraints spanBothMarker = new GridConstraints();
    /**
     * This class never assigns these, so the package-level getters below always return -1.
     */
    private static int defaultRow = -1;
    private static int defaultColumn = -1;

    /**
     * Initializes the ordered grid layout with the given number of rows and
     * columns
     *
     * @param r number of rows
     * @param c number of columns
     */
    public GridLayout(int r, int c) {
        // Layout and sizing read cells[0] for the column count, so at least one row is needed.
        cells = new GridConstraints[r][c];
    }

    /**
     * @inheritDoc
     */
    public final void layoutContainer(Container parent) {
        int topPadding = 0;
        int leftPadding = 0;
        int bottomPadding = 0;
        int rightPadding = 0;
        boolean rtl = false;

        // style sides: 0 top, 1 left, 2 bottom, 3 right
        Style s = parent.getStyle();
        topPadding = s.getPaddingPixels(false, 0);
        leftPadding = s.getPaddingPixels(parent.isRTL(), 1);
        bottomPadding = s.getPaddingPixels(false, 2);
        rightPadding = s.getPaddingPixels(parent.isRTL(), 3);
        rtl = parent.isRTL();

        // The arrays are sized from the current grid, so rows added by growGrid since the last
        // layout are included.
        columnWidths = new int[cells[0].length];
        if (columnFlexible == null) {
            columnFlexible = new boolean[cells[0].length];
        }
        columnX = new int[cells[0].length];
        int[] rowHeights = new int[cells.length];
        rowY = new int[cells.length];

        // Inner space left after the container's gaps and padding. Columns and rows are sized
        // against it.
        int colWidth = parent.getAvailableWidth() - parent.getSideGap() - leftPadding - rightPadding;
        int colHeight = parent.getAvailableHeight() - parent.getBottomGap() - topPadding - bottomPadding;
        // compute column widths
        int x = leftPadding;
        for (int iter = 0; iter < columnWidths.length; iter++) {
            // Passing colWidth as both the space and the limit lets percentage columns apply, and
            // caps any column at the full inner width.
            columnWidths[iter] = getTrackSize(iter, colWidth, colWidth);
        }
        // if the columns don't fit and the container doesn't scroll
        // horizontally, shrink the flexible columns proportionally
        if (!parent.isScrollableX()) {
            int width = 0;
            int actualFlexibleWidth = 0;
            for (int iter = 0; iter < columnFlexible.length; iter++) {
                if (columnFlexible[iter]) {
                    actualFlexibleWidth += columnWidths[iter];
                }
                width += columnWidths[iter];
            }
            if (colWidth < width) {
                // Example: an inner width of 200 with flexible columns of 120 and 80 plus a 60
                // percentage column totals 260, which is 60 too wide. The flexible 200 shrinks to
                // 140, giving 120/200*140 = 84 and 80/200*140 = 56, and 84 + 56 + 60 = 200.
                int shrunkFlexibleWidth = actualFlexibleWidth - (width - colWidth);
                for (int iter = 0; iter < columnFlexible.length; iter++) {
                    if (columnFlexible[iter]) {
                        columnWidths[iter] = (int) (((float) columnWidths[iter] / (float) actualFlexibleWidth) * shrunkFlexibleWidth);
                    }
                }
            }
        }
        // In right-to-left, x is advanced before use and mirrored against the inner width, so
        // column 0 lands on the right. Example with no left padding, an inner width of 200 and
        // widths 84, 56 and 60: the offsets are 116, 60 and 0.
        for (int iter = 0; iter < columnWidths.length; iter++) {
            if (rtl) {
                x += columnWidths[iter];
                columnX[iter] = colWidth - x;
            } else {
                columnX[iter] = x;
                x += columnWidths[iter];
            }
        }
        int y = topPadding;
        for (int iter = 0; iter < rowHeights.length; iter++) {
            // Without vertical scrolling, each row is capped at the height still unused, which is
            // the inner height minus y - topPadding. Example: an inner height of 300 with rows
            // needing 100 and 250 gives heights 100 and 200.
            if (parent.isScrollableY()) {
                rowHeights[iter] = getRowSize(iter, colHeight, -1);
            } else {
                rowHeights[iter] = getRowSize(iter, colHeight, colHeight - y + topPadding);
            }

            rowY[iter] = y;
            y += rowHeights[iter];
        }

        GridConstraints gc;
        int width;
        int height;
        for (int iterY = 0; iterY < rowHeights.length; iterY++) {
            for (int iterX = 0; iterX < columnWidths.length; iterX++) {
                gc = cells[iterY][iterX];

                // not occupied?
                if (gc == null || gc == spanXMarker || gc == spanYMarker || gc == spanBothMarker) {
                    continue;
                }

                Style cellStyle = GridConstraints.getCellComponent(gc).getStyle();
                // The component's corner is its column and row offset plus its own left and top
                // margin.
                int xx = cellStyle.getMarginPixels(parent.isRTL(), 1) + columnX[iterX];
                int yy = cellStyle.getMarginPixels(false, 0) + rowY[iterY];
                // A spanning width adds the widths of the following columns. An index past the
                // last column is clamped to the last column.
                if (GridConstraints.getColumnSpan(gc) > 1) {
                    int w = columnWidths[iterX];
                    for (int iter = 1; iter < GridConstraints.getColumnSpan(gc); iter++) {
                        w += columnWidths[Math.min(iterX + iter, columnWidths.length - 1)];
                    }
                    if (rtl) {
                        // In right-to-left the last spanned column is the leftmost one, so the
                        // component starts at that column's offset.
                        xx = leftPadding + (cellStyle.getMarginPixels(parent.isRTL(), 1)) + columnX[Math.min(iterX + GridConstraints.getColumnSpan(gc) - 1, columnX.length - 1)];
                    }
                    width = w - (cellStyle.getMarginPixels(parent.isRTL(), 1)) - cellStyle.getMarginPixels(parent.isRTL(), 3);
                } else {
                    width = columnWidths[iterX] - (cellStyle.getMarginPixels(parent.isRTL(), 1)) - cellStyle.getMarginPixels(parent.isRTL(), 3);
                }
                // does the component span several rows?
                if (GridConstraints.getRowSpan(gc) > 1) {
                    int h = rowHeights[iterY];
                    for (int iter = 1; iter < GridConstraints.getRowSpan(gc); iter++) {
                        h += rowHeights[Math.min(iterY + iter, rowHeights.length - 1)];
                    }
                    height = h - (cellStyle.getMarginPixels(false, 0)) - cellStyle.getMarginPixels(false, 2);
                } else {
                    height = rowHeights[iterY] - (cellStyle.getMarginPixels(false, 0)) - cellStyle.getMarginPixels(false, 2);
                }
                Component cc = GridConstraints.getCellComponent(gc);
                cc.setX(xx);
                cc.setY(yy);
                cc.setWidth(width);
                cc.setHeight(height);
                // The cell bounds are set first. When the preferred size is smaller, the anchor
                // then moves the component inside the cell and shrinks it to that size.
                Dimension current = cc.getPreferredSize();
                int currentWidth = current.getWidth();
                int currentHeight = current.getHeight();
                // anchors: 1 left, 3 right, 4 center; vertically 0 top, 2 bottom, 4 center
                if (currentWidth < width) {
                    int diff = width - currentWidth;
                    int padding = GridConstraints.getAnchorX(gc);
                    // Left and right anchors swap in right-to-left, so a left anchor places the
                    // component at the cell's right edge.
                    if (rtl) {
                        if (padding == 1) {
                            padding = 3;
                        } else {
                            if (padding == 3) {
                                padding = 1;
                            }
                        }
                    }
                    // width - diff equals the preferred width. Example: a cell 100 wide with a
                    // preferred width of 60 gives diff 40; anchor 1 keeps x, anchor 3 moves it by
                    // 40 and anchor 4 by 20. Any other anchor leaves the full cell width.
                    switch (padding) {
                        case 1: {
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setX(xx);
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setWidth(width - diff);
                            break;
                        }
                        case 3:
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setX(xx + diff);
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setWidth(width - diff);
                            break;
                        case 4:
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setX(xx + diff / 2);
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setWidth(width - diff);
                            break;
                    }
                }
                if (currentHeight < height) {
                    int diff = height - currentHeight;
                    // Vertical anchoring works the same way: 0 keeps y, 2 moves the component down
                    // by the whole spare height and 4 by half of it. Any other value keeps the
                    // full cell height.
                    switch (GridConstraints.getAnchorY(gc)) {
                        case 0:
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setY(yy);
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setHeight(height - diff);
                            break;
                        case 2:
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setY(yy + diff);
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setHeight(height - diff);
                            break;
                        case 4:
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setY(yy + diff / 2);
                            cc = GridConstraints.getCellComponent(gc);
                            cc.setHeight(height - diff);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the size of a single column
     *
     * @param column the number of the column
     * @param available the available space
     * @param limit the maximum size, or a negative value for no limit
     * @return the size of the column in pixels
     */
    private int getTrackSize(int column, int available, int limit) {
        // Takes the largest need among the column's real entries, while markers and empty cells
        // add nothing. The column's flexible flag ends up reflecting the last real entry checked.
        int colSiz = 0;
        if (columnFlexible == null) {
            columnFlexible = new boolean[cells[0].length];
        }
        for (int iter = 0; iter < cells.length; iter++) {
            GridConstraints constraints = cells[iter][column];
            if (constraints == null || constraints == spanXMarker || constraints == spanYMarker || constraints == spanBothMarker) {
                continue;
            }
            // A percentage applies only when a limit is given, so unlimited sizing measures every
            // column by preferred width and marks it flexible.
            if (GridConstraints.getPaddingX(constraints) > 0 && limit >= 0) {
                colSiz = Math.max(colSiz, (GridConstraints.getPaddingX(constraints) * available) / 100);
                columnFlexible[column] = false;
            } else {
                int s = GridConstraints.getCellComponent(constraints).getPreferredW() + GridConstraints.getCellComponent(constraints).getStyle().getMarginPixels(false, 1) + GridConstraints.getCellComponent(constraints).getStyle().getMarginPixels(false, 3);
                colSiz = Math.max(colSiz, s);
                columnFlexible[column] = true;
            }
            // Clamping runs after each entry, so the result never exceeds a non-negative limit.
            if (limit >= 0) {
                colSiz = Math.min(limit, colSiz);
            }
        }
        return colSiz;
    }

    /**
     * Returns the size of a single row
     *
     * @param row the number of the row
     * @param available the available space
     * @param limit the maximum size, or a negative value for no limit
     * @return the size of the row in pixels
     */
    private int getRowSize(int row, int available, int limit) {
        int rowSiz = 0;
        for (int iter = 0; iter < cells[row].length; iter++) {
            GridConstraints constraints = cells[row][iter];
            if (constraints == null || constraints == spanXMarker || constraints == spanYMarker || constraints == spanBothMarker) {
                continue;
            }
            // Unlike columns, a row percentage applies whether or not a limit is given. The result
            // is still capped by a non-negative limit.
            if (GridConstraints.getPaddingY(constraints) > 0) {
                rowSiz = Math.max(rowSiz, (GridConstraints.getPaddingY(constraints) * available)
                        / 100);
            } else {
                int s = GridConstraints.getCellComponent(constraints).getPreferredH() + GridConstraints.getCellComponent(constraints).getStyle().getMarginPixels(false, 0) + GridConstraints.getCellComponent(constraints).getStyle().getMarginPixels(false, 2);
                rowSiz = Math.max(rowSiz, s);
            }
            if (limit >= 0) {
                rowSiz = Math.min(limit, rowSiz);
            }
        }
        return rowSiz;
    }

    /**
     * @inheritDoc
     */
    public final Dimension calculatePreferredSize(Container parent) {
        int height = 0;
        int width = 0;
        Style s = parent.getStyle();
        // The preferred size is the container's padding plus every column and row at its unlimited
        // size, a percentage height taken of the screen height. Component margins are already
        // included in the track sizes.
        width = s.getPaddingPixels(false, 1) + s.getPaddingPixels(false, 3);
        height = s.getPaddingPixels(false, 0) + s.getPaddingPixels(false, 2);
        for (int iter = 0; iter < cells[0].length; iter++) {
            // With a limit of -1 the percentage branch is skipped, so Integer.MAX_VALUE is never
            // multiplied. As a side effect every column with an entry is marked flexible until the
            // next layout recomputes the flags.
            width += getTrackSize(iter, Integer.MAX_VALUE, -1);
        }
        for (int iter = 0; iter < cells.length; iter++) {
            height += getRowSize(iter, AppManager.getInstance().getScreenHeight(), -1);
        }
        return new Dimension(width, height);
    }

    /**
     * Shifts the cells from the given position onward by one place to free
     * that cell, growing the grid when the last cell is pushed out
     *
     * @param x the column
     * @param y the row
     */
    private void insertCell(int y, int x) {
        // Shifts entries one place along row y from column x, wrapping into later rows, until an
        // empty cell takes the last displaced one. The entry at (y, x) stays for the caller to
        // overwrite. Example: row [A, B, null] with x 0 becomes [A, A, B].
        GridConstraints prev = cells[y][x];
        for (int iter = x + 1; iter < cells[y].length; iter++) {
            if (cells[y][iter] == null) {
                cells[y][iter] = prev;
                return;
            }
            GridConstraints mem = cells[y][iter];
            cells[y][iter] = prev;
            prev = mem;
        }

        // The rest of row y was full, so the shift continues from the start of the next row.
        y++;
        for (int iter = y; iter < cells.length; iter++) {
            for (int incIter = 0; incIter < cells[0].length; incIter++) {
                if (cells[iter][incIter] == null) {
                    cells[iter][incIter] = prev;
                    return;
                }
                GridConstraints mem = cells[iter][incIter];
                cells[iter][incIter] = prev;
                prev = mem;
            }
        }

        // Reached only when every cell after the start was occupied: the new row takes the last
        // displaced entry.
        growGrid();
        cells[cells.length - 1][0] = prev;
    }

    private void growGrid() {
        // Only the outer array is new. Existing row arrays are reused, and the new last row starts
        // empty.
        GridConstraints[][] cell = new GridConstraints[cells.length + 1][cells[0].length];
        for (int iter = 0; iter < cells.length; iter++) {
            cell[iter] = cells[iter];
        }
        cells = cell;
    }

    /**
     * @inheritDoc
     */
    public final void addLayoutComponent(Object c, Component cmp, Container container) {
        // Null gets a fresh default constraint. A constraint already bound to a component is
        // rejected, so each constraint holds one component.
        GridConstraints gc = (GridConstraints) c;
        if (gc == null) {
            gc = new GridConstraints();
        } else {
            if (GridConstraints.getCellComponent(gc) != null) {
                throw new IllegalArgumentException("Constraint already associated with component!");
            }
        }
        gc.forcedColumn = GridConstraints.getGridX(gc);
        gc.forcedRow = GridConstraints.getGridY(gc);
        // Unset positions fall back to the free-cell cursor. forcedColumn is used as the row index
        // of cells and forcedRow as the column index.
        if (gc.forcedColumn < 0) {
            gc.forcedColumn = curRow;
        }
        if (gc.forcedRow < 0) {
            gc.forcedRow = curColumn;
        }
        GridConstraints.setCellComponent(gc, cmp);
        // Only one row is added, which covers the cursor sitting just past the last row.
        if (gc.forcedColumn >= cells.length) {
            growGrid();
        }
        // An occupant with an explicit position makes this an error. An automatically placed
        // occupant is pushed forward by insertCell, and the new entry takes its cell.
        if (cells[gc.forcedColumn][gc.forcedRow] != null) {
            if (GridConstraints.getGridX(cells[gc.forcedColumn][gc.forcedRow]) != -1 || GridConstraints.getGridY(cells[gc.forcedColumn][gc.forcedRow]) != -1) {
                throw new IllegalArgumentException("Row: " + GridConstraints.getGridX(gc) + " and column: " + GridConstraints.getGridY(gc) + " already occupied");
            }
            insertCell(gc.forcedColumn, gc.forcedRow);
            cells[gc.forcedColumn][gc.forcedRow] = gc;
        }
        cells[gc.forcedColumn][gc.forcedRow] = gc;
        // Each covered cell other than the component's own gets a shared marker. Cells outside the
        // grid or already filled are left as they are, so a span never grows the grid.
        if (GridConstraints.getColumnSpan(gc) > 1 || GridConstraints.getRowSpan(gc) > 1) {
            for (int iterX = 0; iterX < GridConstraints.getColumnSpan(gc); iterX++) {
                for (int iterY = 0; iterY < GridConstraints.getRowSpan(gc); iterY++) {
                    if (iterX == 0 && iterY == 0) {
                        continue;
                    }
                    if (cells.length <= gc.forcedColumn + iterY || cells[gc.forcedColumn + iterY].length <= gc.forcedRow + iterX) {
                        continue;
                    }
                    if (cells[gc.forcedColumn + iterY][gc.forcedRow + iterX] != null) {
                        continue;
                    }
                    if (GridConstraints.getColumnSpan(gc) > 1) {
                        if (GridConstraints.getRowSpan(gc) > 1) {
                            cells[gc.forcedColumn + iterY][gc.forcedRow + iterX] = spanBothMarker;
                        } else {
                            cells[gc.forcedColumn + iterY][gc.forcedRow + iterX] = spanYMarker;
                        }
                    } else {
                        cells[gc.forcedColumn + iterY][gc.forcedRow + iterX] = spanXMarker;
                    }
                }
            }
        }
        // Moves the cursor so the next component without a position goes to the first free cell.
        findNextFreeCell();
    }

    /**
     * Scans row by row from the cursor to the first empty cell. If none is left, the cursor stops
     * one past the last row at column 0, so the next automatic add grows the grid by one row.
     */
    private void findNextFreeCell() {
        if (curRow >= cells.length) {
            return;
        }
        while (cells[curRow][curColumn] != null) {
            curColumn++;
            if (curColumn >= cells[0].length) {
                curColumn = 0;
                curRow++;
                if (curRow >= cells.length) {
                    return;
                }
            }
        }
    }

    /**
     * @inheritDoc
     */
    public final void removeLayoutComponent(Component cmp) {
        // Rebuilds the grid. Every cell is cleared and the removed component's constraint is
        // detached. The remaining constraints are then re-added in row-major order from a reset
        // cursor, which recreates span markers and lets automatically placed components move up
        // into freed cells.
        Vector v = new Vector();
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                if (cells[i][j] != null) {
                    if (GridConstraints.getCellComponent(cells[i][j]) != cmp) {
                        v.addElement(cells[i][j]);
                    } else {
                        GridConstraints.setCellComponent(cells[i][j], null);
                    }
                }
                cells[i][j] = null;
            }
        }
        curRow = 0;
        curColumn = 0;
        int size = v.size();
        for (int iter = 0; iter < size; iter++) {
            GridConstraints gc = (GridConstraints) v.elementAt(iter);
            if (gc == spanXMarker || gc == spanYMarker || gc == spanBothMarker) {
                continue;
            }
            Component current = GridConstraints.getCellComponent(gc);
            // The link is cleared first because addLayoutComponent rejects a constraint that
            // already has a component.
            GridConstraints.setCellComponent(gc, null);
            addLayoutComponent(gc, current, current.getParent());
        }
    }

    /**
     * @inheritDoc
     */
    public final Object getConstraints(Component cmp) {
        // A row-major search that returns the first entry whose component is cmp, or null when no
        // cell holds it.
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                if (cells[i][j] != null) {
                    if (GridConstraints.getCellComponent(cells[i][j]) == cmp) {
                        return cells[i][j];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates a constraint instance with the given location
     *
     * @param x the column location
     * @param y the row location
     * @return a new constraint instance
     */
    public final GridConstraints makeConstraints(int x, int y) {
        // x becomes grid X, which addLayoutComponent uses as the row index, and y becomes the
        // column index.
        GridConstraints grid = new GridConstraints();
        GridConstraints.setGridX(grid, x);
        GridConstraints.setGridY(grid, y);
        return grid;
    }

    /**
     * {@inheritDoc}
     */
    public final String toString() {
        return "TableLayout";
    }

    public final boolean equals(Object o) {
        if (super.equals(o)) {
            // Two layouts are equal when the base check passes and their grids have the same row
            // and column counts. Cell contents are not compared.
            if (((GridLayout) o).cells.length == cells.length) {
                if (((GridLayout) o).cells[0].length == cells[0].length) {
                    return true;
                }
            }
        }
        return false;
    }

    static int getDefaultRow() {
        return defaultRow;
    }

    static int getDefaultColumn() {
        return defaultColumn;
    }
}
