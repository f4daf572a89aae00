/*
 * Focus callbacks. For each focus event, EventDispatcher calls one of the two, chosen by hasFocus.
 */
package unnamed;

public interface FocusHandler {
	void onFocusGained(Component component);

	void onFocusLost(Component component);
}
