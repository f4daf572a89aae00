package unnamed;

/** Receives pointer positions from an EventDispatcher. */
public interface PointerListener {
    /**
     * Called with the pointer position, x first, then y.
     */
    void onPointer(int x, int y);
}
