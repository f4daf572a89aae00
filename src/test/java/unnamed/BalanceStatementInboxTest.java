package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 7, 8, 9, 21: balance, last transactions, statement, inbox. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BalanceStatementInboxTest {
    static final String ACCOUNT = "0101234567001";
    static final String CARD = "9990010000000011";
    /** What the reply forms showed, in order of arrival. */
    static java.util.Vector replies = new java.util.Vector();

    @BeforeClass
    public static void start() throws Exception {
        AccountsCardsTest.start();
        AccountsCardsTest.go(AccountsCardsTest.OWN);
        Emulator.command("reload");
        reply("0");
    }

    /** Waits for the reply form, checks its type and returns the texts it shows. */
    static String reply(String type) throws Exception {
        DataForm f = Emulator.waitFor("MessageForm");
        assertEquals(type, ((Request) f.getData()).getType());
        String s = f.getTitle() + ": " + shown(f.getContentPane());
        replies.insertElementAt(s, 0);
        return s;
    }

    static String shown(Component c) {
        if (c instanceof BaseComponent) {
            return ((BaseComponent) c).getText();
        }
        String s = "";
        for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
            s += shown(((Container) c).getComponentAt(i)) + (c instanceof Label ? "" : "|");
        }
        return s;
    }

    /** Steps the combo (as LEFT/RIGHT do) until it shows the item. */
    static void pick(String combo, String item) throws Exception {
        ArabicComboBox c = (ArabicComboBox) Emulator.find(combo);
        for (int i = 0; i < c.size() && !item.equals(String.valueOf(c.getSelectedItem())); i++) {
            Emulator.choose(combo, i);
        }
        assertEquals(item, String.valueOf(c.getSelectedItem()));
    }

    /** Empty source, count and address errors; a new media type clears the address. */
    @Test
    public void a_checks() throws Exception {
        AccountsCardsTest.go(new String[] {"BankButton", "BalanceButton"});
        Emulator.waitFor("bank-balance");
        Emulator.choose("SourceTypeComboBox", 1);
        Emulator.command("ok");
        assertEquals("fill-source-acount", AccountsCardsTest.error());
        Emulator.command("back");
        AccountsCardsTest.go(new String[] {"BankButton", "StatementButton"});
        Emulator.waitFor("bank-statement");
        Emulator.command("ok");
        assertEquals("fill-trns-number", AccountsCardsTest.error());
        Emulator.command("back");
        Emulator.waitFor("bank-statement");
        Emulator.type("trsNumTextField", "5");
        Emulator.command("ok");
        assertEquals("fill-media-address", AccountsCardsTest.error());
        Emulator.command("back");
        Emulator.waitFor("bank-statement");
        Emulator.type("mediaAddressTextField", "ali@example.com");
        Emulator.choose("MediaTypeComboBox", 1);
        assertEquals("", AccountsCardsTest.text("mediaAddressTextField"));
    }

    @Test
    public void b_balanceOfAccountAndCard() throws Exception {
        AccountsCardsTest.go(new String[] {"SettingButton", "CardsButton"});
        Emulator.command("add");
        Emulator.waitFor("GetOthersCard");
        Emulator.type("CardNumberTextField", CARD);
        AccountsCardsTest.press("OwnCardCheckBox");
        Emulator.command("ok");
        Emulator.waitFor("CardDetail");
        Emulator.type("CardNameTextField", "Mine");
        Emulator.command("ok");
        AccountsCardsTest.go(new String[] {"BankButton", "BalanceButton"});
        Emulator.waitFor("bank-balance");
        pick("accountsComboBox", ACCOUNT);
        ArabicComboBox c = (ArabicComboBox) Emulator.find("accountsComboBox");
        assertEquals("٠١٠١٢٣٤٥٦٧٠٠١", c.getRowTexts()[c.getSelectedIndex()]); // in order, Persian digits
        Emulator.command("ok");
        String s = reply("1");
        assertTrue(s, s.indexOf(ACCOUNT) >= 0 && s.indexOf("25000000") >= 0);
        Emulator.command("back");
        Emulator.waitFor("bank-balance");
        Emulator.choose("SourceTypeComboBox", 1);
        pick("accountsComboBox", CARD);
        Emulator.command("ok");
        s = reply("13");
        assertTrue(s, s.indexOf(CARD) >= 0 && s.indexOf("8000000") >= 0);
    }

    @Test
    public void c_lastTransactionsSinceADate() throws Exception {
        AccountsCardsTest.go(new String[] {"BankButton", "LastTrsButton"});
        Emulator.waitFor("bank-last-trs");
        pick("accountsComboBox", ACCOUNT);
        pick("YearComboBox", "1405");
        pick("MonthComboBox", "7");
        pick("DayComboBox", "1");
        Emulator.command("ok");
        String s = reply("2");
        assertTrue(s, s.indexOf("900102") >= 0 && s.indexOf("900103") >= 0 && s.indexOf("900101") < 0);
        Emulator.command("back");
        Emulator.waitFor("bank-last-trs");
        Emulator.choose("SourceTypeComboBox", 1);
        pick("accountsComboBox", CARD);
        pick("MonthComboBox", "8");
        Emulator.command("ok");
        s = reply("14");
        assertTrue(s, s.indexOf("900108") >= 0 && s.indexOf("900107") < 0);
    }

    @Test
    public void d_statementByEmailAndFax() throws Exception {
        AccountsCardsTest.go(new String[] {"BankButton", "StatementButton"});
        Emulator.waitFor("bank-statement");
        pick("accountsComboBox", ACCOUNT);
        pick("FMonthComboBox", "1");
        Emulator.type("trsNumTextField", "2");
        Emulator.type("mediaAddressTextField", "ali@example.com");
        Emulator.command("ok");
        reply("3");
        assertTrue(((Request) Emulator.form().getData()).getBody().endsWith("$2$ali@example.com"));
        Emulator.command("back");
        Emulator.waitFor("bank-statement");
        Emulator.choose("SourceTypeComboBox", 1);
        Emulator.choose("MediaTypeComboBox", 1);
        Emulator.type("trsNumTextField", "5");
        Emulator.type("mediaAddressTextField", "02188776655");
        Emulator.command("ok");
        String s = reply("15");
        assertTrue(((Request) Emulator.form().getData()).getBody().endsWith("$02188776655"));
        assertTrue(s, s.indexOf(AppContext.getErrorMessage("m15").split(" ")[0]) >= 0);
    }

    @Test
    public void e_inboxKeepsOpensAndDeletesReplies() throws Exception {
        AccountsCardsTest.go(new String[] {"InboxButton"});
        Emulator.waitFor("list-inbox");
        ItemList list = (ItemList) Emulator.find("Message-List");
        assertEquals(replies.size(), list.size());
        for (int i = 0; i < list.size(); i++) {
            AccountsCardsTest.row("Message-List", i);
            Emulator.command("select");
            DataForm f = Emulator.waitFor("MessageForm");
            assertEquals(replies.elementAt(i), f.getTitle() + ": " + shown(f.getContentPane()));
            Emulator.command("back");
            Emulator.waitFor("list-inbox");
        }
        AccountsCardsTest.row("Message-List", 1);
        Emulator.command("select");
        Emulator.waitFor("MessageForm");
        Emulator.command("delete");
        Emulator.waitFor("list-inbox");
        assertEquals(replies.size() - 1, ((ItemList) Emulator.find("Message-List")).size());
        AccountsCardsTest.row("Message-List", 0);
        Emulator.command("delete");
        assertEquals(replies.size() - 2, ((ItemList) Emulator.find("Message-List")).size());
        assertEquals(replies.size() - 2, new MessageStore().listMessages().size());
        Emulator.command("delete-all");
        assertEquals(0, ((ItemList) Emulator.find("Message-List")).size());
        assertEquals(0, new MessageStore().listMessages().size());
    }
}
