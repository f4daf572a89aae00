/*
 * Plain holder for a name, title, description, visibility flag, integer type and code; toString
 * returns the title, so lists and combo boxes display it.
 */
package unnamed;

public final class TypedItem extends BaseLabel {
    private String  name;
    private String  title;
    private String  description;

    /**
     * Starts false, so a new item reports invisible until setVisible(true) is called.
     */
    private boolean visible;

    /**
     * Starts at 0; any int is stored without a range check.
     */
    private int     type;
    
    private String code;

    public TypedItem() {
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns null until setTitle is called.
     */
    public final String toString()
    {
        return this.title;
    }

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

}
