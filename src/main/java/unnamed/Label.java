package unnamed;

import java.util.Vector;

public final class Label extends Container {

	/**
	 * Each space-separated word becomes its own text field with a trailing space, so "a b" yields
	 * "a " and "b ".
	 */
	public Label(String messages) {
		setLayout(new FlowLayout2());
		Vector caption = null;
		
		caption = StringSplitter.split(messages, " ");

		setUIID("MessageContentContainer");
		for (int i = 0; i < caption.size(); i++) {
			TranslatedTextField label = new TranslatedTextField(caption.elementAt(i) + " ");
			label.setUIID("Messagelabel");
			addComponent(label);
		}

	}
	
}
