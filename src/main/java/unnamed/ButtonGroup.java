package unnamed;

import java.util.Vector;

/** A group of radio buttons of which one is selected. */
public class ButtonGroup {
    private final Vector buttons = new Vector();

    public void add(RadioButton b) {
        // Adding a button that is already in the group changes nothing.
        if (!buttons.contains(b)) {
            buttons.addElement(b);
        }
    }

    /** Called by b when it is selected or leaves its form: the buttons are repainted. */
    public void deselect(RadioButton b) {
        // Every button is repainted, b included. Nothing here records which button is selected.
        for (int i = 0; i < buttons.size(); i++) {
            ((RadioButton) buttons.elementAt(i)).repaint();
        }
    }

}
