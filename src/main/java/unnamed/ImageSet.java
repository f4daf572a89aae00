package unnamed;

/** Named images (for AnimatedSprite frames); none are loaded, so none is found. */
public class ImageSet {

    public Image getImage(String name) {
        // Callers must handle null for every name.
        return null;
    }
}
