/*
 * Runs one of two animated layout changes inside a container, chosen by the constructor. The
 * transition mode sets up the DualSlotWidget on the first animate call and adds the task to the
 * container's animation list, and finish swaps the two components once the transition stops. The
 * tween mode sets every child's position and size from the Tween rows on each frame until the
 * duration has elapsed, then deregisters from the form and revalidates it. Both modes set finished
 * and call notify under the task's monitor, and run waits for that flag.
 */
package unnamed;

import java.util.Vector;

final class AnimationTask
    implements Paintable, Runnable
{

    private int mode;
    private DualSlotWidget transition;
    private Component fromComponent;
    private Component toComponent;
    private boolean started;
    private Container container;
    private boolean finished;
    private Form form;
    /**
     * Row 0 holds x values, row 1 y, row 2 width and row 3 height, and column j is the child at
     * index j, so each row needs at least getComponentCount entries.
     */
    private Tween targets[][];
    /**
     * Read only by finish: a positive growAmount is added to fromComponent's height when no
     * animations remain, and a positive value in either field is passed to swapComponents as its
     * flag.
     */
    int growAmount;
    int shrinkAmount;
    Runnable onDone;
    private long startTime;
    private int durationMs;

    public AnimationTask(Container parent, int duration, Tween tweens[][])
    {
        started = false;
        finished = false;
        // The clock starts at construction, not at the first animate call, so time spent before
        // the task is first animated counts toward durationMs.
        startTime = System.currentTimeMillis();
        mode = 2;
        durationMs = duration;
        container = parent;
        targets = tweens;
    }

    public AnimationTask(Container parent, Component from, Component to, DualSlotWidget effect)
    {
        started = false;
        finished = false;
        mode = 1;
        transition = effect;
        toComponent = to;
        fromComponent = from;
        container = parent;
        // The form is captured once here, and finish deregisters from this form, so finish relies
        // on this constructor having run.
        form = parent.getComponentForm();
    }

    public final boolean animate()
    {
        switch(mode)
        {
        // Handles mode 1 and any mode other than 2.
        default:
            if(!started)
            {
                transition.setPair(fromComponent, toComponent);
                transition.onShown();
                started = true;
                // Creates the container's shared animation list the first time one is needed, so
                // the add below and the size check in finish have a list to use.
                if(Container.getAnimationList(container) == null)
                {
                    Container.setAnimationList(container, new Vector());
                }
                Container.getAnimationList(container).addElement(this);
            }
            // The task keeps animating while the transition returns true, and the first false both
            // removes the task from the list and runs finish.
            boolean running = transition.animate();
            if(!running)
            {
                Container.getAnimationList(container).removeElement(this);
                finish();
            }
            return running;

        case 2:
            int i = container.getComponentCount();
            for(int j = 0; j < i; j++)
            {
                Component component = container.getComponentAt(j);
                if(component != null)
                {
                    component.setX(targets[0][j].getValue());
                    component.setY(targets[1][j].getValue());
                    component.setWidth(targets[2][j].getValue());
                    component.setHeight(targets[3][j].getValue());
                }
            }

            container.repaint();
            // With durationMs 300, each frame applies the tweens, and the frame that comes 300 ms
            // or more after construction also ends the animation.
            if(System.currentTimeMillis() - startTime >= (long)durationMs)
            {
                Container.setAnimating(true);
                Form containerForm = container.getComponentForm();
                containerForm.deregisterAnimated(this);
                containerForm.revalidate();
                synchronized(this)
                {
                    finished = true;
                    notify();
                }
            }
            // Returns false on every frame in this mode, including frames before the duration is
            // up.
            return false;
        }
    }

    public final void finish()
    {
        form.deregisterAnimated(this);
        // The incoming component is detached from its parent before swapComponents places it in
        // the container.
        toComponent.setParent(null);
        container.swapComponents(fromComponent, toComponent, growAmount > 0 || shrinkAmount > 0);
        transition.clearPair();
        // The height change and revalidation happen only once no other animation is left in the
        // container. With both amounts at 0 the form is revalidated, and with a positive
        // shrinkAmount nothing more is done.
        if(Container.getAnimationList(container).size() == 0 && growAmount >= 0)
        {
            if(growAmount > 0)
            {
                fromComponent.setHeight(fromComponent.getHeight() + growAmount);
            } else
            if(shrinkAmount > 0);
            else
            {
                form.revalidate();
            }
        }
        synchronized(this)
        {
            finished = true;
            notify();
        }
        // onDone runs after any threads waiting in run have been notified.
        if(onDone != null)
        {
            onDone.run();
        }
    }

    public final void paint(Graphics g)
    {
        transition.paint(g);
    }

    /**
     * Blocks the calling thread until finished is set, checking every 50 ms. An interrupt is
     * printed and the wait continues.
     */
    public final void run()
    {
        do
        {
            if(finished)
            {
                break;
            }
            try
            {
                synchronized(this)
                {
                    wait(50L);
                }
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        } while(true);
    }
}
