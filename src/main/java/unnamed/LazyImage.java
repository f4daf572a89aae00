/*
 * Image that keeps only its encoded bytes and decodes them on demand, delegating drawing, regions
 * and frames to the decoded image. A decoded image is normally held only in the app manager's
 * image cache under cacheKey, and is decoded again when that lookup returns nothing. enableCache
 * also keeps a direct reference until releaseCache hands the image back to the manager cache.
 */
package unnamed;

public final class LazyImage extends Image {
  private byte[] data;
  /**
   * -1 marks a dimension not yet read; after the first read later calls skip decoding.
   */
  private int width = -1;
  private int height = -1;
  
  private boolean loaded = false;
  private boolean transparent = false;
  
  private Object cacheKey;
  
  private Image cachedImage;
  private boolean keepCache;
  
  private LazyImage(final byte[] data) {
    // No native image is passed up, so every image operation here goes through getImage.
    super((javax.microedition.lcdui.Image) null);
    this.data = data;
  }
  
  public static LazyImage fromBytes(final byte[] data) {
    // Null is rejected here so decode can always read data.length.
    if (data == null) {
      throw new NullPointerException();
    }
    return new LazyImage(data);
  }
  
  private Image getImage() {
    if (this.cachedImage != null) {
      return this.cachedImage;
    }
    final Image image = decode();
    if (this.keepCache) {
      this.cachedImage = image;
    }
    return image;
  }
  
  private Image decode() {
    Image image;
    // A hit under the stored key skips decoding; a miss, as before the first decode, creates the
    // image from the bytes.
    if (this.cacheKey != null && (image = (Image) AppManager.getInstance().getCachedImage(this.cacheKey)) != null) {
      return image;
    }
    try {
      image = Image.createImage(this.data, 0, this.data.length);
    } catch (Exception ex) {
      ex.printStackTrace();
      // fall back to a small placeholder image
      image = Image.createImage(5, 5, -1);
    }
    // The key is replaced on each decode, so later lookups use the newest cache entry.
    this.cacheKey = AppManager.getInstance().cacheImage(image);
    return image;
  }
  
  public final void enableCache() {
    this.keepCache = true;
    // Without a key nothing has been decoded yet, and the next getImage call fills cachedImage.
    if (this.cacheKey != null) {
      this.cachedImage = (Image) AppManager.getInstance().getCachedImage(this.cacheKey);
    }
  }
  
  public final void releaseCache() {
    // The held image goes back to the manager cache only when no key exists or the key finds
    // nothing, so it stays reachable after the direct reference is dropped.
    if (this.cachedImage != null && (this.cacheKey == null || AppManager.getInstance().getCachedImage(this.cacheKey) == null)) {
      this.cacheKey = AppManager.getInstance().cacheImage(this.cachedImage);
    }
    this.cachedImage = null;
    this.keepCache = false;
  }
  
  public final Image getRegion(int x, int y, int regionWidth, int regionHeight, boolean processAlpha) {
    return getImage().getRegion(x, y, regionWidth, regionHeight, processAlpha);
  }
  
  public final Image getFrame(int value) {
    return getImage().getFrame(value);
  }
  
  public final Image getTile(byte amount, int value) {
    return getImage().getTile(amount, value);
  }
  
  public final Graphics getLayout() {
    return null;
  }
  
  public final int getWidth() {
    if (this.width >= 0) {
      return this.width;
    }
    this.width = getImage().getWidth();
    return this.width;
  }
  
  public final int getHeight() {
    if (this.height >= 0) {
      return this.height;
    }
    this.height = getImage().getHeight();
    return this.height;
  }
  
  protected final void drawTo(final Graphics graphics, final Object nativeGraphics, int x, int y) {
    getImage().drawTo(graphics, nativeGraphics, x, y);
  }
  
  final void drawPixels(int[] pixels, int offset, int x, int y, int areaWidth, int areaHeight) {
    getImage().drawPixels(pixels, offset, x, y, areaWidth, areaHeight);
  }
  
  public final Image getFrameAt(int value) {
    return getImage().getFrameAt(value);
  }
  
  public final Image getFrameOffset(int value) {
    return getImage().getFrameOffset(value);
  }
  
  public final Image getSubImage(int subWidth, int subHeight) {
    return getImage().getSubImage(subWidth, subHeight);
  }
  
  public final void setOrigin(int x, int y) {
    getImage().setOrigin(x, y);
  }
  
  public final boolean isAnimated() {
    return false;
  }
  
  public final boolean isTransparent() {
    // Each call reads transparency from the decoded image, which may trigger a decode.
    this.transparent = getImage().isTransparent();
    return this.transparent;
  }
}
