package unnamed;

/**
 * Draws the button-like components: buttons (icon above text when both are given), check boxes
 * (a box with a tick, on the right side when right to left) and radio buttons; holds the
 * right-to-left flag.
 */
public class LookAndFeel {
    private static final int BOX = 10;
    private boolean rtl;

    public void setRtl(boolean b) { rtl = b; }
    public boolean isRightToLeft() { return rtl; }

    public void paint(Graphics g, CommandButton b) {
        Style s = b.getStyle();
        Image icon = b.getIcon();
        String text = b.getText();
        if (icon == null || text == null || text.length() == 0) {
            BaseComponent.paintLabel(g, b, text, icon, s);
            return;
        }
        int top = s.getPaddingPixels(false, 0);
        g.drawDrawable(icon, b.getX() + (b.getWidth() - icon.getWidth()) / 2, b.getY() + top);
        g.setFont(s.getFont());
        g.setColor(s.getFgColor());
        int tw = s.getFont().indexOfText(text);
        g.drawString(text, b.getX() + (b.getWidth() - tw) / 2, b.getY() + top + icon.getHeight() + b.getGap());
    }

    public Dimension calcPreferredSize(CommandButton b) {
        Style s = b.getStyle();
        Image2 f = s.getFont();
        String text = b.getText();
        Image icon = b.getIcon();
        int tw = text == null || text.length() == 0 ? 0 : f.indexOfText(text);
        int th = tw == 0 ? 0 : f.getHeight();
        int w = tw, h = th;
        if (icon != null) {
            w = Math.max(tw, icon.getWidth());
            h = icon.getHeight() + (th > 0 ? th + b.getGap() : 0);
        }
        if (b instanceof CheckBoxItem || b instanceof RadioButton) {
            w += BOX + b.getGap();
            h = Math.max(h, BOX);
        }
        return new Dimension(w + s.getPaddingPixels(false, 1) + s.getPaddingPixels(false, 3),
                h + s.getPaddingPixels(false, 0) + s.getPaddingPixels(false, 2));
    }

    /** Check box with the box on the right (right to left). */
    public void drawChecked(Graphics g, CheckBoxItem c) {
        drawToggle(g, c, c.isSelected(), true, false);
    }

    /** Check box with the box on the left. */
    public void drawUnchecked(Graphics g, CheckBoxItem c) {
        drawToggle(g, c, c.isSelected(), false, false);
    }

    public void drawToggledRadio(Graphics g, RadioButton r) {
        drawToggle(g, r, true, r.isRightToLeft(), true);
    }

    public void drawRadio(Graphics g, RadioButton r) {
        drawToggle(g, r, false, r.isRightToLeft(), true);
    }

    public Dimension getRadioSize(RadioButton r) {
        return calcPreferredSize(r);
    }

    public Style getCheckBoxStyle(CheckBoxItem c) {
        return c.getStyle();
    }

    /** Images for unchecked/checked boxes; none, the boxes are drawn. */
    public Image[] getCheckBoxStyles() { return null; }

    public Image[] getRadioImages() { return null; }

    private void drawToggle(Graphics g, CommandButton c, boolean on, boolean right, boolean round) {
        Style s = c.getStyle();
        int left = s.getPaddingPixels(false, 1), pr = s.getPaddingPixels(false, 3);
        int bx = right ? c.getX() + c.getWidth() - pr - BOX : c.getX() + left;
        int by = c.getY() + (c.getHeight() - BOX) / 2;
        g.setColor(s.getFgColor());
        if (round) {
            g.drawArc(bx, by, BOX, BOX, 0, 360);
        } else {
            g.drawRect(bx, by, BOX - 1, BOX - 1);
        }
        if (on) {
            g.fillRect(bx + 3, by + 3, BOX - 6, BOX - 6);
        }
        String text = c.getText();
        if (text != null && text.length() > 0) {
            g.setFont(s.getFont());
            int tw = s.getFont().indexOfText(text);
            int tx = right ? bx - c.getGap() - tw : bx + BOX + c.getGap();
            g.drawString(text, tx, c.getY() + (c.getHeight() - s.getFont().getHeight()) / 2);
        }
    }
}
