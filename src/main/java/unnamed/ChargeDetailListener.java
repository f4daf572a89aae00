/*
 * Opens the charge detail form for the row selected in the charges list, passing that row's
 * TitleLabel entry as the form's data.
 */
package unnamed;

import java.util.Hashtable;

final class ChargeDetailListener implements ActionListener {

	  final private ChargesListForm form;

	  public final void onAction(Event event) {
	      AppContext.showFormWithData("CHARGE_DETAIL",
				((Hashtable) this.form.chargesList.getSelectedItem())
				.get("TitleLabel"));
	  }

	  ChargeDetailListener(ChargesListForm form) {
	      this.form = form;
	  }
	}
