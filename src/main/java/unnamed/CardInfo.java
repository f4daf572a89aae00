/*
 * Data holder for a stored card: its name, number, primary flag and kind, plus the record id
 * inherited from StoredRecord.
 */
package unnamed;

public final class CardInfo extends StoredRecord {
    private String name;
    private String number;
    private boolean primary;
    private int kind;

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

    public final boolean isPrimary() {
        return primary;
    }

    public final void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public final int getKind() {
        return kind;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    /**
     * Returns only the number, so any code that turns a card into text gets its number, or null if
     * none was set.
     */
    @Override
    public final String toString() {
        return number;
    }
}
