package unnamed;

/**
 * Base of entities that keep their RMS record id (settings, cards, loans).
 */
public abstract class StoredRecord {
    /**
     * Stays 0 until setRecordId is called; RMS record ids start at 1.
     */
    private int recordId;

    public final int getRecordId() {
        return recordId;
    }

    public final void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
