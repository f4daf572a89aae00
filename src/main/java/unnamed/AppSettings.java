/*
 * Holds one user's settings (account, language, theme and layout mode), each starting from the
 * class's own constants, and maps each string choice to a small index. AppSettingsStore persists
 * the four values through these getters and setters, together with the inherited record id.
 */
package unnamed;

public final class AppSettings extends StoredRecord {
    private String account = DEFAULT_ACCOUNT;
    private String theme = THEME_RED;
    private String language = LANGUAGE_FA;
    private int layoutMode = 0;

    public final String getAccount() {
        return account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getTheme() {
        return theme;
    }

    public final void setTheme(String theme) {
        this.theme = theme;
    }

    public final int getLayoutMode() {
        return layoutMode;
    }

    public final void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * Compares against the constants in order: "fa" gives 0, "en" gives 1 and "enfa" gives 2, and
     * any other string, "de" for example, falls through to 3.
     */
    public final int getLanguageIndex() {
        if (this.language.equals(LANGUAGE_FA)) {
            return 0;
        } else if (this.language.equals(LANGUAGE_EN)) {
            return 1;
        } else if (this.language.equals(LANGUAGE_ENFA)) {
            return 2;
        }

        return 3;
    }

    /**
     * An account equal to the server address constant counts as index 0 and the default account as
     * 1; every other account string gives 2.
     */
    public final int getAccountIndex() {
        if (this.account.equals(SERVER_URL)) {
            return 0;
        } else if (this.account.equals(DEFAULT_ACCOUNT)) {
            return 1;
        } else {
            return 2;
        }
    }

    public final int getThemeIndex() {
        if (this.theme.equals(THEME_RED)) {
            return 0;
        } else if (this.theme.equals(THEME_COPPER)) {
            return 1;
        } else {
            return 2;
        }
    }

    public static String SERVER_URL = "http://203.0.113.10/banking-server/";
    public static String DEFAULT_ACCOUNT = "+15550100000";
    public static String THEME_RED = "Parsian-Red-Theme";
    public static String THEME_COPPER = "Parsian-Copper-Theme";
    public static String LANGUAGE_FA = "fa";
    public static String LANGUAGE_EN = "en";
    public static String LANGUAGE_ENFA = "enfa";
    public static int DEFAULT_LAYOUT_MODE = 0;
}
