package unnamed;

/**
 * Base of the user profile; the id is its RMS record id, which owns the per-user rows.
 */
public abstract class RecordBase {
    private int id;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
