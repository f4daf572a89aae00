package unnamed;

import java.util.Vector;

/**
 * Refills a TransferForm's destination-number combo from one of three lists, chosen by the
 * destination-type index. The password field is enabled only for the third type.
 */
final class ThreeWayAction implements ActionListener {
    private final TransferForm owner;
    private final Vector firstItems;
    private final Vector secondItems;
    private final Vector thirdItems;

    ThreeWayAction(TransferForm owner, Vector firstItems, Vector secondItems, Vector thirdItems) {
        this.owner = owner;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
    }

    public final void onAction(Event event) {
        // An index outside 0 to 2, such as -1 with nothing selected, leaves the combo as it is but
        // still disables the password field.
        if (owner.destTypeCombo.getSelectedIndex() == 0) {
            Event.fillComboBox(owner.destNumCombo, firstItems);
        } else if (owner.destTypeCombo.getSelectedIndex() == 1) {
            Event.fillComboBox(owner.destNumCombo, secondItems);
        } else if (owner.destTypeCombo.getSelectedIndex() == 2) {
            Event.fillComboBox(owner.destNumCombo, thirdItems);
        }

        owner.passwordField.setEnabled(owner.destTypeCombo.getSelectedIndex() == 2);
    }
}
