package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Animates an int value over milliseconds in linear, eased or decelerating mode. Also holds static
 * record store helpers.
 */
public class Tween {

    private static final int MODE_LINEAR = 0;
    private static final int MODE_EASE_IN_OUT = 1;
    private static final int MODE_ACCELERATOR = 2;
    private int start;
    private int end;
    private int duration;
    private long startTime;
    private int mode;
    private float acceleration;
    private float deceleration;
    private int current;
    private long frozenElapsed;

    /**
     * Duration is the time until the speed reaches zero: 0.8 / 0.0004 = 2000 ms.
     */
    private Tween(int start, float acceleration, float deceleration) {
        this.frozenElapsed = -1L;
        this.start = start;
        this.acceleration = acceleration;
        this.deceleration = deceleration;
        this.duration = (int) (Math.abs(acceleration) / deceleration);
    }

    private Tween(int start, int end, int duration) {
        this.frozenElapsed = -1L;
        this.start = start;
        this.end = end;
        this.duration = duration;
        // current starts at start, so isFinished is false until end is reached.
        this.current = start;
    }

    /**
     * An animation that takes [DURATION] milliseconds from start to finish
     * linearly
     *
     * @param src      the source value
     * @param dest     the destination value
     * @param duration the duration of the transition in milliseconds
     * @return a linear animation
     */
    public static Tween createLinear(int src, int dest, int duration) {
        Tween a = new Tween(src, dest, duration);
        a.mode = MODE_LINEAR;
        return a;
    }

    /**
     * An animation that quadratically eases-in-out from start to finish
     *
     * @param src      the source value
     * @param dest     the destination value
     * @param duration the duration of the transition in milliseconds
     * @return an animation with easing-in-out
     */
    public static Tween createEased(int src, int dest, int duration) {
        Tween a = new Tween(src, dest, duration);
        a.mode = MODE_EASE_IN_OUT;
        return a;
    }

    /**
     * An animation that starts at the given speed and slows down at a fixed
     * rate until it reaches the destination
     *
     * @param src          the source value
     * @param dest         the destination value
     * @param acceleration the starting speed
     * @param deaccel      ignored, a fixed deceleration is used
     * @return an animation with deceleration
     */
    public static Tween createAccelerated(int src, int dest, float acceleration, float deaccel) {
        // deaccel is ignored and a fixed deceleration of 0.0004 per ms squared is used.
        Tween a = new Tween(src, acceleration, 0.0004f);
        a.end = dest;
        a.mode = MODE_ACCELERATOR;
        return a;
    }

    public final void start() {
        // Must run before values are read. With startTime still 0, elapsed is the whole clock
        // value and the animation counts as finished at once.
        startTime = System.currentTimeMillis();
    }

    /**
     * @return the elapsed time of this animation
     */
    public final long getElapsed() {
        // A negative frozenElapsed means the live clock is used.
        if (frozenElapsed < 0) {
            return System.currentTimeMillis() - startTime;
        } else {
            return frozenElapsed;
        }
    }

    /**
     * Should be called to "stop" the time and keep a frozen time as the
     * elapsed time. A negative value lets the time run again
     *
     * @param frozenElapsed if zero or a positive number, the elapsed time to report
     */
    public final void setFrozenElapsed(long frozenElapsed) {
        this.frozenElapsed = frozenElapsed;
        // Re-freezing a finished animation resets current, so the end == current test does not
        // keep it finished.
        if (current == end) {
            current = start;
        }
    }

    /**
     * Sets the start time thereby allowing one to sync the start of several
     * animations
     *
     * @param time the time of the start of the animation
     */
    public final void setStartTime(long time) {
        this.startTime = time;
    }

    /**
     * @return true if the animation finished
     */
    public final boolean isFinished() {
        if (frozenElapsed < 0) {
            // Finished when elapsed passes duration, or when the last computed value already
            // equals end.
            return getElapsed() > duration || end == current;
        } else {
            return getElapsed() > duration || end == current;
        }
    }

    /**
     * @return the current value of the Tween
     */
    public final int getValue() {
        // While frozen, startTime acts as a delay: before it the start value is returned. After
        // it, time and duration are measured from it. Example: startTime 200, duration 1000,
        // frozen at 600: x = 400 of 800, so linear is halfway.
        if (frozenElapsed > -1) {
            if (startTime > getElapsed()) {
                return start;
            }
        }

        switch (mode) {

            default:
                if (isFinished()) {
                    current = end;
                } else {
                    float duration = this.duration;
                    float x = (int) getElapsed();
                    if (frozenElapsed > -1) {
                        x -= startTime;
                        duration -= startTime;
                    }
                    // Example: 0 to 100 over 1000 ms gives 25 at 250 ms. The result is clamped so
                    // it never passes end.
                    int value = (int) (start + x / duration * (end - start));
                    current = end < start ? Math.max(end, value) : Math.min(end, value);
                }
                break;

            case MODE_EASE_IN_OUT:
                if (isFinished()) {
                    current = end;
                } else {
                    float duration = this.duration;
                    float x = (int) getElapsed();
                    if (frozenElapsed > -1) {
                        x -= startTime;
                        duration -= startTime;
                    }
                    // Speeds up quadratically to the midpoint, then slows down. q = dist / center²
                    // gives dist / 2 at the center and dist at the end. Example: 100 over 1000 ms:
                    // q = 0.0004, and at 250 ms the value is 12.
                    x = Math.min(x, duration);
                    int dist = Math.abs(end - start);
                    float center = duration / 2f;
                    float q = dist / (center * center);
                    if (start < end) {
                        if (x > center) {
                            current = start + (int) (q * (-center * center + 2 * center * x - x * x / 2f));
                        } else {
                            current = start + (int) (q * x * x / 2f);
                        }
                    } else {
                        // A falling animation is mirrored: time is reversed and the value is
                        // measured up from end.
                        x = duration - x;
                        if (x > center) {
                            current = end + (int) (q * (-center * center + 2 * center * x - x * x / 2f));
                        } else {
                            current = end + (int) (q * x * x / 2f);
                        }
                    }
                }
                break;

            case MODE_ACCELERATOR:
                int val = (int) getElapsed();
                // offset = v*t - d*t²/2. At t = duration it is v² / (2d), so 0.8 gives 800. The
                // sign follows acceleration, and the clamp below stops at end.
                int offset = (int) (Math.abs(acceleration) * val - deceleration * ((float) val * val / 2f));
                if (acceleration < 0) {
                    offset = -offset;
                }
                current = offset + start;
                current = end > start ? Math.min(current, end) : Math.max(current, end);
                break;

        }

        return current;
    }

    public Tween() {
    }

    public static void deleteStore(String id) throws RecordStoreException {
        // Opening with create first means a missing store does not make the delete throw. The
        // store must be closed before deleteRecordStore, which throws for an open store.
        RecordStore r = RecordStore.openRecordStore(id, true, RecordStore.AUTHMODE_PRIVATE, true);
        r.closeRecordStore();
        RecordStore.deleteRecordStore(id);
    }

    public static int appendRecord(String id, byte[] data) throws RecordStoreException {
        RecordStore r = RecordStore.openRecordStore(id, true, RecordStore.AUTHMODE_PRIVATE, true);
        int recordId;
        try {
            // The store is closed even if addRecord throws.
            recordId = r.addRecord(data, 0, data.length);
        } finally {
            r.closeRecordStore();
        }
        return recordId;
    }

    public static int countRecords(String id) throws RecordStoreException {
        // Creates the store if it is missing, in which case the count is 0.
        RecordStore r = RecordStore.openRecordStore(id, true, RecordStore.AUTHMODE_PRIVATE, true);
        int count = r.getNumRecords();
        r.closeRecordStore();
        return count;
    }
}
