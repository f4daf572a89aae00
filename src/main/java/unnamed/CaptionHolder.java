/*
 * Stores a caption string on top of BaseLabel through a plain getter and setter.
 */
package unnamed;

public final class CaptionHolder extends BaseLabel {
    private String caption;


    public final String getCaption() {
        return this.caption;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }
}
