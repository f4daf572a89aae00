package unnamed;

/**
 * Task that hands a displayable, together with an event built from it,
 * to the display implementation.
 */
final class ShowScreenTask implements Runnable {

    /** Displayable to hand over */
    private final Displayable screen;

    /**
     * Constructor for ShowScreenTask.
     * 
     * @param app Reference to the owning GameDisplay (unused)
     * @param screen Displayable to hand over
     */
    ShowScreenTask(GameDisplay app, Displayable screen) { 
        this.screen = screen;  
    }

    /**
     * The implementation receives the screen both as the target and as the event's source.
     */
    public final void run() {
        DisplayManager fn = DisplayManager.getInstance();
        DisplayImpl impl = fn.getImplementation();
        impl.dispatchEvent(screen, new Event(screen));
    }
}
