/*
 * A labelled entry with optional images for its normal, selected and disabled states, a numeric id
 * and a property table created on first use. It implements ActionListener with an empty onAction
 * that subclasses can override. Two items are equal when their exact classes match, their texts
 * are equal or both null, their ids match and they hold the same image instance. hashCode uses
 * only the class and id, which equal items always share.
 */
package unnamed;

import java.util.Hashtable;

public class Item implements ActionListener {

	private boolean enabled;
	private Image image;
	private Image disabledImage;
	private Image selectedImage;
	private String text;
	private boolean visible;
	private int id;
	private Hashtable properties;

	public Item(String text) {
		// Every constructor starts the item enabled and visible; id stays 0 unless it is passed
		// in.
		this.enabled = true;
		this.visible = true;
		this.text = text;
	}

	public Item(String text, Image image) {
		this.enabled = true;
		this.visible = true;
		this.text = text;
		this.image = image;
	}

	public Item(String text, int id) {
		this.enabled = true;
		this.visible = true;
		this.text = text;
		this.id = id;
	}

	public Item(String text, Image image, int id) {
		this.enabled = true;
		this.visible = true;
		this.text = text;
		this.id = id;
		this.image = image;
	}

	public final int getId() {
		return id;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final Image getImage() {
		return image;
	}

	public String toString() {
		return text;
	}

	public final Image getDisabledImage() {
		return disabledImage;
	}

	public final Image getSelectedImage() {
		return selectedImage;
	}

	public final void setSelectedImage(Image selectedImage) {
		this.selectedImage = selectedImage;
	}

	public final void setDisabledImage(Image disabledImage) {
		this.disabledImage = disabledImage;
	}

	public boolean equals(Object o) {
		if (!(o instanceof Item))
			return false;
		// A null text on o needs its own branch because o.text.equals would otherwise throw; in
		// that case this item's text must also be null.
		if (((Item) o).text == null) {
			if (o != null && o.getClass() == getClass() && text == null && ((Item) o).image == image && ((Item) o).id == id)
				return true;
			else
				return false;
		}
		if (o != null && o.getClass() == getClass() && ((Item) o).text.equals(text) && ((Item) o).image == image && ((Item) o).id == id)
			return true;
		else
			return false;
	}

	public int hashCode() {
		return getClass().hashCode() + id;
	}

	public void onAction(Event event) {
	}

	final void disable(boolean b) {
		enabled = false;
	}

	final boolean isEnabled() {
		return enabled;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final Object getProperty(String name) {
		if (properties != null)
			return properties.get(name);
		else
			return null;
	}

	public final void setProperty(String name, Object property) {
		// The table is created on the first write. Setting null removes the name, so getProperty
		// then returns null, just as for a name never set.
		if (properties == null)
			properties = new Hashtable();
		if (property == null) {
			properties.remove(name);
			return;
		} else {
			properties.put(name, property);
			return;
		}
	}
}
