package unnamed;

import java.util.Vector;

public final class Label extends Container {

	/**
	 * Each space-separated word becomes its own text field with a trailing space, so "a b" yields
	 * "a " and "b ".
	 */
	public Label(String message) {
		setLayout(new FlowLayout());
		Vector words = StringSplitter.split(message, " ");

		setUIID("MessageContentContainer");
		for (int i = 0; i < words.size(); i++) {
			TranslatedTextField label = new TranslatedTextField(words.elementAt(i) + " ");
			label.setUIID("Messagelabel");
			addComponent(label);
		}

	}

	/**
	 * Once the width is known, a word wider than a row (the width less the padding and the word's
	 * margins, as FlowLayout narrows a lone word) is cut into pieces that each fit a row, so that
	 * it shows whole over several rows instead of being cut off; its trailing space stays with the
	 * last piece. The words are taken off the front and added again at the end, so their order
	 * stays.
	 */
	protected Dimension calcPreferredSize() {
		Style s = piece("").getStyle();
		int row = getWidth() - getStyle().getPaddingPixels(false, 1) - getStyle().getPaddingPixels(false, 3)
				- s.getMarginPixels(false, 1) - s.getMarginPixels(false, 3);
		for (int i = getComponentCount(); getWidth() > 0 && i > 0; i--) {
			TranslatedTextField word = (TranslatedTextField) getComponentAt(0);
			String text = word.getText();
			removeComponent(word);
			while (text.trim().length() > 1 && piece(text.trim()).getPreferredW() > row) {
				int n = text.trim().length() - 1;
				while (n > 1 && piece(text.substring(0, n)).getPreferredW() > row) {
					n--;
				}
				addComponent(piece(text.substring(0, n)));
				text = text.substring(n);
			}
			word.setText(text);
			addComponent(word);
		}
		return super.calcPreferredSize();
	}

	/** A word of the message: a text field with the message label style. */
	private static TranslatedTextField piece(String text) {
		TranslatedTextField label = new TranslatedTextField(text);
		label.setUIID("Messagelabel");
		return label;
	}
	
}
