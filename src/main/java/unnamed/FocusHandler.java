package unnamed;

/**
 * Receives focus changes; the dispatcher chooses gained or lost from hasFocus at delivery time.
 */
public interface FocusHandler {
	void onFocusGained(Component Text2);

	void onFocusLost(Component Text2);
}
