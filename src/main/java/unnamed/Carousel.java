package unnamed;

/** A row of pages of which one (the offset) is shown, with looping focus (CarouselLayout). */
public class Carousel extends Container {
    private final Container items = new Container();
    private int offset;
    private boolean looping;

    public Carousel() {
        setLayout(new CarouselLayout(this));
    }

    static int getOffset(Carousel c) { return c.offset; }
    static Container getItems(Carousel c) { return c.items; }
    static Container getContainer(Carousel c) { return c; }
    static Style getBaseStyle(Carousel c) { return c.getUnselectedStyle(); }
    static Style getDefaultStyle(Carousel c) { return UIManager.getInstance().getComponentStyle(c.getUIID()); }
    boolean shouldRefresh(Carousel c) { return c.isVisible(); }

    public boolean isLooping() { return looping; }
    public void refreshSelection() { repaint(); }
}
