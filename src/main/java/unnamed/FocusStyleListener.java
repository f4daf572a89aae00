/*
 * Focus handler for a carousel's buttons. Gaining focus, once the app manager is initialized, may
 * refresh the button and sets the carousel container's unselected style to its base style. Losing
 * focus sets it back to the default style, and each style change is followed by a repaint.
 */
package unnamed;

final class FocusStyleListener implements FocusHandler {

	final private Carousel owner;

	FocusStyleListener(Carousel owner) {
		this.owner = owner;
	}

	public final void onFocusGained(Component component) {
		if (AppManager.getInstance().isInitialized()) {
			// The cast to CommandButton is reached only when the carousel loops, so other
			// components pass through when it does not.
			if (this.owner.isLooping() && !((CommandButton) component).isFocusSkipped()) {
				((CommandButton) component).refreshFocus();
			}
			if (this.owner.shouldRefresh(this.owner)) {
				this.owner.refreshSelection();
				this.owner.getContainer(this.owner).setUnselectedStyle(this.owner.getBaseStyle(this.owner));
				this.owner.getContainer(this.owner).repaint();
			}
		}
	}

	public final void onFocusLost(Component component) {
		if (this.owner.shouldRefresh(this.owner)) {
			this.owner.refreshSelection();
			this.owner.getContainer(this.owner).setUnselectedStyle(this.owner.getDefaultStyle(this.owner));
			this.owner.getContainer(this.owner).repaint();
		}
	}
}
