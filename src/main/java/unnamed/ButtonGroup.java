package unnamed;

import java.util.Vector;

/** A group of radio buttons of which one is selected. */
public class ButtonGroup {
    private final Vector buttons = new Vector();
    private RadioButton selected;

    public void add(RadioButton b) {
        if (!buttons.contains(b)) {
            buttons.addElement(b);
        }
    }

    /** Called by b when it becomes selected: the group remembers it as the selected one. */
    public void deselect(RadioButton b) {
        selected = b;
        for (int i = 0; i < buttons.size(); i++) {
            ((RadioButton) buttons.elementAt(i)).repaint();
        }
    }

}
