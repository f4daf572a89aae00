package unnamed;

/**
 * Statement form: when the media type changes (0 e-mail, 1 fax) the address field is cleared and
 * takes the matching input kind.
 */
final class MediaTypeChangeListener implements ActionListener {
	private final StatementForm form;

	MediaTypeChangeListener(StatementForm form) {
		this.form = form;
	}

	public final void onAction(Event event) {
		// Cleared first, so text typed for one media type is not kept under the other type's input
		// kind.
		form.mediaAddressField.setText("");
		// Index 1 (fax) takes phone-number input; any other index takes an e-mail address.
		form.mediaAddressField.setConstraint(form.mediaTypeCombo.getSelectedIndex() == 1
				? javax.microedition.lcdui.TextField.PHONENUMBER : javax.microedition.lcdui.TextField.EMAILADDR);
	}
}
