/*
 * Adapts drawing and text-measuring calls that pass untyped Object handles onto the MIDP lcdui
 * Graphics and Font classes. Each Graphics-taking method casts its first argument and forwards to
 * the lcdui call of the same meaning, so callers must hand in the lcdui Graphics they are painting
 * with. Font methods resolve their handle the same way. Text and plain image drawing fix the
 * anchor at top-left, and the extra metrics are derived from lcdui Font values.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The drawing back end: each call maps onto the phone's lcdui Graphics (the first argument) or
 * Font (a null font handle means the default font). Alpha, transforms and flips are not
 * supported and do nothing.
 */
public class NativeGraphics {
    private int alpha = 255;

    /**
     * A handle that is not an lcdui Graphics makes this cast throw ClassCastException in whichever
     * draw method called it.
     */
    private static javax.microedition.lcdui.Graphics lcduiGraphics(Object o) {
        return (javax.microedition.lcdui.Graphics) o;
    }

    private static Font lcduiFont(Object o) {
        return o == null ? Font.getDefaultFont() : (Font) o;
    }

    public void setColor(Object g, int color) { lcduiGraphics(g).setColor(color); }
    public void setNativeFont(Object g, Object font) { lcduiGraphics(g).setFont(lcduiFont(font)); }
    public int getClipX(Object g) { return lcduiGraphics(g).getClipX(); }
    public int getClipY(Object g) { return lcduiGraphics(g).getClipY(); }
    public int getClipWidth(Object g) { return lcduiGraphics(g).getClipWidth(); }
    public int getClipHeight(Object g) { return lcduiGraphics(g).getClipHeight(); }
    public void clipRect(Object g, int x, int y, int w, int h) { lcduiGraphics(g).clipRect(x, y, w, h); }
    public void setClip(Object g, int x, int y, int w, int h) { lcduiGraphics(g).setClip(x, y, w, h); }
    public void drawLine(Object g, int x1, int y1, int x2, int y2) { lcduiGraphics(g).drawLine(x1, y1, x2, y2); }
    public void drawRect(Object g, int x, int y, int w, int h) { lcduiGraphics(g).drawRect(x, y, w, h); }
    public void fillRect(Object g, int x, int y, int w, int h) { lcduiGraphics(g).fillRect(x, y, w, h); }
    public void drawRegion(Object g, int x, int y, int w, int h, int flags, int anchor) {}
    public void drawRoundRect(Object g, int x, int y, int w, int h, int aw, int ah) { lcduiGraphics(g).drawRoundRect(x, y, w, h, aw, ah); }
    public void drawArc(Object g, int x, int y, int w, int h, int start, int arc) { lcduiGraphics(g).drawArc(x, y, w, h, start, arc); }

    /**
     * TOP|LEFT makes (x, y) the top-left corner of the text box rather than a point on its
     * baseline.
     */
    public void drawString(Object g, String s, int x, int y) {
        lcduiGraphics(g).drawString(s, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    public int getAlpha() { return alpha; }
    public void setAlpha(int a) { alpha = a; }

    public void drawImage(Object g, Object img, int x, int y) {
        drawImageAnchored(g, img, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    public void drawImageAnchored(Object g, Object img, int x, int y, int anchor) {
        lcduiGraphics(g).drawImage((javax.microedition.lcdui.Image) img, x, y, anchor);
    }

    /**
     * Outlines the triangle as three lines, the last one closing back from the third point to the
     * first.
     */
    public void drawTriangle(Object g, int x1, int y1, int x2, int y2, int x3, int y3) {
        drawLine(g, x1, y1, x2, y2);
        drawLine(g, x2, y2, x3, y3);
        drawLine(g, x3, y3, x1, y1);
    }

    public void fillTriangle(Object g, int x1, int y1, int x2, int y2, int x3, int y3) { lcduiGraphics(g).fillTriangle(x1, y1, x2, y2, x3, y3); }

    /**
     * Passes w as the scan length, so rows in rgb are packed with no padding: pixel (i, j) is read
     * from offset + j*w + i, e.g. w 10 and offset 0 put row 2, column 3 at index 23.
     */
    public void drawRGB(Object g, int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
        lcduiGraphics(g).drawRGB(rgb, offset, w, x, y, w, h, processAlpha);
    }

    public void drawTransformed(Object g, int sx, int sy, int x, int y, int w, int h, float angle, float scale, float flip) {}
    public void drawImageFlipped(Object g, int sx, int sy, int x, int y, int w, int h, boolean mirror) {}

    public Object createNativeImage(int width, int height, int rgb) { return Font.getDefaultFont(); }

    public int charsWidth(Object font, char[] chars, int offset, int length) { return lcduiFont(font).charsWidth(chars, offset, length); }
    public int stringWidth(Object font, String s) { return lcduiFont(font).stringWidth(s); }
    public int charWidth(Object font, char c) { return lcduiFont(font).charWidth(c); }
    public int getHeight(Object font) { return lcduiFont(font).getHeight(); }
    /**
     * Uses the width of 'M' as the font's character width.
     */
    public int getWidth(Object font) { return lcduiFont(font).charWidth('M'); }
    public int getBaseline(Object font) { return lcduiFont(font).getBaselinePosition(); }
    /**
     * Descent is the part of the height below the baseline, e.g. height 16 with baseline 13 gives
     * 3.
     */
    public int getDescent(Object font) { return lcduiFont(font).getHeight() - lcduiFont(font).getBaselinePosition(); }
}
