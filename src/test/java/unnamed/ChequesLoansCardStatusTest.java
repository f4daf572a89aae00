package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 16, 17 and 18: cheques, loans, card status and block, as customer ali. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChequesLoansCardStatusTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
        Emulator.type("usernameTextField", "ali");
        Emulator.type("passwordTextField", "ali12345");
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
        AppContext.getSession().setAccount(AppSettings.SERVER_URL);
        go("GridSettingMenu", "SettingButton", "GridSettingAccountMenu", "AccountsButton", "list-own-accounts", "OwnAccountsButton");
        reply("reload");
    }

    /** From the home form, presses each grid button (focus moved down to it, then FIRE) and waits for its form. */
    private static void go(String... formButton) throws Exception {
        for (int i = 0; i < 9 && !"GridMainMenu".equals(Emulator.form().getName()); i++) {
            Emulator.command("back");
        }
        Emulator.waitFor("GridMainMenu");
        for (int i = 0; i < formButton.length; i += 2) {
            press(formButton[i + 1]);
            Emulator.waitFor(formButton[i]);
        }
    }

    private static void press(String item) throws Exception {
        Object c = Emulator.find(item);
        for (int i = 0; i < 30 && Emulator.form().getFocused() != c; i++) {
            Emulator.key(-2);
        }
        Emulator.key(-5);
    }

    /** Chooses the item whose raw value is text in the named combo box. */
    private static void pick(String combo, String text) throws Exception {
        ArabicComboBox c = (ArabicComboBox) Emulator.find(combo);
        for (int i = 0; i < c.size() && !text.equals(String.valueOf(c.getSelectedItem())); i++) {
            Emulator.choose(combo, i);
        }
        assertEquals(text, String.valueOf(c.getSelectedItem()));
    }

    /** Runs the command and returns the reply the message form shows. */
    private static Request reply(String command) throws Exception {
        Emulator.command(command);
        return (Request) Emulator.waitFor("MessageForm").getData();
    }

    /** Runs ok, returns the error key shown and goes back to the form. */
    private static String error() throws Exception {
        Emulator.command("ok");
        String key = ((DateFormatter) Emulator.waitFor("ErrorMessageForm").getData()).getMessage();
        Emulator.command("back");
        return key;
    }

    /** Runs ok: the bank refuses with this type, shown as its text; goes back to the form. */
    private static void refused(int type) throws Exception {
        assertEquals(type + "$ali", reply("ok").getBody());
        assertTrue(shown().startsWith(AppContext.getErrorMessage("m" + type)));
        Emulator.command("back");
    }

    /** The texts on the current form, read on the display thread (which paints them). */
    private static String shown() throws InterruptedException {
        final StringBuffer b = new StringBuffer();
        AppManager.getInstance().callSerially(new Runnable() {
            public void run() {
                collect(Emulator.form().getContentPane(), b);
            }
        });
        Emulator.idle();
        return b.toString();
    }

    private static void collect(Component c, StringBuffer b) {
        if (c instanceof BaseComponent) {
            b.append(((BaseComponent) c).getText());
        } else if (c instanceof Container) {
            for (int i = 0; i < ((Container) c).getComponentCount(); i++) {
                collect(((Container) c).getComponentAt(i), b);
            }
        }
    }

    @Test
    public void j16a_registerAChequeThenItsStatusAndTheChequesOfARange() throws Exception {
        go("GridCheckMenu", "CheckButton", "check-register", "CheckRegisterButton");
        Emulator.type("CheckTextField", "770003");
        Emulator.type("AmountTextField", "5000000");
        assertEquals("44$ali$770003$5000000", reply("ok").getBody());
        go("GridCheckMenu", "CheckButton", "check-interbank-register", "CheckInfoButton");
        Emulator.type("CheckTextField", "770003");
        assertEquals("10$ali$770003$REGISTERED$5000000", reply("ok").getBody());
        assertTrue(shown().indexOf(AppContext.getInboxText("checkREGISTERED")) > 0);
        go("GridCheckMenu", "CheckButton", "check-status", "CheckStatusButton");
        pick("AccountNumComboBox", "0101234567001");
        Emulator.choose("FYearComboBox", 0);
        Emulator.choose("TYearComboBox", 6);
        String body = reply("ok").getBody();
        assertTrue(body, body.startsWith("11$ali$770001$15000000$PAID$1405/07/10$770002$4000000$RETURNED$1405/08/02$770003$5000000$REGISTERED$"));
        assertTrue(shown().indexOf(AppContext.getInboxText("checkRETURNED")) > 0);
    }

    /** Empty fields, the bank's refusals (used leaf, unknown cheque) and an empty range. */
    @Test
    public void j16b_chequeFormsCheckTheirFieldsAndShowRefusals() throws Exception {
        go("GridCheckMenu", "CheckButton", "check-register", "CheckRegisterButton");
        assertEquals("fill-check-num", error());
        Emulator.type("CheckTextField", "770001");
        assertEquals("fill-check-amount", error());
        Emulator.type("CheckTextField", "770001"); // back rebuilds the form empty
        Emulator.type("AmountTextField", "1000");
        refused(94);
        go("GridCheckMenu", "CheckButton", "check-interbank-register", "CheckInfoButton");
        assertEquals("fill-check-num", error());
        Emulator.type("CheckTextField", "123456");
        refused(90);
        go("GridCheckMenu", "CheckButton", "check-status", "CheckStatusButton");
        pick("AccountNumComboBox", "0101234567001");
        Emulator.choose("TYearComboBox", 0);
        reply("ok");
        assertTrue(shown().startsWith(AppContext.getErrorMessage("check-not-found-in-interval")));
    }

    @Test
    public void j17a_loanFormsAskForALoanBeforeTheyAreReloaded() throws Exception {
        go("GridLoanMenu", "LoanButton", "loan-status", "LoanStatusButton");
        assertEquals("fill-loan-number", error());
    }

    @Test
    public void j17b_loansReloadedThenStatusDebtPaymentAndInstallments() throws Exception {
        go("GridSettingMenu", "SettingButton", "list-loans", "LoansButton");
        assertEquals("20$ali$1400123001$وام مسکن$1400123002$وام خودرو", reply("reload").getBody());
        Emulator.command("back");
        assertEquals(2, ((ItemList) Emulator.find("Loan-List")).size());
        go("GridLoanMenu", "LoanButton", "loan-status", "LoanStatusButton");
        pick("LoanNumComboBox", "1400123002");
        assertEquals("21$ali$1400123002$100000000$20", reply("ok").getBody());
        go("GridLoanMenu", "LoanButton", "loan-debt-state", "LoanDebtButton");
        pick("LoanNumComboBox", "1400123002");
        assertEquals("26$ali$1400123002$100000000$120000000$20000000$8333333$0$91666667", reply("ok").getBody());
        go("GridLoanMenu", "LoanButton");
        Emulator.command("loan-payment");
        Emulator.waitFor("loan-payment");
        pick("LoanNumComboBox", "1400123002");
        pick("AccountNumComboBox", "0101234567002");
        Emulator.type("AmountTextField", "1000000");
        String[] f = reply("ok").getBody().split("\\$");
        assertEquals("1000000 179000000 0101234567002 1400123002", f[3] + " " + f[4] + " " + f[5] + " " + f[6]);
        go("GridLoanMenu", "LoanButton", "loan-settlement", "LoanSettlementButton");
        pick("LoanNumComboBox", "1400123002");
        pick("AccountNumComboBox", "0101234567002");
        Emulator.type("SetNumTextField", "2");
        Emulator.type("passwordTextField", "1234");
        press("PswCheckBox"); // installments only, not the whole loan
        f = reply("ok").getBody().split("\\$");
        assertEquals("10000000 2 0 169000000", f[3] + " " + f[4] + " " + f[5] + " " + f[6]);
        go("GridLoanMenu", "LoanButton", "loan-status", "LoanStatusButton");
        pick("LoanNumComboBox", "1400123002");
        assertEquals("21$ali$1400123002$89000000$18", reply("ok").getBody());
    }

    @Test
    public void j17c_settlementAndPaymentCheckTheirFields() throws Exception {
        go("GridLoanMenu", "LoanButton", "loan-settlement", "LoanSettlementButton");
        assertEquals("fill-number-of-installs", error());
        Emulator.type("SetNumTextField", "1");
        assertEquals("fill-trs-password", error());
        Emulator.type("SetNumTextField", "1");
        Emulator.type("passwordTextField", "9999");
        refused(93);
        go("GridLoanMenu", "LoanButton");
        Emulator.command("loan-payment");
        Emulator.waitFor("loan-payment");
        assertEquals("fill-amount", error());
    }

    @Test
    public void j18a_cardFormsAskForACardWhenNoneIsKept() throws Exception {
        go("GridCardMenu", "CardButton", "card-status", "CardStatusButton");
        assertEquals("fill-card-number", error());
    }

    @Test
    public void j18b_cardStatusThenBlockAfterWhichTheBankRefusesTheCard() throws Exception {
        go("GridSettingMenu", "SettingButton", "GridSettingCardMenu", "CardsButton");
        Emulator.command("add");
        Emulator.waitFor("GetOthersCard");
        Emulator.type("CardNumberTextField", "9990010000000029");
        press("OwnCardCheckBox");
        Emulator.command("ok");
        Emulator.waitFor("CardDetail");
        Emulator.type("CardNameTextField", "salary card");
        Emulator.command("ok");
        go("GridCardMenu", "CardButton", "card-status", "CardStatusButton");
        assertEquals("39$ali$9990010000000029$ACTIVE", reply("ok").getBody());
        go("GridCardMenu", "CardButton", "card-block", "CardBlockButton");
        assertEquals("38$ali$9990010000000029", reply("ok").getBody());
        go("GridCardMenu", "CardButton", "card-status", "CardStatusButton");
        assertEquals("39$ali$9990010000000029$BLOCKED", reply("ok").getBody());
        assertTrue(shown().endsWith(AppContext.getInboxText("cardBLOCKED") + " "));
        go("GridBankMenu", "BankButton", "bank-balance", "BalanceButton");
        Emulator.choose("SourceTypeComboBox", 1);
        refused(92);
    }
}
