package unnamed;

/**
 * ERROR_MESSAGE_FORM: shows the title key and the error text of a DateFormatter(title, key); its
 * back command returns to the form that found the error.
 */
public final class ErrorMessageForm extends Screen {
	private DateFormatter error;

	public ErrorMessageForm(DateFormatter error) {
		this.error = error;
	}

	public final void initView(Form form) {
		form.setTitle(error.getTitle());
		// The key is looked up in the error messages; an unknown key or raw text is shown as it is.
		String text = AppContext.getErrorMessage(error.getMessage());
		if (text == null || text.equals("")) {
			// String.valueOf shows a null key as the text "null" instead of throwing.
			text = String.valueOf(error.getMessage());
		}
		Container cnt = new Container(new BoxLayout(1));
		// The UIID must match the theme's style name exactly as it is spelled here.
		cnt.setUIID("MessgaeContainer");
		cnt.addComponent(new Label(text));
		form.addComponent(cnt);
	}

	public final void release() {
	}

	public final void onAction(Event event) {
	}
}
