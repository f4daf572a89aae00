/*
 * A form that carries one arbitrary data object and the screen controlling it, both set and read
 * by callers; its title setter takes a text key rather than display text.
 */
package unnamed;

public final class DataForm extends Form {

    private Object data;
    private Screen controller;
    
    public final Object getData() {
        return this.data;
    }

    public final void setData(final Object data) {
        this.data = data;
    }
    
    /**
     * The argument is a localization key: its text is fetched and shaped for the current locale
     * before reaching the base form.
     */
    public final void setTitle(final String key) {
        super.setTitle(ArabicShaper.shapeText(AppContext.getLocalizedText(key), AppContext.getLocale()));
    }
    
    public final void paint(final Graphics graphics) {
        super.paint(graphics);
    }

    public final void paintOverlay(final Graphics graphics) {
        super.paintOverlay(graphics);
    }

    public final Screen getScreen() {
        return this.controller;
    }

    public final void setScreen(final Screen controller) {
        this.controller = controller;
    }
}
