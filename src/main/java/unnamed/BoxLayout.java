package unnamed;

/**
 * The box layout under the name MessageBuilder uses: FlowLayout lays out along one axis, and its
 * axis 2 is Y.
 */
final class BoxLayout extends FlowLayout {
    static final int Y_AXIS = 2;

    BoxLayout(int axis) {
        super(axis);
    }
}
