/*
 * Login screen. initView binds the username and password fields and appends a version notice. On
 * the login command, onAction requires both fields to be filled and then calls
 * AccountService.login.
 */
package unnamed;

public final class LoginForm extends Screen {


	private TextField usernameField, passwordField;

	public final void initView(final Form form) {
		try {
			usernameField = (TextField) AppContext.getForms().findByName(
			"usernameTextField", form);
			passwordField = (TextField) AppContext.getForms().findByName(
			"passwordTextField", form);

			Container messageContainer = new Container(new BoxLayout(1));
			messageContainer.setUIID("MessgaeContainer");
			messageContainer.addComponent(new Label(AppContext.getLocalizedText("version")));
			messageContainer.addComponent(new Label(
					"j1.0.0.4".substring(1) + ""));
			form.addComponent(messageContainer);
			// The default command is set again to its own value, and only when one exists.
			if (form.getDefaultCommand() != null) {
				form.setDefaultCommand(form.getDefaultCommand());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void release() {
		usernameField = null;
		passwordField = null;
	}



	public final void onAction(Event event) {
		try {
			String action = ((LocalizedItem) event.getSource()).getCommandName();
			if (!action.equals(Commands.loginAction))
				return;
			if(usernameField.getText() == null || usernameField.getText().equals("")){
				// show error
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "enter-user-name"));
				// An empty username is reported before the password is checked, and consuming the
				// event stops further listeners.
				event.consume();
			}else if (passwordField.getText() == null || passwordField.getText().equals("")) {
				AppContext.showFormWithData("ERROR_MESSAGE_FORM",
						new DateFormatter("error", "enter-password"));
				event.consume();
			} else {
				AccountService.login(usernameField.getText(), passwordField.getText());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
