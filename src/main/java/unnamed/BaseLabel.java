package unnamed;

/**
 * Base of the listed entities and the user profile; the id is the RMS record id of the row.
 */
public abstract class BaseLabel {
    /**
     * Stays 0 until setId is called.
     */
    private int id;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
