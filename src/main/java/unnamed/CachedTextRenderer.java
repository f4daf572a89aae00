/*
 * Draws text from one bitmap strip, where charMap lists the characters and charOffsets and
 * charWidths give each one's slice of the strip. The constructor turns the strip into an alpha
 * mask and caches its pixels through AppManager. Before drawing, applyColor tints the mask to the
 * graphics colour and keeps images for earlier colours in colorImages as cache keys. drawChars
 * then clips to one character cell at a time and draws the whole strip shifted so that only that
 * slice shows. Characters missing from charMap have zero width and are not drawn.
 */
package unnamed;

import java.util.Hashtable;

final class CachedTextRenderer extends Font
{

    private Image glyphImage;
    /**
     * AppManager cache key for the mask pixels. getTintedPixels looks the pixels up by this key
     * and stores a new key when the entry is gone.
     */
    private Object cacheKey;
    private int charOffsets[];
    private int charWidths[];
    private String charMap;
    /**
     * Colour that glyphImage is currently tinted with. It starts at 0.
     */
    private int cachedColor;
    private int width;
    private int height;
    /**
     * Maps an Integer colour to the AppManager cache key of the image tinted in that colour.
     */
    private Hashtable colorImages;

    /**
     * Returns the cached pixel array while its cache entry lives. Otherwise it rebuilds the array
     * from glyphImage's current pixels and caches it under a new key. Callers rewrite the returned
     * array in place.
     */
    private int[] getTintedPixels()
    {
        int pixels[];
        if(cacheKey == null || (pixels = (int[])AppManager.getInstance().getCached(cacheKey)) == null)
        {
            pixels = glyphImage.getRgbPixels();
            cacheKey = AppManager.getInstance().cache(pixels);
        }
        return pixels;
    }

    public CachedTextRenderer(Image image, int offsets[], int widths[], String s)
    {
        colorImages = new Hashtable();
        charOffsets = offsets;
        charWidths = widths;
        charMap = s;
        width = image.getWidth();
        height = image.getHeight();
        int pixels[] = new int[width * height];
        image.getRGB(pixels, 0, 0, 0, width, height);
        // turn the red channel into the alpha channel of the glyph mask
        for(int i = 0; i < pixels.length; i++)
        {
            // For example, a pixel 0x80FF4020 keeps only red 0xFF, which shifts to 0xFF000000: an
            // opaque pixel with colour bits 0, ready to be tinted.
            pixels[i] = (pixels[i] & 0xff0000) << 8;
        }

        glyphImage = Image.createRgbImage(pixels, width, height);
        cacheKey = AppManager.getInstance().cache(pixels);
    }

    public final int getWidth()
    {
        return 0;
    }

    public final int charWidth(char c)
    {
        // A character's index in charMap selects its width, and a character not in charMap
        // measures 0.
        int i = charMap.indexOf(c);
        if(i < 0)
        {
            return 0;
        } else
        {
            return charWidths[i];
        }
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getBaseline()
    {
        return 0;
    }

    public final int getDescent()
    {
        return 0;
    }

    /**
     * Measures j characters of s from index i.
     */
    public final int substringWidth(String s, int i, int j)
    {
        char chars[] = s.toCharArray();
        return charsWidth(chars, i, j);
    }

    public final int stringWidth(String s)
    {
        if(s == null || s.length() == 0)
        {
            return 0;
        }
        return substringWidth(s, 0, s.length());
    }

    /**
     * Adds the widths of j characters starting at index i. With widths 3 and 5 for 'a' and 'b',
     * the text "ab" measures 8.
     */
    public final int charsWidth(char chars[], int i, int j)
    {
        int k = 0;
        for(int l = 0; l < j; l++)
        {
            k += charWidth(chars[l + i]);
        }

        return k;
    }

    /**
     * Swaps glyphImage to the graphics colour. The current image is parked in colorImages under the old
     * colour. A still-cached image for the new colour is reused; otherwise the pixels are tinted
     * afresh.
     */
    private void applyColor(Graphics g)
    {
        int i = g.getColor();
        if(i != cachedColor)
        {
            Integer oldColor = new Integer(cachedColor);
            Integer newColor = new Integer(i);
            // Parks the outgoing image only if its colour has no entry yet, storing the cache key
            // that AppManager returns.
            if(colorImages.get(oldColor) == null)
            {
                colorImages.put(oldColor, AppManager.getInstance().cache(glyphImage));
            }
            cachedColor = i;
            boolean reused = false;
            Object cached;
            Image image;
            if((cached = AppManager.getInstance().getCached(colorImages.get(newColor))) != null)
            {
                if((image = (Image)cached) != null)
                {
                    glyphImage = image;
                    // Keeps colorImages near 20 entries by evicting whichever key enumerates first.
                    if(colorImages.size() > 20)
                    {
                        colorImages.remove(colorImages.keys().nextElement());
                    }
                    reused = true;
                } else
                {
                    colorImages.remove(newColor);
                }
            }
            if(!reused)
            {
                // Evicts in the same way when no cached image was reused, before a new tint is
                // made.
                if(colorImages.size() > 20)
                {
                    colorImages.remove(colorImages.keys().nextElement());
                }
            }
            if(!reused)
            {
                cachedColor = i;
                // Drops the colour's alpha so that the mask's alpha survives. Colour 0xFF123456
                // becomes 0x123456, and a mask pixel with alpha 0x80 becomes 0x80123456.
                cachedColor &= 0xffffff;
                int pixels[] = getTintedPixels();
                for(int k = 0; k < pixels.length; k++)
                {
                    pixels[k] = cachedColor | pixels[k] & 0xff000000;
                }

                glyphImage = Image.createRgbImage(pixels, width, height);
            }
        }
    }

    /**
     * Rewrites the array from getTintedPixels: each pixel that is not fully transparent gets its
     * alpha raised by 30, up to 255, and takes cachedColor as its colour. Alpha 128 becomes 158,
     * and alpha 240 is capped at 255.
     */
    public final void setOpacity(byte opacity)
    {
        int pixels[] = getTintedPixels();
        for(int i = 0; i < pixels.length; i++)
        {
            int j;
            if((j = pixels[i] >>> 24) != 0)
            {
                byte alpha;
                if(j + 30 > 255)
                {
                    alpha = -1;
                } else
                {
                    alpha = (byte)(j + 30);
                }
                pixels[i] = (alpha & 0xff) << 24 & 0xff000000 | cachedColor;
            }
        }

    }

    /**
     * i is the first character, j the count, and k and l the x and y of the text. When shaping is
     * on and any character in the run needs it, the whole run is replaced by its shaped string
     * before drawing.
     */
    final void drawChars(Graphics g, char chars[], int i, int j, int k, int l)
    {
        if(AppManager.getInstance().isShapingEnabled())
        {
            for(int n = 0; n < j; n++)
            {
                if(AppManager.getInstance().needsShaping(chars[i + n]))
                {
                    String s = AppManager.getInstance().shape(new String(chars, i, j));
                    chars = s.toCharArray();
                    i = 0;
                    j = s.length();
                    break;
                }
            }

        }
        applyColor(g);
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        // Skips the whole row when the clip misses it vertically. A clip spanning y 100 to 150
        // skips text drawn at y 200 with a height under 50.
        if(clipY <= l + height && clipY + clipHeight >= l)
        {
            for(int n = 0; n < j; n++)
            {
                char c = chars[n + i];
                int index = charMap.indexOf(c);
                if(index >= 0)
                {
                    // Limits drawing to this character's cell, so the rest of the strip drawn
                    // below stays hidden.
                    g.intersectClip(k, l, charWidths[index], height);
                    if(g.getClipWidth() > 0 && g.getClipHeight() > 0)
                    {
                        // Shifting the strip left by the character's offset lines its slice up
                        // with x = k.
                        g.drawDrawable(glyphImage, k - charOffsets[index], l);
                    }
                    k += charWidths[index];
                    // Restores the clip after each character so that the next intersectClip starts
                    // from the caller's clip, not from the previous cell.
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                }
            }

        }
    }

    /**
     * Two renderers are equal when they are of the same class and have equal charMap and equal
     * charOffsets entries. Widths and colour are not compared.
     */
    public final boolean equals(Object obj)
    {
        if(obj == this)
        {
            return true;
        }
        if(obj == null || obj.getClass() != getClass())
        {
            return false;
        }
        CachedTextRenderer other;
        if((other = (CachedTextRenderer)obj).charMap.equals(charMap))
        {
            for(int i = 0; i < charOffsets.length; i++)
            {
                if(charOffsets[i] != other.charOffsets[i])
                {
                    return false;
                }
            }

            return true;
        } else
        {
            return false;
        }
    }

}
