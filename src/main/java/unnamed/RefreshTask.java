/*
 * Reloads the panel's data, stores it back on the panel, then refreshes the panel.
 */
package unnamed;

final class RefreshTask implements Runnable {
	private final DataPanel parent;
	RefreshTask(DataPanel parent) {
		this.parent = parent;
	}

	public final void run() {
		DataPanel.setData(parent, DataPanel.loadData(parent));
		parent.refresh();
	}
}
