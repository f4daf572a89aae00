package unnamed;

/**
 * Command texts that handlers compare with a component's getCommandName. The fields are mutable statics.
 */
public final class Commands
{

    public static String loginAction = "login";
    public static String searchAction = "search";
    public static String okAction = "ok";
    public static String reloadAction = "reload";
    public static String deleteAction = "delete";
    public static String selectAction = "select";
    public static String deleteAllAction = "delete-all";

    public Commands()
    {
    }

}
