package unnamed;

import java.util.Hashtable;

/**
 * Item action of the own-account list: opens ACCOUNT_DETAIL with the selected row's account.
 */
final class ListEventHandler implements ActionListener {
	private final AccountListForm form;

	ListEventHandler(AccountListForm form) {
		this.form = form;
	}

	public final void onAction(Event event) {
		// The selected row is a Hashtable; only its TitleLabel entry goes to the detail form as
		// data.
		AppContext.showFormWithData("ACCOUNT_DETAIL",
				((Hashtable) form.accountList.getSelectedItem()).get("TitleLabel"));
	}
}
