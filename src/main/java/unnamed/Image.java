/*
 * Wraps a phone lcdui image and adds the toolkit's operations on it: creation from a resource,
 * bytes, a colour or ARGB pixels, pixel reads, nearest-pixel scaling and sub-images. Scaling and
 * sub-images copy pixels into a new RGB image. Frame and tile accessors return this same image and
 * the animation calls do nothing, so every image is a single still frame.
 */
package unnamed;

import java.io.IOException;

/** The toolkit's image: a wrapper of a phone (lcdui) image. */
public class Image {
    private javax.microedition.lcdui.Image image;

    public Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /** Loads a resource image; a missing file throws IOException. */
    public static Image createImage(String path) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(path));
    }

    public static Image createImage(byte[] data, int offset, int length) {
        return new Image(javax.microedition.lcdui.Image.createImage(data, offset, length));
    }

    /** A mutable image filled with one colour. */
    public static Image createImage(int width, int height, int color) {
        // An image created from a width and height alone is mutable and starts out white, so it is
        // filled with the given colour.
        javax.microedition.lcdui.Image i = javax.microedition.lcdui.Image.createImage(width, height);
        javax.microedition.lcdui.Graphics g = i.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        return new Image(i);
    }

    public static Image createRgbImage(int[] rgb, int width, int height) {
        // Alpha is processed, so the top byte of each ARGB value sets that pixel's transparency.
        return new Image(javax.microedition.lcdui.Image.createRGBImage(rgb, width, height, true));
    }

    public int getWidth() { return image.getWidth(); }
    public int getHeight() { return image.getHeight(); }
    public int getPreferredWidth() { return getWidth(); }

    public void getRGB(int[] rgb, int offset, int x, int y, int width, int height) {
        // The lcdui call takes the scan length before x and y; width is passed as the scan length,
        // so the rows are packed without gaps into rgb from offset.
        image.getRGB(rgb, offset, width, x, y, width, height);
    }

    public int[] getRgbPixels() {
        int[] rgb = new int[getWidth() * getHeight()];
        getRGB(rgb, 0, 0, 0, getWidth(), getHeight());
        return rgb;
    }

    /** A graphics drawing into this image (mutable images only). */
    public Graphics getGraphics() {
        return new Graphics(image.getGraphics());
    }

    /** This image scaled to width x height (nearest pixel). */
    public Image scaled(int width, int height) {
        // At the same size this same object is returned, not a copy, so changes made to the result
        // also show in the original.
        if (width == getWidth() && height == getHeight()) {
            return this;
        }
        int[] src = getRgbPixels();
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The source row is y*srcH/height and the column is x*srcW/width, using integer
                // division; scaling a 4-pixel-wide row to a width of 2 takes columns 0 and 2.
                dst[y * width + x] = src[(y * getHeight() / height) * getWidth() + x * getWidth() / width];
            }
        }
        return createRgbImage(dst, width, height);
    }

    public void draw(Graphics g, Object nativeGraphics, int x, int y) {
        drawTo(g, nativeGraphics, x, y);
    }

    protected void drawTo(Graphics g, Object nativeGraphics, int x, int y) {
        g.drawNativeImage(image, x, y, 0);
    }

    void drawPixels(int[] pixels, int offset, int x, int y, int width, int height) {
        javax.microedition.lcdui.Graphics g = image.getGraphics();
        // Pixels are blended with alpha processing on; lcdui gives a Graphics only for a mutable
        // image.
        g.drawRGB(pixels, offset, width, x, y, width, height, true);
    }

    public Image getSubImage(int x, int y, int width, int height, boolean processAlpha) {
        int[] rgb = new int[width * height];
        getRGB(rgb, 0, x, y, width, height);
        return createRgbImage(rgb, width, height);
    }

    public Image getSubImage(int width, int height) { return getSubImage(0, 0, width, height, true); }
    public Image getRegion(int x, int y, int width, int height, boolean processAlpha) { return getSubImage(x, y, width, height, processAlpha); }
    public Image getFrame(int i) { return this; }
    public Image getFrameAt(int i) { return this; }
    public Image getFrameOffset(int i) { return this; }
    public Image getTile(byte b, int i) { return this; }
    public void setOrigin(int x, int y) {}
    public boolean isAnimated() { return false; }
    public boolean animate() { return false; }
    public boolean isOpaque() { return image.isMutable(); }
    public boolean isTransparent() { return !isOpaque(); }
}
