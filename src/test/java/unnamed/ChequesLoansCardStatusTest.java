package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Cheques, loans, card status and block, as customer ali. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChequesLoansCardStatusTest {

    /**
     * Opens and reloads the own accounts so the account combo boxes have 0101234567001 and
     * 0101234567002.
     */
    @BeforeClass
    public static void start() throws Exception {
        Emulator.startOnline();
        Emulator.ownAccounts();
        Emulator.reply("reload");
    }

    @Test
    public void a1_registerAChequeThenItsStatusAndTheChequesOfARange() throws Exception {
        Emulator.open("check-register", "CheckButton", "CheckRegisterButton");
        Emulator.type("CheckTextField", "770003");
        Emulator.type("AmountTextField", "5000000");
        // Register body: type 44, user, cheque number, amount.
        assertEquals("44$ali$770003$5000000", Emulator.reply("ok").getBody());
        Emulator.open("check-interbank-register", "CheckButton", "CheckInfoButton");
        Emulator.type("CheckTextField", "770003");
        assertEquals("10$ali$770003$REGISTERED$5000000", Emulator.reply("ok").getBody());
        // The cheque's status text must appear after the start of the shown texts, not as its
        // first text.
        assertTrue(Emulator.texts("").indexOf(AppContext.getInboxText("checkREGISTERED")) > 0);
        Emulator.open("check-status", "CheckButton", "CheckStatusButton");
        Emulator.pick("AccountNumComboBox", "0101234567001");
        // The year range runs from the first to the seventh entry. Each cheque in the reply is
        // number, amount, status, date. The prefix stops at 770003's status, so its last field is
        // not fixed.
        Emulator.choose("FYearComboBox", 0);
        Emulator.choose("TYearComboBox", 6);
        String body = Emulator.reply("ok").getBody();
        assertTrue(body, body.startsWith("11$ali$770001$15000000$PAID$1405/07/10$770002$4000000$RETURNED$1405/08/02$770003$5000000$REGISTERED$"));
        assertTrue(Emulator.texts("").indexOf(AppContext.getInboxText("checkRETURNED")) > 0);
    }

    /** Empty fields, the bank's refusals (used leaf, unknown cheque) and an empty range. */
    @Test
    public void a2_chequeFormsCheckTheirFieldsAndShowRefusals() throws Exception {
        Emulator.open("check-register", "CheckButton", "CheckRegisterButton");
        assertEquals("fill-check-num", Emulator.error("ok"));
        Emulator.type("CheckTextField", "770001");
        assertEquals("fill-check-amount", Emulator.error("ok"));
        Emulator.type("CheckTextField", "770001"); // back rebuilds the form empty
        Emulator.type("AmountTextField", "1000");
        // 770001 is already PAID in a1's range, and the bank refuses it with type 94.
        Emulator.refused(94);
        Emulator.open("check-interbank-register", "CheckButton", "CheckInfoButton");
        assertEquals("fill-check-num", Emulator.error("ok"));
        Emulator.type("CheckTextField", "123456");
        // An unknown cheque number is refused with type 90.
        Emulator.refused(90);
        Emulator.open("check-status", "CheckButton", "CheckStatusButton");
        Emulator.pick("AccountNumComboBox", "0101234567001");
        // With the To year on its first entry, no cheque falls in the range, and the reply text
        // begins with the not-found message.
        Emulator.choose("TYearComboBox", 0);
        Emulator.reply("ok");
        assertTrue(Emulator.texts("").startsWith(AppContext.getErrorMessage("check-not-found-in-interval")));
    }

    @Test
    public void b1_loanFormsAskForALoanBeforeTheyAreReloaded() throws Exception {
        Emulator.open("loan-status", "LoanButton", "LoanStatusButton");
        // Before the loans are reloaded, the loan combo box has nothing to pick.
        assertEquals("fill-loan-number", Emulator.error("ok"));
    }

    @Test
    public void b2_loansReloadedThenStatusDebtPaymentAndInstallments() throws Exception {
        Emulator.open("list-loans", "SettingButton", "LoansButton");
        assertEquals("20$ali$1400123001$وام مسکن$1400123002$وام خودرو", Emulator.reply("reload").getBody());
        Emulator.command("back");
        // The reload body listed two loans, so the list has 2 rows after back.
        assertEquals(2, ((ItemList) Emulator.find("Loan-List")).size());
        Emulator.open("loan-status", "LoanButton", "LoanStatusButton");
        Emulator.pick("LoanNumComboBox", "1400123002");
        assertEquals("21$ali$1400123002$100000000$20", Emulator.reply("ok").getBody());
        Emulator.open("loan-debt-state", "LoanButton", "LoanDebtButton");
        Emulator.pick("LoanNumComboBox", "1400123002");
        // Arithmetic of the fields: 120000000 - 100000000 = 20000000 and 100000000 - 8333333 =
        // 91666667.
        assertEquals("26$ali$1400123002$100000000$120000000$20000000$8333333$0$91666667", Emulator.reply("ok").getBody());
        Emulator.open("GridLoanMenu", "LoanButton");
        Emulator.command("loan-payment");
        Emulator.waitFor("loan-payment");
        Emulator.pick("LoanNumComboBox", "1400123002");
        Emulator.pick("AccountNumComboBox", "0101234567002");
        Emulator.type("AmountTextField", "1000000");
        String[] f = Emulator.reply("ok").getBody().split("\\$");
        // Fields 3 to 6 are the amount, 179000000, the paying account and the loan; 179000000
        // falls by exactly the 10000000 settled below, to 169000000.
        assertEquals("1000000 179000000 0101234567002 1400123002", f[3] + " " + f[4] + " " + f[5] + " " + f[6]);
        Emulator.open("loan-settlement", "LoanButton", "LoanSettlementButton");
        Emulator.pick("LoanNumComboBox", "1400123002");
        Emulator.pick("AccountNumComboBox", "0101234567002");
        Emulator.type("SetNumTextField", "2");
        Emulator.press("PswCheckBox"); // installments only, not the whole loan
        assertEquals("fill-trs-password", Emulator.error("ok")); // the tick survives Back
        Emulator.type("passwordTextField", "1234");
        f = Emulator.reply("ok").getBody().split("\\$");
        assertEquals("10000000 2 0 169000000", f[3] + " " + f[4] + " " + f[5] + " " + f[6]);
        Emulator.open("loan-status", "LoanButton", "LoanStatusButton");
        Emulator.pick("LoanNumComboBox", "1400123002");
        // 100000000 - 1000000 paid - 10000000 settled = 89000000, and 20 - 2 settled installments
        // = 18.
        assertEquals("21$ali$1400123002$89000000$18", Emulator.reply("ok").getBody());
    }

    @Test
    public void b3_settlementAndPaymentCheckTheirFields() throws Exception {
        Emulator.open("loan-settlement", "LoanButton", "LoanSettlementButton");
        assertEquals("fill-number-of-installs", Emulator.error("ok"));
        Emulator.type("SetNumTextField", "1");
        assertEquals("fill-trs-password", Emulator.error("ok"));
        // Back rebuilds the form empty, so the count is typed again before the wrong password
        // 9999, which is refused with type 93.
        Emulator.type("SetNumTextField", "1");
        Emulator.type("passwordTextField", "9999");
        Emulator.refused(93);
        Emulator.open("GridLoanMenu", "LoanButton");
        Emulator.command("loan-payment");
        Emulator.waitFor("loan-payment");
        // A payment form left empty fails first on the amount.
        assertEquals("fill-amount", Emulator.error("ok"));
    }

    @Test
    public void c1_cardFormsAskForACardWhenNoneIsKept() throws Exception {
        Emulator.open("card-status", "CardButton", "CardStatusButton");
        // No card is kept yet in this run, so the card combo box is empty.
        assertEquals("fill-card-number", Emulator.error("ok"));
    }

    @Test
    public void c2_cardStatusThenBlockAfterWhichTheBankRefusesTheCard() throws Exception {
        Emulator.addOwnCard("9990010000000029", "salary card");
        Emulator.open("card-status", "CardButton", "CardStatusButton");
        assertEquals("39$ali$9990010000000029$ACTIVE", Emulator.reply("ok").getBody());
        Emulator.open("card-block", "CardButton", "CardBlockButton");
        assertEquals("38$ali$9990010000000029", Emulator.reply("ok").getBody());
        Emulator.open("card-status", "CardButton", "CardStatusButton");
        assertEquals("39$ali$9990010000000029$BLOCKED", Emulator.reply("ok").getBody());
        // The BLOCKED text is the last shown text, followed by the trailing space the check
        // includes.
        assertTrue(Emulator.texts("").endsWith(AppContext.getInboxText("cardBLOCKED") + " "));
        Emulator.open("bank-balance", "BankButton", "BalanceButton");
        // The only kept card is now blocked, so a card balance request is refused with type 92.
        Emulator.choose("SourceTypeComboBox", 1);
        Emulator.refused(92);
    }
}
