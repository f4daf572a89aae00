/*
 * Runnable that EventDispatcher queues to deliver an event on the dispatch thread. It copies the
 * dispatcher's pending listener array and argument, then picks the notify path from the runtime
 * type of that array.
 */
package unnamed;

final class EventDispatchTask implements Runnable {
	private Object[] pendingTargets;
	private Object pendingArg;
	private final EventDispatcher eventDispatcher;

	// captures the dispatcher's pending targets and argument at creation time
	public EventDispatchTask(EventDispatcher eventDispatcher) {
		this.eventDispatcher = eventDispatcher;
		// isPending returns false, so the constructor always copies the fields here. This happens
		// while the firing method still holds the dispatcher's lock, before that method clears
		// them.
		if (!EventDispatcher.isPending(eventDispatcher)) {
			pendingArg = EventDispatcher.getPendingArg(eventDispatcher);
			pendingTargets = EventDispatcher.getPendingTargets(eventDispatcher);
		}
	}

	public final void run() {
		// Listeners may only be called on the dispatch thread; any other caller gets an
		// IllegalStateException.
		if(! AppManager.getInstance().isDispatchThread()) {
			throw new IllegalStateException("This method should not be invoked by external code!");
		}
		if(EventDispatcher.isPending(eventDispatcher)) {
			pendingArg = EventDispatcher.getPendingArg(eventDispatcher);
			pendingTargets = EventDispatcher.getPendingTargets(eventDispatcher);
		}
		// The array type selects the event kind. For example, a PointerListener[] with an int[]{x,
		// y} argument calls relayPointer with args[0] and args[1].
		if(pendingTargets instanceof ActionListener[]) {
			EventDispatcher.relayAction(eventDispatcher,(ActionListener[])pendingTargets,(Event)pendingArg);
		} else if(pendingTargets instanceof FocusHandler[]) {
			EventDispatcher.relayFocus(eventDispatcher,(FocusHandler[])pendingTargets,(Component)pendingArg);
		} else if(pendingTargets instanceof PointerListener[]) {
			int[] args = (int[]) pendingArg;
			EventDispatcher.relayPointer(eventDispatcher,(PointerListener[])pendingTargets,args[0], args[1]);
		} else if(pendingTargets instanceof RepaintListener[]) {
			int[] args = (int[])pendingArg;
			EventDispatcher.relayRepaint(eventDispatcher,(RepaintListener[])pendingTargets,args[0],args[1]);
		} else if(pendingTargets instanceof StyleListener[]){
			Object[] args = (Object[]) pendingArg;
			EventDispatcher.relayStyle(eventDispatcher,(StyleListener[])pendingTargets,(String) args[0],(Style) args[1]);
			EventDispatcher.clearPendingArg(eventDispatcher,null);
			EventDispatcher.clearPendingTargets(eventDispatcher,null);
		}
	}
}
