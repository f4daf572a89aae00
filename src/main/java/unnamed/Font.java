/*
 * Wraps an opaque native handle and forwards each measuring call to the app's native graphics. It
 * keeps a static, name-keyed cache of fonts built from images: create builds a CachedTextRenderer,
 * stores it under hashName and returns it, and getCached reads the same table. Stream and name
 * loading are not supported here, since load throws and loadCached returns null. getEmpty returns
 * one shared instance whose handle is null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Font 
{
	
    /**
     * Shared by every getEmpty call. Its handle is null, so its measurements are whatever the
     * native graphics returns for a null handle.
     */
    private static Font emptyImage = new Font(null);
    private static Hashtable cache = new Hashtable();
    private static boolean cacheEnabled = true;
         
    private Object nativeHandle;

    Font(){}
    
    private Font(Object nativeHandle) 
    {
        this.nativeHandle = nativeHandle;
    }
    
    private Font(int width, int height, int rgb) 
    {
        nativeHandle = AppManager.getInstance().getNativeGraphics().createNativeImage(width, height, rgb);
    }
    
    /**
     * Returns an image with the given name
     * 
     * @param imageName the name of a cached image
     * @return the image instance if cached or null
     */
    public static Font getCached(String imageName)
    {
        return (Font)cache.get(imageName);
    }

	public static boolean isSupported()
    {
        return false;
    }
    
	public static boolean isLoading()
    {
        return false;
    }
    
	public static Font load(InputStream inputStream) throws IOException 
    {
        throw new IOException("Unsupported operation");
    }
    
	public static Font loadCached(String imageName)
    {
        return null;
    }
	
	public void setOpacity(byte opacityLevel)
    {        
    }
	
	public static Font create(String hashName, Image image, int[] duplicateTable, int[] duplicatesOffset, String fontName) 
    {
        CachedTextRenderer renderer = new CachedTextRenderer(image,  duplicateTable, duplicatesOffset, fontName);
        // A second create with the same hashName replaces the earlier cache entry.
        cache.put(hashName, renderer);
            
        return renderer;
    }

    public static Font fromRgb(int argbColor, int width, int height)
    {
        // The color comes first here but last in the private constructor, so the arguments are
        // reordered on the way through.
        return new Font(width, height, argbColor);
    }
    

    public int charsWidth(char[] text, int offset, int length) 
    {
        return AppManager
        .getInstance().getNativeGraphics().charsWidth(nativeHandle, text, offset, length);
    }

    /**
     * Measures length characters from offset; a run beyond s.length() throws.
     */
    public int substringWidth(String s, int offset, int length) 
    {
        // substring's end index is offset plus length. For example, offset 2 and length 3 on
        // "abcdef" measures "cde".
        return AppManager
        .getInstance().getNativeGraphics().stringWidth(nativeHandle, s.substring(offset, offset + length));
    }

	public int stringWidth(String s){
        // A null or empty string gives 0 without calling the native graphics.
        if(s == null || s.length() == 0) {return 0;}
        return AppManager.getInstance().getNativeGraphics().stringWidth(nativeHandle, s);
    }
    
    void drawChars(Graphics g, char[] text, int offset, int length, int x, int y) 
    {
    }

    public int charWidth(char c) 
    {
        return AppManager.getInstance().getNativeGraphics().charWidth(nativeHandle, c);
    }

    public int getHeight() 
    {
        return  AppManager.getInstance().getNativeGraphics().getHeight(nativeHandle);
    }

    public int getWidth()
    {
        return  AppManager.getInstance().getNativeGraphics().getWidth(nativeHandle);
    }

    public int getBaseline()
    {
        return  AppManager.getInstance().getNativeGraphics().getBaseline(nativeHandle);
    }

    public int getDescent()
    {
        return  AppManager.getInstance().getNativeGraphics().getDescent(nativeHandle);
    }

    public static boolean isCacheEnabled()
    {
        return cacheEnabled;
    }
    
    /**
     * Returns the raw object representing the image
     * 
     * @return the Image object
     */
    public final Object getNativeHandle()
    {
        return nativeHandle;
    }
    
    public boolean equals(Object o)
    {
        // Two fonts are equal when they have the same runtime class and the same width, baseline
        // and descent, each read through native calls. Height and handle are not compared.
        if(o == null || o.getClass() != getClass()){ return false; }
        Font other = (Font)o;
        if(other.getWidth() != getWidth() || other.getBaseline() != getBaseline() || other.getDescent() != getDescent())
        {
            return false;
        }
        return true;
        
    }

	public static Font getEmpty() 
	{
		return emptyImage;
	}
}
