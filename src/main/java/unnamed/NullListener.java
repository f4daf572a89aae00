package unnamed;

/**
 * This class is Null Implementation of the {@link Listener} interface
 * 
 */
public final class NullListener implements Listener{
	/**
	 * Takes no arguments and holds no state.
	 */
	public NullListener() {
	}
}
