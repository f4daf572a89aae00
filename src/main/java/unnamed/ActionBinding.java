/*
 * Forwards every action to DataPanel.handleEntry with the bound panel and menu item, and ignores
 * the event itself.
 */
package unnamed;

final class ActionBinding implements ActionListener {
	private final CommandButton menuItem;
	private final DataPanel parent;
	ActionBinding(DataPanel parent, CommandButton menuItem) {
		this.parent = parent;this.menuItem=menuItem;
	}

	public final void onAction(Event event) {
		DataPanel.handleEntry(parent, menuItem);
	}
}
