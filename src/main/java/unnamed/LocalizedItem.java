/*
 * Displays the localized, shaped text of a key while getCommandName returns the key itself for
 * matching commands.
 */
package unnamed;

public final class LocalizedItem extends Item
{
    private String commandName;

    public LocalizedItem(String text, Image image, int tag)
    {
        super(ArabicShaper.shapeText(AppContext.getLocalizedText(text), AppContext.getLocale()), image, tag);
        this.commandName = text;
    }

    public final String getCommandName()
    {
        return commandName;
    }

}
