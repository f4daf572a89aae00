package unnamed;

/** An empty component that holds a place in a DataPanel. */
public class Placeholder extends Component {
    /**
     * One shared instance: every getInstance call returns the same object.
     */
    private static final Placeholder instance = new Placeholder();

    public static Placeholder getInstance() {
        return instance;
    }
}
