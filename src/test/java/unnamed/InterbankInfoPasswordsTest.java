/*
 * Drives the banking app in an emulator, logged in online, to check interbank transfers to an
 * IBAN, their state lookups, the IBAN of an account, the bank information forms and both
 * password-change forms. Each test opens a form, fills its fields and runs a command. It then
 * checks either a client-side error key or the $-separated body of the request behind the reply
 * form. Tests run in name order and share one session. a1, a2 and c1 rely on the second password
 * 1234, so c2, which changes both passwords, has to run last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Interbank transfers to an IBAN, bank information, passwords, as customer ali. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InterbankInfoPasswordsTest {

    /**
     * Runs once before all tests; every test builds on the online session and the own-accounts
     * reload done here.
     */
    @BeforeClass
    public static void start() throws Exception {
        Emulator.startOnline();
        Emulator.ownAccounts();
        Emulator.reply("reload");
    }

    /** Every word of the reply form shows whole: as wide as its text and inside its label. */
    static void shownWhole() throws Exception {
        // A final mutable buffer is used because the anonymous Runnable can capture only final
        // locals; each cut text is appended followed by '|'.
        final StringBuffer cut = new StringBuffer();
        // callSerially queues the walk instead of running it on this thread; the buffer is read
        // only after Emulator.idle(), and an empty buffer means nothing was found cut.
        AppManager.getInstance().callSerially(new Runnable() {
            public void run() {
                cut(Emulator.form().getContentPane(), cut);
            }
        });
        Emulator.idle();
        assertEquals("", cut.toString());
    }

    /**
     * Walks the component tree depth-first and, for the children it checks, appends the text of
     * any that is narrower than its text needs or whose bottom edge passes its parent's height.
     */
    private static void cut(Component c, StringBuffer b) {
        // Testing instanceof in the loop condition ends the recursion at leaves, since a
        // non-container runs zero passes.
        for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
            Component w = ((Container) c).getComponentAt(i);
            if (c instanceof Label) {
                String t = ((BaseComponent) w).getText();
                Style s = w.getStyle();
                // The needed width is the font width of the trimmed text plus the padding on sides
                // 1 and 3: a 90-pixel text with 2 pixels on each side needs 94, so a width of 93
                // counts as cut.
                if (w.getWidth() < s.getFont().stringWidth(t.trim()) + s.getPaddingPixels(false, 1) + s.getPaddingPixels(false, 3)
                        || w.getY() + w.getHeight() > c.getHeight()) {
                    b.append(t).append('|');
                }
            }
            // Recursing into every child, whatever its type, reaches texts nested at any depth.
            cut(w, b);
        }
    }

    /** Fills the PAYA (or, with a name, the SATNA) form from ali's current account. */
    private static void transfer(String iban, String amount, String name, String password) throws Exception {
        // Always pays from ali's account ending 001; the name field is typed only for SATNA, so
        // PAYA calls pass null.
        Emulator.pick("accountsComboBox", "0101234567001");
        Emulator.type("ShebaTextField", iban);
        Emulator.type("AmountTextField", amount);
        if (name != null) {
            Emulator.type("NameTextField", name);
        }
        Emulator.type("passwordTextField", password);
    }

    /**
     * Destination IBAN for the transfers; a2 builds its wrong IBANs by changing this one.
     */
    private static final String SARA = "IR480990000000107654321001";

    @Test
    public void a1_payaAndSatnaToAnIbanTheirStateAndTheIbanOfAnAccount() throws Exception {
        Emulator.open("interbank-fund-transfer-paya", "InterbankButton", "PayaButton");
        // The IBAN is typed in lower case while the check below expects field 3 to equal SARA, so
        // the request carries it upper-cased.
        transfer(SARA.toLowerCase(), "1000000", null, "1234");
        // split takes a regular expression, so $ is escaped; unescaped it would be an end anchor
        // and nothing would split. Fields 2, 3, 4 and 6 are checked here, and field 5 is the
        // reference number used for the state lookup.
        String[] f = Emulator.reply("ok").getBody().split("\\$");
        assertEquals("0101234567001 " + SARA + " 1000000 24000000", f[2] + " " + f[3] + " " + f[4] + " " + f[6]);
        Emulator.open("interbank-persue-state-paya", "InterbankButton", "PayaStateButton");
        Emulator.type("RefNumTextField", f[5]);
        // The state reply repeats the transfer's reference number; PENDING must then appear among
        // the shown texts.
        assertEquals("43$ali$" + f[5] + "$PENDING$1000000", Emulator.reply("ok").getBody());
        assertTrue(Emulator.texts("").indexOf(AppContext.getInboxText("PENDING")) > 0);
        Emulator.open("interbank-fund-transfer-satna", "InterbankButton", "SatnaButton");
        transfer(SARA, "2000000", "sara", "1234");
        // In the SATNA body, field 6 holds the reference number and field 7 the name.
        f = Emulator.reply("ok").getBody().split("\\$");
        assertEquals("0101234567001 " + SARA + " 2000000 sara 1", f[2] + " " + f[3] + " " + f[4] + " " + f[7] + " " + f[8]);
        Emulator.open("GridInterbankMenu", "InterbankButton");
        // The SATNA state form is reached through a grid command rather than a button.
        Emulator.command("satna-state");
        Emulator.waitFor("interbank-persue-state-satna");
        Emulator.type("RefNumTextField", f[6]);
        assertEquals("43$ali$" + f[6] + "$DONE$2000000", Emulator.reply("ok").getBody());
        Emulator.open("GridInterbankMenu", "InterbankButton");
        Emulator.command("sheba-number");
        Emulator.waitFor("interbank-get-sheba-num");
        Emulator.type("SearchedAccountNumberTextField", "0107654321002");
        assertEquals("40$ali$0107654321002$IR210990000000107654321002$سارا احمدی", Emulator.reply("search").getBody());
        shownWhole(); // the IBAN is wider than a row
    }

    /** IbanValidator refuses wrong IBANs (check digits, a letter in the digits, length) before sending. */
    @Test
    public void a2_wrongIbansAndEmptyFieldsAreRefusedBeforeSending() throws Exception {
        Emulator.open("interbank-fund-transfer-satna", "InterbankButton", "SatnaButton");
        // Only the IBAN is empty and everything else is valid, so only the empty-IBAN check can
        // fire.
        transfer("", "1000", "sara", "1234");
        assertEquals("fill-sheba-number", Emulator.error("ok"));
        // Each differs from SARA in one way: the last digit changed under the same check digits,
        // the last digit replaced by a letter, and two digits short.
        String[] wrong = {"IR480990000000107654321002", "IR48099000000010765432100A", "IR4809900000001076543210"};
        for (int i = 0; i < wrong.length; i++) {
            transfer(wrong[i], "1000", "sara", "1234");
            // The IBAN under test is the assertion message, so a failure names the one that
            // slipped through.
            assertEquals(wrong[i], "invalid-sheba-number", Emulator.error("ok"));
        }
        transfer(SARA, "1000", "", "1234");
        assertEquals("fill-name", Emulator.error("ok"));
        transfer(SARA, "1000", "sara", "");
        assertEquals("fill-trs-password", Emulator.error("ok"));
        // Every field passes the form here, so the wrong second password reaches the bank and is
        // refused with type 93.
        transfer(SARA, "1000", "sara", "4321");
        Emulator.refused(93);
        Emulator.open("interbank-persue-state-paya", "InterbankButton", "PayaStateButton");
        // An empty reference number is caught before sending; the unknown 999 is sent and refused
        // by the bank with type 94.
        assertEquals("fill-ref-number", Emulator.error("ok"));
        Emulator.type("RefNumTextField", "999");
        Emulator.refused(94);
        Emulator.open("GridInterbankMenu", "InterbankButton");
        Emulator.command("sheba-number");
        Emulator.waitFor("interbank-get-sheba-num");
        Emulator.command("search");
        assertEquals("enter-account-number", Emulator.errorKey());
    }

    @Test
    public void b1_branchesByCodeAndCityLoanTermsCurrencyAndInterestRates() throws Exception {
        Emulator.open("BranchInfoForm", "InfoButton", "BranchButton");
        Emulator.type("CodeTextField", "1002");
        assertTrue(Emulator.reply("ok").getBody().startsWith("30$ali$تهران، میدان ونک، پلاک ۳$1002$null$شعبه ونک$"));
        assertTrue(Emulator.texts("").indexOf(AppContext.getInboxText("branch-fax") + " -- ") > 0);
        Emulator.command("back");
        Emulator.choose("SearchCriteriaComboBox", 1);
        Emulator.type("CodeTextField", "Tehran");
        assertEquals(12, Emulator.reply("ok").getBody().split("\\$").length);
        Emulator.open("LoanInfo", "InfoButton", "LoanInfoButton");
        Emulator.choose("LoanTypeComboBox", 4);
        assertEquals("27$ali$وام ازدواج$3000000000$null", Emulator.reply("ok").getBody());
        assertTrue(Emulator.texts("").endsWith(" -- "));
        Emulator.open("GetCurrencyForm", "InfoButton", "CurrencyButton");
        assertEquals("select-currency", Emulator.error("ok"));
        Emulator.press("usdCheck");
        Emulator.press("bhdCheck");
        assertEquals("29$ali$usd$1050000$1060000$bhd$2780000$2810000", Emulator.reply("ok").getBody());
        shownWhole(); // the rates are wider than their cells
        Emulator.open("GetInterestForm", "InfoButton", "InterestButton");
        Emulator.choose("CashTypeComboBox", 5);
        assertEquals("28$ali$سپرده پس‌انداز$8", Emulator.reply("ok").getBody());
    }

    @Test
    public void b2_branchSearchNeedsACodeAndShowsWhenNoneIsFound() throws Exception {
        Emulator.open("BranchInfoForm", "InfoButton", "BranchButton");
        assertEquals("fill-code", Emulator.error("ok"));
        Emulator.type("CodeTextField", "9999");
        assertEquals("30$ali", Emulator.reply("ok").getBody());
        assertTrue(Emulator.texts("").startsWith(AppContext.getInboxText("branch-not-found")));
    }

    /** Both password forms: empty fields, the new one shorter than 8, retype differs, wrong current. */
    @Test
    public void c1_passwordFormsCheckLengthsAndEquality() throws Exception {
        // Each row pairs a form name with its current password at this point; these values hold
        // only because c2, which changes both, runs after c1.
        String[][] forms = {{"ChangePasswordForm", "ali12345"}, {"ChangeSecondPassWord", "1234"}};
        for (int i = 0; i < forms.length; i++) {
            Emulator.open("GridSettingMenu", "SettingButton");
            if (i == 0) {
                Emulator.press("PasswordButton");
            } else {
                Emulator.command("change-second-password");
            }
            Emulator.waitFor(forms[i][0]);
            // Columns are current, new, retype and the expected error key, with one rule broken
            // per row; abc1234 has 7 characters, one under the 8 required.
            String[][] cases = {{"", "abcdefgh", "abcdefgh", "fill-current-password"},
                {"x", "", "abcdefgh", "fill-new-password"}, {"x", "abcdefgh", "", "retype-new-password"},
                {"x", "abc1234", "abc1234", "password-should-be-atleast-8-digit"},
                {"x", "abcdefgh", "abcdefgi", "new-passwords-are-not-equals"}};
            for (int j = 0; j < cases.length; j++) {
                passwords(cases[j][0], cases[j][1], cases[j][2]);
                assertEquals(forms[i][0], cases[j][3], Emulator.error("ok"));
            }
            // Appending 0 makes the current password wrong while the new pair passes every form
            // check, so the request reaches the bank and is refused.
            passwords(forms[i][1] + "0", "abcdefgh", "abcdefgh");
            Emulator.refused(93);
        }
    }

    /**
     * Always types all three fields, so each case overwrites what the previous one left.
     */
    private static void passwords(String current, String fresh, String retype) throws Exception {
        Emulator.type("CurrentPasswordTextField", current);
        Emulator.type("NewPasswordTextField", fresh);
        Emulator.type("RetypePasswordTextField", retype);
    }

    @Test
    public void c2_theBankTakesTheNewSecondPasswordAndTheNewPassword() throws Exception {
        Emulator.open("GridSettingMenu", "SettingButton");
        Emulator.command("change-second-password");
        Emulator.waitFor("ChangeSecondPassWord");
        passwords("1234", "56789012", "56789012");
        assertEquals("32$ali", Emulator.reply("ok").getBody());
        Emulator.open("interbank-fund-transfer-paya", "InterbankButton", "PayaButton");
        // Once changed, the old second password 1234 is refused and the new one is accepted with
        // type 47.
        transfer(SARA, "1000", null, "1234");
        Emulator.refused(93);
        transfer(SARA, "1000", null, "56789012");
        assertEquals("47", Emulator.reply("ok").getType());
        Emulator.open("ChangePasswordForm", "SettingButton", "PasswordButton");
        passwords("ali12345", "ali98765", "ali98765");
        assertEquals("31$ali", Emulator.reply("ok").getBody());
        // This session still keys its requests with the old password, which the bank now refuses.
        Emulator.open("GetInterestForm", "InfoButton", "InterestButton");
        Emulator.command("ok");
        assertEquals("wrong-password", Emulator.errorKey());
        AppContext.showForm("LOGIN_FORM"); // the program started again
        Emulator.waitFor("LoginForm");
        Emulator.login("ali", "ali98765");
        Emulator.open("GetInterestForm", "InfoButton", "InterestButton");
        // After logging in again with the new password, the same form is answered normally.
        assertEquals("28$ali$سپرده ویژه بلندمدت$23", Emulator.reply("ok").getBody());
    }
}
