/*
 * Mutable rectangle made of a top-left corner and a Dimension, with containment and overlap tests.
 * The containment tests count points on the edges as inside.
 */
package unnamed;

public final class Bounds
{

    private int x;
    private int y;
    private Dimension size;

    public Bounds()
    {
        size = new Dimension();
    }

    public Bounds(int left, int top, Dimension dimension)
    {
        x = left;
        y = top;
        // Keeps the given Dimension object itself, so later changes to it show in these bounds.
        size = dimension;
    }

    public Bounds(int left, int top, int width, int height)
    {
        x = left;
        y = top;
        size = new Dimension(width, height);
    }

    public Bounds(Bounds bounds)
    {
        // Builds a new Dimension from the width and height, so the copy does not share its size
        // object with the source.
        this(bounds.x, bounds.y, bounds.size.getWidth(), bounds.size.getHeight());
    }

    public final Dimension getSize()
    {
        return size;
    }

    public final int getX()
    {
        return x;
    }

    public final int getY()
    {
        return y;
    }

    public final String toString()
    {
        return (new StringBuffer()).append("x = ").append(x).append(" y = ").append(y).append(" size = ").append(size).toString();
    }

    public final void setX(int value)
    {
        x = value;
    }

    public final void setY(int value)
    {
        y = value;
    }

    public final boolean containsRect(int rectX, int rectY, int rectWidth, int rectHeight)
    {
        // Edges are inclusive. Bounds at 0,0 of size 10x10 contain the rectangle 5,5,5,5 because
        // 0+10 >= 5+5.
        return x <= rectX && y <= rectY && x + size.getWidth() >= rectX + rectWidth && y + size.getHeight() >= rectY + rectHeight;
    }

    public final boolean containsPoint(int pointX, int pointY)
    {
        // A point on the right or bottom edge counts as inside, so (10,10) is inside bounds at 0,0
        // of size 10x10.
        return x <= pointX && y <= pointY && x + size.getWidth() >= pointX && y + size.getHeight() >= pointY;
    }

    public final boolean overlapsRect(int rectX, int rectY, int rectWidth, int rectHeight)
    {
        int width = size.getWidth();
        int height = size.getHeight();
        return rectsOverlap(x, y, width, height, rectX, rectY, rectWidth, rectHeight);
    }

    /**
     * Returns false if either rectangle has a zero or negative size. Otherwise it returns false
     * when one rectangle's right or bottom edge lies at or before the other's left or top.
     * Touching rectangles therefore do not overlap: 0,0,10,10 and 10,0,5,5 give right1 = 10 <= x2
     * = 10.
     */
    public static boolean rectsOverlap(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2)
    {
        if(width2 > 0 && height2 > 0 && width1 > 0 && height1 > 0)
        {
            int right2 = width2 + x2;
            int bottom2 = height2 + y2;
            int right1 = width1 + x1;
            int bottom1 = height1 + y1;
            return !(right2 >= x2 && right2 <= x1 || bottom2 >= y2 && bottom2 <= y1 || right1 >= x1 && right1 <= x2 || bottom1 >= y1 && bottom1 <= y2);
        } else
        {
            return false;
        }
    }
}
