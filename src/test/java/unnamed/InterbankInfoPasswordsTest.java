package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 19, 20 and 22: interbank transfers to an IBAN, bank information, passwords, as customer ali. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InterbankInfoPasswordsTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
        login("ali12345");
        AppContext.getSession().setAccount(AppSettings.SERVER_URL);
        go("GridSettingMenu", "SettingButton", "GridSettingAccountMenu", "AccountsButton", "list-own-accounts", "OwnAccountsButton");
        reply("reload");
    }

    /** Logs in on the login form (as at a start of the program) and opens the home form. */
    private static void login(String password) throws Exception {
        Emulator.type("usernameTextField", "ali");
        Emulator.type("passwordTextField", password);
        Emulator.command("login");
        Emulator.waitFor("GridMainMenu");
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

    /** Fills the PAYA (or, with a name, the SATNA) form from ali's current account. */
    private static void transfer(String iban, String amount, String name, String password) throws Exception {
        pick("accountsComboBox", "0101234567001");
        Emulator.type("ShebaTextField", iban);
        Emulator.type("AmountTextField", amount);
        if (name != null) {
            Emulator.type("NameTextField", name);
        }
        Emulator.type("passwordTextField", password);
    }

    private static final String SARA = "IR480990000000107654321001";

    @Test
    public void j19a_payaAndSatnaToAnIbanTheirStateAndTheIbanOfAnAccount() throws Exception {
        go("GridInterbankMenu", "InterbankButton", "interbank-fund-transfer-paya", "PayaButton");
        transfer(SARA.toLowerCase(), "1000000", null, "1234");
        String[] f = reply("ok").getBody().split("\\$");
        assertEquals("0101234567001 " + SARA + " 1000000 24000000", f[2] + " " + f[3] + " " + f[4] + " " + f[6]);
        go("GridInterbankMenu", "InterbankButton", "interbank-persue-state-paya", "PayaStateButton");
        Emulator.type("RefNumTextField", f[5]);
        assertEquals("43$ali$" + f[5] + "$PENDING$1000000", reply("ok").getBody());
        assertTrue(shown().indexOf(AppContext.getInboxText("PENDING")) > 0);
        go("GridInterbankMenu", "InterbankButton", "interbank-fund-transfer-satna", "SatnaButton");
        transfer(SARA, "2000000", "sara", "1234");
        f = reply("ok").getBody().split("\\$");
        assertEquals("0101234567001 " + SARA + " 2000000 sara 1", f[2] + " " + f[3] + " " + f[4] + " " + f[7] + " " + f[8]);
        go("GridInterbankMenu", "InterbankButton");
        Emulator.command("satna-state");
        Emulator.waitFor("interbank-persue-state-satna");
        Emulator.type("RefNumTextField", f[6]);
        assertEquals("43$ali$" + f[6] + "$DONE$2000000", reply("ok").getBody());
        go("GridInterbankMenu", "InterbankButton");
        Emulator.command("sheba-number");
        Emulator.waitFor("interbank-get-sheba-num");
        Emulator.type("SearchedAccountNumberTextField", "0107654321002");
        assertEquals("40$ali$0107654321002$IR210990000000107654321002$سارا احمدی", reply("search").getBody());
    }

    /** IbanValidator refuses wrong IBANs (check digits, a letter in the digits, length) before sending. */
    @Test
    public void j19b_wrongIbansAndEmptyFieldsAreRefusedBeforeSending() throws Exception {
        go("GridInterbankMenu", "InterbankButton", "interbank-fund-transfer-satna", "SatnaButton");
        transfer("", "1000", "sara", "1234");
        assertEquals("fill-sheba-number", error());
        String[] wrong = {"IR480990000000107654321002", "IR48099000000010765432100A", "IR4809900000001076543210"};
        for (int i = 0; i < wrong.length; i++) {
            transfer(wrong[i], "1000", "sara", "1234");
            assertEquals(wrong[i], "invalid-sheba-number", error());
        }
        transfer(SARA, "1000", "", "1234");
        assertEquals("fill-name", error());
        transfer(SARA, "1000", "sara", "");
        assertEquals("fill-trs-password", error());
        transfer(SARA, "1000", "sara", "4321");
        refused(93);
        go("GridInterbankMenu", "InterbankButton", "interbank-persue-state-paya", "PayaStateButton");
        assertEquals("fill-ref-number", error());
        Emulator.type("RefNumTextField", "999");
        refused(94);
        go("GridInterbankMenu", "InterbankButton");
        Emulator.command("sheba-number");
        Emulator.waitFor("interbank-get-sheba-num");
        Emulator.command("search");
        assertEquals("enter-account-number", ((DateFormatter) Emulator.waitFor("ErrorMessageForm").getData()).getMessage());
    }

    @Test
    public void j20a_branchesByCodeAndCityLoanTermsCurrencyAndInterestRates() throws Exception {
        go("GridInfoMenu", "InfoButton", "BranchInfoForm", "BranchButton");
        Emulator.type("CodeTextField", "1002");
        assertTrue(reply("ok").getBody().startsWith("30$ali$تهران، میدان ونک، پلاک ۳$1002$null$شعبه ونک$"));
        assertTrue(shown().indexOf(AppContext.getInboxText("branch-fax") + " -- ") > 0);
        Emulator.command("back");
        Emulator.choose("SearchCriteriaComboBox", 1);
        Emulator.type("CodeTextField", "Tehran");
        assertEquals(12, reply("ok").getBody().split("\\$").length);
        go("GridInfoMenu", "InfoButton", "LoanInfo", "LoanInfoButton");
        Emulator.choose("LoanTypeComboBox", 4);
        assertEquals("27$ali$وام ازدواج$3000000000$null", reply("ok").getBody());
        assertTrue(shown().endsWith(" -- "));
        go("GridInfoMenu", "InfoButton", "GetCurrencyForm", "CurrencyButton");
        assertEquals("select-currency", error());
        press("usdCheck");
        press("bhdCheck");
        assertEquals("29$ali$usd$1050000$1060000$bhd$2780000$2810000", reply("ok").getBody());
        go("GridInfoMenu", "InfoButton", "GetInterestForm", "InterestButton");
        Emulator.choose("CashTypeComboBox", 5);
        assertEquals("28$ali$PASANDAZ$8", reply("ok").getBody());
    }

    @Test
    public void j20b_branchSearchNeedsACodeAndShowsWhenNoneIsFound() throws Exception {
        go("GridInfoMenu", "InfoButton", "BranchInfoForm", "BranchButton");
        assertEquals("fill-code", error());
        Emulator.type("CodeTextField", "9999");
        assertEquals("30$ali", reply("ok").getBody());
        assertTrue(shown().startsWith(AppContext.getInboxText("branch-not-found")));
    }

    /** Both password forms: empty fields, the new one shorter than 8, retype differs, wrong current. */
    @Test
    public void j22a_passwordFormsCheckLengthsAndEquality() throws Exception {
        String[][] forms = {{"ChangePasswordForm", "ali12345"}, {"ChangeSecondPassWord", "1234"}};
        for (int i = 0; i < forms.length; i++) {
            go("GridSettingMenu", "SettingButton");
            if (i == 0) {
                press("PasswordButton");
            } else {
                Emulator.command("change-second-password");
            }
            Emulator.waitFor(forms[i][0]);
            String[][] cases = {{"", "abcdefgh", "abcdefgh", "fill-current-password"},
                {"x", "", "abcdefgh", "fill-new-password"}, {"x", "abcdefgh", "", "retype-new-password"},
                {"x", "abc1234", "abc1234", "password-should-be-atleast-8-digit"},
                {"x", "abcdefgh", "abcdefgi", "new-passwords-are-not-equals"}};
            for (int j = 0; j < cases.length; j++) {
                passwords(cases[j][0], cases[j][1], cases[j][2]);
                assertEquals(forms[i][0], cases[j][3], error());
            }
            passwords(forms[i][1] + "0", "abcdefgh", "abcdefgh");
            refused(93);
        }
    }

    private static void passwords(String current, String fresh, String retype) throws Exception {
        Emulator.type("CurrentPasswordTextField", current);
        Emulator.type("NewPasswordTextField", fresh);
        Emulator.type("RetypePasswordTextField", retype);
    }

    @Test
    public void j22b_theBankTakesTheNewSecondPasswordAndTheNewPassword() throws Exception {
        go("GridSettingMenu", "SettingButton");
        Emulator.command("change-second-password");
        Emulator.waitFor("ChangeSecondPassWord");
        passwords("1234", "56789012", "56789012");
        assertEquals("32$ali", reply("ok").getBody());
        go("GridInterbankMenu", "InterbankButton", "interbank-fund-transfer-paya", "PayaButton");
        transfer(SARA, "1000", null, "1234");
        refused(93);
        transfer(SARA, "1000", null, "56789012");
        assertEquals("47", reply("ok").getType());
        go("GridSettingMenu", "SettingButton", "ChangePasswordForm", "PasswordButton");
        passwords("ali12345", "ali98765", "ali98765");
        assertEquals("31$ali", reply("ok").getBody());
        // This session still keys its requests with the old password, which the bank now refuses.
        go("GridInfoMenu", "InfoButton", "GetInterestForm", "InterestButton");
        Emulator.command("ok");
        assertEquals("wrong-password", ((DateFormatter) Emulator.waitFor("ErrorMessageForm").getData()).getMessage());
        AppContext.showForm("LOGIN_FORM"); // the program started again
        Emulator.waitFor("LoginForm");
        login("ali98765");
        go("GridInfoMenu", "InfoButton", "GetInterestForm", "InterestButton");
        assertEquals("28$ali$SPECIAL_LONG_ACCOUNT$23", reply("ok").getBody());
    }
}
