/*
 * Statement request screen. initView binds eleven widgets, resets the source and media type combos
 * to their first entry, fills the account and date combos, and attaches listeners for source and
 * media changes. On OK, onAction checks the account, transaction number and media address, builds
 * both dates, and submits through AccountService.
 */
package unnamed;

import java.util.Vector;

public final class StatementForm extends Screen {
	
	ArabicComboBox sourceTypeCombo, mediaTypeCombo, accountsCombo;
	private ArabicComboBox fromYearCombo, toYearCombo, fromMonthCombo,
	toMonthCombo, fromDayCombo, toDayCombo;
	private TextField trsNumberField;
	TextField mediaAddressField;

	public final void initView(Form form) {
		// Exceptions here are swallowed without being printed. A failed lookup or cast therefore
		// leaves the remaining steps undone without any trace.
		try {
			sourceTypeCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"SourceTypeComboBox", form);
			mediaTypeCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"MediaTypeComboBox", form);
			accountsCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"accountsComboBox", form);
			fromYearCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"FYearComboBox", form);
			toYearCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"TYearComboBox", form);
			fromMonthCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"FMonthComboBox", form);
			toMonthCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"TMonthComboBox", form);
			fromDayCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"FDayComboBox", form);
			toDayCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"TDayComboBox", form);
			trsNumberField = (TextField) AppContext.getForms().findByName(
					"trsNumTextField", form);
			mediaAddressField = (TextField) AppContext.getForms()
			.findByName("mediaAddressTextField", form);
			// Both type combos start at index 0. In onAction that means submitTransfer, with the
			// address as the last argument.
			sourceTypeCombo.setSelectedIndex(0);
			mediaTypeCombo.setSelectedIndex(0);
			Vector accounts = new AccountStore().findById(AppContext.getStore().getId());
			Vector cards = new CardStore().queryByType(AppContext.getStore().getId());
			Event.fillComboBox(accountsCombo, accounts);
			// ConditionalRefresh gets this screen and both lists; the accounts are the ones that
			// fill the combo first.
			sourceTypeCombo.setActionListener(new ConditionalRefresh(this, accounts, cards));
			mediaTypeCombo.setActionListener(new MediaTypeChangeListener(this));
			Event.fillDateCombos(fromYearCombo, fromMonthCombo, fromDayCombo);
			Event.fillDateCombos(toYearCombo, toMonthCombo, toDayCombo);
		} catch (Exception ex) {
		}
	}

	public final void release() {
		sourceTypeCombo = null;
		mediaTypeCombo = null;
		accountsCombo = null;
		fromYearCombo = null;
		toYearCombo = null;
		fromMonthCombo = null;
		toMonthCombo = null;
		fromDayCombo = null;
		toDayCombo = null;
		trsNumberField = null;
		mediaAddressField =  null;
	}

	public final void onAction(Event event) {
		try {
			System.out.println(getClass().getName());
			String action = ((LocalizedItem) event.getSource()).getCommandName();
			if (!action.equals(Commands.okAction))
				return;
			// Checks stop at the first failure: no account, an empty transaction number, or an
			// empty media address. Each failure shows the error form and consumes the event.
			if(accountsCombo.getItemCount() == 0){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-source-acount"));
				event.consume();				
			}else if (trsNumberField.getText() == null || trsNumberField.getText().equals("")){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-trns-number"));
				event.consume();				
			}else if (mediaAddressField.getText() == null || mediaAddressField.getText().equals("")){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-media-address"));
				event.consume();				
			}else{
				// Source index 0 calls submitTransfer and any other index calls
				// submitDatedTransfer, with identical arguments. Each date joins the selected
				// year, month and day with "/", so items Y, M and D give "Y/M/D". Media index 1
				// puts the address in the fifth argument and index 0 puts it in the sixth. The
				// other slot, or both slots for any other index, gets the literal string "null".
				if(sourceTypeCombo.getSelectedIndex() == 0)
					AccountService.submitTransfer(
							accountsCombo
							.getSelectedItem().toString(), 
							trsNumberField
							.getText(), (fromYearCombo
									.getSelectedItem()
									+ "/" + fromMonthCombo
									.getSelectedItem() + "/" + fromDayCombo
									.getSelectedItem()), (toYearCombo
											.getSelectedItem()
											+ "/" + toMonthCombo.getSelectedItem()
											+ "/" + toDayCombo.getSelectedItem()),
											mediaTypeCombo.getSelectedIndex() == 1 ? mediaAddressField.getText() : "null"
													,
													mediaTypeCombo.getSelectedIndex() == 0 ? mediaAddressField.getText() : "null");
				else
					AccountService.submitDatedTransfer(
							accountsCombo
							.getSelectedItem().toString(), 
							trsNumberField
							.getText(), (fromYearCombo
									.getSelectedItem()
									+ "/" + fromMonthCombo
									.getSelectedItem() + "/" + fromDayCombo
									.getSelectedItem()), (toYearCombo
											.getSelectedItem()
											+ "/" + toMonthCombo.getSelectedItem()
											+ "/" + toDayCombo.getSelectedItem()),
											mediaTypeCombo.getSelectedIndex() == 1 ? mediaAddressField.getText() : "null"
													,
													mediaTypeCombo.getSelectedIndex() == 0 ? mediaAddressField.getText() : "null");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
