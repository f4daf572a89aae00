/*
 * On a list action, reads the owning screen's selected row, which must be a Hashtable, and opens
 * the CARD_DETAIL form with that row's "TitleLabel" value.
 */
package unnamed;

import java.util.Hashtable;

final class CardDetailAction
    implements ActionListener
{

    private final OwnCardListForm screen;

    CardDetailAction(OwnCardListForm carddetailscreen)
    {
        screen = carddetailscreen;
    }

    public final void onAction(Event event)
    {
        Hashtable selected = (Hashtable)screen.list.getSelectedItem();
        Object title = selected.get("TitleLabel");
        AppContext.showFormWithData("CARD_DETAIL", title);
    }
}
