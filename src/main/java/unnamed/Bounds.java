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

    /**
     * Stores the given Dimension itself, so later changes to it show through.
     */
    public Bounds(int i, int j, Dimension dimension)
    {
        x = i;
        y = j;
        size = dimension;
    }

    public Bounds(int i, int j, int k, int l)
    {
        x = i;
        y = j;
        size = new Dimension(k, l);
    }

    /**
     * Copies into a new Dimension, so the copy does not share size with the source.
     */
    public Bounds(Bounds bounds)
    {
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

    public final void setX(int i)
    {
        x = i;
    }

    public final void setY(int i)
    {
        y = i;
    }

    public final boolean containsRect(int i, int j, int k, int l)
    {
        // Edges are inclusive, so a rectangle that touches the far edge still counts as contained.
        return x <= i && y <= j && x + size.getWidth() >= i + k && y + size.getHeight() >= j + l;
    }

    public final boolean containsPoint(int i, int j)
    {
        return x <= i && y <= j && x + size.getWidth() >= i && y + size.getHeight() >= j;
    }

    public final boolean overlapsRect(int i, int j, int k, int l)
    {
        int i1 = size.getWidth();
        int j1 = size.getHeight();
        return rectsOverlap(x, y, i1, j1, i, j, k, l);
    }

    /**
     * A rectangle with zero or negative width or height never overlaps. Rectangles that only touch
     * do not overlap; for example, (0,0,10,10) and (10,0,5,5) do not.
     */
    public static boolean rectsOverlap(int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        if(k1 > 0 && l1 > 0 && k > 0 && l > 0)
        {
            int i2 = k1 + i1;
            int j2 = l1 + j1;
            int k2 = k + i;
            int l2 = l + j;
            return !(i2 >= i1 && i2 <= i || j2 >= j1 && j2 <= j || k2 >= i && k2 <= i1 || l2 >= j && l2 <= j1);
        } else
        {
            return false;
        }
    }
}
