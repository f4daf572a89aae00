/*
 * Per-component settings for GridLayout: cell position, spans, paddings and anchors. Public
 * setters are meant for callers configuring a component. The static accessors take the constraints
 * object as a parameter and let code in this package read every value and assign the cell
 * component and grid position.
 */
package unnamed;

public final class GridConstraints {
    private Component cellComponent;

    /**
     * Both grid coordinates and both anchors start at -1 until setGridX, setGridY or the anchor
     * setters assign them.
     */
    private int gridX = -1;

    private int gridY = -1;

    /**
     * Padding defaults are read from GridLayout's default column and row values when the object is
     * created.
     */
    private int paddingX = GridLayout.getDefaultColumn();

    private int paddingY = GridLayout.getDefaultRow();

    /**
     * How many columns this component takes
     */
    private int columnSpan = 1;

    /**
     * How many rows this component takes
     */
    private int rowSpan = 1;

    private int anchorX = -1;

    private int anchorY = -1;

    /**
     * Package-visible fields, also starting at -1, that code in this package writes directly.
     */
    int forcedColumn = -1;

    int forcedRow = -1;

    /**
     * How many rows this component takes
     */
    public final void setRowSpan(int rowSpan) {
        // A zero or negative span throws IllegalArgumentException and leaves the previous span
        // unchanged.
        if (rowSpan <= 0) {
            throw new IllegalArgumentException("Illegal span");
        }
        this.rowSpan = rowSpan;
    }

    /**
     * How many columns this component takes
     */
    public final void setColumnSpan(int colSpan) {
        // The same check as for rows: a span below 1 is rejected before assignment.
        if (colSpan <= 0) {
            throw new IllegalArgumentException("Illegal span");
        }
        this.columnSpan = colSpan;
    }

    public final void setPaddingX(int padding) {
        this.paddingX = padding;
    }

    public final void setPaddingY(int padding) {
        this.paddingY = padding;
    }

    public final void setAnchorX(int anchor) {
        this.anchorX = anchor;
    }

    public final void setAnchorY(int anchor) {
        this.anchorY = anchor;
    }

    static Component getCellComponent(GridConstraints c) {
        return c.cellComponent;
    }

    static int getColumnSpan(GridConstraints c) {
        return c.columnSpan;
    }

    static int getRowSpan(GridConstraints c) {
        return c.rowSpan;
    }

    static int getAnchorX(GridConstraints c) {
        return c.anchorX;
    }

    static int getAnchorY(GridConstraints c) {
        return c.anchorY;
    }

    static int getPaddingX(GridConstraints c) {
        return c.paddingX;
    }

    static int getPaddingY(GridConstraints c) {
        return c.paddingY;
    }

    static int getGridX(GridConstraints c) {
        return c.gridX;
    }

    static int getGridY(GridConstraints c) {
        return c.gridY;
    }

    static Component setCellComponent(GridConstraints c, Component component) {
        c.cellComponent = component;
        return component;
    }

    /**
     * Returns the value it stores so the assignment can be used inside an expression.
     */
    static int setGridX(GridConstraints c, int x) {
        c.gridX = x;
        return x;
    }

    static int setGridY(GridConstraints c, int y) {
        c.gridY = y;
        return y;
    }
}
