package unnamed;

import java.util.Vector;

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
        // Without both an icon and a non-empty text, the plain label painter draws the button.
        if (icon == null || text == null || text.length() == 0) {
            BaseComponent.paintLabel(g, b, text, icon, s);
            return;
        }
        // Padding side 0 is the top; calcPreferredSize adds sides 0 and 2 to the height and sides
        // 1 and 3 to the width.
        int top = s.getPaddingPixels(false, 0);
        g.drawDrawable(icon, b.getX() + (b.getWidth() - icon.getWidth()) / 2, b.getY() + top);
        g.setFont(s.getFont());
        g.setColor(s.getFgColor());
        // Text lines start below the icon and the gap, one font height apart, each centred across
        // the whole button width.
        Vector lines = lines(s.getFont(), text, b.getWidth());
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            g.drawString(line, b.getX() + (b.getWidth() - s.getFont().stringWidth(line)) / 2,
                    b.getY() + top + icon.getHeight() + b.getGap() + i * s.getFont().getHeight());
        }
    }

    /**
     * The lines of a label under an icon, none wider than width once that is known: broken at
     * spaces, and a word wider than that in pieces that fit. Shaped right-to-left text holds its
     * words in reverse, so it is taken from its end and the first line holds the first words read.
     */
    static Vector lines(Font f, String text, int width) {
        Vector words = StringSplitter.split(text, " "), lines = new Vector();
        // A last character at or above U+0600 marks right-to-left text; whatever the input, at
        // least one line, possibly empty, is returned.
        boolean reversed = text.length() > 0 && text.charAt(text.length() - 1) >= '\u0600';
        String line = "";
        for (int i = 0; i < words.size(); i++) {
            String word = (String) words.elementAt(reversed ? words.size() - 1 - i : i);
            String joined = line.length() == 0 ? word : reversed ? word + " " + line : line + " " + word;
            // A width of 0 or less puts every word on one line.
            if (width <= 0 || f.stringWidth(joined) <= width) {
                line = joined;
                continue;
            }
            if (line.length() > 0) {
                lines.addElement(line);
            }
            // A single character wider than width is kept whole, so this loop always ends.
            while (word.length() > 1 && f.stringWidth(word) > width) {
                // Pieces of about equal length, as many as the word needs.
                int n = (word.length() + 1) / ((f.stringWidth(word) + width - 1) / width);
                // For example, a 25-character word 250 px wide with width 100 needs 3 pieces, so n
                // starts at 26 / 3 = 8 and drops until the piece fits; n stays at least 1.
                while (n > 1 && f.stringWidth(reversed ? word.substring(word.length() - n) : word.substring(0, n)) > width) {
                    n--;
                }
                // Right-to-left pieces are cut from the word's end, the part read first.
                lines.addElement(reversed ? word.substring(word.length() - n) : word.substring(0, n));
                word = reversed ? word.substring(0, word.length() - n) : word.substring(n);
            }
            // What is left of the word starts the next line.
            line = word;
        }
        lines.addElement(line);
        return lines;
    }

    public Dimension calcPreferredSize(CommandButton b) {
        Style s = b.getStyle();
        Font f = s.getFont();
        String text = b.getText();
        Image icon = b.getIcon();
        int tw = text == null || text.length() == 0 ? 0 : f.stringWidth(text);
        int th = tw == 0 ? 0 : f.getHeight();
        int w = tw, h = th;
        if (icon != null) {
            w = Math.max(tw, icon.getWidth());
            // Wrapped lines are counted at the button's current width, while the width itself uses
            // the unwrapped text width.
            h = icon.getHeight() + (th > 0 ? th * lines(f, text, b.getWidth()).size() + b.getGap() : 0);
        }
        // Check boxes and radio buttons add room for the box and the gap beside it, and are never
        // lower than the box.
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
        // Radio buttons take their side from their own right-to-left flag, not from this look's
        // flag.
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
        // On the right the box sits inside the right padding, otherwise inside the left padding;
        // it is centred vertically.
        int bx = right ? c.getX() + c.getWidth() - pr - BOX : c.getX() + left;
        int by = c.getY() + (c.getHeight() - BOX) / 2;
        g.setColor(s.getFgColor());
        if (round) {
            g.drawArc(bx, by, BOX, BOX, 0, 360);
        } else {
            // BOX - 1 because lcdui drawRect covers width + 1 pixels, so the outline spans BOX
            // pixels.
            g.drawRect(bx, by, BOX - 1, BOX - 1);
        }
        if (on) {
            // The mark fills the inside 3 pixels in from each edge: 4 by 4 for a box of 10.
            g.fillRect(bx + 3, by + 3, BOX - 6, BOX - 6);
        }
        String text = c.getText();
        if (text != null && text.length() > 0) {
            g.setFont(s.getFont());
            int tw = s.getFont().stringWidth(text);
            // The text goes on the far side of the box, one gap away; on the right side it ends a
            // gap before the box.
            int tx = right ? bx - c.getGap() - tw : bx + BOX + c.getGap();
            g.drawString(text, tx, c.getY() + (c.getHeight() - s.getFont().getHeight()) / 2);
        }
    }
}
