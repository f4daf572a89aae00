package unnamed;

/**
 * Task that hands a displayable, together with an event built from it,
 * to the display implementation.
 */
final class ShowScreenTask implements Runnable {

    /** Item to hand over */
    private final Item screen;

    /**
     * Constructor for ShowScreenTask.
     * 
     * @param app Reference to the owning GameDisplay (unused)
     * @param screen Item to hand over
     */
    ShowScreenTask(GameDisplay app, Item screen) { 
        this.screen = screen;  
    }

    /**
     * The implementation receives the screen both as the target and as the event's source.
     */
    public final void run() {
        Form form = AppManager.getInstance().getCurrentForm();
        if (form != null) {
            form.dispatchEvent(screen, new Event(screen));
        }
    }
}
