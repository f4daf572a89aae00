/*
 * Paints its text shaped by ArabicShaper for the current locale, then restores the raw text, so
 * getText still returns the unshaped text.
 */
package unnamed;

public final class TranslatedLabel extends CheckBoxItem
{

    public TranslatedLabel()
    {
    }

    public final void paint(Graphics g)
    {
        String s = getText();
        setText(ArabicShaper.shapeText(s, AppContext.getLocale()));
        super.paint(g);
        setText(s);
    }
}
