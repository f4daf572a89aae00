package unnamed;

/**
 * A form controller: initView binds components from the form, release drops them, and onAction
 * handles commands.
 */
public abstract class Screen implements ActionListener {
	public abstract void initView(Form form);

	public abstract void release();

	/** True when the field holds no text. */
	static boolean empty(TextField field) {
		return field.getText() == null || field.getText().equals("");
	}
}
