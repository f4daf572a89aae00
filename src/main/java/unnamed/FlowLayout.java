package unnamed;

/**
 * Lays out the components one after the other in rows, giving each
 * component at most its preferred width and wrapping to a new row when
 * the available width is used up.
 */
public final class FlowLayout extends ContainerLayout {
    /**
     * When set, each finished row's unused width is shared among that row's components by
     * distributeExtraWidth.
     */
    private boolean expandChildren;
    /**
     * Read by placeRow. The value 3 shifts a row by all of its unused width and 4 shifts it by
     * half of it, mirrored in RTL. Any other value leaves the row at its start.
     */
    private int horizontalAlign = 1;
    /**
     * Read by placeRow. The value 4 offsets a component by half of the row height minus its own
     * height, and 2 by the full difference, never less than its top margin. Any other value uses
     * just the top margin.
     */
    private int verticalAlign = 0;
    public FlowLayout() {
    }

    /**
     * Creates a FlowLayout with centered rows; the given value is not used.
     * @param alignment ignored
     */
    public FlowLayout(int alignment) {
        // The value 4 makes placeRow shift every row by half of its unused width.
        horizontalAlign = 4;
    }

    /**
     * @inheritDoc
     */
    public final void layoutContainer(Container parent) {
        // x starts after the padding on side 1, resolved for the parent's direction.
        int x = parent.getStyle().getPaddingPixels(parent.isRTL(), 1);
        // This is the inner width: available width minus the side gap and the padding on both
        // sides. For example, 240 available with a gap of 10 and padding of 4 and 4 gives 222.
        int parentWidth = parent.getAvailableWidth()
                          - parent.getSideGap()
                          - parent.getStyle().getPaddingPixels(parent.isRTL(),
                3) - x;
        boolean rtl = parent.isRTL();
        if (rtl) {
            // in RTL we start with the right side and subtract the X with component width
            x += parent.getSideGap();
        }
        // xStart keeps the row origin so that a wrap can reset x to it.
        int xStart = x;
        int y = parent.getStyle().getPaddingPixels(false, 0);
        int rowHeight = 0;
        // Components from rowStart up to the current index form the open row that placeRow and
        // distributeExtraWidth act on.
        int rowStart = 0;
        int componentCount = parent.getChildCount();
        for (int iter = 0; iter < componentCount; iter++) {
            Component cmp = parent.getComponent(iter);
            Style s = cmp.getStyle();
            // The width is capped at the inner width less the component's own margins, so a
            // too-wide component is narrowed to fit one row. The height is always the preferred
            // height.
            cmp.setWidth(Math.min(
                    parentWidth - s.getMarginPixels(false, 1) -
                    s.getMarginPixels(false, 3),
                    cmp.getPreferredW()));
            cmp.setHeight(cmp.getPreferredH());

            // A wrap needs the row to already hold something (x has moved off the starting
            // padding) and the preferred width to overrun. A lone component that is too wide stays
            // on its row.
            if (x != parent.getStyle().getPaddingPixels(rtl,
                    1) && x + cmp.getPreferredW() >
                parentWidth) {
                // the container has reached the end of the line
                // place all the components of the row in their correct place
                placeRow(parent, parent.getStyle().getPaddingPixels(rtl,
                        1), y,
                         parentWidth - x, rowHeight, rowStart, iter);
                // Expansion runs after placeRow, so the added width builds on the already shifted
                // positions.
                distributeExtraWidth(parent, parentWidth, rowStart, iter);

                // The wrapping component opens the new row, so x restarts at xStart plus its
                // margin and y moves down by the finished row's height.
                x = xStart + cmp.getStyle().getMarginPixels(false,
                        1);
                y += rowHeight;
                if (rtl) {
                    // RTL mirrors x from the far end of the inner width, clamped to at least the
                    // margin. With xStart 0, parentWidth 200, x 5 and width 50, x becomes 145.
                    cmp.setX(Math.max(xStart + parentWidth -
                                      (x - xStart) - cmp.getPreferredW(),
                                      s.getMarginPixels(false, 1)));
                } else {
                    cmp.setX(x);
                }

                cmp.setY(y + cmp.getStyle().getMarginPixels(false, 0));
                // The new row's height starts from this component alone, margins included.
                rowHeight = cmp.getPreferredH() + cmp.getStyle()
                        .getMarginPixels(false,
                                         0) + cmp.getStyle()
                        .getMarginPixels(false,
                                2);

                x += cmp.getPreferredW() + cmp.getStyle().getMarginPixels(false,
                        3);
                // The wrapping component is the first member of the new row.
                rowStart = iter;

                // Skips the same-row placement below, which would add the margin a second time.
                continue;
            }

            x += cmp.getStyle().getMarginPixels(false, 1);

            if (rtl) {
                cmp.setX(Math.max(xStart + parentWidth - (x - xStart) -
                                  cmp.getPreferredW(),
                                  s.getMarginPixels(false, 1)));
            } else {
                cmp.setX(x);
            }
            cmp.setY(y + cmp.getStyle().getMarginPixels(cmp.isRTL(),
                    0));
            x += cmp.getPreferredW() + cmp.getStyle().getMarginPixels(false,
                    3);
            // The row height is the tallest component plus its vertical margins.
            rowHeight =
                    Math.max(rowHeight,
                             cmp.getPreferredH() + cmp.getStyle()
                             .getMarginPixels(false, 0) +
                             cmp.getStyle().getMarginPixels(false,
                            2));
        }
        // The last row is never closed by a wrap, so it is placed here. With no children both
        // calls get an empty range.
        placeRow(parent, parent.getStyle().getPaddingPixels(parent.isRTL(),
                1), y,
                 parentWidth - x, rowHeight, rowStart, componentCount);
        distributeExtraWidth(parent, parentWidth, rowStart, componentCount);
    }

    /**
     * Spreads parentWidth minus the summed widths of the range evenly, and the last component also
     * takes the remainder. For example, 100 spare pixels over 3 components gives 33 each, and the
     * last gets 34.
     */
    private void distributeExtraWidth(Container parent, int parentWidth,
                                      int componentStart, int componentEnd) {
        if (expandChildren) {
            int extraSpace = parentWidth;
            for (int iter = componentStart; iter < componentEnd; iter++) {
                Component c = parent.getComponent(iter);
                extraSpace -= c.getWidth();
            }
            // The range check prevents dividing by zero on an empty row.
            if (extraSpace > 0 && componentEnd - componentStart > 0) {
                int growBy = extraSpace / (componentEnd - componentStart);
                int leftover = growBy + extraSpace % (componentEnd - componentStart);
                if (growBy > 0) {
                    // startShift is the growth of the components already handled. In LTR each
                    // component moves right past it, and in RTL each moves left including its own
                    // growth.
                    int startShift = 0;
                    boolean rtl = parent.isRTL();
                    for (int iter = componentStart; iter <
                         componentEnd - 1; iter++) {
                        Component c = parent.getComponent(iter);
                        c.setWidth(c.getWidth() + growBy);
                        if (rtl) {
                            startShift += growBy;
                            c.setX(c.getX() - startShift);
                        } else {
                            c.setX(c.getX() + startShift);
                            startShift += growBy;

                        }
                    }
                    // the last component also takes the remainder of the division
                    Component c = parent.getComponent(componentEnd - 1);
                    if (rtl) {
                        c.setX(c.getX() - (startShift + leftover));
                    } else {
                        c.setX(c.getX() + startShift);
                    }
                    c.setWidth(c.getWidth() + leftover);
                } else {
                    // With fewer spare pixels than components, the whole leftover goes to the last
                    // component.
                    Component c = parent.getComponent(componentEnd - 1);
                    c.setWidth(c.getWidth() + leftover);
                }
            }
        }

    }

    /**
     * x is an offset added to each component's already set x, and extraSpace is the row's unused
     * width.
     */
    private void placeRow(Container parent, int x, int y, int extraSpace,
                          int rowHeight, int componentStart, int componentEnd) {
        switch (horizontalAlign) {
            case 3:
                x += extraSpace;
                break;
            case 4:
                if (parent.isRTL()) {
                    x -= extraSpace / 2;
                } else {
                    x += extraSpace / 2;
                }
                break;
            default:
                break;
        }
        int rtlSpacing = parent.getStyle().getScaledPadding(1) +
                         parent.getStyle().getScaledPadding(3);
        for (int iter = componentStart; iter < componentEnd; iter++) {
            Component cmp = parent.getComponent(iter);
            int aX = cmp.getStyle().getMarginPixels(false, 1) +
                    cmp.getStyle().getMarginPixels(false, 3);
            // components that fill the whole width are not shifted by the alignment
            if (cmp.getWidth() + aX < parent.getWidth() - rtlSpacing) {
                cmp.setX(cmp.getX() + x);
            }
            int topMargin = cmp.getStyle().getMarginPixels(false, 0);
            switch (verticalAlign) {
                case 4:
                    cmp.setY(y + Math.max(topMargin,
                            (rowHeight - cmp.getHeight()) / 2));
                    break;
                case 2:
                    cmp.setY(y + Math.max(topMargin,
                            rowHeight - cmp.getHeight()));
                    break;
                default:
                    cmp.setY(y + topMargin);
                    break;
            }
        }
    }

    /**
     * @inheritDoc
     */
    public final Dimension calculatePreferredSize(Container parent) {
        // Simulates the wrapping of layoutContainer: the height sums the rows and the width is the
        // widest row.
        int currentX = 0;
        int parentAvailableWidth = parent.getWidth();
        int parentAvailableHeight = 0;
        int maxX = 0;
        if (parentAvailableWidth == 0) {
            parent.calculateLayout(); // we need to first layout, we don't have the required width yet
        }
        int componentCount = parent.getChildCount();
        int rtlSpacing =
                parent.getStyle().getScaledPadding(1) + parent
                .getStyle().getScaledPadding(3);
        // As in layoutContainer, x starts at the padding and a component wraps when x plus its
        // preferred width passes the width less the side gap and the padding on both sides.
        int startX = parent.getStyle().getPaddingPixels(parent.isRTL(), 1);
        int rowWidth = parent.getAvailableWidth() - parent.getSideGap()
                       - parent.getStyle().getPaddingPixels(parent.isRTL(), 3) - startX;

        for (int iter = 0; iter < componentCount; iter++) {
            Component cmp = parent.getComponent(iter);
            parentAvailableHeight =
                    Math.max(parentAvailableHeight,
                             cmp.getPreferredH() + cmp.getStyle()
                             .getMarginPixels(false, 0) +
                             cmp.getStyle().getMarginPixels(false,
                            2));
            // Wrapping happens only when the parent is wider than its horizontal padding, and
            // never on the first component. Otherwise everything counts as one row.
            if (parentAvailableWidth > rtlSpacing &&
                startX + currentX + cmp.getPreferredW() > rowWidth && iter > 0) {
                parentAvailableHeight += cmp.getPreferredH() +
                                         cmp.getStyle().getMarginPixels(false,
                                        0) +
                                         cmp.getStyle().getMarginPixels(false,
                                        2);
                // The finished row, which ends before this component, may be the widest.
                maxX = Math.max(currentX, maxX);
                currentX = 0;
                // start a new row
            }
            currentX += cmp.getPreferredW() +
                        cmp.getStyle().getMarginPixels(false,
                            3) +
                        cmp.getStyle().getMarginPixels(false,
                            1);
        }
        maxX = Math.max(currentX, maxX);
        // Padding on all four sides is added to the measured content.
        return new Dimension(
                maxX + parent.getStyle().getPaddingPixels(false,
                        1) +
                parent.getStyle().getPaddingPixels(false, 3),
                parentAvailableHeight + parent.getStyle().getPaddingPixels(false,
                        0) +
                parent.getStyle()
                .getPaddingPixels(false, 2));

    }

    /**
     * @inheritDoc
     */
    public final String toString() {
        return "FlowLayout";
    }

    public final void setExpandChildren(boolean expandChildren) {
        this.expandChildren = expandChildren;
    }

    public final void setVerticalAlign(int verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public final void setHorizontalAlign(int horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public final boolean equals(Object o) {
        // Equal layouts must also share both alignments and the expand flag.
        if (super.equals(o) &&
            ((FlowLayout) o).horizontalAlign == horizontalAlign &&
            ((FlowLayout) o).verticalAlign == verticalAlign &&
            ((FlowLayout) o).expandChildren == expandChildren) {
            return true;
        }
        return false;
    }

}
