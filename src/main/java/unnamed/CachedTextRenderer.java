package unnamed;

import java.util.Hashtable;

/**
 * Bitmap font. One glyph strip holds all characters, and charOffsets and charWidths are indexed by
 * a character's position in charMap.
 */
final class CachedTextRenderer extends Font
{

    private Image glyphImage;
    private Object cacheKey;
    private int charOffsets[];
    private int charWidths[];
    private String charMap;
    private int cachedColor;
    private int width;
    private int height;
    private Hashtable cache2;

    private int[] getTintedPixels()
    {
        int ai[];
        // The pixel array is cached by key. If the array has been evicted, it is re-read from the
        // current glyphImage, which may already be tinted.
        if(cacheKey == null || (ai = (int[])AppManager.getInstance().getCached(cacheKey)) == null)
        {
            ai = glyphImage.getRgbPixels();
            cacheKey = AppManager.getInstance().cache(ai);
        }
        return ai;
    }

    public CachedTextRenderer(Image image, int ai[], int ai1[], String s)
    {
        cache2 = new Hashtable();
        charOffsets = ai;
        charWidths = ai1;
        charMap = s;
        width = image.getWidth();
        height = image.getHeight();
        int ai2[] = new int[width * height];
        image.getRGB(ai2, 0, 0, 0, width, height);
        // turn the red channel into the alpha channel of the glyph mask
        for(int i = 0; i < ai2.length; i++)
        {
            ai2[i] = (ai2[i] & 0xff0000) << 8;
        }

        glyphImage = Image.createRgbImage(ai2, width, height);
        cacheKey = AppManager.getInstance().cache(ai2);
    }

    public final int getWidth()
    {
        return 0;
    }

    /**
     * Returns the advance width of c. Characters not in charMap give 0.
     */
    public final int charWidth(char c)
    {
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
        char ac[] = s.toCharArray();
        return charsWidth(ac, i, j);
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
     * Sums the widths of j characters starting at i. For example, widths 3 and 5 give 8.
     */
    public final int charsWidth(char ac[], int i, int j)
    {
        int k = 0;
        for(int l = 0; l < j; l++)
        {
            k += charWidth(ac[l + i]);
        }

        return k;
    }

    /**
     * Swaps glyphImage to the graphics colour. The current image is parked in cache2 under the old
     * colour. A still-cached image for the new colour is reused; otherwise the pixels are tinted
     * afresh.
     */
    private void applyColor(Graphics g)
    {
        int i = g.getColor();
        if(i != cachedColor)
        {
            int j = i;
            CachedTextRenderer cachedtextrenderer = this;
            Integer integer = new Integer(cachedtextrenderer.cachedColor);
            Integer integer1 = new Integer(j);
            if(cachedtextrenderer.cache2.get(integer) == null)
            {
                cachedtextrenderer.cache2.put(integer, AppManager.getInstance().cache(cachedtextrenderer.glyphImage));
            }
            cachedtextrenderer.cachedColor = j;
            boolean flag = false;
            Object obj;
            Image image;
            if((obj = AppManager.getInstance().getCached(cachedtextrenderer.cache2.get(integer1))) != null)
            {
                if((image = (Image)obj) != null)
                {
                    cachedtextrenderer.glyphImage = image;
                    // Keeps cache2 near 20 entries by evicting whichever key enumerates first.
                    if(cachedtextrenderer.cache2.size() > 20)
                    {
                        cachedtextrenderer.cache2.remove(cachedtextrenderer.cache2.keys().nextElement());
                    }
                    flag = true;
                } else
                {
                    cachedtextrenderer.cache2.remove(integer1);
                }
            }
            if(!flag)
            {
                if(cachedtextrenderer.cache2.size() > 20)
                {
                    cachedtextrenderer.cache2.remove(cachedtextrenderer.cache2.keys().nextElement());
                }
            }
            if(!flag)
            {
                cachedColor = i;
                // Each pixel keeps its alpha and takes the new RGB. For example, colour 0xFF0000
                // on a pixel with alpha 0x80 gives 0x80FF0000.
                cachedColor &= 0xffffff;
                int ai[] = getTintedPixels();
                for(int k = 0; k < ai.length; k++)
                {
                    ai[k] = cachedColor | ai[k] & 0xff000000;
                }

                glyphImage = Image.createRgbImage(ai, width, height);
            }
        }
    }

    /**
     * Raises the alpha of each non-transparent pixel by 30, clamped to 255; 100 becomes 130 and
     * 240 becomes 255. The argument is not read, and glyphImage is not rebuilt here.
     */
    public final void setOpacity(byte byte0)
    {
        int ai[] = getTintedPixels();
        for(int i = 0; i < ai.length; i++)
        {
            int j;
            if((j = ai[i] >>> 24) != 0)
            {
                byte byte1;
                if(j + 30 > 255)
                {
                    byte1 = -1;
                } else
                {
                    byte1 = (byte)(j + 30);
                }
                ai[i] = (byte1 & 0xff) << 24 & 0xff000000 | cachedColor;
            }
        }

    }

    /**
     * Draws j characters starting at (k, l), clipping each glyph to its own cell and restoring the
     * caller's clip after each one.
     */
    final void drawChars(Graphics g, char ac[], int i, int j, int k, int l)
    {
        // If any character needs shaping, the whole run is shaped, and its length may change.
        if(AppManager.getInstance().isShapingEnabled())
        {
            for(int i1 = 0; i1 < j; i1++)
            {
                if(AppManager.getInstance().needsShaping(ac[i + i1]))
                {
                    String s = AppManager.getInstance().shape(new String(ac, i, j));
                    ac = s.toCharArray();
                    i = 0;
                    j = s.length();
                    break;
                }
            }

        }
        applyColor(g);
        int j1 = g.getClipX();
        int k1 = g.getClipY();
        int l1 = g.getClipWidth();
        int i2 = g.getClipHeight();
        // Nothing is drawn when the text row lies wholly outside the clip vertically.
        if(k1 <= l + height && k1 + i2 >= l)
        {
            for(int j2 = 0; j2 < j; j2++)
            {
                char c = ac[j2 + i];
                int k2 = charMap.indexOf(c);
                // Characters not in charMap are skipped and do not advance x.
                if(k2 >= 0)
                {
                    g.intersectClip(k, l, charWidths[k2], height);
                    if(g.getClipWidth() > 0 && g.getClipHeight() > 0)
                    {
                        // The strip is shifted left by the glyph's offset so that only this
                        // character shows inside the clip.
                        g.drawDrawable(glyphImage, k - charOffsets[k2], l);
                    }
                    k += charWidths[k2];
                    g.setClip(j1, k1, l1, i2);
                }
            }

        }
    }

    /**
     * Equal when charMap and offsets match; widths and colour are ignored. Equal charMaps are
     * taken to mean offset arrays of equal length.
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
        CachedTextRenderer cachedtextrenderer;
        if((cachedtextrenderer = (CachedTextRenderer)obj).charMap.equals(charMap))
        {
            for(int i = 0; i < charOffsets.length; i++)
            {
                if(charOffsets[i] != cachedtextrenderer.charOffsets[i])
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
