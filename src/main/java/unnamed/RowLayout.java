package unnamed;

/**
 * Lays out the components in a grid of equally sized cells, ignoring the
 * preferred sizes of the components. In RTL the columns are reversed.
 */
public final class RowLayout extends ContainerLayout {
    private int rows, columns;
    /**
     * When set, the components of the final row (the configured one, or the last of the rows added
     * for extra children) split the full width among themselves.
     */
    private boolean fillLastRow;
    /**
     * Constructor for grid layout with the given number
     * of rows and columns, both must be greater than zero.
     */
    public RowLayout(int rows, int columns) {
       
        this.rows = rows;
        this.columns = columns;
        // Zero or negative rows or columns are rejected.
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("rows and columns must be greater then zero");
        }
    }
 
    private void prepareLayout(Container parent, int containerWidth) {
        // nothing needs to be prepared before laying out
    }
    
    
    /**
     * @inheritDoc
     */
    public final void layoutContainer(Container parent) {
      
        int horizonatlPadding = parent.getAvailableWidth() - parent.getSideGap() - parent.getStyle().getPaddingPixels(false, 3) - parent.getStyle().getPaddingPixels(false, 1);
        int verticalPadding = parent.getAvailableHeight() - parent.getBottomGap() - parent.getStyle().getPaddingPixels(false, 2) - parent.getStyle().getPaddingPixels(false, 0);

        int componentCount = parent.getChildCount();
         prepareLayout(parent, horizonatlPadding);
        
        int x = parent.getStyle().getPaddingPixels(parent.isRTL(), 1);
        int y = parent.getStyle().getPaddingPixels(false, 0);
        boolean rtl = parent.isRTL();
        if (rtl) {
            x += parent.getSideGap();
        }
        int w = columns;
        // Integer division leaves the remainder unused. For example, 200 across 3 columns gives
        // cells of 66 and 2 spare pixels.
        int cellWidth =  horizonatlPadding / columns;
        int requiredRows = rows, cellHeight;
        // More children than cells adds rows and shrinks the cells. For example, 7 children in a 2
        // by 3 grid use ceil(7/3) = 3 rows.
        if (componentCount > rows * columns) {
            requiredRows = (int)Math.ceil((double)componentCount/(double)columns);
            cellHeight = verticalPadding / requiredRows;
        } else {
            cellHeight = verticalPadding / rows;
        }

        int currentRow = 0;
        for (int iter = 0; iter < componentCount; iter++) {
            Component cmp = parent.getComponent(iter);
            Style s = cmp.getStyle();
            int leftMargin = s.getMarginPixels(parent.isRTL(), 1);
            int topMargin = s.getMarginPixels(false, 0);
// adjust the component width/height to exclude the margins
            cmp.setWidth(cellWidth - leftMargin - s.getMarginPixels(parent.isRTL(), 3));
            cmp.setHeight(cellHeight - topMargin - s.getMarginPixels(false, 2));

            if (rtl) {
                // reverse the x axis in rtl
                cmp.setX(x + (w - 1 - (iter % w)) * cellWidth + leftMargin);
            } else {
                cmp.setX(x + (iter % w) * cellWidth + leftMargin);
            }
            cmp.setY(y + currentRow * cellHeight + topMargin);
            // A row is complete after every columns-th component.
            if ((iter + 1) % columns == 0) {
                currentRow++;
                    if(fillLastRow && currentRow == (requiredRows -1)){
                        // For example, 7 children in 3 columns leave 1 in the last row, which then
                        // gets the whole width.
                        w = componentCount % columns;
                        if(w ==0){
                            w = columns;
                        }
                        cellWidth = horizonatlPadding / w;
                    }
            }


        }
    }

    /**
     * @inheritDoc
     */
    public final Dimension calculatePreferredSize(Container parent) {
        // The preferred size is the largest child, margins included, multiplied by the column
        // count and the row count.
        int parentAvailableHeight = 0;
        int parentAvailableWidth = 0;
        int componentCount = parent.getChildCount();
        for (int iter = 0; iter < componentCount; iter++) {
            Component cmp = parent.getComponent(iter);
// extract largest prefered cell size
            parentAvailableWidth = Math.max(parentAvailableWidth, cmp.getPreferredW() + cmp.getStyle().getMarginPixels(false, 1) + cmp.getStyle().getMarginPixels(false, 3));
            parentAvailableHeight = Math.max(parentAvailableHeight, cmp.getPreferredH() + cmp.getStyle().getMarginPixels(false, 0) + cmp.getStyle().getMarginPixels(false, 2));
        }

        prepareLayout(parent, parent.getWidth());
        if (columns > 1) {
            parentAvailableWidth *= columns;
        }
        int totalHeight = parentAvailableHeight;
        // Matches the row growth in layoutContainer when the children outnumber the cells.
        if(rows > 1 || componentCount > columns){
            if (componentCount > rows * columns) {
                int numRows = (int)Math.ceil((double)componentCount/(double)columns);
                totalHeight = numRows * parentAvailableHeight;
            } else {
                totalHeight *= rows;
            }
        }

        return new Dimension(parentAvailableWidth + parent.getStyle().getPaddingPixels(false, 1) + parent.getStyle().getPaddingPixels(false, 3),
                totalHeight + parent.getStyle().getPaddingPixels(false, 0) + parent.getStyle().getPaddingPixels(false, 2));
    }

    /**
     * @inheritDoc
     */
    public final String toString() {
        return "GridLayout";
    }

    /**
     * fillLastRow does not take part in equality.
     */
    public final boolean equals(Object o) {
        if (super.equals(o)) {
            if (((RowLayout) o).rows == rows) {
                if (((RowLayout) o).columns == columns) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setFillLastRow(boolean val){
        fillLastRow = val;
    }
}
