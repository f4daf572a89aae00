/*
 * Paints a one-pixel outline in one colour and reports a thickness of one on each axis.
 */
package unnamed;

/** A one-colour rectangle drawn around a component. */
public class Border {
    private final int color;

    public Border(int color) {
        this.color = color;
    }

    public int getBorderWidth() {
        return 1;
    }

    public int getBorderHeight() {
        return 1;
    }

    public void paint(Graphics g, int x, int y, int w, int h) {
        g.setColor(color);
        // Subtracting one keeps the outline inside the w by h area.
        g.drawRect(x, y, w - 1, h - 1);
    }
}
