/*
 * Declares an animation step that returns a boolean, and painting onto a Graphics.
 */
package unnamed;

public interface Paintable {

	boolean animate();

	void paint(Graphics g);

}
