package unnamed;

/** A row of pages (CarouselLayout) of which the first is shown; focus does not loop. */
public class Carousel extends Container {
    private final Container items = new Container();

    public Carousel() {
        setLayout(new CarouselLayout(this));
    }

    /**
     * Always 0: the first page is the one shown.
     */
    static int getOffset(Carousel c) { return 0; }
    static Container getItems(Carousel c) { return c.items; }
    static Container getContainer(Carousel c) { return c; }
    static Style getBaseStyle(Carousel c) { return c.getUnselectedStyle(); }
    static Style getDefaultStyle(Carousel c) { return UIManager.getInstance().getComponentStyle(c.getUIID()); }
    /**
     * Refreshes only while the carousel is visible.
     */
    boolean shouldRefresh(Carousel c) { return c.isVisible(); }

    /**
     * Focus stops at the first and last page instead of wrapping.
     */
    public boolean isLooping() { return false; }
    public void refreshSelection() { repaint(); }
}
