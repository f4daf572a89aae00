package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Quick settings, accounts, balance and fund transfer over the Internet channel: the bank stand-in round trip, headless. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GatewayRoundTripTest {

    /**
     * One emulator serves the whole class. Tests run in name order and each relies on the state
     * the one before left: a logs in and sets the channel, and b's balances start from a's.
     */
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    /** Logs in, sets the channel to Internet in the quick settings and reloads the own accounts. */
    @Test
    public void a_balanceOfALedgerAccountOverInternet() throws Exception {
        Emulator.login("ali", "ali12345");
        Emulator.open("QuickSettingForm", "SettingButton", "QuickSettingButton");
        // Index 0 is the Internet channel; LoginMenusSettingsTest stores it as SERVER_URL.
        Emulator.choose("ChannelComboBox", 0);
        Emulator.command("ok");
        Emulator.ownAccounts();
        assertEquals("0", Emulator.reply("reload").getType());
        // The spaces make the number match as a whole word, not inside a bigger number.
        assertTrue(balance("0101234567001").contains(" 25000000 "));
    }

    /** A transfer moves money at the bank: both balances change in the next replies. */
    @Test
    public void b_transferChangesBothBalances() throws Exception {
        // 25000000 - 1000000 = 24000000 on the current account and 181000000 on the deposit after
        // the transfer.
        assertEquals("6", transfer("1000000"));
        assertTrue(text(), text().contains("24000000"));
        assertTrue(balance("0101234567001").contains(" 24000000 "));
        assertTrue(balance("0101234567002").contains(" 181000000 "));
        // 999000000 is more than the 24000000 left, so the bank refuses with 91 and the balance
        // stays as it was.
        assertEquals("91", transfer("999000000"));
        // Matching only the first word keeps the check true however the rest of the message is
        // broken over labels.
        assertTrue(text(), text().contains(AppContext.getErrorMessage("m91").split(" ")[0]));
        assertTrue(balance("0101234567001").contains(" 24000000 "));
    }

    /** After a restart (startApp again) with a wrong password no reply can be read: an error. */
    @Test
    public void c_wrongPasswordGivesAnError() throws Exception {
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).startApp();
        Emulator.waitFor("LoginForm");
        // The login form lets a wrong password reach the main menu; it shows only when the reply
        // to a request cannot be read.
        Emulator.login("ali", "wrong-pass");
        Emulator.open("bank-balance", "BankButton", "BalanceButton");
        Emulator.command("ok");
        assertEquals("wrong-password", Emulator.errorKey());
        assertTrue(text(), text().contains(AppContext.getErrorMessage("wrong-password").split(" ")[0]));
    }

    /** Transfers from the current account to the deposit; returns the reply type. */
    private static String transfer(String amount) throws Exception {
        Emulator.open("bank-fund-transfer", "BankButton", "TransferButton");
        // Picking by raw account number does not depend on the order of the combo box items.
        Emulator.pick("accountsComboBox", "0101234567001");
        Emulator.pick("destNumComboBox", "0101234567002");
        Emulator.type("AmountTextField", amount);
        return Emulator.reply("ok").getType();
    }

    /** Asks for the balance of an own account; returns the text the reply form shows. */
    private static String balance(String account) throws Exception {
        Emulator.open("bank-balance", "BankButton", "BalanceButton");
        Emulator.pick("accountsComboBox", account);
        assertEquals("1", Emulator.reply("ok").getType());
        assertTrue(text(), text().contains(" " + account + " "));
        return text();
    }

    /** The texts of the current form's content, space-joined. */
    private static String text() throws Exception {
        // The separator puts a space before every text, so a word can be matched with a space on
        // each side.
        return Emulator.texts(" ");
    }
}
