package unnamed;

/**
 * A loan of the user: name, loan number, title and the owner profile id (type).
 */
public final class TransferEntry extends StoredRecord {
    private String name;
    private String number;
    private String description;
    private int type;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getNumber() {
        return number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /** The loan number, which the loan forms send. */
    public final String toString() {
        // Returns the number alone, which is null until setNumber is called. Anything that turns
        // the entry into text gets the loan number, not the name.
        return number;
    }
}
