package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The display singleton: one dispatch thread runs queued tasks, input and painting; it keeps the
 * current form, paints it on the host canvas and answers device facts (screen size, game
 * actions). init(MIDlet) must be called by the MIDlet before any form is shown.
 */
public final class AppManager implements Runnable {
    /**
     * Created when the class loads, so getInstance never returns null. The toolkit still needs
     * init before forms show.
     */
    private static final AppManager instance = new AppManager();
    /** Lock object kept for the animation helpers. */
    public static final Object repaintLock = new Object();
    boolean running;
    private MIDlet midlet;
    private CanvasImpl impl;
    private Thread thread;
    private final Vector queue = new Vector();
    private Form current;
    private boolean dirty;
    private boolean painting;
    private boolean touchScreen;
    private final NativeGraphics nativeGraphics = new NativeGraphics();
    private final Hashtable cache = new Hashtable();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /** Binds the toolkit to the MIDlet, shows the host canvas and starts the dispatch thread. */
    public static void init(MIDlet m) {
        // The lock makes concurrent or repeated init calls start only one dispatch thread. Later
        // calls keep the first MIDlet.
        synchronized (instance) {
            if (instance.midlet == null) {
                instance.midlet = m;
                CanvasImpl.display = Display.getDisplay(m);
                instance.impl = new CanvasImpl();
                instance.running = true;
                instance.thread = new Thread(instance, "dispatch");
                instance.thread.start();
            }
        }
        // This runs on every call, outside the lock, so a startApp after a pause shows the canvas
        // again.
        CanvasImpl.display.setCurrent(CanvasImpl.getCanvas(instance.impl));
    }

    public boolean isInitialized() { return midlet != null; }

    public NativeGraphics getNativeGraphics() { return nativeGraphics; }

    /** Runs r on the dispatch thread, later (at once when there is no dispatch thread yet). */
    public void callSerially(Runnable r) {
        // Before init there is no dispatch thread, so r runs at once on the caller's thread.
        if (thread == null) {
            r.run();
            return;
        }
        synchronized (queue) {
            queue.addElement(r);
            queue.notify();
        }
    }

    public boolean isDispatchThread() {
        // Before init, every thread counts as the dispatch thread.
        return thread == null || Thread.currentThread() == thread;
    }

    public void run() {
        while (running) {
            Runnable r = null;
            synchronized (queue) {
                // Sleeps until a task arrives or a repaint is asked. Queued tasks are taken first,
                // so painting happens only once the queue is empty.
                while (queue.size() == 0 && !dirty) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        // An interrupt stops the loop for good. Nothing here restarts it.
                        return;
                    }
                }
                if (queue.size() > 0) {
                    r = (Runnable) queue.elementAt(0);
                    queue.removeElementAt(0);
                }
            }
            try {
                if (r != null) {
                    r.run();
                } else {
                    paintNow();
                }
            } catch (Throwable t) {
                // A failing task or paint is only printed, and the loop goes on to the next one.
                t.printStackTrace();
            }
        }
    }

    /** Asks for a repaint of the current form; ignored while painting. */
    public void repaint() {
        // The painting flag makes a repaint asked during paintComponent be dropped instead of
        // looping. A request from another thread at that moment is lost too.
        if (painting) {
            return;
        }
        synchronized (queue) {
            dirty = true;
            queue.notify();
        }
    }

    private void paintNow() {
        // The flag is cleared before painting, so a repaint asked after this point but before the
        // painting flag is set gives one more paint.
        dirty = false;
        Form f = current;
        if (impl == null || f == null) {
            return;
        }
        GameDisplay c = CanvasImpl.getCanvas(impl);
        javax.microedition.lcdui.Graphics lg = c.getGraphics();
        painting = true;
        try {
            // The whole canvas is cleared to white first, so the form only has to draw its own
            // parts.
            lg.setClip(0, 0, c.getWidth(), c.getHeight());
            lg.setColor(0xffffff);
            lg.fillRect(0, 0, c.getWidth(), c.getHeight());
            f.paintComponent(new Graphics(lg));
        } finally {
            painting = false;
        }
        // The flush comes after the painting flag is cleared, so repaints are accepted again while
        // the screen updates.
        c.flushGraphics();
    }

    public Form getCurrentForm() { return current; }

    /** Makes f the current form (on the dispatch thread): layout, soft keys, paint. */
    void setCurrent(final Form f) {
        // Called from another thread, the change is re-posted onto the dispatch thread and this
        // call returns at once.
        if (!isDispatchThread()) {
            callSerially(new Runnable() {
                public void run() {
                    setCurrent(f);
                }
            });
            return;
        }
        current = f;
        f.revalidate();
        setCommands(f.getCommands());
        // Brings the canvas back when a native TextBox or List is on screen.
        if (impl != null && CanvasImpl.display.getCurrent() != CanvasImpl.getCanvas(impl)) {
            CanvasImpl.display.setCurrent(CanvasImpl.getCanvas(impl));
        }
    }

    void refreshForm(Form f, boolean b) {
        if (f == current) {
            f.revalidate();
        }
    }

    void setCommands(Vector commands) {
        if (impl != null) {
            CanvasImpl.getCanvas(impl).setCommands(commands);
        }
    }

    /** Opens the phone's text editor for t. */
    void editString(TextField t) {
        if (impl != null) {
            impl.editString(t);
        }
    }

    /** Opens the phone's list to choose the row of c. */
    void chooseFrom(ComboBox c) {
        if (impl != null) {
            impl.chooseFrom(c);
        }
    }

    /** The text from the phone's editor goes back into the field on the dispatch thread. */
    public static void onEditingComplete(final TextField t, final String text) {
        if (t == null) {
            return;
        }
        instance.callSerially(new Runnable() {
            public void run() {
                t.editingComplete(text);
            }
        });
    }

    public int getScreenWidth() {
        // Before init, 176 stands in for the screen width and height.
        return impl == null ? 176 : CanvasImpl.getCanvas(impl).getWidth();
    }

    public int getScreenHeight() {
        return impl == null ? 176 : CanvasImpl.getCanvas(impl).getHeight();
    }

    public int scaleDimension(int value, boolean horizontal) { return value; }

    /** The game action of a key code: UP 1, LEFT 2, RIGHT 5, DOWN 6, FIRE 8, else 0. */
    public int getAction(int keyCode) {
        // Negative soft key codes -1 to -5 map to fixed MIDP game actions. Non-negative codes,
        // such as digits, give 0, and other negative codes are left to the canvas.
        switch (keyCode) {
        case -1: return 1;
        case -2: return 6;
        case -3: return 2;
        case -4: return 5;
        case -5: return 8;
        default:
            if (keyCode >= 0 || impl == null) {
                return 0;
            }
            try {
                return CanvasImpl.getCanvas(impl).getGameAction(keyCode);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
    }

    public boolean isFocused(Component c) { return c.hasFocus(); }
    public void setTouchScreen(boolean b) { touchScreen = b; }
    public boolean isTouchScreen() { return touchScreen; }
    public boolean hasPointerInput() { return touchScreen; }
    public boolean isReady() { return true; }
    public boolean isDebugEnabled() { return false; }
    public void log(String s) { System.out.println(s); }

    public void exit() {
        if (midlet != null) {
            midlet.notifyDestroyed();
        }
    }

    public void minimize() {
        if (impl != null) {
            // Setting no displayable asks the device to put the MIDlet in the background.
            CanvasImpl.display.setCurrent(null);
        }
    }

    public void execute(String url) {
        try {
            if (midlet != null) {
                midlet.platformRequest(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Caches a value and returns its key. */
    public Object cache(Object o) {
        // Every call makes a new key, so caching the same object twice gives two different keys.
        Object key = new Object();
        cache.put(key, o);
        return key;
    }

    public Object getCached(Object key) { return key == null ? null : cache.get(key); }
    public Object cacheImage(Image i) { return cache(i); }
    public Object getCachedImage(Object key) { return getCached(key); }
    public boolean isShapingEnabled() { return false; }
    public boolean needsShaping(char c) { return false; }
    public String shape(String s) { return s; }
}
