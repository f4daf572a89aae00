/*
 * Abstract PassThroughComponent subclass adding only a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractForm extends PassThroughComponent {

    public AbstractForm() {
    }
}
