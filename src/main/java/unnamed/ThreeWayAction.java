package unnamed;

import java.util.Vector;

final class ThreeWayAction implements SelectionListener {
    private final ModeForm owner;
    private final Vector firstItems;
    private final Vector secondItems;
    private final Vector thirdItems;

    ThreeWayAction(ModeForm owner, Vector firstItems, Vector secondItems, Vector thirdItems) {
        this.owner = owner;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
    }

    public final void apply(Event event) {
        if (owner.modeSelector.getSelectedIndex() == 0) {
            Event.fillList(owner.modeList, firstItems);
        } else if (owner.modeSelector.getSelectedIndex() == 1) {
            Event.fillList(owner.modeList, secondItems);
        } else if (owner.modeSelector.getSelectedIndex() == 2) {
            Event.fillList(owner.modeList, thirdItems);
        }

        owner.extraField.setEnabled(owner.modeSelector.getSelectedIndex() == 2);
    }
}
