package unnamed;

/** An action listener for selection changes of combo boxes and lists. */
public interface SelectionListener extends ActionListener {
}
