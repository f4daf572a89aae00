/*
 * Collects a card payment (source account, operator, charge, password, CVV and expiry), checks the
 * fields in order and hands them to the account service. initView binds every widget by name. It
 * fills the account combo from the stored cards for the current store, the operator combo from
 * stored transactions, and the charge combo from the first operator's items. It then attaches a
 * ResultListAction, given this handler, to the operator combo. release clears every widget
 * reference.
 */
package unnamed;

import java.util.Vector;

public final class CardPaymentHandler extends Screen 
{
	private ArabicComboBox sourceAccountCombo;
	ArabicComboBox operatorCombo;
	ArabicComboBox chargeCombo;

	private TextField passwordField;
	private TextField cvvField;
	private TextField expField;

	public CardPaymentHandler() {
	}

	public final void initView(Form form) 
	{
		try 
		{
			sourceAccountCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"accountsComboBox", form);
			operatorCombo = (ArabicComboBox) AppContext.getForms().findByName(
					"operatorComboBox", form);
			chargeCombo = (ArabicComboBox) AppContext.getForms().findByName("chargeComboBox",
					form);
			passwordField = (TextField) AppContext.getForms().findByName(
					"passwordTextField", form);
			cvvField = (TextField) AppContext.getForms().findByName("CvvTextField", form);
			expField = (TextField) AppContext.getForms().findByName("ExpTextField", form);
			Vector cards = new CardStore()
					.queryByType(AppContext.getStore().getId());

			Vector operators = new TransactionStore().queryTransactions(null, null);
			Event.fillComboBox(sourceAccountCombo, cards);
			Event.fillComboBox(operatorCombo, operators);
			// This guard leaves the charge combo unfilled when there are no operators, because
			// elementAt(0) on an empty Vector throws.
			if (operators.size() > 0)
				Event.fillComboBox(chargeCombo, ((OptionList) operators.elementAt(0)).getItems());
			operatorCombo.addActionListener(new ResultListAction(this));
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void release() 
	{		
		sourceAccountCombo = null;
		operatorCombo = null;
		chargeCombo = null;

		passwordField = null;
		cvvField = null;
		expField = null;
	}

	public final void onAction(Event event) 
	{
		try 
		{			
			String cmd = ((LocalizedItem) event.getSource()).getCommandName();
			if (!cmd.equals(Commands.okAction))
			{
				return;
			}
			// Checks run top to bottom and stop at the first failure, which shows its message and
			// consumes the event. The service is called only when every check passes.
			if (sourceAccountCombo.getItemCount() == 0) 
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "fill-source-acount"));
				event.consume();
			}
			else if (operatorCombo.getItemCount() == 0) 
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "fill-mobile-operator"));
				event.consume();
			}
			else if (chargeCombo.getItemCount() == 0) 
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "fill-charge"));
				event.consume();
			}
			else if ((passwordField.getText() == null) || passwordField.getText().equals("")) 
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "fill-trs-password"));
				event.consume();
			}
			else if (cvvField.getText().length() < 3) 
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "cvv-limit-error"));
				event.consume();
			}
			else if (expField.getText().length() < 4) 
			{
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "exp-limit-error"));
				event.consume();
			}
			else 
			{
				// The selected charge item is cast to ChargeType, and its value is sent rather
				// than its text.
				AccountService.submitCardPayment(sourceAccountCombo.getSelectedItem().toString(), ((ChargeType) chargeCombo.getSelectedItem()).getValue(), passwordField.getText(), cvvField.getText(), expField.getText());
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
