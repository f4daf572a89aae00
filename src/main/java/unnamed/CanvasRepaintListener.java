/*
 * Forwards pointer callbacks to the component's pointerPressed, and turns each repaint callback
 * into repaint, ignoring the size.
 */
package unnamed;

final class CanvasRepaintListener implements RepaintListener,
PointerListener {
	private final Component canvas;

	CanvasRepaintListener(Component canvas) {
		this.canvas = canvas;
	}

	public final void onPointer(int width, int height) {
		canvas.pointerPressed(width, height);
	}

	public final void onRepaint(int width, int height) {
		canvas.repaint();
	}

}
