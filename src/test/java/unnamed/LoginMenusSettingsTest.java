package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Jobs 1 (start and log in), 2 (menus, help, exit), 3 (quick settings) and 23 (SMS channel). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginMenusSettingsTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /** Presses `back` until the main menu shows. */
    private static void home() throws Exception {
        for (int i = 0; i < 6 && !"GridMainMenu".equals(Emulator.form().getName()); i++) {
            Emulator.command("back");
        }
        Emulator.waitFor("GridMainMenu");
    }

    /** Moves the focus down to the named button and presses FIRE. */
    private static void press(String name) throws Exception {
        Object b = Emulator.find(name);
        for (int i = 0; i < 12 && Emulator.form().getFocused() != b; i++) {
            Emulator.key(-2);
        }
        assertTrue("focus on " + name, Emulator.form().getFocused() == b);
        Emulator.key(-5);
    }

    private static String error() throws Exception {
        String m = ((DateFormatter) Emulator.waitFor("ErrorMessageForm").getData()).getMessage();
        Emulator.command("back");
        return m;
    }

    /** Restarts the application as the MIDlet does and waits for the login form. */
    private static void restart() throws Exception {
        AppContext.start(MIDletBridge.getCurrentMIDlet());
        Emulator.waitFor("LoginForm");
    }

    private static void login(String user, String password) throws Exception {
        Emulator.type("usernameTextField", user);
        Emulator.type("passwordTextField", password);
        Emulator.command("login");
    }

    /** Opens the quick settings, chooses language, theme, channel (number) and layout, ok. */
    private static void quickSettings(int lang, int theme, int channel, String number, int layout) throws Exception {
        home();
        press("SettingButton");
        Emulator.waitFor("GridSettingMenu");
        press("QuickSettingButton");
        Emulator.waitFor("QuickSettingForm");
        Emulator.choose("LanguageComboBox", lang);
        Emulator.choose("ThemeComboBox", theme);
        Emulator.choose("ChannelComboBox", channel);
        Emulator.type("ServiceNumberTextField", number);
        Emulator.choose("LayoutComboBox", layout);
        Emulator.command("ok");
    }

    /** The texts of all labels in c, joined (read on the display thread, which paints them shaped). */
    private static String texts(final Component c) throws Exception {
        final StringBuffer b = new StringBuffer();
        AppManager.getInstance().callSerially(new Runnable() {
            public void run() {
                collect(c, b);
            }
        });
        Emulator.idle();
        return b.toString();
    }

    private static void collect(Component c, StringBuffer b) {
        if (c instanceof BaseComponent) {
            b.append(((BaseComponent) c).getText());
        }
        for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
            collect(((Container) c).getComponentAt(i), b);
        }
    }

    /** Opens every button and every form command of the grid (and its sub-grids) and goes back. */
    private static void visit(String grid) throws Exception {
        Container pane = Emulator.waitFor(grid).getContentPane();
        assertTrue(grid, pane.getComponentCount() > 0);
        for (int i = 0; i < pane.getComponentCount(); i++) {
            CommandButton b = (CommandButton) Emulator.waitFor(grid).getContentPane().getComponentAt(i);
            assertNotNull(grid + " icon " + i, b.getIcon());
            press(b.getName());
            String target = (String) b.getCommand().getProperty(NavigatorBase.ACTION);
            if (target.startsWith("Grid")) {
                visit(target);
            } else {
                Emulator.waitFor(target);
            }
            Emulator.command("back");
        }
        DataForm f = Emulator.waitFor(grid);
        for (int i = 0; i < f.getCommandCount(); i++) {
            String action = (String) f.getCommand(i).getProperty(NavigatorBase.ACTION);
            if (action.startsWith("$")) {
                continue;
            }
            Emulator.command(((LocalizedItem) f.getCommand(i)).getText2());
            Emulator.waitFor(action);
            Emulator.command("back");
            Emulator.waitFor(grid);
        }
    }

    @Test
    public void a1_loginFormChecksUserThenPassword() throws Exception {
        Emulator.waitFor("LoginForm");
        assertTrue(texts(Emulator.form()).indexOf("1.0.0.4") > 0);
        Emulator.command("login");
        assertEquals("enter-user-name", error());
        Emulator.waitFor("LoginForm");
        Emulator.type("usernameTextField", "ali");
        Emulator.command("login");
        assertEquals("enter-password", error());
        Emulator.waitFor("LoginForm");
    }

    @Test
    public void a2_firstLoginRegistersTheUserAndOpensTheMainMenu() throws Exception {
        login("ali", "ali12345");
        Emulator.waitFor("GridMainMenu");
        assertEquals("ali", AppContext.getStore().getCaption());
        assertEquals(1, new CardStore2().getAllCards().size());
    }

    @Test
    public void b1_everyGridShowsItsButtonsAndOpensItsForms() throws Exception {
        visit("GridMainMenu");
    }

    @Test
    public void b2_helpShowsItsText() throws Exception {
        home();
        press("HelpButton");
        String help = texts(Emulator.waitFor("help-form"));
        assertTrue(help, help.indexOf(AppContext.getLocalizedText("version")) >= 0 && help.indexOf("1.0.0.4") > 0);
        Emulator.command("back");
        Emulator.waitFor("GridMainMenu");
    }

    @Test
    public void c1_quickSettingsAreSavedAppliedAndKeptAfterARestart() throws Exception {
        quickSettings(1, 1, 0, "", 1);
        assertEquals("Settings", Emulator.waitFor("GridSettingMenu").getTitle());
        assertFalse(UIManager.getInstance().getLookAndFeel().isRightToLeft());
        int copperTitle = UIManager.getInstance().getComponentStyle("Title").getBgColor();
        assertEquals(0x5d3317, copperTitle);
        AppSettings stored = new AppSettingsStore().loadSettings();
        assertEquals(AppSettings.LANGUAGE_EN + AppSettings.THEME_COPPER + AppSettings.SERVER_URL + 1,
                stored.getLanguage() + stored.getTheme() + stored.getAccount() + stored.getLayoutMode());
        UIManager.getInstance().setTheme("theme-red");
        restart();
        assertEquals("Mobile banking login", Emulator.form().getTitle());
        assertEquals(copperTitle, UIManager.getInstance().getComponentStyle("Title").getBgColor());
        login("ali", "ali12345");
        Emulator.waitFor("GridMainMenu");
        press("SettingButton");
        Emulator.waitFor("GridSettingMenu");
        press("QuickSettingButton");
        Emulator.waitFor("QuickSettingForm");
        assertEquals(1, ((ArabicComboBox) Emulator.find("LanguageComboBox")).getSelectedIndex());
        assertEquals(1, ((ArabicComboBox) Emulator.find("ThemeComboBox")).getSelectedIndex());
        assertEquals(0, ((ArabicComboBox) Emulator.find("ChannelComboBox")).getSelectedIndex());
        assertEquals(1, ((ArabicComboBox) Emulator.find("LayoutComboBox")).getSelectedIndex());
        reloadOwnAccounts();
        assertEquals("0", ((Request) Emulator.waitFor("MessageForm").getData()).getType());
    }

    private static void reloadOwnAccounts() throws Exception {
        home();
        press("SettingButton");
        press("AccountsButton");
        Emulator.waitFor("GridSettingAccountMenu");
        press("OwnAccountsButton");
        Emulator.waitFor("list-own-accounts");
        Emulator.command("reload");
    }

    @Test
    public void c2_smsChannelNeedsANumberAndPersianTurnsRightToLeftOn() throws Exception {
        quickSettings(0, 1, 1, "", 1);
        assertEquals("fill-service-number", error());
        Emulator.waitFor("QuickSettingForm");
        Emulator.choose("LanguageComboBox", 0);
        Emulator.choose("ChannelComboBox", 0);
        Emulator.command("ok");
        assertEquals(ArabicShaper.shapeText("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", "fa"), Emulator.waitFor("GridSettingMenu").getTitle());
        assertTrue(UIManager.getInstance().getLookAndFeel().isRightToLeft());
        assertEquals(AppSettings.SERVER_URL, new AppSettingsStore().loadSettings().getAccount());
    }

    @Test
    public void d1_withTheSmsChannelARequestLeavesByTheSmsRadio() throws Exception {
        quickSettings(0, 1, 1, "+15550109999", 1);
        Emulator.waitFor("GridSettingMenu");
        int inbox = new MessageStore().listMessages().size();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            reloadOwnAccounts();
            for (int i = 0; i < 100 && printed.toString().indexOf("SMS to") < 0; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(1000);
        } finally {
            System.setOut(out);
        }
        String prefix = "SMS to sms://+15550109999: 06050403E80000";
        String line = printed.toString().substring(printed.toString().indexOf("SMS to")).trim();
        assertTrue(line, line.startsWith(prefix));
        String hex = TextCodec.toText(new StringSplitter("ali12345").decrypt(ResponseDecoder.decode(line.substring(prefix.length()))));
        String sent = TextCodec.toText(ResponseDecoder.decode(hex));
        assertEquals(Checksum.compute("ali$j1.0.0.4$0$ali"), sent);
        assertEquals("list-own-accounts", Emulator.form().getName());
        assertEquals(inbox, new MessageStore().listMessages().size());
    }

    @Test
    public void e1_anotherUserReplacesTheRegisteredOneAndTheStoresAreWiped() throws Exception {
        int ali = AppContext.getStore().getId();
        assertTrue(new AccountStore().findById(ali).size() > 0);
        restart();
        login("sara", "sara12345");
        Emulator.waitFor("NewUserLoginForm");
        assertEquals("sara", ((TextField) Emulator.find("usernameTextField")).getText());
        assertTrue(texts(Emulator.form()).indexOf(AppContext.getErrorMessage("user-registered-previously").split(" ")[0]) >= 0);
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
        assertEquals("sara", AppContext.getStore().getCaption());
        assertEquals(1, new CardStore2().getAllCards().size());
        assertEquals(0, new AccountStore().findById(ali).size());
        assertEquals(0, new MessageStore().listMessages().size());
        String look = AppContext.getLocale() + UIManager.getInstance().getComponentStyle("Title").getBgColor();
        restart();
        assertEquals(look, AppContext.getLocale() + UIManager.getInstance().getComponentStyle("Title").getBgColor());
        login("sara", "sara12345");
        Emulator.waitFor("GridMainMenu");
    }

    @Test
    public void z1_exitAsksAndThenEndsTheMidlet() throws Exception {
        home();
        Emulator.command("exit");
        assertTrue(texts(Emulator.waitFor("exit-confirmation-form")).indexOf(AppContext.getLocalizedText("are-you-sure").split(" ")[0]) >= 0);
        Emulator.command("back");
        Emulator.waitFor("GridMainMenu");
        Emulator.command("exit");
        Emulator.waitFor("exit-confirmation-form");
        Emulator.command("ok");
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() instanceof BankMIDlet; i++) {
            Thread.sleep(50);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof BankMIDlet);
    }
}
