/*
 * Abstract paintable that holds two component slots; subclasses supply painting and animation, and
 * any Container put into a slot is invalidated so its layout is recomputed.
 */
package unnamed;

public abstract class DualSlotWidget implements Paintable {

	  private Component first;
	  private Component second;

    public abstract void paint(Graphics graphics);


    public abstract boolean animate();

    public final void setPair(Component first, Component second) {
		this.first = first;
		this.second = second;
		if (first != null && first instanceof Container) {
			((Container) first).invalidate();
		}
		if (second != null && second instanceof Container) {
			((Container) second).invalidate();
		}
	}

	public void onShown() {
	}

    public final Component getSecond() {
        return second;
    }

    public final Component getFirst() {
        return first;
    }

	public void clearPair() {
		first = null;
		second = null;
	}

	/**
	 * Does nothing and returns the same widget so calls can be chained.
	 */
	public DualSlotWidget setVisible(boolean visible) {
		return this;
	}
}
