/*
 * Turns each bank request into one text body made of a request type number and its arguments, and
 * hands it to SmsSender on a new thread. None of these methods returns a result. All methods are
 * static and share only the private send helper. login is the one method that sends nothing: it
 * sets the user, the Cipher key and the active profile in AppContext, then opens a form. The order
 * of each argument array is the order of the fields in the body.
 */
package unnamed;

import java.util.Vector;

/**
 * The requests to the bank. Each method builds "type$arg$arg..." (an empty or absent value is
 * sent as "null") and sends it on its own thread through SmsSender. login is local.
 */
public final class AccountService {

    /**
     * Builds the body in a StringBuffer, with the type first and then one '$' and one value per
     * argument. For example, send(2, {"A1", ""}) gives "2$A1$null".
     */
    private static void send(int type, String[] args) {
        StringBuffer body = new StringBuffer().append(type);
        for (int i = 0; i < args.length; i++) {
            // Null and empty both become the literal text null, so the body always holds exactly
            // one field per argument.
            body.append('$').append(args[i] == null || args[i].length() == 0 ? "null" : args[i]);
        }
        // Each call starts its own thread, so two requests sent one after the other may go out in
        // either order, and the caller learns nothing of the outcome.
        new Thread(new SmsSender(body.toString())).start();
    }

    /**
     * Sets the user and the request key, then opens the main menu with the user's profile. The
     * first user is registered; another user than the registered one is asked to replace it.
     */
    public static void login(String user, String password) {
        // Every step is inside one try. A failure in any store or cipher call shows
        // ERROR_MESSAGE_FORM with the exception message, and the user and key already set stay
        // set.
        try {
            AppContext.setUser(user);
            Cipher.setKey(password);
            ProfileStore profiles = new ProfileStore();
            // This user is written only when the store holds no profile at all, so the first login
            // registers it and then finds it just below.
            if (profiles.getAllProfiles().size() == 0) {
                profiles.addRecord(user);
            }
            // When a different user was registered first, the lookup is empty. The new-user form
            // then receives this name as a CaptionHolder caption, and the existing profile is left
            // as it was.
            Vector found = profiles.findProfilesByName(user);
            if (found.size() == 0) {
                CaptionHolder newUser = new CaptionHolder();
                newUser.setCaption(user);
                AppContext.showFormWithData("NEW_USER_LOGIN_FORM", newUser);
            } else {
                // With several matches the first is taken. It must be set before the main menu
                // opens, because BalanceForm.initView, for one, reads the profile id from
                // AppContext.getStore().
                AppContext.setStore((CaptionHolder) found.elementAt(0));
                AppContext.showForm("MAIN_MENU_FORM");
            }
        } catch (Exception e) {
            AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", e.getMessage()));
        }
    }

    public static void fetchAccounts(String user) {
        send(0, new String[] {user});
    }

    public static void getAccountBalance(String account) {
        send(1, new String[] {account});
    }

    public static void getCardBalance(String card) {
        send(13, new String[] {card});
    }

    public static void scheduleTransfer(String account, String date) {
        send(2, new String[] {account, date});
    }

    public static void transferNow(String card, String date) {
        send(14, new String[] {card, date});
    }

    public static void submitTransfer(String account, String count, String from, String to, String fax, String email) {
        send(3, new String[] {account, count, from, to, fax, email});
    }

    public static void submitDatedTransfer(String card, String count, String from, String to, String fax, String email) {
        send(15, new String[] {card, count, from, to, fax, email});
    }

    public static void transferAccountToAccount(String src, String dst, String amount) {
        send(6, new String[] {src, dst, amount});
    }

    public static void transferAccountToCard(String src, String dst, String amount) {
        send(5, new String[] {src, dst, amount});
    }

    public static void transferAccountWithPassword(String src, String dst, String amount, String pwd) {
        send(4, new String[] {src, dst, amount, pwd});
    }

    public static void transferCardToAccount(String src, String dst, String amount) {
        send(17, new String[] {src, dst, amount});
    }

    public static void transferCardToCard(String src, String dst, String amount) {
        send(16, new String[] {src, dst, amount});
    }

    public static void transferCardWithPassword(String src, String dst, String amount, String pwd) {
        send(54, new String[] {src, dst, amount, pwd});
    }

    /**
     * Six fields go out in this order. With card "C", destCard "D", amount "5" and the other three
     * empty, the body is "53$C$D$5$null$null$null".
     */
    public static void shetabTransfer(String card, String destCard, String amount, String pwd, String cvv2, String exp) {
        send(53, new String[] {card, destCard, amount, pwd, cvv2, exp});
    }

    public static void sendTransferToAccount(String account, String opCode, String refCode, String pwd, String amount) {
        send(48, new String[] {account, opCode, refCode, pwd, amount});
    }

    public static void sendTransferFromAccount(String card, String opCode, String refCode, String pwd, String amount) {
        send(51, new String[] {card, opCode, refCode, pwd, amount});
    }

    public static void payBill(String card, String billId, String paymentId, String pwd, String cvv2, String exp) {
        send(19, new String[] {card, billId, paymentId, pwd, cvv2, exp});
    }

    /**
     * With no arguments the body is only the type, "34", without any dollar sign.
     */
    public static void reload() {
        send(34, new String[0]);
    }

    public static void submitCardPayment(String card, String chargeCode, String pwd, String cvv2, String exp) {
        send(18, new String[] {card, chargeCode, pwd, cvv2, exp});
    }

    public static void startCharityPayment() {
        send(35, new String[0]);
    }

    public static void payCharityFromAccount(String account, String amount, String charityId, String pwd) {
        send(36, new String[] {account, amount, charityId, pwd});
    }

    public static void payCharityFromCard(String card, String amount, String charityId, String pwd) {
        send(37, new String[] {card, amount, charityId, pwd});
    }

    public static void writeCheck(String account, String checkNo, String amount, String date) {
        send(44, new String[] {account, checkNo, amount, date});
    }

    public static void submitCheckPayment(String account, String checkNo) {
        send(10, new String[] {account, checkNo});
    }

    public static void submitRequest(String account, String checkNo, String from, String to) {
        send(11, new String[] {account, checkNo, from, to});
    }

    public static void refreshLoans(String user) {
        send(20, new String[] {user});
    }

    public static void lookupLoan(String loan) {
        send(21, new String[] {loan});
    }

    public static void getLoanDebt(String loan) {
        send(26, new String[] {loan});
    }

    public static void submitLoanPayment(String account, String count, String loan, String pwd, String mode) {
        send(25, new String[] {account, count, loan, pwd, mode});
    }

    public static void payLoan(String account, String amount, String loan) {
        send(24, new String[] {account, amount, loan});
    }

    public static void selectCard(String card) {
        send(39, new String[] {card});
    }

    public static void queryCard(String card) {
        send(38, new String[] {card});
    }

    public static void payaTransfer(String account, String iban, String amount, String pwd) {
        send(47, new String[] {account, iban, amount, pwd});
    }

    public static void satnaTransfer(String account, String iban, String amount, String name, String pwd) {
        send(49, new String[] {account, iban, amount, name, pwd});
    }

    public static void queryRefNumber(String ref) {
        send(43, new String[] {ref});
    }

    public static void searchAccount(String account) {
        send(40, new String[] {account});
    }

    public static void fetchAccountInfo(String account) {
        send(41, new String[] {account});
    }

    public static void searchAccounts(String city, String code) {
        send(30, new String[] {city, code});
    }

    public static void submitLoanType(String index) {
        send(27, new String[] {index});
    }

    public static void selectCurrencies(String currencies) {
        send(29, new String[] {currencies});
    }

    public static void submitCashType(String name) {
        send(28, new String[] {name});
    }

    public static void changePassword(String current, String newPassword) {
        send(31, new String[] {current, newPassword});
    }

    public static void changeSecondPassword(String current, String newPassword) {
        send(32, new String[] {current, newPassword});
    }
}
