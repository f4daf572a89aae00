/*
 * Entity for a transaction holding a title, description, code and a timestamp stored as a long;
 * the title serves as its display text through toString.
 */
package unnamed;

public final class TransactionRecord extends BaseLabel {
    private String title;
    private String description;
    private long timestamp;
    private String code;   

    public final String getCode() {
      return this.code;
    }

    public final void setCode(final String code) {
      this.code = code;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }
    
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * Returns the title unchanged, so an unset title yields null.
     */
    public final String toString() {
        return this.title;
    }
}
