package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Issue 6 (jobs 3, 4, 7, 10 over the Internet channel): the bank stand-in round trip, headless. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GatewayRoundTripTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /** Logs in, sets the channel to Internet in the quick settings and reloads the own accounts. */
    @Test
    public void a_balanceOfALedgerAccountOverInternet() throws Exception {
        login("ali12345");
        press("SettingButton");
        press("QuickSettingButton");
        Emulator.waitFor("QuickSettingForm");
        Emulator.choose("ChannelComboBox", 0);
        Emulator.command("ok");
        home();
        press("SettingButton");
        press("AccountsButton");
        press("OwnAccountsButton");
        Emulator.waitFor("list-own-accounts");
        Emulator.command("reload");
        assertEquals("0", ((Request) Emulator.waitFor("MessageForm").getData()).getType());
        assertTrue(balance("0101234567001").contains(" 25000000 "));
    }

    /** A transfer moves money at the bank: both balances change in the next replies. */
    @Test
    public void b_transferChangesBothBalances() throws Exception {
        assertEquals("6", transfer("1000000"));
        assertTrue(text(), text().contains("24000000"));
        assertTrue(balance("0101234567001").contains(" 24000000 "));
        assertTrue(balance("0101234567002").contains(" 181000000 "));
        assertEquals("91", transfer("999000000"));
        assertTrue(text(), text().contains(AppContext.getErrorMessage("m91").split(" ")[0]));
        assertTrue(balance("0101234567001").contains(" 24000000 "));
    }

    /** After a restart (startApp again) with a wrong password no reply can be read: an error. */
    @Test
    public void c_wrongPasswordGivesAnError() throws Exception {
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).startApp();
        Emulator.waitFor("LoginForm");
        login("wrong-pass");
        press("BankButton");
        press("BalanceButton");
        Emulator.waitFor("bank-balance");
        Emulator.command("ok");
        assertEquals("wrong-password", ((DateFormatter) Emulator.waitFor("ErrorMessageForm").getData()).getMessage());
        assertTrue(text(), text().contains(AppContext.getErrorMessage("wrong-password").split(" ")[0]));
    }

    private static void login(String password) throws Exception {
        Emulator.type("usernameTextField", "ali");
        Emulator.type("passwordTextField", password);
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
    }

    /** Transfers from the current account to the deposit; returns the reply type. */
    private static String transfer(String amount) throws Exception {
        home();
        press("BankButton");
        press("TransferButton");
        Emulator.waitFor("bank-fund-transfer");
        pick("accountsComboBox", "0101234567001");
        pick("destNumComboBox", "0101234567002");
        Emulator.type("AmountTextField", amount);
        Emulator.command("ok");
        return ((Request) Emulator.waitFor("MessageForm").getData()).getType();
    }

    /** Asks for the balance of an own account; returns the text the reply form shows. */
    private static String balance(String account) throws Exception {
        home();
        press("BankButton");
        press("BalanceButton");
        Emulator.waitFor("bank-balance");
        pick("accountsComboBox", account);
        Emulator.command("ok");
        Request reply = (Request) Emulator.waitFor("MessageForm").getData();
        assertEquals("1", reply.getType());
        assertTrue(text(), text().contains(" " + account + " "));
        return text();
    }

    /** Focuses the named button of the current grid with DOWN and presses FIRE. */
    static void press(String name) throws Exception {
        Object button = Emulator.find(name);
        for (int i = 0; i < 20 && Emulator.form().getFocused() != button; i++) {
            Emulator.key(-2);
        }
        Emulator.key(-5);
        Thread.sleep(100);
        Emulator.idle();
    }

    /** Presses back until the home form shows. */
    static void home() throws Exception {
        for (int i = 0; i < 10 && !"GridMainMenu".equals(Emulator.form().getName()); i++) {
            Emulator.command("back");
        }
        Emulator.waitFor("GridMainMenu");
    }

    /** Chooses the combo item whose raw item reads text. */
    private static void pick(String combo, String text) throws Exception {
        ArabicComboBox box = (ArabicComboBox) Emulator.find(combo);
        for (int i = 0; i < box.size(); i++) {
            Emulator.choose(combo, i);
            if (text.equals(box.getSelectedItem().toString())) {
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + combo);
    }

    /** The texts of the current form's content, space-joined. */
    static String text() {
        StringBuffer b = new StringBuffer();
        collect(Emulator.form().getContentPane(), b);
        return b.toString();
    }

    private static void collect(Component c, StringBuffer b) {
        if (c instanceof BaseComponent) {
            b.append(' ').append(((BaseComponent) c).getText());
        } else if (c instanceof Container) {
            for (int i = 0; i < ((Container) c).getComponentCount(); i++) {
                collect(((Container) c).getComponentAt(i), b);
            }
        }
    }
}
