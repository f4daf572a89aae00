/*
 * Screen handler for a loan payment form. initView looks up five widgets by name, then fills the
 * loan combo with every transfer record and the account combo with the accounts found for the
 * current store's id. On OK, onAction validates the inputs and submits a payment through
 * AccountService. Exceptions are printed and swallowed, so a failed lookup leaves fields null and
 * later calls fail inside the catch.
 */
package unnamed;

import java.util.Vector;

public final class LoanAccountFormHandler extends Screen
{

	private ArabicComboBox loanNumberCombo;
	private ArabicComboBox accountNumberCombo;
	private TextField setNumberField;
	private TextField passwordField;
	private CheckBoxItem pswCheckBox;

	@Override
	public void initView(Form owner)
	{
		try
		{

			loanNumberCombo = (ArabicComboBox) AppContext.getForms().findByName("LoanNumComboBox", owner);
			accountNumberCombo = (ArabicComboBox) AppContext.getForms().findByName("AccountNumComboBox", owner);
			setNumberField = (TextField) AppContext.getForms().findByName("SetNumTextField", owner);
			passwordField = (TextField) AppContext.getForms().findByName("passwordTextField", owner);
			pswCheckBox = (CheckBoxItem) AppContext.getForms().findByName("PswCheckBox", owner);
			// fill the loan and account combo boxes

			TransferRecordStore loanStore = new TransferRecordStore();
			// Passing a null filter and comparator asks for all records.
			Vector loans = loanStore.enumerateRecords(null, null);

			AccountStore accountStore = new AccountStore();
			Vector accounts = accountStore.findById(AppContext.getStore().getId());

			Event.fillComboBox(loanNumberCombo, loans);

			Event.fillComboBox(accountNumberCombo, accounts);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void release()
	{
		// Clears the widget references, so initView must run again before onAction can use them.
		loanNumberCombo = null;
		accountNumberCombo = null;
		setNumberField = null;
		passwordField = null;
		pswCheckBox = null;
	}

	@Override
	public void onAction(Event event)
	{
		try
		{
			System.out.println(this.getClass().getName());
			LocalizedItem source = (LocalizedItem) event.getSource();
			String cmd = source.getCommandName();
			if (!cmd.equals(Commands.okAction))
			{
				return;
			}
			// The checks run in order. The first one that fails shows its message and consumes the
			// event, and the payment is submitted only when all pass. An empty combo counts as no
			// selection.
			if (loanNumberCombo.getItemCount() == 0)
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-loan-number"));
				event.consume();
			} else if (accountNumberCombo.getItemCount() == 0)
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-acount-number"));
				event.consume();
			} else if (setNumberField.getText() == null || setNumberField.getText().equals(""))
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-number-of-installs"));
				event.consume();
			} else if (passwordField.getText() == null || passwordField.getText().equals(""))
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-trs-password"));
				event.consume();
			} else
			{
				// The arguments go as account, the number field's text, loan, password and a flag,
				// which is "S" when the checkbox is unchecked and "E" when it is checked.
				AccountService.submitLoanPayment(accountNumberCombo.getSelectedItem().toString(), setNumberField.getText(), loanNumberCombo.getSelectedItem().toString(), passwordField.getText(), pswCheckBox.isSelected() == false ? "S" : "E");
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
