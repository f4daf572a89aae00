package unnamed;

/** Receives repaint requests (width, height) from an EventDispatcher. */
public interface RepaintListener {
    /**
     * Width first, then height.
     */
    void onRepaint(int width, int height);
}
