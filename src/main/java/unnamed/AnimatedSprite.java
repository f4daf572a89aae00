package unnamed;

/**
 * Represents the smallest element in a sprite that has a given animation that
 * can move about the layer.
 */
public final class AnimatedSprite {
    /**
     * name and imageSet are used only until getCurrentFrame resolves the image; imageSet is then
     * dropped.
     */
    private String name;
    private ImageSet imageSet;
    /**
     * Holds the whole image. After slicing on Java ME it is null and only the frames array is
     * used.
     */
    Image frame;
    private Image[] frames;
    /**
     * The motion of an animated sprite is divided into 6 sub motions: X, Y
     * and four arbitrary ones.
     */
    Tween xMotion;
    Tween yMotion;
    Tween motionC;
    Tween motionD;
    Tween motionE;
    Tween motionF;
    private int frameWidth;
    private int frameHeight;
    /**
     * A negative interval means no animation, so getCurrentFrame returns the whole image.
     * wholeImage false marks slicing as pending.
     */
    private int frameInterval = -1;
    private boolean wholeImage = true;
    /**
     * layer and speedLimit default to -1 and are only stored and returned by this class.
     */
    private int layer = -1;
    private int speedLimit = -1;

    private AnimatedSprite() {
    }

    /**
     * Creates a new animated sprite using the given image
     *
     * @param image the image to be animated
     * @param locationX the static horizontal location for the sprite
     * @param locationY the static vertical location for the sprite
     * @return a newly constructed animated sprite instance
     */
    public static AnimatedSprite create(Image image, int locationX, int locationY) {
        AnimatedSprite s = new AnimatedSprite();
        s.frame = image;
        // Source equals destination, so the X and Y motions hold the sprite at the given location.
        s.xMotion = Tween.createLinear(locationX, locationX, 1);
        s.xMotion.setStartTime(Long.MAX_VALUE);
        s.yMotion = Tween.createLinear(locationY, locationY, 1);
        s.yMotion.setStartTime(Long.MAX_VALUE);
        return s;
    }

    /**
     * Useful for a traditional images of the form of rows/colums of sprites
     *
     * @param frameWidth the width of a single frame
     * @param frameHeight the height of a single frame
     * @param speed the animation speed in milliseconds
     */
    public final void setSlicing(int frameWidth, int frameHeight, int speed) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        frameInterval = speed;
        // Slicing happens on the next getCurrentFrame call.
        wholeImage = false;
    }

    /**
     * Creates a new animated sprite using the given image
     *
     * @param baseName base name string from an image set
     * @param imageSet the imageSet to resolve the image
     * @param locationX the initial horizontal location for the sprite
     * @param locationY the initial vertical location for the sprite
     * @return a newly constructed animated sprite instance
     */
    public static AnimatedSprite create(String baseName, ImageSet imageSet, int locationX, int locationY) {
        AnimatedSprite s = new AnimatedSprite();
        s.name = baseName;
        s.imageSet = imageSet;
        s.xMotion = Tween.createLinear(locationX, locationX, 1);
        s.xMotion.setStartTime(Long.MAX_VALUE);
        s.yMotion = Tween.createLinear(locationY, locationY, 1);
        s.yMotion.setStartTime(Long.MAX_VALUE);
        return s;
    }

    final Image getCurrentFrame() {
        // The image is looked up until the image set returns one. A null result is returned as is,
        // and the lookup is retried on the next call.
        if (frame == null && imageSet != null) {
            frame = imageSet.getImage(name);
            if (frame == null) {
                return null;
            }
            imageSet = null;
        }
        if (frameInterval >= 0) {
            if (!wholeImage) {
                // Only whole frames count. Example: a 128x80 image with 32x32 frames gives
                // (128 / 32) * (80 / 32) = 8 frames.
                frames = new Image[(frame.getWidth() / frameWidth) * (frame.getHeight() / frameHeight)];
                int x = 0;
                int y = 0;
                for (int iter = 0; iter < frames.length; iter++) {
                    // Frames are cut row by row, moving down a row when another frame would not
                    // fit horizontally.
                    frames[iter] = frame.getSubImage(x, y, frameWidth, frameHeight, true);
                    x += frameWidth;
                    if (x + frameWidth > frame.getWidth()) {
                        x = 0;
                        y += frameHeight;
                    }
                }
                // release the full image once it has been sliced when running on Java ME
                if (System.getProperty("microedition.platform") != null) {
                    frame = null;
                }
                // slice only once
                wholeImage = true;
            }
            // Frame timing follows xMotion's elapsed time, which updateMotion sets. Example:
            // interval 100, 8 frames and elapsed 950 give frame 9 % 8 = 1. Math.max(1, ...) avoids
            // division by zero for an interval of 0, and the clamp keeps a negative elapsed time
            // at frame 0.
            long currentInterval = xMotion.getElapsed();
            int frameCount = Math.max(1, frames.length);
            int f = Math.min(Math.max(0, (int) (currentInterval / Math.max(1, frameInterval) % frameCount)), frameCount - 1);
            return frames[f];
        }
        return frame;
    }

    /**
     * Motions C to F are optional and may be null; the factories always set X and Y.
     */
    private static void advanceMotion(Tween m, int time) {
        if (m != null) {
            m.setFrozenElapsed(time);
        }
    }

    /**
     * Advances all motions of the sprite to the given time
     *
     * @param time the elapsed time
     */
    final void updateMotion(int time) {
        xMotion.setFrozenElapsed(time);
        yMotion.setFrozenElapsed(time);
        advanceMotion(motionC, time);
        advanceMotion(motionD, time);
        advanceMotion(motionE, time);
        advanceMotion(motionF, time);
    }

    /**
     * Sets the motion for the X axis
     *
     * @param type linear or eased
     * @param start the start time in millis from the global start time of the
     * motion
     * @param duration the duration for the motion in millis
     * @param srcX source x co-ordinate
     * @param dstX destination x co-ordinate
     */
    public final void setXMotion(int type, int start, int duration, int srcX, int dstX) {
        xMotion = createMotion(type, start, duration, srcX, dstX);
    }

    /**
     * Sets the motion for the Y axis
     *
     * @param type linear or eased
     * @param start the start time in millis from the global start time of the
     * motion
     * @param duration the duration for the motion in millis
     * @param srcY source y co-ordinate
     * @param dstY destination y co-ordinate
     */
    public final void setYMotion(int type, int start, int duration, int srcY, int dstY) {
        yMotion = createMotion(type, start, duration, srcY, dstY);
    }

    /**
     * Sets the arbitrary motion for the C axis, useful for an orthogonal
     * animation
     *
     * @param type linear or eased
     * @param start the start time in millis from the global start time of the
     * motion
     * @param duration the duration for the motion in millis
     * @param srcC source c co-ordinate
     * @param dstC destination c co-ordinate
     */
    public final void setMotionC(int type, int start, int duration, int srcC, int dstC) {
        motionC = createMotion(type, start, duration, srcC, dstC);
    }

    /**
     * Sets the arbitrary motion for the F axis, useful for an orthogonal
     * animation
     *
     * @param type linear or eased
     * @param start the start time in millis from the global start time of the
     * motion
     * @param duration the duration for the motion in millis
     * @param srcF source f co-ordinate
     * @param dstF destination f co-ordinate
     */
    public final void setMotionF(int type, int start, int duration, int srcF, int dstF) {
        motionF = createMotion(type, start, duration, srcF, dstF);
    }

    /**
     * Sets the arbitrary motion for the D axis, useful for an orthogonal
     * animation
     *
     * @param type linear or eased
     * @param start the start time in millis from the global start time of the
     * motion
     * @param duration the duration for the motion in millis
     * @param srcD source d co-ordinate
     * @param dstD destination d co-ordinate
     */
    public final void setMotionD(int type, int start, int duration, int srcD, int dstD) {
        motionD = createMotion(type, start, duration, srcD, dstD);
    }

    /**
     * Sets the arbitrary motion for the E axis, useful for an orthogonal
     * animation
     *
     * @param type linear or eased
     * @param start the start time in millis from the global start time of the
     * motion
     * @param duration the duration for the motion in millis
     * @param srcE source e co-ordinate
     * @param dstE destination e co-ordinate
     */
    public final void setMotionE(int type, int start, int duration, int srcE, int dstE) {
        motionE = createMotion(type, start, duration, srcE, dstE);
    }

    // type 1 is linear, type 2 is eased
    private static Tween createMotion(int type, int start, int duration, int srcC, int dstC) {
        // The tween receives start + duration, so start 200 and duration 300 give 500, and its
        // start time is then set to start. Any type other than 1 or 2 throws.
        Tween m;
        switch (type) {
            case 1:
                m = Tween.createLinear(srcC, dstC, start + duration);
                break;
            case 2:
                m = Tween.createEased(srcC, dstC, start + duration);
                break;
            default:
                throw new IllegalArgumentException("Motion type: " + type);
        }
        m.setStartTime(start);
        return m;
    }

    /**
     * Layer value for the sprite
     *
     * @return the layer value for the sprite
     */
    public final int getLayer() {
        return layer;
    }

    /**
     * Set the layer value of the sprite
     *
     * @param l the layer value
     */
    public final void setLayer(int l) {
        layer = l;
    }

    /**
     * Returns the speed limit of the sprite
     *
     * @return speedLimit the speed limit of the sprite
     */
    public final int getSpeedLimit() {
        return speedLimit;
    }

    /**
     * Sets the speed limit of the sprite
     *
     * @param s the speed limit
     */
    public final void setSpeedLimit(int s) {
        speedLimit = s;
    }

}
