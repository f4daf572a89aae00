/*
 * Runnable with two roles: workers of a small thread pool fed by enqueue through static state, and
 * one-off jobs that refresh a form, install a painter, or run, wait or repaint around the app
 * manager's repaintLock. enqueue starts a new worker only when none is waiting and fewer than
 * maxThreads have been started, then appends the task and wakes one waiter. Workers take tasks in
 * first-in order under lock and run them outside it. The done flag is how callers and mode 2
 * observe completion.
 */
package unnamed;

import java.util.Vector;

/**
 * The first constructor refreshes a form or sets its painter; the second runs a task in mode 0 to
 * 4.
 */
final class TaskRunner implements Runnable {
        private static final Object lock = new Object();
        private static Vector queue = new Vector();
        /**
         * Only ever raised, so the cap limits how many workers are started rather than how many
         * are alive.
         */
        private static int threadCount = 0;
        private static int maxThreads = 5;
        // number of worker threads currently waiting for a queued task
        private static int idleWaiters = 0;
        private RuntimeException error;
        private Runnable task;
        private int mode;
        private boolean done = false;
        private Form target;
        private ActionHandler painter;
        private boolean forceRefresh;
      
        public TaskRunner(Form target, ActionHandler painter, boolean forceRefresh) {
          this.target = target;
          this.painter = painter;
          this.forceRefresh = forceRefresh;
        }
      
        public TaskRunner(Runnable task, int mode) {
          this.task = task;
          this.mode = mode;
        }
      
        public final RuntimeException getError() {
          return this.error;
        }
      
        public final boolean isDone() {
          return this.done;
        }

        public final void setDone(boolean done) {
          this.done = done;
        }
      
        public final void run() {
          if (this.target != null) {
            if (this.painter == null) {
              AppManager.getInstance().refreshForm(this.target, this.forceRefresh);
              // This path returns before done is set at the end of run.
              return;
            } else {
              // The painter is installed only once the form reports it is initialized, polling
              // every 40 ms on repaintLock.
              while (!this.target.isInitialized()) {
                try {
                  synchronized (AppManager.repaintLock) {
                    AppManager.repaintLock.wait(40L);
                  }
                } catch (InterruptedException ex) {
                }
              }
              this.target.getStyle().setPainter(this.painter);
            }
          } else {
            switch (this.mode) {
              case 0: {
                this.task.run();
                this.done = true;
                // Wakes one thread waiting on repaintLock so it can recheck its condition before
                // its timeout.
                synchronized (AppManager.repaintLock) {
                  AppManager.repaintLock.notify();
                  break;
                }
              }
              case 1: {
                try {
                  this.task.run();
                } catch (RuntimeException ex) {
                  // The failure is kept for getError instead of propagating, and done is still set
                  // below.
                  this.error = ex;
                }
                break;
              }
              case 2: {
                // Mode 2 waits in 10 ms steps until setDone sets this instance's done flag.
                while (!this.done) {
                  synchronized (AppManager.repaintLock) {
                    try {
                      AppManager.repaintLock.wait(10L);
                    } catch (InterruptedException ex) {
                      ex.printStackTrace();
                    }
                  }
                }
                break;
              }
              case 3: {
                AppManager.getInstance().repaint();
                break;
              }
              case 4: {
                // Each worker keeps serving the queue for as long as the app manager's running
                // flag is false.
                while (!AppManager.getInstance().running) {
                  Runnable next = null;
                  synchronized (lock) {
                    if (queue.size() > 0) {
                      next = (Runnable) queue.elementAt(0);
                      queue.removeElementAt(0);
                    } else {
                      try {
                        ++idleWaiters;
                        // idleWaiters is raised around the wait so enqueue sees a free worker and
                        // starts no other.
                        lock.wait();
                        --idleWaiters;
                      } catch (InterruptedException ex) {
                        ex.printStackTrace();
                      }
                    }
                  }
                  if (next != null) {
                    // Tasks run outside the lock so enqueue and other workers are not blocked
                    // meanwhile.
                    next.run();
                  }
                }
                break;
              }
            }
          }
          this.done = true;
        }
      
        static void enqueue(final Runnable runnable) {
          // For example, with two busy workers and threadCount 2, a third worker named
          // invokeAndBlock3 is started.
          if (idleWaiters == 0 && threadCount < maxThreads) {
            ++threadCount;
            (new Thread(new TaskRunner(null, 4), new StringBuffer().append("invokeAndBlock").append(threadCount).toString())).start();
          }
          synchronized (lock) {
            queue.addElement(runnable);
            lock.notify();
          }
        }
      }
