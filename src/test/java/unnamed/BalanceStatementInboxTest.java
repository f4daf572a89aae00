package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Balance, last transactions, statement, inbox. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BalanceStatementInboxTest {
    /**
     * Raw combo values; the reply texts must echo these same digits.
     */
    static final String ACCOUNT = "0101234567001";
    static final String CARD = "9990010000000011";
    /** What the reply forms showed, in order of arrival. */
    static java.util.Vector replies = new java.util.Vector();

    /**
     * Logs in, opens the own-accounts list and reloads it so the account combo boxes hold ACCOUNT.
     */
    @BeforeClass
    public static void start() throws Exception {
        Emulator.startOnline();
        Emulator.ownAccounts();
        // The reload reply is recorded first, so it sits last in replies and in the inbox.
        reply("reload", "0");
    }

    /** Runs the command, waits for the reply form, checks its type and returns the texts it shows. */
    static String reply(String command, String type) throws Exception {
        assertEquals(type, Emulator.reply(command).getType());
        String s = Emulator.form().getTitle() + ": " + Emulator.texts("|");
        // Inserting at 0 keeps the newest reply first, the order e expects the inbox rows in.
        replies.insertElementAt(s, 0);
        return s;
    }

    /** Empty source, count and address errors; a new media type clears the address. */
    @Test
    public void a_checks() throws Exception {
        Emulator.open("bank-balance", "BankButton", "BalanceButton");
        // Source type 1 is chosen before any card is kept, because b only adds one later, so the
        // combo stays empty and ok reports fill-source-acount.
        Emulator.choose("SourceTypeComboBox", 1);
        assertEquals("fill-source-acount", Emulator.error("ok"));
        // error() goes back to the form after reading the key, which is why each later error is
        // preceded by waitFor on the same form.
        Emulator.open("bank-statement", "BankButton", "StatementButton");
        assertEquals("fill-trns-number", Emulator.error("ok"));
        Emulator.waitFor("bank-statement");
        Emulator.type("trsNumTextField", "5");
        assertEquals("fill-media-address", Emulator.error("ok"));
        Emulator.waitFor("bank-statement");
        Emulator.type("mediaAddressTextField", "ali@example.com");
        // Changing the media type clears the address typed just before, so the address must be
        // typed after the media type (as d does).
        Emulator.choose("MediaTypeComboBox", 1);
        assertEquals("", Emulator.text("mediaAddressTextField"));
    }

    @Test
    public void b_balanceOfAccountAndCard() throws Exception {
        // Makes CARD one of the user's cards, so the card source type can list it.
        Emulator.addOwnCard(CARD, "Mine");
        Emulator.open("bank-balance", "BankButton", "BalanceButton");
        Emulator.pick("accountsComboBox", ACCOUNT);
        ArabicComboBox c = (ArabicComboBox) Emulator.find("accountsComboBox");
        assertEquals("٠١٠١٢٣٤٥٦٧٠٠١", c.getRowTexts()[c.getSelectedIndex()]); // in order, Persian digits
        String s = reply("ok", "1");
        assertTrue(s, s.indexOf(ACCOUNT) >= 0 && s.indexOf("25000000") >= 0);
        Emulator.command("back");
        Emulator.waitFor("bank-balance");
        // Source type 1 switches the combo box to cards, and the reply type changes from 1 to 13.
        Emulator.choose("SourceTypeComboBox", 1);
        Emulator.pick("accountsComboBox", CARD);
        s = reply("ok", "13");
        assertTrue(s, s.indexOf(CARD) >= 0 && s.indexOf("8000000") >= 0);
    }

    @Test
    public void c_lastTransactionsSinceADate() throws Exception {
        Emulator.open("bank-last-trs", "BankButton", "LastTrsButton");
        Emulator.pick("accountsComboBox", ACCOUNT);
        // From 1405/7/1 the reply must hold 900102 and 900103 but not 900101; moving the month to
        // 8 below drops 900107 as well.
        Emulator.pick("YearComboBox", "1405");
        Emulator.pick("MonthComboBox", "7");
        Emulator.pick("DayComboBox", "1");
        String s = reply("ok", "2");
        assertTrue(s, s.indexOf("900102") >= 0 && s.indexOf("900103") >= 0 && s.indexOf("900101") < 0);
        assertEquals("-٢٥٠٠٠٠٠ ", ArabicShaper.shapeText("-2500000 ", "fa")); // a withdrawal reads in order
        Emulator.command("back");
        Emulator.waitFor("bank-last-trs");
        Emulator.choose("SourceTypeComboBox", 1);
        Emulator.pick("accountsComboBox", CARD);
        Emulator.pick("MonthComboBox", "8");
        s = reply("ok", "14");
        assertTrue(s, s.indexOf("900108") >= 0 && s.indexOf("900107") < 0);
    }

    @Test
    public void d_statementByEmailAndFax() throws Exception {
        Emulator.open("bank-statement", "BankButton", "StatementButton");
        Emulator.pick("accountsComboBox", ACCOUNT);
        Emulator.pick("FMonthComboBox", "1");
        Emulator.type("trsNumTextField", "2");
        Emulator.type("mediaAddressTextField", "ali@example.com");
        reply("ok", "3");
        assertTrue(((Request) Emulator.form().getData()).getBody().endsWith("$2$ali@example.com"));
        Emulator.command("back");
        Emulator.waitFor("bank-statement");
        Emulator.choose("SourceTypeComboBox", 1);
        // The media type is chosen before the address is typed, because choosing it clears the
        // field.
        Emulator.choose("MediaTypeComboBox", 1);
        Emulator.type("trsNumTextField", "5");
        Emulator.type("mediaAddressTextField", "02188776655");
        String s = reply("ok", "15");
        assertTrue(((Request) Emulator.form().getData()).getBody().endsWith("$02188776655"));
        // Only the first word of message m15 is looked for in the reply text.
        assertTrue(s, s.indexOf(AppContext.getErrorMessage("m15").split(" ")[0]) >= 0);
    }

    /** More replies than rows on the screen: each chosen row is scrolled into sight. */
    @Test
    public void e_inboxKeepsOpensAndDeletesReplies() throws Exception {
        // Six more balance replies make 13 with those recorded since start, more than the list
        // shows at once.
        for (int i = 0; i < 6; i++) {
            Emulator.open("bank-balance", "BankButton", "BalanceButton");
            Emulator.pick("accountsComboBox", ACCOUNT);
            reply("ok", "1");
        }
        Emulator.open("list-inbox", "InboxButton");
        ItemList list = (ItemList) Emulator.find("Message-List");
        assertEquals(replies.size(), list.size());
        for (int i = 0; i < list.size(); i++) {
            ItemList l = Emulator.row("Message-List", i);
            Container pane = l.getComponentForm().getContentPane();
            // y is the focused row's top relative to the content pane; the row must lie fully
            // inside the pane, so selecting it has scrolled it into view.
            int y = l.getAbsoluteY() + l.getFocusOffset() - pane.getAbsoluteY();
            assertTrue("row " + i + " at " + y, y >= 0 && y + l.getRowHeight() <= pane.getHeight());
            String title = ItemList.rowText(l.getSelectedItem(), "TitleLabel"); // its date on the second line
            assertTrue(title, l.getStyle().getFont().stringWidth(title) <= l.getWidth()
                    && ItemList.rowText(l.getSelectedItem(), "DetailLabel").length() > 0);
            Emulator.command("select");
            DataForm f = Emulator.waitFor("MessageForm");
            // Row i opens the reply recorded i-th from newest.
            assertEquals(replies.elementAt(i), f.getTitle() + ": " + Emulator.texts("|"));
            Emulator.command("back");
            Emulator.waitFor("list-inbox");
        }
        // Deletes from the opened message form; row 0 below is deleted straight from the list.
        Emulator.row("Message-List", 1);
        Emulator.command("select");
        Emulator.waitFor("MessageForm");
        Emulator.command("delete");
        Emulator.waitFor("list-inbox");
        assertEquals(replies.size() - 1, ((ItemList) Emulator.find("Message-List")).size());
        Emulator.row("Message-List", 0);
        Emulator.command("delete");
        assertEquals(replies.size() - 2, ((ItemList) Emulator.find("Message-List")).size());
        // A fresh MessageStore reads the same count, so deletes reach storage and not only the
        // list.
        assertEquals(replies.size() - 2, new MessageStore().listMessages().size());
        Emulator.command("delete-all");
        assertEquals(0, ((ItemList) Emulator.find("Message-List")).size());
        assertEquals(0, new MessageStore().listMessages().size());
    }
}
