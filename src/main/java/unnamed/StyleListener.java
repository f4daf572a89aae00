/*
 * Callback receiving a changed property's name and its style.
 */
package unnamed;

public interface StyleListener {
    void styleChanged(String propertyName, Style sourceStyle);
}
