/*
 * Contract for an item with a selected flag and display text.
 */
package unnamed;

public interface StatefulItem {

	void setSelected(boolean selected);

	boolean isSelected();

	String getText();
}
