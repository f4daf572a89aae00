package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 10-15: fund transfer, card-to-card, payment by reference code, bill, mobile top-up, charity. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaymentsTest {
    private static final String ACC1 = "0101234567001", ACC2 = "0101234567002", SARA_ACC = "0107654321001";
    private static final String CARD1 = "9990010000000011", CARD2 = "9990010000000029", SARA_CARD = "9990010000000037";

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
        Emulator.type("usernameTextField", "ali");
        Emulator.type("passwordTextField", "ali12345");
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
        AppContext.getSession().setAccount(AppSettings.SERVER_URL);
        // the accounts and cards jobs 4 and 6 would have stored
        int me = AppContext.getStore().getId();
        AccountStore accounts = new AccountStore();
        accounts.addRecord(me, "jari", ACC1, "a1", true, "JARI_ACCOUNT");
        accounts.addRecord(me, "seporde", ACC2, "a2", true, "SEPORDE");
        accounts.addRecord(me, "other", SARA_ACC, "sara", false, "OTHERS");
        new CardStore().addCard(me, CARD1, "c1", true);
        new CardStore().addCard(me, CARD2, "c2", true);
    }

    @Test
    public void a10_fundTransferAllSixWaysMovesMoneyAtTheBank() throws Exception {
        open("BankButton", "bank-fund-transfer", "TransferButton");
        // account -> own account (6), then the credited account pays on (5): its balance shows the credit
        assertReply("6", transfer(0, ACC1, 0, ACC2, null), ACC1, ACC2, "1000", null, "24999000");
        String toAccount = texts;
        assertReply("5", transfer(0, ACC2, 1, CARD1, null), ACC2, CARD1, "1000", null, "180000000");
        String toCard = texts;
        assertReply("4", transfer(0, ACC1, 2, SARA_ACC, "1234"), ACC1, SARA_ACC, "1000", null, "24998000");
        assertReply("16", transfer(1, CARD1, 1, CARD2, null), CARD1, CARD2, "1000", null, "8000000");
        assertReply("17", transfer(1, CARD2, 0, ACC1, null), CARD2, ACC1, "1000", null, "3500000");
        assertReply("54", transfer(1, CARD1, 2, SARA_ACC, "11111"), CARD1, SARA_ACC, "1000", null, "7999000");
        // the reply form names the kind of destination
        assertTrue(toAccount, toAccount.indexOf(AppContext.getInboxText("settle-to-acc")) >= 0);
        assertTrue(toCard, toCard.indexOf(AppContext.getInboxText("settle-to-card")) >= 0);
    }

    @Test
    public void a11_fundTransferChecksAndRefusal() throws Exception {
        open("BankButton", "bank-fund-transfer", "TransferButton");
        fill(0, ACC1, 0, ACC1, null);
        assertEquals("src-dest-account-same", error());
        fill(1, CARD2, 1, CARD2, null);
        assertEquals("src-dest-card-same", error());
        fill(0, ACC1, 1, CARD1, null);
        assertFalse(((TextField) Emulator.find("passwordTextField")).isEnabled());
        Emulator.type("AmountTextField", "");
        assertEquals("fill-amount", error());
        fill(0, ACC1, 2, SARA_ACC, "");
        assertTrue(((TextField) Emulator.find("passwordTextField")).isEnabled());
        assertEquals("fill-trs-password", error());
        fill(0, ACC1, 2, SARA_ACC, "9999");
        Emulator.command("ok");
        assertRefused("93");
    }

    @Test
    public void b11a_shetabCardToCard() throws Exception {
        open("BankButton", "bank-shetab", "ShetabButton");
        shetab("123", "0612");
        Emulator.command("ok");
        assertReply("53", reply(), CARD1, SARA_CARD, "1000", null, "7998000");
    }

    @Test
    public void b11b_shetabCardDataChecks() throws Exception {
        open("BankButton", "bank-shetab", "ShetabButton");
        shetab("12", "0612");
        assertEquals("cvv-limit-error", error());
        shetab("123", "612");
        assertEquals("exp-limit-error", error());
    }

    private static void shetab(String cvv2, String expiry) throws Exception {
        select("accountsComboBox", CARD1);
        Emulator.type("DestCardTextField", SARA_CARD);
        Emulator.type("AmountTextField", "1000");
        Emulator.type("passwordTextField", "11111");
        Emulator.type("CvvTextField", cvv2);
        Emulator.type("ExpTextField", expiry);
    }

    @Test
    public void c12a_refCodePaymentNeedsOperationCodes() throws Exception {
        open("BankButton", "bank-refcode", "RefCodeButton");
        refCode(0, ACC1, "1234");
        assertEquals("fill-op-codes", error()); // none stored before a reload
    }

    @Test
    public void c12b_refCodePaymentFromAccountAndCard() throws Exception {
        open("SettingButton", "GridSettingMenu");
        Emulator.command("ref-codes");
        Emulator.waitFor("list-refcodes");
        Emulator.command("reload");
        assertReply("34", reply());
        assertEquals(3, ((ItemList) Emulator.find("RefCode-List")).getModel().getSize());
        open("BankButton", "bank-refcode", "RefCodeButton");
        refCode(0, ACC1, "1234");
        Emulator.command("ok");
        assertReply("48", reply(), ACC1, "102", "5000", null, "24994000");
        assertTrue(texts, texts.indexOf("حق بیمه") >= 0);
        refCode(1, CARD2, "22222");
        Emulator.command("ok");
        assertReply("51", reply(), CARD2, "102", "5000", null, "3495000");
    }

    private static void refCode(int srcType, String src, String pwd) throws Exception {
        Emulator.choose("SourceTypeComboBox", srcType);
        select("accountsComboBox", src);
        if (((ArabicComboBox) Emulator.find("OpCodeComboBox")).size() > 0) {
            select("OpCodeComboBox", "حق بیمه");
        }
        Emulator.type("RefCodeTextField", "123456");
        Emulator.type("AmountTextField", "5000");
        Emulator.type("passwordTextField", pwd);
    }

    @Test
    public void d13a_billPaymentShowsTypeAndAmountFromTheIds() throws Exception {
        open("BankButton", "bank-bill-payment", "BillButton");
        bill("12040175");
        assertEquals(AppContext.getLocalizedText("b2"), ((BaseComponent) Emulator.find("bill-type")).getText());
        assertEquals("120000", ((BaseComponent) Emulator.find("bill-amount")).getText());
        Emulator.command("ok");
        assertReply("19", reply(), CARD1, "123456726", "12040175", null, null, "7878000");
    }

    @Test
    public void d13b_billWithAWrongCheckDigitIsRefusedByTheForm() throws Exception {
        open("BankButton", "bank-bill-payment", "BillButton");
        bill("12040176"); // the second check digit (over both ids) is wrong
        assertEquals("bill-information-incorrect", error());
    }

    /** Types the ids as a user does, leaving each field with DOWN so the form reads it. */
    private static void bill(String paymentId) throws Exception {
        select("accountsComboBox", CARD1);
        focus("billIdTextField");
        Emulator.type("billIdTextField", "123456726");
        focus("paymentIdTextField");
        Emulator.type("paymentIdTextField", paymentId);
        focus("passwordTextField");
        Emulator.type("passwordTextField", "11111");
        Emulator.type("CvvTextField", "123");
        Emulator.type("ExpTextField", "0612");
    }

    @Test
    public void e14a_mobileTopUpReceiptListDetailDelete() throws Exception {
        open("BankButton", "GridChargeMenu", "ChargeButton");
        Emulator.command("operators");
        Emulator.waitFor("list-operators");
        Emulator.command("reload");
        assertReply("34", reply());
        assertEquals(2, ((ItemList) Emulator.find("Operators-List")).getModel().getSize());
        Emulator.command("back");
        press("BuyChargeButton");
        Emulator.waitFor("bank-charge");
        charge("22222");
        Emulator.command("ok");
        Request r = reply();
        assertReply("18", r, CARD2, "B20", null, null, null, "20000", "3475000");
        Vector f = StringSplitter.split(r.getBody(), "$");
        Emulator.command("back");
        press("ChargeListButton");
        Emulator.waitFor("list-charge");
        assertEquals(1, ((ItemList) Emulator.find("Charges-List")).getModel().getSize());
        Emulator.command("select");
        Emulator.waitFor("ChargeDetail");
        String detail = texts(Emulator.form().getContentPane(), new StringBuffer()).toString();
        assertTrue(detail, detail.indexOf((String) f.elementAt(5)) >= 0 && detail.indexOf((String) f.elementAt(6)) >= 0);
        Emulator.command("back");
        Emulator.waitFor("list-charge");
        Emulator.command("delete");
        assertEquals(0, ((ItemList) Emulator.find("Charges-List")).getModel().getSize());
    }

    @Test
    public void e14b_refusedTopUpStoresNoReceipt() throws Exception {
        open("BankButton", "GridChargeMenu", "ChargeButton");
        press("BuyChargeButton");
        Emulator.waitFor("bank-charge");
        charge("00000");
        Emulator.command("ok");
        assertRefused("93");
        assertEquals(0, new BookmarkStore().loadEntries(AppContext.getStore().getId()).size());
    }

    /** Card 2, operator B (its own charges follow), charge B20. */
    private static void charge(String pwd) throws Exception {
        select("accountsComboBox", CARD2);
        select("operatorComboBox", "اپراتور ب");
        select("chargeComboBox", "شارژ ۲۰٬۰۰۰ ریالی");
        Emulator.type("passwordTextField", pwd);
        Emulator.type("CvvTextField", "456");
        Emulator.type("ExpTextField", "0708");
    }

    @Test
    public void f15a_charityNeedsCharitiesFromTheBank() throws Exception {
        open("BankButton", "bank-charity", "CharityButton");
        Emulator.type("AmountTextField", "10000");
        Emulator.type("passwordTextField", "1234");
        assertEquals("fill-charity", error());
    }

    @Test
    public void f15b_charityPaymentFromAccountAndCard() throws Exception {
        open("SettingButton", "list-charity", "CharitiesButton");
        Emulator.command("reload");
        assertReply("35", reply());
        assertEquals(3, ((ItemList) Emulator.find("Charity-List")).getModel().getSize());
        open("BankButton", "bank-charity", "CharityButton");
        charity(0, ACC2, "1234");
        Emulator.command("ok");
        assertReply("36", reply(), ACC2, "10000", "2", null, "179990000");
        assertTrue(texts, texts.indexOf("یاری بیماران خاص") >= 0);
        charity(1, CARD1, "11111");
        Emulator.command("ok");
        assertReply("37", reply(), CARD1, "10000", "2", null, "7868000");
    }

    private static void charity(int srcType, String src, String pwd) throws Exception {
        Emulator.choose("SourceTypeComboBox", srcType);
        select("accountsComboBox", src);
        select("CharityComboBox", "یاری بیماران خاص");
        Emulator.type("AmountTextField", "10000");
        Emulator.type("passwordTextField", pwd);
    }

    // ---- helpers ----

    /** From the home form, presses the buttons of a path of grid menus; the last opens form. */
    private static void open(String first, String form, String... more) throws Exception {
        home();
        press(first);
        for (int i = 0; i < more.length; i++) {
            Emulator.idle();
            press(more[i]);
        }
        Emulator.waitFor(form);
    }

    private static void home() throws Exception {
        for (int i = 0; i < 8 && !"GridMainMenu".equals(Emulator.form().getName()); i++) {
            Emulator.command("back");
        }
        Emulator.waitFor("GridMainMenu");
    }

    /** Moves the focus down to the named component; FIRE on it. */
    private static void press(String name) throws Exception {
        focus(name);
        Emulator.key(-5);
    }

    private static void focus(String name) throws Exception {
        Object c = Emulator.find(name);
        for (int i = 0; i < 30 && Emulator.form().getFocused() != c; i++) {
            Emulator.key(-2);
        }
        assertTrue(name + " focused", Emulator.form().getFocused() == c);
    }

    /** Chooses the row of a combo whose raw item reads text. */
    private static void select(String combo, String text) throws Exception {
        ArabicComboBox c = (ArabicComboBox) Emulator.find(combo);
        for (int i = 0; i < c.size(); i++) {
            Emulator.choose(combo, i);
            if (String.valueOf(c.getSelectedItem()).equals(text)) {
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + combo);
    }

    private static void fill(int srcType, String src, int dstType, String dst, String pwd) throws Exception {
        Emulator.choose("SourceTypeComboBox", srcType);
        select("accountsComboBox", src);
        Emulator.choose("DestTypeComboBox", dstType);
        select("destNumComboBox", dst);
        Emulator.type("AmountTextField", "1000");
        if (pwd != null) {
            Emulator.type("passwordTextField", pwd);
        }
    }

    private static Request transfer(int srcType, String src, int dstType, String dst, String pwd) throws Exception {
        fill(srcType, src, dstType, dst, pwd);
        Emulator.command("ok");
        return reply();
    }

    /** Waits for the reply form; returns its request and goes back to the form that sent it. */
    private static Request reply() throws Exception {
        Request r = (Request) Emulator.waitFor("MessageForm").getData();
        texts = texts(Emulator.form().getContentPane(), new StringBuffer()).toString();
        Emulator.command("back");
        return r;
    }

    private static String texts;

    private static StringBuffer texts(Container c, StringBuffer b) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Object o = c.getComponentAt(i);
            if (o instanceof BaseComponent) {
                b.append(((BaseComponent) o).getText());
            } else if (o instanceof Container) {
                texts((Container) o, b);
            }
        }
        return b;
    }

    /** The error key the check showed; goes back to the form. */
    private static String error() throws Exception {
        Emulator.command("ok");
        String key = ((DateFormatter) Emulator.waitFor("ErrorMessageForm").getData()).getMessage();
        Emulator.command("back");
        return key;
    }

    /** The reply fields from 2 on equal the expected ones (null: any). */
    private static void assertReply(String type, Request r, String... fields) {
        assertEquals(r.getBody(), type, r.getType());
        Vector f = StringSplitter.split(r.getBody(), "$");
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) {
                assertEquals(r.getBody(), fields[i], f.elementAt(i + 2));
            }
        }
    }

    /** The bank refused with this type and the reply form shows its error text. */
    private static void assertRefused(String type) throws Exception {
        Request r = reply();
        assertEquals(r.getBody(), type, r.getType());
        assertTrue(texts, texts.indexOf(AppContext.getErrorMessage("m" + type)) >= 0);
    }
}
