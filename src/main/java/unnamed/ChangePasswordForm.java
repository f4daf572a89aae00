/*
 * Change-password screen. initView binds three fields from the form. On the OK command, onAction
 * checks them in a fixed order; the first failing check opens the error form and consumes the
 * event, and if all pass the current and new passwords go to AccountService.
 */
package unnamed;

public final class ChangePasswordForm extends Screen {
	private TextField currentPasswordField, newPasswordField,
	retypePasswordField;

	public final void initView(Form form) {
		currentPasswordField = (TextField) AppContext.getForms().findByName(
				"CurrentPasswordTextField", form);
		newPasswordField = (TextField) AppContext.getForms().findByName(
				"NewPasswordTextField", form);
		retypePasswordField = (TextField) AppContext.getForms().findByName(
		"RetypePasswordTextField", form);
	}

	public final void release() {
		currentPasswordField = null;
		newPasswordField = null;
		retypePasswordField = null;
	}

	public final void onAction(Event event) {
		try {
			System.out.println(getClass().getName());
			String action = ((LocalizedItem) event.getSource()).getCommandName();
			// Any other command returns without consuming the event, so later listeners in
			// EventDispatcher still receive it.
			if (!action.equals(Commands.okAction))
				return;
			if (currentPasswordField.getText() == null
					|| currentPasswordField.getText().equals("")) {
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-current-password"));
				// A consumed event makes EventDispatcher.notifyAction skip the remaining
				// listeners.
				event.consume();
			} else if (newPasswordField.getText() == null
					|| newPasswordField.getText().equals("")) {
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "fill-new-password"));
				event.consume();
			} else if (retypePasswordField.getText() == null
					|| retypePasswordField.getText().equals("")) {
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "retype-new-password"));
				event.consume();
			} else if (newPasswordField.getText().length() < 8) {
				// show error
				AppContext
				.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter(
						"error", "password-should-be-atleast-8-digit"));
				// Reached when the new password has fewer than 8 characters, e.g. seven. This
				// check runs before the match check, so a short password is reported even when
				// both entries match.
				event.consume();
			} else if (!retypePasswordField.getText().equals(
					newPasswordField.getText())) {
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error",
						"new-passwords-are-not-equals"));
				event.consume();
			} else {
				// Reached only when all three fields are filled, the new password has at least 8
				// characters and both entries are equal.
				AccountService
				.changePassword(currentPasswordField.getText(),
						newPasswordField.getText());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
