/*
 * Callback interface that receives a graphics context and the bounds to act on.
 */
package unnamed;

public interface ActionHandler {
	void onEvent(Graphics graphics, Bounds bounds);
}
