/*
 * Wraps a native graphics layer and a target object, adding an accumulated offset from translate
 * to every outgoing coordinate so callers draw in local coordinates. Color is kept as 24-bit RGB
 * in a field and pushed to the native layer on each change, while alpha lives only in the native
 * layer. Fonts that are CachedTextRenderer instances draw their own characters; all other fonts
 * are set natively and drawn with the native drawString. drawAnchoredString adds line decorations
 * and a shadow pass, recursing once with the shadow flags cleared.
 */
package unnamed;

public class Graphics {

    /**
     * Accumulated translation, added to every outgoing coordinate and subtracted from clip origins
     * read back.
     */
    private int offsetX;
    private int offsetY;
    private int color;
    private Font font;
    private NativeGraphics nativeGraphics;
    private Object nativeTarget;

    final void setNativeTarget(Object target) {
        nativeTarget = target;
    }

    final Object getNativeTarget() {
        return nativeTarget;
    }

    /**
     * Starts with Font.getEmpty() so text can be measured before setFont; the native graphics
     * come from the AppManager instance.
     */
    Graphics(Object target) {
        font = Font.getEmpty();
        
        nativeTarget = target;
        nativeGraphics = AppManager.getInstance().getNativeGraphics();
    }

    public final void translate(int dx, int dy) {
        // Offsets accumulate, so calling translate(5, 0) twice shifts by 10; callers undo a shift
        // with the negated values.
        offsetX += dx;
        offsetY += dy;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        // Drops any alpha byte, so 0xFF123456 is stored and sent as 0x123456, and getColor never
        // returns alpha bits.
        color &= 0xffffff;
        this.color = color;
        nativeGraphics.setColor(nativeTarget, color);
    }

    public final void setFont(Font font) {
        this.font = font;
        // CachedTextRenderer fonts skip the native font because drawPlainText lets them draw the
        // characters themselves.
        if (!(font instanceof CachedTextRenderer))
            nativeGraphics.setNativeFont(nativeTarget, font.getNativeHandle());
    }

    public final int getClipX() {
        // The native clip is in translated space, and subtracting the offset gives local
        // coordinates: native x 30 with offsetX 10 reads as 20. Width and height need no
        // adjustment.
        return nativeGraphics.getClipX(nativeTarget) - offsetX;
    }

    public final int[] getClipRect() {
        // Same order that setClipRect expects, so a clip saved here can be restored by passing the
        // array back.
        return (new int[]{getClipX(), getClipY(), getClipWidth(), getClipHeight()});
    }

    public final void setClipRect(int aint[]) {
        setClip(aint[0], aint[1], aint[2], aint[3]);
    }

    public final int getClipY() {
        return nativeGraphics.getClipY(nativeTarget) - offsetY;
    }

    public final int getClipWidth() {
        return nativeGraphics.getClipWidth(nativeTarget);
    }

    public final int getClipHeight() {
        return nativeGraphics.getClipHeight(nativeTarget);
    }

    public final void intersectClip(int x, int y, int width, int height) {
        // Narrows the current clip, whereas setClip replaces it.
        nativeGraphics.clipRect(nativeTarget, offsetX + x, offsetY + y, width, height);
    }

    public final void setClip(int x, int y, int width, int height) {
        nativeGraphics.setClip(nativeTarget, offsetX + x, offsetY + y, width, height);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        nativeGraphics.drawLine(nativeTarget, offsetX + x1, offsetY + y1, offsetX + x2, offsetY + y2);
    }

    public final void drawRect(int x, int y, int width, int height) {
        nativeGraphics.drawRect(nativeTarget, offsetX + x, offsetY + y, width, height);
    }

    public final void fillRect(int x, int y, int width, int height) {
        nativeGraphics.fillRect(nativeTarget, offsetX + x, offsetY + y, width, height);
    }

    public final void drawRegion(int x, int y, int width, int height, int flags, int anchor) {
        nativeGraphics.drawRegion(nativeTarget, offsetX + x, offsetY + y, width, height, flags, anchor);
    }

    public final void brighten(int amount) {
        // Each channel rises by amount and is capped at 255: 0x10F0F0 brightened by 0x20 becomes
        // 0x30FFFF.
        setColor(Math.min(255, (this.color >> 16 & 0xff) + amount) << 16 & 0xff0000 | Math.min(255, (this.color >> 8 & 0xff) + amount) << 8 & 0xff00 | Math.min(255, (this.color & 0xff) + amount) & 0xff);
    }

    public final void darken(int amount) {
        // Each channel falls by amount and is floored at 0: 0x30100F darkened by 0x20 becomes
        // 0x100000.
        setColor(Math.max(0, (this.color >> 16 & 0xff) - amount) << 16 & 0xff0000 | Math.max(0, (this.color >> 8 & 0xff) - amount) << 8 & 0xff00 | Math.max(0, (this.color & 0xff) - amount) & 0xff);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        nativeGraphics.drawRoundRect(nativeTarget, offsetX + x, offsetY + y, width, height, arcWidth, arcHeight);
    }

    public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        nativeGraphics.drawArc(nativeTarget, offsetX + x, offsetY + y, width, height, startAngle, arcAngle);
    }

    private void drawPlainText(String text, int x, int y) {

        // Unless the font is a CachedTextRenderer, use the native drawString
        if (!(font instanceof CachedTextRenderer)) {
            nativeGraphics.drawString(nativeTarget, text, x + offsetX, y + offsetY);
            return;
        }

        // Otherwise let the font draw the characters itself
        char[] aChars = text.toCharArray();
        // Passes the untranslated x and y together with this Graphics, so the font draws through
        // this object.
        font.drawChars(this, aChars, 0, aChars.length, x, y);
    }

    /**
     * Bits 1, 2 and 4 add underline, strike-through and overline, each as long as
     * font.stringWidth(str). Bits 8 and 16 draw a shadow pass first.
     */
    public final void drawAnchoredString(String str, int x, int y, int anchor) {

        // Plain text, optionally with lines drawn along it
        if (((anchor & ANCHOR_SHADOW) == 0 && (anchor & ANCHOR_INVERSE) == 0)) {

            drawPlainText(str, x, y);

            // Underline
            if ((anchor & 1) != 0) {
                // The underline sits on the last pixel row; with a font height of 12 it is drawn
                // at y + 11.
                drawLine(x, y + font.getHeight() - 1, x + font.stringWidth(str), y + font.getHeight() - 1);
            }

            // Strike-through
            if ((anchor & 2) != 0) {
                // For a font height of 12 the line is drawn at y + 6.
                drawLine(x, y + font.getHeight() / 2, x + font.stringWidth(str), y + font.getHeight() / 2);
            }

            // Overline
            if ((anchor & 4) != 0) {
                drawLine(x, y, x + font.stringWidth(str), y);
            }

            return;
        }

        // The inverse flag must be read before the flags are cleared below.
        boolean inverse = (anchor & ANCHOR_INVERSE) != 0;
        // With both flags cleared, each recursive call takes the plain branch, so the recursion is
        // only one level deep.
        anchor &= ~ANCHOR_SHADOW;
        anchor &= ~ANCHOR_INVERSE;

        // Save the current color
        int tmpColor = color;

        // Save the current alpha
        int alpha = nativeGraphics.getAlpha();
        int offset = -2;
        int inverseColor = 0x000000;

        if (inverse) {
            offset = 2;
            inverseColor = 0xffffff;
        }

        // Draw the shadow with some transparency: black above, or white below for an inverse string
        setColor(inverseColor);
        // Only a fully opaque alpha is lowered; an alpha that is already translucent is reused
        // unchanged for the shadow.
        if (alpha == 255)
            setAlpha(140);

        // The shadow is drawn first so the main text paints over it; the decoration bits apply to
        // both passes.
        drawAnchoredString(str, x, y + offset, anchor);

        // Restore alpha and color, then draw the text itself
        setAlpha(alpha);
        // Restored through setColor so that the native color is reset as well, not just the field.
        setColor(tmpColor);
        drawAnchoredString(str, x, y, anchor);
    }

    public final void drawString(String str, int x, int y) {
        // Anchor 0 carries no decoration or shadow bits, so this draws plain text.
        drawAnchoredString(str, x, y, 0);
    }

    public final void drawDrawable(Image image, int x, int y) {
        // The image draws itself, given both this Graphics and the raw native target.
        image.draw(this, nativeTarget, x, y);
    }

    public final void drawDrawableSized(Image image, int x, int y, int width, int height) {
        drawDrawable(image.scaled(width, height), x, y);
    }

    final void drawNativeImage(Object image, int x, int y, int anchor) {
        // A zero anchor uses the plain native drawImage; any other value goes to the anchored
        // variant.
        if (anchor != 0)
            nativeGraphics.drawImageAnchored(nativeTarget, image, x + offsetX, y + offsetY, anchor);
        else
            nativeGraphics.drawImage(nativeTarget, image, x + offsetX, y + offsetY);
    }

    public final void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        nativeGraphics.drawTriangle(nativeTarget, offsetX + x1, offsetY + y1, offsetX + x2, offsetY + y2, offsetX + x3, offsetY + y3);
    }

    final void drawRgbBuffer(int[] aRgb, int offset, int x, int y, int width, int height, boolean processAlpha) {
        // The offset argument indexes into aRgb; only x and y are translated.
        nativeGraphics.drawRGB(nativeTarget, aRgb, offset, x + offsetX, y + offsetY, width, height, processAlpha);
    }

    public final void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        nativeGraphics.fillTriangle(nativeTarget, offsetX + x1, offsetY + y1, offsetX + x2, offsetY + y2, offsetX + x3, offsetY + y3);
    }

    public final void drawTransformed(int sourceX, int sourceY, int x, int y, int width, int height, float angle, float scale, float flipX) {
        // Only the destination is translated; sourceX and sourceY stay in image coordinates.
        nativeGraphics.drawTransformed(nativeTarget, sourceX, sourceY, x + offsetX, y + offsetY, width, height, angle, scale, flipX);
    }

    public final void drawImageFlipped(int sourceX, int sourceY, int x, int y, int width, int height, boolean mirror) {
        nativeGraphics.drawImageFlipped(nativeTarget, sourceX, sourceY, x + offsetX, y + offsetY, width, height, mirror);
    }

    public final void drawWithAlpha(int x, int y, int width, int height, byte alpha) {
        // A zero alpha would draw nothing, so the method returns before touching the native alpha.
        if (alpha == 0) {
            return;
        }

        int j = nativeGraphics.getAlpha();

        // Masking turns the signed byte into the range 0 to 255, so (byte)-56 becomes 200. The
        // earlier alpha is restored after the rectangle outline is drawn.
        nativeGraphics.setAlpha(alpha & 0xff);
        nativeGraphics.drawRect(nativeTarget, x + offsetX, y + offsetY, width, height);
        nativeGraphics.setAlpha(j);
    }

    public final void setAlpha(int alpha) {
        nativeGraphics.setAlpha(alpha);
    }

    public final int getAlpha() {
        return nativeGraphics.getAlpha();
    }

    public Graphics() {
    }

    // Special flag used to indicate that a given string needs drawing with [S]hadow or [I]nversed font
    static final int ANCHOR_SHADOW = 8;
    static final int ANCHOR_INVERSE = 16;
}
