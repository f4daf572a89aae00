/*
 * Drives the app in an emulator started online once for the whole class, covering own accounts,
 * others' accounts and cards, and checks both the screens and the stores behind them. The tests
 * run in name order and share state. a_ deletes an own account that later combos must not offer,
 * b_ and c_ add others' accounts, and d_ deletes both of its cards so e_ can expect no others'
 * card in the store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Own accounts, others' accounts, own and others' cards. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountsCardsTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startOnline();
    }

    /**
     * Reads the TitleLabel text of the list's selected row, as picked by Emulator.row.
     */
    static String title(ItemList list) {
        return ItemList.rowText(list.getSelectedItem(), "TitleLabel");
    }

    /** The items a combo offers (raw, as the screen reads them). */
    static String combo(String name) {
        ArabicComboBox c = (ArabicComboBox) Emulator.find(name);
        // Walks every index with setSelectedIndex(i, false) and appends each item's toString plus
        // ';'. Items a and b give "a;b;", an empty combo gives "", and the last item is left
        // selected.
        String s = "";
        for (int i = 0; i < c.size(); i++) {
            c.setSelectedIndex(i, false);
            s += c.getSelectedItem() + ";";
        }
        return s;
    }

    static TypedItem account(String number) throws Exception {
        // Searches the accounts found by the profile id and by the parent id, so an account is
        // found whichever list holds it. Returns null when the number is in neither, which the
        // tests use to confirm a deletion.
        Vector all = new AccountStore().findById(AppContext.getStore().getId());
        all.addAll(new AccountStore().findByParentId(AppContext.getStore().getId()));
        for (int i = 0; i < all.size(); i++) {
            if (((TypedItem) all.elementAt(i)).getTitle().equals(number)) {
                return (TypedItem) all.elementAt(i);
            }
        }
        return null;
    }

    @Test
    public void a_ownAccountsReloadedRenamedDeletedAndOffered() throws Exception {
        Emulator.ownAccounts();
        // A reload gets a reply of type "0", after which back returns to the refreshed list of
        // three accounts.
        assertEquals("0", Emulator.reply("reload").getType());
        Emulator.command("back");
        Emulator.waitFor("list-own-accounts");
        assertEquals(3, ((ItemList) Emulator.find("Account-List")).size());
        // Row 1 is picked and its number kept to check the detail form, the rename and the
        // deletion.
        String number = title(Emulator.row("Account-List", 1));
        Emulator.command("select");
        Emulator.waitFor("AccountDetail");
        assertEquals(number, Emulator.text("AccountNumTextField"));
        // The native text box is opened and confirmed unchanged, checking that FIRE goes through
        // the phone's editor before type sets the name directly.
        Emulator.press("AccountNameTextField"); // FIRE on the name opens the phone's text box
        Displayable box = Emulator.display.getCurrent();
        assertTrue(box instanceof TextBox);
        Emulator.display.commandAction(CanvasImpl.confirmCommand, box);
        Emulator.idle();
        Emulator.type("AccountNameTextField", "Savings");
        Emulator.command("ok");
        Emulator.waitFor("list-own-accounts");
        assertEquals("Savings", account(number).getName());
        // The renamed own account stays visible. c_ checks the opposite flag for an others'
        // account.
        assertTrue(account(number).isVisible());
        Emulator.row("Account-List", 1);
        // Deleting removes both the row and the stored account. The transfer form's source combo
        // then offers two accounts, and its number is not among them.
        Emulator.command("delete");
        assertEquals(2, ((ItemList) Emulator.find("Account-List")).size());
        assertEquals(null, account(number));
        Emulator.open("bank-fund-transfer", "BankButton", "TransferButton");
        String offered = combo("accountsComboBox");
        assertEquals(2, ((ArabicComboBox) Emulator.find("accountsComboBox")).size());
        // offered is the failure message, so a failure shows the whole combo text.
        assertTrue(offered, offered.indexOf(number) < 0);
    }

    @Test
    public void b_othersAccountLookedUpNamedListedOfferedDeleted() throws Exception {
        Emulator.open("GetOthersAccount", "SettingButton", "AccountsButton", "GetOthersAccountButton");
        Emulator.type("AccountNumberTextField", "0107654321001");
        Emulator.command("ok");
        Emulator.waitFor("AccountDetail");
        assertEquals("0107654321001", Emulator.text("AccountNumTextField"));
        // The name is filled in from the look-up reply, before the user renames it.
        assertEquals("سارا احمدی", Emulator.text("AccountNameTextField"));
        Emulator.type("AccountNameTextField", "Sara");
        Emulator.command("ok");
        Emulator.waitFor("GetOthersAccount");
        assertEquals("Sara", account("0107654321001").getName());
        Emulator.open("bank-fund-transfer", "BankButton", "TransferButton");
        // With destination type 2 chosen, the destination combo offers exactly the account just
        // added.
        Emulator.choose("DestTypeComboBox", 2);
        assertEquals("0107654321001;", combo("destNumComboBox"));
        Emulator.open("list-others-accounts", "SettingButton", "AccountsButton", "OthersAccountsButton");
        assertEquals("0107654321001", title(Emulator.row("Account-List", 0)));
        Emulator.command("delete");
        assertEquals(0, ((ItemList) Emulator.find("Account-List")).size());
        assertEquals(null, account("0107654321001"));
    }

    /** Empty name and number errors, a refused look-up, and a reload keeping others' accounts. */
    @Test
    public void c_accountChecks() throws Exception {
        Emulator.open("GetOthersAccount", "SettingButton", "AccountsButton", "GetOthersAccountButton");
        // Emulator.error presses the command and returns the error key shown. An empty number
        // gives fill-dest-acount-number.
        assertEquals("fill-dest-acount-number", Emulator.error("ok"));
        Emulator.waitFor("GetOthersAccount");
        Emulator.type("AccountNumberTextField", "0109999999");
        // An unknown number gets a reply of type "90" instead of the detail form, and back returns
        // to the look-up form.
        assertEquals("90", Emulator.reply("ok").getType());
        Emulator.command("back");
        Emulator.waitFor("GetOthersAccount");
        Emulator.type("AccountNumberTextField", "0107654321002");
        Emulator.command("ok");
        Emulator.waitFor("AccountDetail");
        // Clearing the name gives fill-acc-name and leaves the app on AccountDetail.
        Emulator.type("AccountNameTextField", "");
        assertEquals("fill-acc-name", Emulator.error("ok"));
        Emulator.waitFor("AccountDetail");
        Emulator.type("AccountNameTextField", "Sara 2");
        Emulator.command("ok");
        Emulator.waitFor("GetOthersAccount");
        Emulator.ownAccounts();
        // Two reloads check that own-account reloads neither grow the list beyond three nor drop
        // or rename the stored others' account.
        for (int i = 0; i < 2; i++) {
            Emulator.reply("reload");
            Emulator.command("back");
            Emulator.waitFor("list-own-accounts");
        }
        assertEquals(3, ((ItemList) Emulator.find("Account-List")).size());
        assertEquals("Sara 2", account("0107654321002").getName());
        // The others' account is kept but not visible, unlike the own account renamed in a_.
        assertTrue(!account("0107654321002").isVisible());
    }

    @Test
    public void d_cardsAddedListedEditedOfferedDeleted() throws Exception {
        // addOwnCard ends on the card look-up form, where the second card is entered.
        Emulator.addOwnCard("9990010000000011", "Mine");
        Emulator.waitFor("GetOthersCard");
        Emulator.type("CardNumberTextField", "9990010000000037");
        Emulator.press("OwnCardCheckBox"); // the tick came back with the form: this one is another's
        Emulator.command("ok");
        Emulator.waitFor("CardDetail");
        Emulator.type("CardNameTextField", "Sara card");
        Emulator.command("ok");
        Emulator.waitFor("GetOthersCard");
        Emulator.open("list-own-cards", "SettingButton", "CardsButton", "OwnCardsButton");
        assertEquals("9990010000000011", title(Emulator.row("Card-List", 0)));
        assertEquals(1, ((ItemList) Emulator.find("Card-List")).size());
        Emulator.command("select");
        Emulator.waitFor("CardDetail");
        assertEquals("Mine", Emulator.text("CardNameTextField"));
        Emulator.type("CardNameTextField", "Main");
        Emulator.command("ok");
        Emulator.waitFor("list-own-cards");
        // The store is checked directly: exactly one own card, carrying the new name.
        Vector own = new CardStore().queryByType(AppContext.getStore().getId());
        assertEquals(1, own.size());
        assertEquals("Main", ((CardInfo) own.elementAt(0)).getName());
        Emulator.open("bank-shetab", "BankButton", "ShetabButton");
        // The Shetab source combo offers only the own card, not the others' card.
        assertEquals("9990010000000011;", combo("accountsComboBox"));
        Emulator.open("list-others-cards", "SettingButton", "CardsButton", "OthersCardsButton");
        ItemList others = Emulator.row("Card-List", 0);
        assertEquals(1, others.size());
        assertEquals("Sara card", ItemList.rowText(others.getSelectedItem(), "DetailLabel")); // second line: the name
        Emulator.command("delete");
        assertEquals(0, ((ItemList) Emulator.find("Card-List")).size());
        Emulator.open("list-own-cards", "SettingButton", "CardsButton", "OwnCardsButton");
        Emulator.row("Card-List", 0);
        Emulator.command("delete");
        assertEquals(0, ((ItemList) Emulator.find("Card-List")).size());
        // After both deletions no own card is left in the store.
        assertEquals(0, new CardStore().queryByType(AppContext.getStore().getId()).size());
    }

    @Test
    public void e_cardChecks() throws Exception {
        Emulator.open("GridSettingCardMenu", "SettingButton", "CardsButton");
        Emulator.command("add");
        Emulator.waitFor("GetOthersCard");
        // An empty number and then an empty name are rejected. The store shows that no others'
        // card was saved from the number entered.
        assertEquals("fill-card-number", Emulator.error("ok"));
        Emulator.waitFor("GetOthersCard");
        Emulator.type("CardNumberTextField", "9990010000000029");
        Emulator.command("ok");
        Emulator.waitFor("CardDetail");
        assertEquals("fill-card-name", Emulator.error("ok"));
        Emulator.waitFor("CardDetail");
        assertEquals(0, new CardStore().queryOthers(AppContext.getStore().getId()).size());
    }
}
