package unnamed;

/**
 * CHARGE_DETAIL: the fields of one stored top-up receipt (charge type, serial number, PIN and
 * date).
 */
public final class ChargeDetailForm extends Screen {
	private ContactRecord receipt;

	public ChargeDetailForm(ContactRecord receipt) {
		this.receipt = receipt;
	}

	public final void initView(Form form) {
		Container cnt = new Container(new BoxLayout(BoxLayout.Y_AXIS));
		cnt.setUIID("MessgaeContainer");
		// The receipt store keeps the charge label as address, the serial as phone, the PIN as
		// name and the purchase date as notes.
		String[] captions = {AppContext.getInboxText("charge-type"), AppContext.getInboxText("serial-number"),
				AppContext.getInboxText("pin-code"), AppContext.getLocalizedText("charge-date")};
		String[] values = {receipt.getAddress(), receipt.getPhone(), receipt.getName(), receipt.getNotes()};
		// captions and values are paired by index, so both arrays must keep the same length and
		// order.
		for (int i = 0; i < captions.length; i++) {
			cnt.addComponent(new Label(String.valueOf(captions[i])));
			// A null field shows as the text "null" instead of throwing.
			cnt.addComponent(new Label(String.valueOf(values[i])));
		}
		form.addComponent(cnt);
	}

	public final void release() {
		receipt = null;
	}

	public final void onAction(Event event) {
	}
}
