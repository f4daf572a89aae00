package unnamed;

/**
 * Routes one menu item's action to the panel's handleEntry for that item.
 */
final class ActionBinding implements ActionListener {
	private final CommandButton menuItem;
	private final DataPanel parent;
	ActionBinding(DataPanel parent2, CommandButton menuItem2) {
		parent = parent2;menuItem=menuItem2;
	}

	public final void onAction(Event event) {
		DataPanel.handleEntry(parent, menuItem);
	}
}
