/*
 * Paints its text shaped by ArabicShaper for the current locale and then puts the raw text back.
 */
package unnamed;

public final class TranslatedTextField extends BaseComponent
{

    public TranslatedTextField(String s)
    {
        super(s);
    }

    public TranslatedTextField()
    {
    }

    public final void paint(Graphics g)
    {
        String s = super.getText();
        super.setText(ArabicShaper.shapeText(s, AppContext.getLocale()));
        super.paint(g);
        // Restoring the text after painting keeps the shaped form out of what getText returns
        // between paints.
        super.setText(s);
    }
}
