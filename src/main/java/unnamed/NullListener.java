package unnamed;

/**
 * This class is Null Implementation of the {@link ActionListener} interface
 * 
 */
public final class NullListener implements ActionListener {
	/**
	 * Takes no arguments and holds no state.
	 */
	public NullListener() {
	}

	public void onAction(Event e) {
	}
}
