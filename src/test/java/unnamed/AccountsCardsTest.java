package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 4, 5, 6: own accounts, others' accounts, own and others' cards. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountsCardsTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
        Emulator.type("usernameTextField", "ali");
        Emulator.type("passwordTextField", "ali12345");
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
        AppContext.getSession().setAccount(AppSettings.SERVER_URL);
    }

    /** Back to the home form, then through the buttons named (arrow keys and FIRE). */
    static void go(String[] buttons) throws Exception {
        for (int i = 0; i < 12 && !"GridMainMenu".equals(Emulator.form().getName()); i++) {
            Emulator.command("back");
        }
        Emulator.waitFor("GridMainMenu");
        for (int b = 0; b < buttons.length; b++) {
            press(buttons[b]);
        }
    }

    /** Moves the focus down to the named component and presses FIRE on it. */
    static void press(String name) throws Exception {
        Object target = Emulator.find(name);
        for (int i = 0; i < 30 && Emulator.form().getFocused() != target; i++) {
            Emulator.key(-2);
        }
        Emulator.key(-5);
        Thread.sleep(100);
        Emulator.idle();
    }

    /** Selects the row of the list on the form with the arrow keys. */
    static ItemList row(String list, int index) throws Exception {
        ItemList l = (ItemList) Emulator.find(list);
        while (l.getSelectedIndex() > index) {
            Emulator.key(-1);
        }
        while (l.getSelectedIndex() < index) {
            Emulator.key(-2);
        }
        return l;
    }

    static String title(ItemList list) {
        return ItemList.rowText(list.getSelectedItem(), "TitleLabel");
    }

    static String error() throws Exception {
        return ((DateFormatter) Emulator.waitFor("ErrorMessageForm").getData()).getMessage();
    }

    static String text(String field) {
        return ((TextField) Emulator.find(field)).getText();
    }

    /** The items a combo offers (raw, as the screen reads them). */
    static String combo(String name) {
        ArabicComboBox c = (ArabicComboBox) Emulator.find(name);
        String s = "";
        for (int i = 0; i < c.size(); i++) {
            c.setSelectedIndex(i, false);
            s += c.getSelectedItem() + ";";
        }
        return s;
    }

    static TypedItem account(String number) throws Exception {
        Vector all = new AccountStore().findById(AppContext.getStore().getId());
        all.addAll(new AccountStore().findByParentId(AppContext.getStore().getId()));
        for (int i = 0; i < all.size(); i++) {
            if (((TypedItem) all.elementAt(i)).getTitle().equals(number)) {
                return (TypedItem) all.elementAt(i);
            }
        }
        return null;
    }

    static final String[] OWN = {"SettingButton", "AccountsButton", "OwnAccountsButton"};
    static final String[] TRANSFER = {"BankButton", "TransferButton"};

    @Test
    public void a_ownAccountsReloadedRenamedDeletedAndOffered() throws Exception {
        go(OWN);
        Emulator.waitFor("list-own-accounts");
        Emulator.command("reload");
        assertEquals("0", ((Request) Emulator.waitFor("MessageForm").getData()).getType());
        Emulator.command("back");
        Emulator.waitFor("list-own-accounts");
        assertEquals(3, ((ItemList) Emulator.find("Account-List")).size());
        String number = title(row("Account-List", 1));
        Emulator.command("select");
        Emulator.waitFor("AccountDetail");
        assertEquals(number, text("AccountNumTextField"));
        Emulator.type("AccountNameTextField", "Savings");
        Emulator.command("ok");
        Emulator.waitFor("list-own-accounts");
        assertEquals("Savings", account(number).getName());
        assertTrue(account(number).isVisible());
        row("Account-List", 1);
        Emulator.command("delete");
        assertEquals(2, ((ItemList) Emulator.find("Account-List")).size());
        assertEquals(null, account(number));
        go(TRANSFER);
        Emulator.waitFor("bank-fund-transfer");
        String offered = combo("accountsComboBox");
        assertEquals(2, ((ArabicComboBox) Emulator.find("accountsComboBox")).size());
        assertTrue(offered, offered.indexOf(number) < 0);
    }

    @Test
    public void b_othersAccountLookedUpNamedListedOfferedDeleted() throws Exception {
        go(new String[] {"SettingButton", "AccountsButton", "GetOthersAccountButton"});
        Emulator.waitFor("GetOthersAccount");
        Emulator.type("AccountNumberTextField", "0107654321001");
        Emulator.command("ok");
        Emulator.waitFor("AccountDetail");
        assertEquals("0107654321001", text("AccountNumTextField"));
        assertEquals("سارا احمدی", text("AccountNameTextField"));
        Emulator.type("AccountNameTextField", "Sara");
        Emulator.command("ok");
        Emulator.waitFor("GetOthersAccount");
        assertEquals("Sara", account("0107654321001").getName());
        go(TRANSFER);
        Emulator.waitFor("bank-fund-transfer");
        Emulator.choose("DestTypeComboBox", 2);
        assertEquals("0107654321001;", combo("destNumComboBox"));
        go(new String[] {"SettingButton", "AccountsButton", "OthersAccountsButton"});
        Emulator.waitFor("list-others-accounts");
        assertEquals("0107654321001", title(row("Account-List", 0)));
        Emulator.command("delete");
        assertEquals(0, ((ItemList) Emulator.find("Account-List")).size());
        assertEquals(null, account("0107654321001"));
    }

    /** Empty name and number errors, a refused look-up, and a reload keeping others' accounts. */
    @Test
    public void c_accountChecks() throws Exception {
        go(new String[] {"SettingButton", "AccountsButton", "GetOthersAccountButton"});
        Emulator.waitFor("GetOthersAccount");
        Emulator.command("ok");
        assertEquals("fill-dest-acount-number", error());
        Emulator.command("back");
        Emulator.waitFor("GetOthersAccount");
        Emulator.type("AccountNumberTextField", "0109999999");
        Emulator.command("ok");
        assertEquals("90", ((Request) Emulator.waitFor("MessageForm").getData()).getType());
        Emulator.command("back");
        Emulator.waitFor("GetOthersAccount");
        Emulator.type("AccountNumberTextField", "0107654321002");
        Emulator.command("ok");
        Emulator.waitFor("AccountDetail");
        Emulator.type("AccountNameTextField", "");
        Emulator.command("ok");
        assertEquals("fill-acc-name", error());
        Emulator.command("back");
        Emulator.waitFor("AccountDetail");
        Emulator.type("AccountNameTextField", "Sara 2");
        Emulator.command("ok");
        Emulator.waitFor("GetOthersAccount");
        go(OWN);
        Emulator.waitFor("list-own-accounts");
        for (int i = 0; i < 2; i++) {
            Emulator.command("reload");
            Emulator.waitFor("MessageForm");
            Emulator.command("back");
            Emulator.waitFor("list-own-accounts");
        }
        assertEquals(3, ((ItemList) Emulator.find("Account-List")).size());
        assertEquals("Sara 2", account("0107654321002").getName());
        assertTrue(!account("0107654321002").isVisible());
    }

    @Test
    public void d_cardsAddedListedEditedOfferedDeleted() throws Exception {
        go(new String[] {"SettingButton", "CardsButton"});
        Emulator.waitFor("GridSettingCardMenu");
        Emulator.command("add");
        Emulator.waitFor("GetOthersCard");
        Emulator.type("CardNumberTextField", "9990010000000011");
        press("OwnCardCheckBox");
        Emulator.command("ok");
        Emulator.waitFor("CardDetail");
        Emulator.type("CardNameTextField", "Mine");
        Emulator.command("ok");
        Emulator.waitFor("GetOthersCard");
        Emulator.type("CardNumberTextField", "9990010000000037");
        Emulator.command("ok");
        Emulator.waitFor("CardDetail");
        Emulator.type("CardNameTextField", "Sara card");
        Emulator.command("ok");
        Emulator.waitFor("GetOthersCard");
        go(new String[] {"SettingButton", "CardsButton", "OwnCardsButton"});
        Emulator.waitFor("list-own-cards");
        assertEquals("9990010000000011", title(row("Card-List", 0)));
        assertEquals(1, ((ItemList) Emulator.find("Card-List")).size());
        Emulator.command("select");
        Emulator.waitFor("CardDetail");
        assertEquals("Mine", text("CardNameTextField"));
        Emulator.type("CardNameTextField", "Main");
        Emulator.command("ok");
        Emulator.waitFor("list-own-cards");
        Vector own = new CardStore().queryByType(AppContext.getStore().getId());
        assertEquals(1, own.size());
        assertEquals("Main", ((CardInfo) own.elementAt(0)).getName());
        go(new String[] {"BankButton", "ShetabButton"});
        Emulator.waitFor("bank-shetab");
        assertEquals("9990010000000011;", combo("accountsComboBox"));
        go(new String[] {"SettingButton", "CardsButton", "OthersCardsButton"});
        Emulator.waitFor("list-others-cards");
        assertEquals(1, row("Card-List", 0).size());
        Emulator.command("delete");
        assertEquals(0, ((ItemList) Emulator.find("Card-List")).size());
        go(new String[] {"SettingButton", "CardsButton", "OwnCardsButton"});
        Emulator.waitFor("list-own-cards");
        row("Card-List", 0);
        Emulator.command("delete");
        assertEquals(0, ((ItemList) Emulator.find("Card-List")).size());
        assertEquals(0, new CardStore().queryByType(AppContext.getStore().getId()).size());
    }

    @Test
    public void e_cardChecks() throws Exception {
        go(new String[] {"SettingButton", "CardsButton"});
        Emulator.waitFor("GridSettingCardMenu");
        Emulator.command("add");
        Emulator.waitFor("GetOthersCard");
        Emulator.command("ok");
        assertEquals("fill-card-number", error());
        Emulator.command("back");
        Emulator.waitFor("GetOthersCard");
        Emulator.type("CardNumberTextField", "9990010000000029");
        Emulator.command("ok");
        Emulator.waitFor("CardDetail");
        Emulator.command("ok");
        assertEquals("fill-card-name", error());
        Emulator.command("back");
        Emulator.waitFor("CardDetail");
        assertEquals(0, new CardStore().queryOthers(AppContext.getStore().getId()).size());
    }
}
