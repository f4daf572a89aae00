/*
 * Checks start-up, login, the menu grids, help, quick settings, the SMS channel, replacing the
 * registered user, and exit, all on one emulator started once. Tests run in name order and depend
 * on it. a2 registers ali, and later tests act as ali; c1 switches to English and the copper
 * theme, and c2 back to Persian. e1 replaces ali with sara, and z1 ends the MIDlet, so it must
 * come last. restart runs the application's start again to check what survives in storage, while
 * quickSettings and visit wrap repeated navigation.
 */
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

/** Start and log in; menus, help, exit; quick settings; the SMS channel. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginMenusSettingsTest {

    /**
     * No login happens here because a1 and a2 exercise the login form itself.
     */
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /** Restarts the application as the MIDlet does and waits for the login form. */
    private static void restart() throws Exception {
        // Passes the MIDlet already running in the emulator, so the same instance starts over and
        // must land on the login form.
        AppContext.start(MIDletBridge.getCurrentMIDlet());
        Emulator.waitFor("LoginForm");
    }

    /** Opens the quick settings, chooses language, theme, channel (number) and layout, ok. */
    private static void quickSettings(int lang, int theme, int channel, String number, int layout) throws Exception {
        // The int arguments are combo-box indexes and number is typed into the service-number
        // field; ok is run only after all choices are made.
        Emulator.open("QuickSettingForm", "SettingButton", "QuickSettingButton");
        Emulator.choose("LanguageComboBox", lang);
        Emulator.choose("ThemeComboBox", theme);
        Emulator.choose("ChannelComboBox", channel);
        Emulator.type("ServiceNumberTextField", number);
        Emulator.choose("LayoutComboBox", layout);
        Emulator.command("ok");
    }

    /** Opens every button and every form command of the grid (and its sub-grids) and goes back. */
    private static void visit(String grid) throws Exception {
        // Waits for the grid by name and requires it to have at least one button.
        Container pane = Emulator.waitFor(grid).getContentPane();
        assertTrue(grid, pane.getComponentCount() > 0);
        for (int i = 0; i < pane.getComponentCount(); i++) {
            // The button is fetched again from the grid's current pane on each pass rather than
            // from pane, because each pass navigates away and back.
            CommandButton b = (CommandButton) Emulator.waitFor(grid).getContentPane().getComponentAt(i);
            assertNotNull(grid + " icon " + i, b.getIcon());
            Emulator.press(b.getName());
            // The command's ACTION property names the form the button opens; names starting with
            // Grid are sub-grids and get the same visit recursively, others are only waited for.
            String target = (String) b.getCommand().getProperty(NavigatorBase.ACTION);
            if (target.startsWith("Grid")) {
                visit(target);
            } else {
                Emulator.waitFor(target);
            }
            // back must return to this grid before the next button is taken.
            Emulator.command("back");
        }
        // Then the grid's own commands are checked: those whose action begins with $ are skipped,
        // and each other one is run by its localized command name, its form awaited, and back must
        // lead to this grid again.
        DataForm f = Emulator.waitFor(grid);
        for (int i = 0; i < f.getCommandCount(); i++) {
            String action = (String) f.getCommand(i).getProperty(NavigatorBase.ACTION);
            if (action.startsWith("$")) {
                continue;
            }
            Emulator.command(((LocalizedItem) f.getCommand(i)).getCommandName());
            Emulator.waitFor(action);
            Emulator.command("back");
            Emulator.waitFor(grid);
        }
    }

    @Test
    public void a1_loginFormChecksUserThenPassword() throws Exception {
        // The login form must show the version 1.0.0.4.
        Emulator.waitFor("LoginForm");
        assertTrue(Emulator.texts("").indexOf("1.0.0.4") > 0);
        // With both fields empty the user name is reported, and with only the user name filled the
        // password is; the login form must still be open after each error.
        assertEquals("enter-user-name", Emulator.error("login"));
        Emulator.waitFor("LoginForm");
        Emulator.type("usernameTextField", "ali");
        assertEquals("enter-password", Emulator.error("login"));
        Emulator.waitFor("LoginForm");
    }

    @Test
    public void a2_firstLoginRegistersTheUserAndOpensTheMainMenu() throws Exception {
        Emulator.login("ali", "ali12345");
        // The first login makes ali the store's caption and leaves exactly one profile.
        assertEquals("ali", AppContext.getStore().getCaption());
        assertEquals(1, new ProfileStore().getAllProfiles().size());
    }

    @Test
    public void b1_everyGridShowsItsButtonsAndOpensItsForms() throws Exception {
        // visit covers the main grid and, through its buttons, every sub-grid.
        visit("GridMainMenu");
        // Right to left, RIGHT goes to the button before and LEFT to the next; DOWN at the last
        // button first scrolls the rest of the grid into view.
        Emulator.focus("CardButton");
        Emulator.key(-4);
        assertEquals(Emulator.find("BankButton"), Emulator.form().getFocused());
        Emulator.key(-3);
        assertEquals(Emulator.find("CardButton"), Emulator.form().getFocused());
        Emulator.focus("HelpButton");
        Emulator.key(-2);
        assertEquals(Emulator.find("HelpButton"), Emulator.form().getFocused());
        // After DOWN at the last button, the pane must be scrolled by its full overflow, available
        // height minus visible height.
        Container pane = Emulator.form().getContentPane();
        assertEquals(pane.getAvailableHeight() - pane.getHeight(), pane.getScrollY());
    }

    @Test
    public void b2_helpShowsItsText() throws Exception {
        Emulator.open("help-form", "HelpButton");
        String help = Emulator.texts("");
        // Both the localized version label and the number must appear; the help text is the pane's
        // first child, and each of its lines must be exactly its preferred width.
        assertTrue(help, help.indexOf(AppContext.getLocalizedText("version")) >= 0 && help.indexOf("1.0.0.4") > 0);
        Container text = (Container) Emulator.form().getContentPane().getComponentAt(0);
        for (int i = 0; i < text.getComponentCount(); i++) {
            assertEquals(text.getComponentAt(i).getPreferredW(), text.getComponentAt(i).getWidth());
        }
        Emulator.command("back");
        Emulator.waitFor("GridMainMenu");
    }

    /** In English, where words are longest, each grid label fits its button on its lines. */
    @Test
    public void b3_gridLabelsShowWhole() throws Exception {
        // Language index 1 is English, as the test name says; theme, channel and layout stay at
        // index 0.
        quickSettings(1, 0, 0, "", 0);
        String[] grids = {"GridMainMenu", "GridBankMenu", "GridSettingMenu", "GridInfoMenu"};
        String[] buttons = {null, "BankButton", "SettingButton", "InfoButton"};
        for (int i = 0; i < grids.length; i++) {
            // The main menu opens without a button, and each other grid opens through its button.
            Container pane = (i == 0 ? Emulator.open(grids[i]) : Emulator.open(grids[i], buttons[i])).getContentPane();
            for (int j = 0; j < pane.getComponentCount(); j++) {
                CommandButton b = (CommandButton) pane.getComponentAt(j);
                Font f = b.getStyle().getFont();
                // lines splits the button text to the button's width; each line must fit that
                // width, and icon, gap and all lines together the height, so a 24-pixel icon, gap
                // 2 and two 12-pixel lines need a height of at least 50.
                java.util.Vector lines = LookAndFeel.lines(f, b.getText(), b.getWidth());
                for (int k = 0; k < lines.size(); k++) {
                    assertTrue(b.getText(), f.stringWidth((String) lines.elementAt(k)) <= b.getWidth());
                }
                assertTrue(b.getText(), b.getIcon().getHeight() + b.getGap() + lines.size() * f.getHeight() <= b.getHeight());
            }
        }
    }

    @Test
    public void c1_quickSettingsAreSavedAppliedAndKeptAfterARestart() throws Exception {
        // English, with theme and layout at index 1 and channel 0.
        quickSettings(1, 1, 0, "", 1);
        assertEquals("Settings", Emulator.waitFor("GridSettingMenu").getTitle());
        assertFalse(UIManager.getInstance().getLookAndFeel().isRightToLeft());
        int copperTitle = UIManager.getInstance().getComponentStyle("Title").getBgColor();
        assertEquals(0x5d3317, copperTitle);
        AppSettings stored = new AppSettingsStore().loadSettings();
        // The stored language, theme, account and layout are checked together against the expected
        // constants in one assertion.
        assertEquals(AppSettings.LANGUAGE_EN + AppSettings.THEME_COPPER + AppSettings.SERVER_URL + 1,
                stored.getLanguage() + stored.getTheme() + stored.getAccount() + stored.getLayoutMode());
        // Switching to another theme before the restart means the copper title colour can only
        // come back from storage, so the check after the restart is not trivially true.
        UIManager.getInstance().setTheme("theme-red");
        restart();
        assertEquals("Mobile banking login", Emulator.form().getTitle());
        assertEquals(copperTitle, UIManager.getInstance().getComponentStyle("Title").getBgColor());
        Emulator.login("ali", "ali12345");
        Emulator.open("QuickSettingForm", "SettingButton", "QuickSettingButton");
        // The quick-settings combos must reopen at the stored indexes.
        assertEquals(1, ((ArabicComboBox) Emulator.find("LanguageComboBox")).getSelectedIndex());
        assertEquals(1, ((ArabicComboBox) Emulator.find("ThemeComboBox")).getSelectedIndex());
        assertEquals(0, ((ArabicComboBox) Emulator.find("ChannelComboBox")).getSelectedIndex());
        assertEquals(1, ((ArabicComboBox) Emulator.find("LayoutComboBox")).getSelectedIndex());
        Emulator.ownAccounts();
        assertEquals("0", Emulator.reply("reload").getType());
    }

    @Test
    public void c2_smsChannelNeedsANumberAndPersianTurnsRightToLeftOn() throws Exception {
        // Channel index 1 is the SMS channel; with an empty service number, the form refuses.
        quickSettings(0, 1, 1, "", 1);
        assertEquals("fill-service-number", Emulator.errorKey());
        Emulator.command("back");
        Emulator.waitFor("QuickSettingForm");
        // Back on the form, Persian and the server channel are chosen, so the title becomes shaped
        // Persian text and the layout turns right to left.
        Emulator.choose("LanguageComboBox", 0);
        Emulator.choose("ChannelComboBox", 0);
        Emulator.command("ok");
        assertEquals(ArabicShaper.shapeText("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", "fa"), Emulator.waitFor("GridSettingMenu").getTitle());
        assertTrue(UIManager.getInstance().getLookAndFeel().isRightToLeft());
        // With channel 0, the stored account is the server URL.
        assertEquals(AppSettings.SERVER_URL, new AppSettingsStore().loadSettings().getAccount());
    }

    @Test
    public void d1_withTheSmsChannelARequestLeavesByTheSmsRadio() throws Exception {
        // SMS channel with a number; the inbox size is taken before the send so it can be compared
        // afterwards.
        quickSettings(0, 1, 1, "+15550109999", 1);
        Emulator.waitFor("GridSettingMenu");
        int inbox = new MessageStore().listMessages().size();
        // The SMS shows up as a printed line starting with SMS to, so System.out is captured; it
        // is restored in finally so later output is not lost even if the wait throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Emulator.ownAccounts();
            Emulator.command("reload");
            // Polls every 50 ms, at most 100 times or 5 seconds, until the line appears, then
            // waits one more second before restoring System.out.
            for (int i = 0; i < 100 && printed.toString().indexOf("SMS to") < 0; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(1000);
        } finally {
            System.setOut(out);
        }
        String prefix = "SMS to sms://+15550109999: 06050403E80000";
        // Keeps the output from the first SMS to line onwards.
        String line = printed.toString().substring(printed.toString().indexOf("SMS to")).trim();
        assertTrue(line, line.startsWith(prefix));
        // The payload after the prefix is decoded to bytes, decrypted with ali's password and read
        // as text, which is itself encoded; a second decode gives the sent text, which must equal
        // the Checksum of the request string.
        String hex = TextCodec.toText(new StringSplitter("ali12345").decrypt(ResponseDecoder.decode(line.substring(prefix.length()))));
        String sent = TextCodec.toText(ResponseDecoder.decode(hex));
        assertEquals(Checksum.compute("ali$j1.0.0.4$0$ali"), sent);
        // After the send, the current form is the own-accounts list and no message has been added
        // to the inbox.
        assertEquals("list-own-accounts", Emulator.form().getName());
        assertEquals(inbox, new MessageStore().listMessages().size());
    }

    @Test
    public void e1_anotherUserReplacesTheRegisteredOneAndTheStoresAreWiped() throws Exception {
        // ali's accounts, stored by c1's reload, must be present before sara logs in.
        int ali = AppContext.getStore().getId();
        assertTrue(new AccountStore().findById(ali).size() > 0);
        restart();
        Emulator.type("usernameTextField", "sara");
        Emulator.type("passwordTextField", "sara12345");
        Emulator.command("login");
        // A different user gets the new-user form with the typed name kept and the warning's first
        // word shown; logging in from it replaces ali.
        Emulator.waitFor("NewUserLoginForm");
        assertEquals("sara", Emulator.text("usernameTextField"));
        assertTrue(Emulator.texts("").indexOf(AppContext.getErrorMessage("user-registered-previously").split(" ")[0]) >= 0);
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
        assertEquals("sara", AppContext.getStore().getCaption());
        // Only sara's profile remains, and ali's accounts and all messages are gone.
        assertEquals(1, new ProfileStore().getAllProfiles().size());
        assertEquals(0, new AccountStore().findById(ali).size());
        assertEquals(0, new MessageStore().listMessages().size());
        // Locale and title colour are joined into one string that must be the same after a
        // restart.
        String look = AppContext.getLocale() + UIManager.getInstance().getComponentStyle("Title").getBgColor();
        restart();
        assertEquals(look, AppContext.getLocale() + UIManager.getInstance().getComponentStyle("Title").getBgColor());
        // Logs sara in again, leaving the session that z1 starts from.
        Emulator.login("sara", "sara12345");
    }

    @Test
    public void z1_exitAsksAndThenEndsTheMidlet() throws Exception {
        Emulator.home();
        Emulator.command("exit");
        Emulator.waitFor("exit-confirmation-form");
        assertTrue(Emulator.texts("").indexOf(AppContext.getLocalizedText("are-you-sure").split(" ")[0]) >= 0);
        // Back from the confirmation returns to the main grid and leaves the MIDlet running; ok
        // then ends it.
        Emulator.command("back");
        Emulator.waitFor("GridMainMenu");
        Emulator.command("exit");
        Emulator.waitFor("exit-confirmation-form");
        Emulator.command("ok");
        // Polls every 50 ms, at most 50 times or 2.5 seconds, until the current MIDlet is no
        // longer a BankMIDlet.
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() instanceof BankMIDlet; i++) {
            Thread.sleep(50);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof BankMIDlet);
    }
}
