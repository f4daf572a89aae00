/*
 * Shows a localized "are-you-sure" message in a message container; release and action handling do
 * nothing.
 */
package unnamed;

public final class ConfirmationForm extends Screen{

	public final void initView(Form form) {
		Container cnt = new Container(new BoxLayout(1));
		cnt.setUIID("MessgaeContainer");
		cnt.addComponent(new Label(AppContext.getLocalizedText("are-you-sure")));
		form.addComponent(cnt);
	}

	public final void release() {}

	public final void onAction(Event event) {}
}
