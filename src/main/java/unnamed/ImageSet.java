package unnamed;

import java.util.Hashtable;

/** Named images (for AnimatedSprite frames). */
public class ImageSet {
    private final Hashtable images = new Hashtable();

    public Image getImage(String name) {
        return (Image) images.get(name);
    }
}
