/*
 * Checks every payment form against the bank, logged in as ali. start seeds ali's accounts, a
 * counterpart's account and two cards into the local stores so the source and destination combos
 * list them. Each test fills a form and runs ok, then checks either a client error key or the
 * reply type and $-separated fields through reply and assertReply. Balances carry over between
 * tests in name order: CARD1 shows 7999000 after a1, 7998000 after b1, 7878000 after d1's 120000
 * bill and 7868000 after f2's 10000 gift. c1 and f1 need the empty code and charity lists that c2
 * and f2 then reload.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Fund transfer, card-to-card, payment by reference code, bill, mobile top-up, charity. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaymentsTest {
    /**
     * ali's two accounts and the counterpart's; a1 sends money to each.
     */
    private static final String ACC1 = "0101234567001", ACC2 = "0101234567002", SARA_ACC = "0107654321001";
    private static final String CARD1 = "9990010000000011", CARD2 = "9990010000000029", SARA_CARD = "9990010000000037";

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
        Emulator.type("usernameTextField", "ali");
        Emulator.type("passwordTextField", "ali12345");
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
        // Puts the session on the server URL, the account value that the server channel stores.
        AppContext.getSession().setAccount(AppSettings.SERVER_URL);
        // the accounts and cards that the account and card lists would have stored
        int me = AppContext.getStore().getId();
        AccountStore accounts = new AccountStore();
        // Only the counterpart's account is stored with false, under OTHERS.
        accounts.addRecord(me, "jari", ACC1, "a1", true, "JARI_ACCOUNT");
        accounts.addRecord(me, "seporde", ACC2, "a2", true, "SEPORDE");
        accounts.addRecord(me, "other", SARA_ACC, "sara", false, "OTHERS");
        new CardStore().addCard(me, CARD1, "c1", true);
        new CardStore().addCard(me, CARD2, "c2", true);
    }

    @Test
    public void a1_fundTransferAllSixWaysMovesMoneyAtTheBank() throws Exception {
        Emulator.open("bank-fund-transfer", "BankButton", "TransferButton");
        // account -> own account (6), then the credited account pays on (5): its balance shows the credit
        assertReply("6", transfer(0, ACC1, 0, ACC2, null), ACC1, ACC2, "1000", null, "24999000");
        // texts is overwritten by the next reply, so it is saved now.
        String toAccount = texts;
        assertReply("5", transfer(0, ACC2, 1, CARD1, null), ACC2, CARD1, "1000", null, "180000000");
        String toCard = texts;
        assertReply("4", transfer(0, ACC1, 2, SARA_ACC, "1234"), ACC1, SARA_ACC, "1000", null, "24998000");
        // Reply types differ by source and destination kind: 6, 5 and 4 from an account, 16, 17
        // and 54 from a card. CARD1 shows 8000000 here because it received 1000 from ACC2 earlier.
        assertReply("16", transfer(1, CARD1, 1, CARD2, null), CARD1, CARD2, "1000", null, "8000000");
        assertReply("17", transfer(1, CARD2, 0, ACC1, null), CARD2, ACC1, "1000", null, "3500000");
        assertReply("54", transfer(1, CARD1, 2, SARA_ACC, "11111"), CARD1, SARA_ACC, "1000", null, "7999000");
        // the reply form names the kind of destination
        assertTrue(toAccount, toAccount.indexOf(AppContext.getInboxText("settle-to-acc")) >= 0);
        assertTrue(toCard, toCard.indexOf(AppContext.getInboxText("settle-to-card")) >= 0);
    }

    @Test
    public void a2_fundTransferChecksAndRefusal() throws Exception {
        Emulator.open("bank-fund-transfer", "BankButton", "TransferButton");
        // Each same-source check uses one number of one kind as both source and destination.
        fill(0, ACC1, 0, ACC1, null);
        assertEquals("src-dest-account-same", Emulator.error("ok"));
        fill(1, CARD2, 1, CARD2, null);
        assertEquals("src-dest-card-same", Emulator.error("ok"));
        fill(0, ACC1, 1, CARD1, null);
        // For a card destination the password field is disabled; for the counterpart's account
        // (type 2) it is enabled and required.
        assertFalse(((TextField) Emulator.find("passwordTextField")).isEnabled());
        // Clearing the amount leaves fill-amount as the only failing check.
        Emulator.type("AmountTextField", "");
        assertEquals("fill-amount", Emulator.error("ok"));
        fill(0, ACC1, 2, SARA_ACC, "");
        assertTrue(((TextField) Emulator.find("passwordTextField")).isEnabled());
        assertEquals("fill-trs-password", Emulator.error("ok"));
        fill(0, ACC1, 2, SARA_ACC, "9999");
        // A wrong password passes the form and is refused by the bank.
        assertRefused("93");
    }

    @Test
    public void b1_shetabCardToCard() throws Exception {
        Emulator.open("bank-shetab", "BankButton", "ShetabButton");
        shetab("123", "0612");
        assertReply("53", reply("ok"), CARD1, SARA_CARD, "1000", null, "7998000");
    }

    @Test
    public void b2_shetabCardDataChecks() throws Exception {
        Emulator.open("bank-shetab", "BankButton", "ShetabButton");
        // Two CVV2 digits, and then three expiry digits, are each refused before sending.
        shetab("12", "0612");
        assertEquals("cvv-limit-error", Emulator.error("ok"));
        shetab("123", "612");
        assertEquals("exp-limit-error", Emulator.error("ok"));
    }

    private static void shetab(String cvv2, String expiry) throws Exception {
        Emulator.pick("accountsComboBox", CARD1);
        Emulator.type("DestCardTextField", SARA_CARD);
        Emulator.type("AmountTextField", "1000");
        Emulator.type("passwordTextField", "11111");
        Emulator.type("CvvTextField", cvv2);
        Emulator.type("ExpTextField", expiry);
    }

    @Test
    public void c1_refCodePaymentNeedsOperationCodes() throws Exception {
        Emulator.open("bank-refcode", "BankButton", "RefCodeButton");
        refCode(0, ACC1, "1234");
        assertEquals("fill-op-codes", Emulator.error("ok")); // none stored before a reload
    }

    @Test
    public void c2_refCodePaymentFromAccountAndCard() throws Exception {
        Emulator.open("GridSettingMenu", "SettingButton");
        Emulator.command("ref-codes");
        Emulator.waitFor("list-refcodes");
        assertReply("34", reply("reload"));
        // The reload stores three operation codes, which the ref-code form then offers.
        assertEquals(3, ((ItemList) Emulator.find("RefCode-List")).getModel().getSize());
        Emulator.open("bank-refcode", "BankButton", "RefCodeButton");
        refCode(0, ACC1, "1234");
        assertReply("48", reply("ok"), ACC1, "102", "5000", null, "24994000");
        assertTrue(texts, texts.indexOf("حق بیمه") >= 0);
        refCode(1, CARD2, "22222");
        assertReply("51", reply("ok"), CARD2, "102", "5000", null, "3495000");
    }

    private static void refCode(int srcType, String src, String pwd) throws Exception {
        Emulator.choose("SourceTypeComboBox", srcType);
        Emulator.pick("accountsComboBox", src);
        // An op code is picked only when the combo has entries, so c1, which runs before any
        // reload, can reach the fill-op-codes error.
        if (((ArabicComboBox) Emulator.find("OpCodeComboBox")).size() > 0) {
            Emulator.pick("OpCodeComboBox", "حق بیمه");
        }
        Emulator.type("RefCodeTextField", "123456");
        Emulator.type("AmountTextField", "5000");
        Emulator.type("passwordTextField", pwd);
    }

    @Test
    public void d1_billPaymentShowsTypeAndAmountFromTheIds() throws Exception {
        Emulator.open("bank-bill-payment", "BankButton", "BillButton");
        bill("12040175");
        // Once the ids are read, the form shows a bill type and the amount 120000 derived from
        // them.
        assertEquals(AppContext.getLocalizedText("b2"), ((BaseComponent) Emulator.find("bill-type")).getText());
        assertEquals("120000", ((BaseComponent) Emulator.find("bill-amount")).getText());
        assertEquals("fill-trs-password", Emulator.error("ok")); // the ids come back with Back and are judged again
        Emulator.type("passwordTextField", "11111");
        // Paid from CARD1: 7998000 minus 120000 leaves 7878000.
        assertReply("19", reply("ok"), CARD1, "123456726", "12040175", null, null, "7878000");
    }

    @Test
    public void d2_billWithAWrongCheckDigitIsRefusedByTheForm() throws Exception {
        Emulator.open("bank-bill-payment", "BankButton", "BillButton");
        bill("12040176"); // the second check digit (over both ids) is wrong
        assertEquals("bill-information-incorrect", Emulator.error("ok"));
    }

    /** Types the ids as a user does, leaving each field with DOWN so the form reads it. */
    private static void bill(String paymentId) throws Exception {
        Emulator.pick("accountsComboBox", CARD1);
        Emulator.focus("billIdTextField");
        Emulator.type("billIdTextField", "123456726");
        Emulator.focus("paymentIdTextField");
        Emulator.type("paymentIdTextField", paymentId);
        Emulator.focus("CvvTextField");
        Emulator.type("CvvTextField", "123");
        Emulator.type("ExpTextField", "0612");
    }

    @Test
    public void e1_mobileTopUpReceiptListDetailDelete() throws Exception {
        Emulator.open("GridChargeMenu", "BankButton", "ChargeButton");
        Emulator.command("operators");
        Emulator.waitFor("list-operators");
        // The operator reload is answered with type 34 and stores two operators.
        assertReply("34", reply("reload"));
        assertEquals(2, ((ItemList) Emulator.find("Operators-List")).getModel().getSize());
        Emulator.command("back");
        Emulator.press("BuyChargeButton");
        Emulator.waitFor("bank-charge");
        charge("22222");
        Request r = reply("ok");
        assertReply("18", r, CARD2, "B20", null, null, null, "20000", "3475000");
        // Fields 5 and 6 of this reply must reappear on the stored receipt's detail form.
        Vector f = StringSplitter.split(r.getBody(), "$");
        Emulator.command("back");
        Emulator.press("ChargeListButton");
        Emulator.waitFor("list-charge");
        assertEquals(1, ((ItemList) Emulator.find("Charges-List")).getModel().getSize());
        Emulator.command("select");
        Emulator.waitFor("ChargeDetail");
        String detail = Emulator.texts("");
        assertTrue(detail, detail.indexOf((String) f.elementAt(5)) >= 0 && detail.indexOf((String) f.elementAt(6)) >= 0);
        Emulator.command("back");
        Emulator.waitFor("list-charge");
        // delete removes the single receipt, so e2 starts with none.
        Emulator.command("delete");
        assertEquals(0, ((ItemList) Emulator.find("Charges-List")).getModel().getSize());
    }

    @Test
    public void e2_refusedTopUpStoresNoReceipt() throws Exception {
        Emulator.open("GridChargeMenu", "BankButton", "ChargeButton");
        Emulator.press("BuyChargeButton");
        Emulator.waitFor("bank-charge");
        charge("00000");
        assertRefused("93");
        // A refused top-up must leave zero entries; this relies on e1 having deleted its receipt.
        assertEquals(0, new BookmarkStore().loadEntries(AppContext.getStore().getId()).size());
    }

    /** Card 2, operator B (its own charges follow), charge B20. */
    private static void charge(String pwd) throws Exception {
        Emulator.pick("accountsComboBox", CARD2);
        Emulator.pick("operatorComboBox", "اپراتور ب");
        Emulator.pick("chargeComboBox", "شارژ ۲۰٬۰۰۰ ریالی");
        Emulator.type("passwordTextField", pwd);
        Emulator.type("CvvTextField", "456");
        Emulator.type("ExpTextField", "0708");
    }

    @Test
    public void f1_charityNeedsCharitiesFromTheBank() throws Exception {
        Emulator.open("bank-charity", "BankButton", "CharityButton");
        Emulator.type("AmountTextField", "10000");
        Emulator.type("passwordTextField", "1234");
        // No charities are stored before f2 reloads them, so this check fails first.
        assertEquals("fill-charity", Emulator.error("ok"));
    }

    @Test
    public void f2_charityPaymentFromAccountAndCard() throws Exception {
        Emulator.open("list-charity", "SettingButton", "CharitiesButton");
        assertReply("35", reply("reload"));
        // The reload is answered with type 35 and stores three charities.
        assertEquals(3, ((ItemList) Emulator.find("Charity-List")).getModel().getSize());
        Emulator.open("bank-charity", "BankButton", "CharityButton");
        charity(0, ACC2, "1234");
        assertReply("36", reply("ok"), ACC2, "10000", "2", null, "179990000");
        assertTrue(texts, texts.indexOf("یاری بیماران خاص") >= 0);
        charity(1, CARD1, "11111");
        assertReply("37", reply("ok"), CARD1, "10000", "2", null, "7868000");
    }

    private static void charity(int srcType, String src, String pwd) throws Exception {
        Emulator.choose("SourceTypeComboBox", srcType);
        Emulator.pick("accountsComboBox", src);
        Emulator.pick("CharityComboBox", "یاری بیماران خاص");
        Emulator.type("AmountTextField", "10000");
        Emulator.type("passwordTextField", pwd);
    }

    private static void fill(int srcType, String src, int dstType, String dst, String pwd) throws Exception {
        Emulator.choose("SourceTypeComboBox", srcType);
        Emulator.pick("accountsComboBox", src);
        Emulator.choose("DestTypeComboBox", dstType);
        Emulator.pick("destNumComboBox", dst);
        Emulator.type("AmountTextField", "1000");
        // null leaves the password field untouched, for destinations where the field is disabled.
        if (pwd != null) {
            Emulator.type("passwordTextField", pwd);
        }
    }

    private static Request transfer(int srcType, String src, int dstType, String dst, String pwd) throws Exception {
        fill(srcType, src, dstType, dst, pwd);
        return reply("ok");
    }

    /** Runs the command; returns the reply form's request (its texts in texts) and goes back to the form. */
    private static Request reply(String command) throws Exception {
        // The reply form's texts are kept in texts, and back returns to the filled form, so
        // callers can change one field and send again.
        Request r = Emulator.reply(command);
        texts = Emulator.texts("");
        Emulator.command("back");
        return r;
    }

    /**
     * Written by every reply call and read by assertions right after it.
     */
    private static String texts;

    /** The reply fields from 2 on equal the expected ones (null: any). */
    private static void assertReply(String type, Request r, String... fields) {
        // The whole body is the failure message. Expected fields match body fields from index 2,
        // so with ACC1, ACC2, 1000, null, 24999000 body index 5 goes unchecked.
        assertEquals(r.getBody(), type, r.getType());
        Vector f = StringSplitter.split(r.getBody(), "$");
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) {
                assertEquals(r.getBody(), fields[i], f.elementAt(i + 2));
            }
        }
    }

    /** Runs ok: the bank refused with this type and the reply form shows its error text. */
    private static void assertRefused(String type) throws Exception {
        Request r = reply("ok");
        assertEquals(r.getBody(), type, r.getType());
        // The error text is looked up under m followed by the type, such as m93.
        assertTrue(texts, texts.indexOf(AppContext.getErrorMessage("m" + type)) >= 0);
    }
}
