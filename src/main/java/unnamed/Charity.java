package unnamed;

/**
 * A charity: its name and its numeric id at the bank (kept as the description).
 */
public final class Charity extends BaseLabel {
    private String name;
    private String description;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the name, so anything that shows a Charity as text shows the name, never the bank
     * id.
     */
    public final String toString() {
        return name;
    }
}
