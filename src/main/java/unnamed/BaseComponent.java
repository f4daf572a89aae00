/*
 * Shows one line of text with an optional icon. The preferred size is the width of text plus icon,
 * plus the padding. Painting places both inside the padding by the style alignment and swaps left
 * and right alignment for right-to-left components.
 */
package unnamed;

/**
 * A label: one line of text with an optional icon before it, aligned by the style
 * (1 left, 3 right, 4 center; mirrored right to left).
 */
public class BaseComponent extends Component {
    private String text = "";
    private Image icon;
    private int gap = 2;

    public BaseComponent() {
        this("");
    }

    public BaseComponent(String text) {
        // Null is stored as empty, so text is never null and the length checks below need no null
        // test.
        this.text = text == null ? "" : text;
        setUIID("Label");
    }

    public String getText() { return text; }

    /** Equal text changes nothing (no repaint), so setting text while painting is harmless. */
    public void setText(String s) {
        if (s == null) {
            s = "";
        }
        if (s.equals(text)) {
            return;
        }
        text = s;
        // The preferred size is flagged for recalculation before the repaint, because the width
        // depends on the text.
        setShouldCalcPreferredSize(true);
        repaint();
    }

    public Image getIcon() { return icon; }

    public void setIcon(Image image) {
        icon = image;
        setShouldCalcPreferredSize(true);
        repaint();
    }

    public int getGap() { return gap; }

    public void setAlignment(int align) {
        getUnselectedStyle().setAlign(align);
        getSelectedStyle().setAlign(align);
    }

    protected Dimension calcPreferredSize() {
        Style s = getStyle();
        Font f = s.getFont();
        // Empty text adds no size. Example: text 40 wide and 12 high with a 16x16 icon gives w =
        // 40 + 16 + 2 = 58 and h = 16. The left (1), right (3), top (0) and bottom (2) paddings
        // are added after that.
        int w = text.length() > 0 ? f.stringWidth(text) : 0;
        int h = text.length() > 0 ? f.getHeight() : 0;
        if (icon != null) {
            w += icon.getWidth() + (w > 0 ? gap : 0);
            h = Math.max(h, icon.getHeight());
        }
        return new Dimension(w + s.getPaddingPixels(false, 1) + s.getPaddingPixels(false, 3),
                h + s.getPaddingPixels(false, 0) + s.getPaddingPixels(false, 2));
    }

    public void paint(Graphics g) {
        paintLabel(g, this, text, icon, getStyle());
    }

    /** Draws icon and text of c inside its padding, aligned by the style. */
    static void paintLabel(Graphics g, Component c, String text, Image icon, Style s) {
        Font f = s.getFont();
        g.setFont(f);
        g.setColor(s.getFgColor());
        boolean rtl = c.isRTL();
        int left = s.getPaddingPixels(rtl, 1), right = s.getPaddingPixels(rtl, 3);
        int top = s.getPaddingPixels(false, 0), bottom = s.getPaddingPixels(false, 2);
        int tw = text == null || text.length() == 0 ? 0 : f.stringWidth(text);
        int iw = icon == null ? 0 : icon.getWidth();
        // A 2-pixel space separates icon and text only when both are shown.
        int w = tw + iw + (tw > 0 && iw > 0 ? 2 : 0);
        int inner = c.getWidth() - left - right;
        int align = s.getAlign();
        // In right-to-left, alignment 3 becomes 1 and every other non-centered value becomes 3.
        if (rtl && align != 4) {
            align = align == 3 ? 1 : 3;
        }
        int x = c.getX() + left;
        if (align == 4) {
            // Example: inner 100 and w 58 give an offset of 21 when centered and 42 for alignment
            // 3. A w wider than inner gives a negative offset.
            x += (inner - w) / 2;
        } else if (align == 3) {
            x += inner - w;
        }
        int innerH = c.getHeight() - top - bottom;
        if (icon != null) {
            // Icon and text are each centered vertically in the inner height, independently of one
            // another.
            g.drawDrawable(icon, x, c.getY() + top + (innerH - icon.getHeight()) / 2);
            x += iw + 2;
        }
        if (tw > 0) {
            g.drawString(text, x, c.getY() + top + (innerH - f.getHeight()) / 2);
        }
    }
}
