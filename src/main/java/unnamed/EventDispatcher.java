/*
 * Keeps a list of listeners and fires action, focus, pointer, repaint and style events to them.
 * Each fire method first copies the listener vector, under the dispatcher's lock, into an array
 * typed for that event. On the dispatch thread it calls the listeners directly. On any other
 * thread it stores the array and argument in the pending fields and queues an EventDispatchTask,
 * whose constructor copies them. The static relay and clear helpers give that task access to the
 * private notify methods and fields.
 */
package unnamed;

import java.util.Vector;

public final class EventDispatcher {
	private boolean pending;
	private Vector listeners;
	private Object[] pendingTargets;
	private Object pendingArg;
	private static boolean dispatching = false;
	private final Runnable dispatchTask;

	public EventDispatcher() {
		pending = false;
		dispatchTask = new EventDispatchTask(this);
	}

	/**
	 * The vector is created on the first add. A listener already present is not added again, so
	 * each listener is called once per event.
	 */
	public final synchronized void addListener(Object listener) {
		if (listeners == null) {
			listeners = new Vector();
		}
		if (listeners.contains(listener)) {
			return;
		} else {
			listeners.addElement(listener);
			return;
		}
	}

	/**
	 * Removing before any add, or removing a listener that is absent, does nothing.
	 */
	public final synchronized void removeListener(Object listener) {
		if (listeners == null) {
			return;
		} else {
			listeners.removeElement(listener);
			return;
		}
	}

	/**
	 * Returns at once when there are no listeners. Both delivery paths pass the parameters on
	 * swapped, so firePointerEvent(10, 20) reaches each onPointer as (20, 10).
	 */
	public final void firePointerEvent(int y, int x) {
		if (listeners == null || listeners.size() == 0) {
			return;
		}
		PointerListener[] targets;
		// Copying under the lock means listeners that add or remove themselves during delivery do
		// not change the current round.
		synchronized (this) {
			targets = new PointerListener[listeners.size()];
			for (int i = 0; i < targets.length; i++) {
				targets[i] = (PointerListener) listeners.elementAt(i);
			}

		}
		// On the dispatch thread the listeners run before this method returns; from any other
		// thread they run later, through the queued task.
		if (AppManager.getInstance().isDispatchThread()) {
			notifyPointer(targets, x, y);
			return;
		} else synchronized (this) {
			// The task's constructor copies these fields, so they are cleared as soon as it is
			// queued; the lock keeps another thread's event out of them meanwhile.
			pendingTargets = targets;
			// The point is stored as {x, y}, the order in which EventDispatchTask reads args[0]
			// and args[1].
			pendingArg = new int[] { x,y};
			AppManager.getInstance().callSerially(new EventDispatchTask(this));
			pendingTargets = null;
			pendingArg = null;
			return;
		}
	}

	public final void fireStyleChanged(String name, Style style) {
		if (listeners == null || listeners.size() == 0) {
			return;
		}
		StyleListener[] targets;
		synchronized (this) {
			targets = new StyleListener[listeners.size()];
			for (int i = 0; i < targets.length; i++) {
				targets[i] = (StyleListener) listeners.elementAt(i);
			}

		}
		// From any other thread the change is queued for the dispatch thread.
		if (AppManager.getInstance().isDispatchThread()) {
			notifyStyle(targets, name,style);
		} else synchronized (this) {
			pendingTargets = targets;
			// The name goes in slot 0 and the style in slot 1, the order in which
			// EventDispatchTask casts them back.
			pendingArg = new Object[] {name, style};
			AppManager.getInstance().callSerially(new EventDispatchTask(this));
			pendingTargets = null;
			pendingArg = null;
		}
		return;
	}

	private static void notifyPointer(PointerListener[] targets, int x,int y) {
		for (int i = 0; i < targets.length; i++) {
			targets[i].onPointer(x,y);
		}
	}

	private static void notifyStyle(StyleListener[] targets, String name,Style style) {
		
		for (int i = 0; i < targets.length; i++) {
			targets[i].styleChanged(name, style);
		}
	}

	private static void notifyRepaint(RepaintListener[] targets, int width,int height) {
		for (int i = 0; i < targets.length; i++) {
			targets[i].onRepaint(width, height);
		}
	}
	public final void fireAction(Event evt) {
		if (listeners == null || listeners.size() == 0) {
			return;
		}
		ActionListener[] targets;
		synchronized (this) {
			targets = new ActionListener[listeners.size()];
			for (int i = 0; i < targets.length; i++) {
				targets[i] = (ActionListener) listeners.elementAt(i);
			}

		}
		if (AppManager.getInstance().isDispatchThread()) {
			notifyAction(targets, evt);
		} else synchronized (this) {
			pendingTargets = targets;
			pendingArg = evt;
			AppManager.getInstance().callSerially(new EventDispatchTask(this));
			pendingTargets = null;
			pendingArg = null;
		}
		
	}


	
	public final void fireRepaint(int width,int height) {
		if (listeners == null || listeners.size() == 0) {
			return;
		}
		
		RepaintListener[] targets;
		synchronized (this) {
			targets = new RepaintListener[listeners.size()];
			for (int i = 0; i < targets.length; i++) {
				targets[i] = (RepaintListener) listeners.elementAt(i);
			}

		}
		if (AppManager.getInstance().isDispatchThread()) {
			notifyRepaint(targets, width,height);
		} else synchronized (this) {
			pendingTargets = targets;
			pendingArg = new int[] {width,height};
			AppManager.getInstance().callSerially(new EventDispatchTask(this));
			pendingTargets = null;
			pendingArg = null;
		}

	}

	/**
	 * Once the event is consumed, the remaining listeners are skipped, so a screen that consumes
	 * an invalid command hides it from later listeners. Listeners called earlier have already run.
	 */
	private static void notifyAction(ActionListener[] targets, Event evt) {
		for (int i = 0; i < targets.length; i++) {
			if (!evt.isConsumed()) {
				targets[i].onAction(evt);
			}
		}
	}

	public final void fireFocus(Component button) {
		if (listeners == null || listeners.size() == 0) {
			return;
		}
		FocusHandler[] targets;
		synchronized (this) {
			targets = new FocusHandler[listeners.size()];
			for (int i = 0; i < targets.length; i++) {
				targets[i] = (FocusHandler) listeners.elementAt(i);
			}

		}
		if (AppManager.getInstance().isDispatchThread()) {
			notifyFocus(targets, button);
		} else synchronized (this) {
			pendingTargets = targets;
			pendingArg = button;
			AppManager.getInstance().callSerially(new EventDispatchTask(this));
			pendingTargets = null;
			pendingArg = null;
		}
	}

	/**
	 * Gained or lost is decided by hasFocus at delivery time. A queued call therefore reports the
	 * focus the component has when the task runs, not when the event was fired.
	 */
	private static void notifyFocus(FocusHandler[] targets, Component button) {
		if (button.hasFocus()) {
			for (int i = 0; i < targets.length; i++) {
				targets[i].onFocusGained(button);
			}
		} else {
			for (int i = 0; i < targets.length; i++) {
				targets[i].onFocusLost(button);
			}
		}
	}

	/**
	 * Always false, so EventDispatchTask always copies the pending fields in its constructor and
	 * never reads them again in run.
	 */
	static boolean isPending(EventDispatcher eventDispatcher) {
		return false;
	}

	static Object getPendingArg(EventDispatcher eventDispatcher) {
		return eventDispatcher.pendingArg;
	}

	static Object[] getPendingTargets(EventDispatcher eventDispatcher) {
		return eventDispatcher.pendingTargets;
	}

	/**
	 * The relay methods give EventDispatchTask access to the private notify methods.
	 */
	static void relayAction(EventDispatcher eventDispatcher, ActionListener[] p,Event evt) {
		notifyAction(p, evt);
	}

	static void relayFocus(EventDispatcher eventDispatcher, FocusHandler[] p,Component button) {
		notifyFocus(p, button);
	}

	static void relayPointer(EventDispatcher eventDispatcher, PointerListener[] p,int x,int y) {
		notifyPointer(p, x, y);
	}

	static void relayRepaint(EventDispatcher eventDispatcher, RepaintListener[] p,int width,int height) {
		notifyRepaint(p, width, height);
	}
	static void relayStyle(EventDispatcher eventDispatcher, StyleListener[] p,String name,Style style) {
		notifyStyle(p, name, style);
	}
	/**
	 * Both clear helpers set their field to null under the dispatcher lock and return null
	 * whatever argument is passed.
	 */
	static Object clearPendingArg(EventDispatcher eventDispatcher, Object arg) {
		synchronized (eventDispatcher) {
			eventDispatcher.pendingArg = null;
		}
		return null;
	}

	static Object[] clearPendingTargets(EventDispatcher eventDispatcher, Object[] arg) {
		synchronized (eventDispatcher) {
			eventDispatcher.pendingTargets = null;
		}
		return null;
	}
}
