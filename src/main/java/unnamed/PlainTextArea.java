/*
 * Subclass of AppException with an optional message and no added behaviour.
 */
package unnamed;

public final class PlainTextArea extends AppException
{

    public PlainTextArea()
    {
    }

    public PlainTextArea(String s)
    {
        super(s);
    }
}
