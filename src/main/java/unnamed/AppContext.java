/*
 * Static application state shared by every screen: the signed-in user, the selected CaptionHolder,
 * the loaded AppSettings, the current locale and one FormNavigator. start fills the settings and
 * locale, then applies localization and theme before the login form appears, so setLocale depends
 * on it having run. The three text lookups each reload a resource file, read the section for the
 * current locale, and return an empty string when anything fails.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Application-wide context and configuration manager.
 * Provides centralized access to user sessions, settings, and resources.
 */
public final class AppContext {

    public static String getUser() {
        return user;
    }

    public static void setUser(String user) {
        AppContext.user = user;
    }
    
    public static CaptionHolder getStore() {
        return store;
    }

    public static void setStore(CaptionHolder store) {
        AppContext.store = store;
    }

    public static AppSettings getSession() {
        return session;
    }

    public static void setSession(AppSettings session) {
        AppContext.session = session;
    }

    public static String getLocale() {
        return locale;
    }

    /**
     * Retrieves localized text for inbox messages based on locale.
     */
    public static String getInboxText(String keyword) {
        // A keyword absent from the section yields null from Hashtable.get, not the empty string
        // returned on failure.
        try {
            ResourceFile resFile = ResourceFile.load("/InboxMsg.res");
            Hashtable inboxKeywords = resFile.getSection("inbox-key-words", locale);
            return (String)inboxKeywords.get(keyword);
        } catch (Exception e) {
            return "";
        }
    }
    
    public static String getLocalizedText(String keyword) {
        try {
            ResourceFile resFile = ResourceFile.load("/properties.res");
            Hashtable textTable = resFile.getSection("localization", locale);
            return (String)textTable.get(keyword);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getErrorMessage(String errorKey) {
        try {
            ResourceFile resFile = ResourceFile.load("/errorMsg.res");
            Hashtable errorMsgs = resFile.getSection("messages", locale);
            return (String)errorMsgs.get(errorKey);
        } catch (Exception e) {
            return "";
        }
    }

    public static FormNavigator getForms() {
        return forms;
    }

    public static void applyTheme(String theme) {
        try {
            ResourceFile resFile = ResourceFile.load("/Themes.res");
            String themeName = resFile.getTheme(theme);
            UIManager.getInstance().setTheme(themeName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The language is saved into session first, so session must already be set. If the resource
     * load then throws IOException, session and locale keep the new value while the UI keeps the
     * old texts.
     */
    public static void setLocale(String locale) {
        try {
            session.setLanguage(locale);
            AppContext.locale = locale;
            
            ResourceFile resFile = ResourceFile.load("/properties.res");
            Hashtable textTable = resFile.getSection("localization", AppContext.locale);
            
            // Apply RTL text shaping for Persian text
            if (AppContext.locale.equals(AppSettings.LANGUAGE_FA)) {
                textTable.put("select", ArabicShaper.shapeText((String)textTable.get("select"), AppContext.locale));
                textTable.put("menu", ArabicShaper.shapeText((String)textTable.get("menu"), AppContext.locale));
                textTable.put("cancel", ArabicShaper.shapeText((String)textTable.get("cancel"), AppContext.locale));
            }
            
            UIManager.getInstance().applyLocalization(textTable);
            // Right-to-left layout is switched on only for the LANGUAGE_FA value and off for every
            // other locale.
            UIManager.getInstance().getLookAndFeel().setRtl(locale.equals(AppSettings.LANGUAGE_FA));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the application: loads the stored settings, applies their
     * language and theme, then shows the login form.
     */
    public static void start(MIDlet app) {
        try {
            AppSettingsStore settingsStore = new AppSettingsStore();
            session = settingsStore.loadSettings();
            // The locale is read from the loaded settings and reapplied through setLocale, which
            // also writes it back to the session.
            locale = session.getLanguage();
            setLocale(locale);
            applyTheme(session.getTheme());
            
            // show the login form
            AppContext.showForm("LOGIN_FORM");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Navigates to a named form without additional data.
     */
    public static void showForm(String formName) {
    	// The cast to Item selects which showForm overload receives the null argument.
    	forms.showForm(formName, (Item) null);
    }

    /**
     * Navigates to a named form with associated data.
     */
    public static void showFormWithData(String formName, Object data) {
        forms.showFormWithData(formName, null, data);
    }
    
    private static CaptionHolder store;
    private static AppSettings session;
    private static String user;
    /**
     * Empty until start or setLocale assigns the stored language.
     */
    private static String locale = "";
    /**
     * Created when the class loads, from the form resource file, and shared by every screen
     * through getForms.
     */
    private static FormNavigator forms = new FormNavigator("/UIForms.res");
    
}
