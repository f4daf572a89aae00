/*
 * Places a container's children one after another along one axis, each taking the full cross size
 * less its margins, and computes the matching preferred size. Layout starts at the parent's
 * padding, clips a child that runs past the available space, and mirrors x positions for
 * right-to-left parents. The preferred size sums sizes along the axis and takes the largest across
 * it. Any axis other than 2 is laid out along x.
 */
package unnamed;

public class BoxLayout extends ContainerLayout
{
    static final int Y_AXIS = 2;

    // 1 lays out along x, 2 along y
    private int axis;

    public BoxLayout(int axis)
    {
        this.axis = axis;
    }

    /* (non-Javadoc)
     * @see ContainerLayout#layoutContainer(Container)
     */
    // side indices: 0 top, 1 left, 2 bottom, 3 right
    public final void layoutContainer(Container parent)
    {
        // Available space excludes the side and bottom gaps and both paddings. The positions set
        // below do not add the parent's own x or y.
        int parentWidth = parent.getAvailableWidth() - parent.getSideGap() -
        parent.getStyle().getPaddingPixels(false, 1) - parent.getStyle().getPaddingPixels(false, 3);
        int parentHeight = parent.getAvailableHeight() - parent.getBottomGap() -
        parent.getStyle().getPaddingPixels(false, 0) - parent.getStyle().getPaddingPixels(false, 2);
        int xpos = parent.getStyle().getPaddingPixels(parent.isRTL(), 1);
        int ypos = parent.getStyle().getPaddingPixels(false, 0);
        int count = parent.getComponentCount();
        boolean rtlPos = parent.isRTL();
        if (rtlPos) {
            // In right-to-left the side gap lies on the starting side, so the start moves past it.
            xpos += parent.getSideGap();
        }
        int prevX = xpos;

        for (int i = 0; i < count; i++) {
            Component cmp = parent.getComponentAt(i);

            Style s = cmp.getStyle();

            if (axis == Y_AXIS) {
                int componentHeight = cmp.getPreferredH();
                int tt = ypos + s.getMarginPixels(false, 0);
                // A child whose top margin already falls past the available height gets height 0,
                // and one that would overflow is cut to what remains. Example: parentHeight 100,
                // tt 90, preferred 20 and top padding 0 give 110 > 100, so the height becomes 10
                // minus the bottom margin.
                if(tt >= parentHeight) {
                    componentHeight = 0;
                } else if(tt + componentHeight - parent.getStyle().getPaddingPixels(false, 0) > parentHeight) {
                    componentHeight = parentHeight - tt - s.getMarginPixels(false, 2);
                }

                cmp.setWidth(parentWidth - s.getMarginPixels(parent.isRTL(),
                        1) - s.getMarginPixels(parent.isRTL(), 3));
                cmp.setHeight(componentHeight);
                cmp.setX(xpos + s.getMarginPixels(parent.isRTL(), 1));
                cmp.setY(tt);
                // The next child starts after this one's actual, possibly clipped, height plus its
                // bottom margin.
                ypos = tt + cmp.getHeight() + s.getMarginPixels(false, 2);
            } else {
                int componentWidth = cmp.getPreferredW();
                int tt = xpos + s.getMarginPixels(false, 1);
                if(tt >= parentWidth) {
                    componentWidth = 0;
                } else if(tt + componentWidth - parent.getStyle().getPaddingPixels(false, 1) > parentWidth) {
                    componentWidth = parentWidth - tt - s.getMarginPixels(false, 3);
                }

                cmp.setWidth(componentWidth);
                cmp.setHeight(parentHeight - s.getMarginPixels(false, 0) -
                        s.getMarginPixels(false, 2));
                if (rtlPos) {
                    // Mirrors the left-to-right position, measuring back from the right edge.
                    // Example: parentWidth 100, prevX 0, tt 10 and width 30 give x = 100 + 0 − 10
                    // − 30 = 60.
                    int dist = tt - prevX;
                    cmp.setX(parentWidth + prevX - dist - componentWidth);
                } else {
                    cmp.setX(tt);
                }
                cmp.setY(ypos + s.getMarginPixels(false, 0));
                xpos = tt + cmp.getWidth() + s.getMarginPixels(false, 3);
            }
        }
    }

    /* (non-Javadoc)
     * @see ContainerLayout#calculatePreferredSize(Container)
     */
    public final Dimension calculatePreferredSize(Container parent)
    {
        // Margins count both along and across the axis. Padding is added once at the end, and the
        // side and bottom gaps are not included.
        int width = 0;
        int height = 0;
        int count = parent.getComponentCount();

        for (int i = 0; i < count; i++) {
            Component cmp = parent.getComponentAt(i);

            Style s = cmp.getStyle();

            if (axis == Y_AXIS) {
                height += cmp.getPreferredH() + s.getMarginPixels(false, 0) +
                        s.getMarginPixels(false, 2);
                width = Math.max(width, cmp.getPreferredW() + s.getMarginPixels(false, 1) +
                        s.getMarginPixels(false, 3));
            } else {
                width += cmp.getPreferredW() + s.getMarginPixels(false, 1) + s.getMarginPixels(false, 3);
                height = Math.max(height, cmp.getPreferredH() + s.getMarginPixels(false, 0) +
                        s.getMarginPixels(false, 2));
            }
        }

        return new Dimension(width + parent.getStyle().getPaddingPixels(false,
                1) + parent.getStyle().getPaddingPixels(false, 3), height +
                parent.getStyle().getPaddingPixels(false, 0) +
                parent.getStyle().getPaddingPixels(false, 2));
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public final String toString() {
        if(axis == 1) {
            return "BoxLayout X";
        } else {
            return "BoxLayout Y";
        }
    }

    public final boolean equals(Object y)
    {
       // Only when super.equals accepts y is it cast to BoxLayout and its axis compared.
       if(super.equals(y) && axis == ((BoxLayout) y).axis)
       {
           return true;
       }
       else
       {
           return false;
       }
    }

}
