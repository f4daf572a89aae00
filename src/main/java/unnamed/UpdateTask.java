/*
 * Reloads the panel's data and sets the formatted display text on both the command button and its
 * command. It then resets north and center to the shared placeholder, and refreshes and
 * revalidates the panel.
 */
package unnamed;

final class UpdateTask implements Runnable {
	private final DataPanel parent;

	UpdateTask(DataPanel parent) {
		this.parent = parent;
	}

	public final void run() {
		DataPanel.setData(parent, DataPanel.loadData(parent));
		String text = DataPanel.formatText(parent, DataPanel.getDisplayText(parent));
		DataPanel.getCommandButton(parent).setText(text);
		DataPanel.getCommandButton(parent).getCommand().setText(text);
		parent.setNorth(Placeholder.getInstance());
		parent.setCenter(Placeholder.getInstance());
		parent.refresh(); 
		parent.revalidate();
	}
}
