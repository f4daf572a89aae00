/*
 * Turns reply messages into on-screen containers of caption and value labels, and also builds
 * outgoing Request objects. createResponse parses the request type as an integer and passes the
 * request to one builder per type. Each builder splits the body on '$', reads values at fixed
 * positions, and pairs each value with a caption looked up through AppContext.getInboxText. Every
 * builder creates a fresh Container tagged with the UIID "MessgaeContainer", so all messages share
 * one style. The class holds no state and every method is static, so calls need no set order; each
 * body only has to carry the fields its type expects.
 */
package unnamed;

import java.util.Vector;

/**
 * Has no fields and only static methods, so callers use createResponse and createRequest directly,
 * and an instance would carry nothing.
 */
public final class MessageBuilder {

    /**
     * Picks a builder from the request type string. That string must parse as a decimal int, or
     * Integer.parseInt throws NumberFormatException out of this method. Cases 8 and 18 split the
     * body here and pass the field Vector straight to the charge builders; every other case passes
     * the whole Request and splits inside the builder. A type with no case falls to the default
     * branch, which shows an error text instead of fields. Builders read fields with
     * Vector.elementAt, so a body with fewer fields than its type needs throws
     * ArrayIndexOutOfBoundsException unless that builder catches it.
     */
    public static Container createResponse(Request request) {
        // body fields are '$'-separated; the payload starts at index 2
        switch (Integer.parseInt(request.getType())) {
            case 1:
                return Request_1_response_Balance(request);
            case 2:
                return Request_2_response_Get_Trs_List(request);
            case 5:
                return Request_5_accountToCard(request);
            case 6:
                return Request_6_accountToAccount(request);
            case 4:
                return Request_4_accountToLoan(request);
            case 7:
                return Request_7_accountToSheba(request);
            case 8:
                return buildAccountCharge(StringSplitter.split(request.getBody(), "$"));
            case 9:
                return Request_9_response_Payment_Bills(request);
            case 10:
                return Request_10_response_Check_Info(request);
            case 11:
                return Request_11_response_Check_List(request);
            case 13:
                return Request_13_response_Card_Balance(request);
            case 14:
                return Request_14_response_Get_Trs_List(request);
            case 16:
                return Request_16_cardToCard(request);
            case 17:
                return Request_17_cardToAccount(request);
            case 18:
                return buildCardCharge(StringSplitter.split(request.getBody(), "$"));
            case 19:
                return Request_19_response_Payment_Bills(request);
            case 21:
                return Request_21_response_Loan_Info(request);
            case 24:
                return Request_24_LoanToAccount(request);
            case 25:
                return Request_25_LoanDiscountPaymentToAccount(request);
            case 26:
                return Request_26_response_Loan_Payable_Info(request);
            case 27:
                return Request_27_response_Loan_Settlement_Info(request);
            case 28:
                return Request_28_response_Interests_Info(request);
            case 29:
                return Request_29_response_Currency_Table(request);
            case 30:
                return Request_30_response_Bank_Branch_List(request);
            case 36:
                return Request_36_response_AccountCharity(request);
            case 37:
                return Request_37_response_CardCharity(request);
            case 38:
                return Request_38_blockedCard(request);
            case 39:
                return Request_39_unblockedCard(request);
            case 40:
                return Request_40_response_Account_Info(request);
            case 43:
                return Request_43_response_Transfer_Status(request);
            case 44:
                return Request_44_response_Check_Amount(request);
            case 47:
                return Request_47_OnTimeAccountToSheba(request);
            case 48:
                return Request_48_Response_AccountOperation(request);
            case 49:
                return Request_49_accountToSheba(request);
            case 51:
                return Request_51_Response_CardOperation(request);
            case 53:
                return Request_53_Request_CardInterBank(request);
            case 54:
                return Request_54_Request_CardSatna(request);
            default:
                // The grid is one row by one column, so this container shows exactly one label:
                // the error text for the unmatched type.
                Container ct = new Container(new GridLayout(1, 1));
                ct.setUIID("MessgaeContainer");
                // The key is "m" followed by the type reparsed as an int, so the type strings "03"
                // and "3" both look up "m3".
                ct.addComponent(new Label(AppContext.getErrorMessage("m" + Integer.parseInt(request.getType()))));
                return ct;

        }

    }

    /**
     * Fills a new Request from the arguments. The type is stored as its decimal string, which
     * createResponse later parses back into the int it switches on. The body is stored as given,
     * with no '$' joining or escaping here, so the caller must pass it already formatted.
     */
    public static Request createRequest(int type, String strUser, String strBody) {
        Request request = new Request();
        request.setUser(strUser);
        // Current clock time in milliseconds since the epoch, kept as a decimal string through the
        // empty-string concatenation on the next line.
        long t = (new java.util.Date()).getTime();
        request.setTime(t + "");
        request.setType(type + "");
        // The request is always marked as not encrypted, and nothing in this method changes the
        // body.
        request.setEncrypted(false);
        request.setBody(strBody);
        return request;
    }

    //main requests
    private static Container Request_1_response_Balance(Request request) {

        // Balance reply. Field 2 goes under the account-number caption and field 3 under the
        // balance caption, with the "rial" inbox text appended after a space. For a body split
        // into [x, y, 1234, 5000], the view shows 1234, then 5000 followed by that text. Fields 0
        // and 1 are not read, and the body needs at least four fields.
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        Label lbl = new Label(AppContext.getInboxText("acc-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("balance"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Account-to-card reply. The body needs at least seven fields: 2 is the source account, 3 the
     * destination card, 4 the amount, 5 the strap number and 6 the remaining balance. The amount
     * and the remainder get the rial text appended; the other values are shown as received.
     */
    private static Container Request_5_accountToCard(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("settle-to-card"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Account-to-account reply, with the same field positions as the account-to-card builder. Only
     * the caption above field 3 differs. The card-to-card, inter-bank, card-to-account and
     * account-to-loan builders use this same 2 to 6 layout.
     */
    private static Container Request_6_accountToAccount(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("settle-to-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Uses the same captions and positions as the account-to-account builder, including the
     * settle-to-acc caption above field 3. It differs from that builder only in the switch case
     * that reaches it.
     */
    private static Container Request_4_accountToLoan(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("settle-to-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Transfer reply with a name field. Field 2 is the source account, 3 the number shown under
     * to-sheba-num, 4 the name, 5 the amount, 6 the reference number and 7 the remainder. The body
     * needs at least eight fields.
     */
    private static Container Request_7_accountToSheba(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("to-sheba-num"));
        ct.addComponent(lbl);
        // substring(2) drops the first two characters before the lower-case "ir " prefix is added,
        // so a field "AB0123" is shown as "ir 0123". A field exactly two characters long shows
        // just the prefix, and a shorter one throws StringIndexOutOfBoundsException.
        lbl = new Label("ir " + ((String) fields.elementAt(3)).substring(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("to-name"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        // This line has no String cast because string concatenation calls toString on the element;
        // the result is the same text as the cast form used elsewhere.
        lbl = new Label(fields.elementAt(5) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("ref-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label(fields.elementAt(7) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Like the type 7 builder but with no name field, so every later value sits one position
     * earlier: 4 is the amount, 5 the reference number and 6 the remainder. The number under
     * to-sheba-num gets an upper-case "IR " prefix after its first two characters are dropped.
     */
    private static Container Request_47_OnTimeAccountToSheba(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("to-sheba-num"));
        ct.addComponent(lbl);
        lbl = new Label("IR " + ((String) fields.elementAt(3)).substring(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label(fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("ref-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label(fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Transfer reply with an optional date. Field 2 is the source account, 3 the number shown with
     * the "ir " prefix, 4 the amount, 5 the date or the text "null", 6 the reference number, 7 the
     * name and 8 a status code. Field 5 is always read, so the body needs nine fields even when no
     * date is shown.
     */
    private static Container Request_49_accountToSheba(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("to-sheba-num"));
        ct.addComponent(lbl);
        lbl = new Label("ir " + ((String) fields.elementAt(3)).substring(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        String tmp = (String) fields.elementAt(5);
        // Only the exact lower-case text "null" skips the date caption and value, which leaves the
        // view one pair shorter. Any other text, including "NULL", is passed to DateFormatter.
        if (!tmp.equals("null")) {
            lbl = new Label(AppContext.getInboxText("in-date"));
            ct.addComponent(lbl);
            // DateFormatter.format receives the raw field, and getMessage gives the text that is
            // displayed. Which input forms it accepts is decided by DateFormatter, not by this
            // method.
            DateFormatter df = DateFormatter.format(tmp);
            String dstr = df.getMessage();
            lbl = new Label(dstr);
            ct.addComponent(lbl);
        }
        lbl = new Label(AppContext.getInboxText("ref-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("name"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(7));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("transfer-status"));
        ct.addComponent(lbl);
        // The status value is itself a lookup. The key is "satna" followed by field 8 as received,
        // so a field "2" looks up the inbox text "satna2".
        lbl = new Label(AppContext.getInboxText("satna" + fields.elementAt(8)));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Account information reply. Field 2 is the account number, 3 the number shown under
     * sheba-number, and 4 the account name. Field 3 loses its first two characters and gets the
     * "IR " prefix, so it must have at least two characters.
     */
    private static Container Request_40_response_Account_Info(Request request) {

        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("acc-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("sheba-number"));
        ct.addComponent(lbl);
        lbl = new Label("IR " + ((String) fields.elementAt(3)).substring(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("account-name"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4));
        ct.addComponent(lbl);

        return ct;

    }

    /**
     * Account operation reply. The whole body sits in one try block, so any failure yields a
     * single-message container instead of a partial view. Field 2 is the source account, 3 an
     * operation code, 4 the amount, 5 the transaction number and 6 the remainder.
     */
    private static Container Request_48_Response_AccountOperation(Request request) {
        try {
            Vector fields = StringSplitter.split(request.getBody(), "$");

            Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            ct.setUIID("MessgaeContainer");
            String operationName;
            OperationRepository operations = new OperationRepository();
            // A new OperationRepository is created on each call, and findByCode receives field 3.
            // A null result means no entry matched, and then the raw code is shown as the
            // operation name, so an unknown code still produces a full view.
            Operation operation = operations.findByCode((String) fields.elementAt(3));
            if (operation == null) {
                operationName = (String) fields.elementAt(3);
            } else {
                operationName = operation.getLabel();
            }
            Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(2));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("operation-name"));
            ct.addComponent(lbl);
            lbl = new Label(operationName);
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("amount"));
            ct.addComponent(lbl);
            // The amount is shown exactly as received, with no rial text, unlike the remainder
            // below.
            lbl = new Label((String) fields.elementAt(4));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("trs-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(5));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("remnant"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
            ct.addComponent(lbl);
            return ct;
        } catch (Exception e) {
            Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            ct.setUIID("MessgaeContainer");
            Label lbl = new Label(AppContext.getInboxText("operation-code-not-exist"));
            ct.addComponent(lbl);
            return ct;
        }

    }

    /**
     * Card version of the account operation builder: same field positions, same code lookup with a
     * raw-code fallback, and the same single-message result on any exception. Only the caption
     * above field 2 differs, naming a card instead of an account.
     */
    private static Container Request_51_Response_CardOperation(Request request) {
        try {
            Vector fields = StringSplitter.split(request.getBody(), "$");

            Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            ct.setUIID("MessgaeContainer");
            String operationName;
            OperationRepository operations = new OperationRepository();
            Operation operation = operations.findByCode((String) fields.elementAt(3));
            if (operation == null) {
                operationName = (String) fields.elementAt(3);
            } else {
                operationName = operation.getLabel();
            }
            Label lbl = new Label(AppContext.getInboxText("get-from-card"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(2));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("operation-name"));
            ct.addComponent(lbl);
            lbl = new Label(operationName);
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("amount"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(4));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("trs-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(5));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("remnant"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
            ct.addComponent(lbl);
            return ct;
        } catch (Exception e) {
            Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            ct.setUIID("MessgaeContainer");
            Label lbl = new Label(AppContext.getInboxText("operation-code-not-exist"));
            ct.addComponent(lbl);
            return ct;
        }

    }

    /**
     * Bill payment from a card. Field 2 is the card, 3 the bill id, 4 the payment id, 5 the
     * transaction number, 6 the date shown as received, and 7 the remainder with the rial text.
     * The body needs at least eight fields.
     */
    private static Container Request_19_response_Payment_Bills(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-card"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("bill-id"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("payment-id"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("trs-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("date"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(7) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Account version of the bill payment builder, with identical positions. Only the caption
     * above field 2 differs.
     */
    private static Container Request_9_response_Payment_Bills(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("bill-id"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("payment-id"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("trs-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("date"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(7) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Account statement. Field 2 is the account number, and after it come records of three fields
     * each: strap number, signed amount, date. Each record gets its own three-by-two RowLayout
     * container of caption and value pairs, followed by a dashed separator.
     */
    private static Container Request_2_response_Get_Trs_List(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("acc-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label("-----------");
        ct.addComponent(lbl);

        // Each pass uses three fields: the i++ after the strap number and the one after the
        // amount, plus the loop's own increment. With nine fields, records start at 3 and 6, and
        // the loop ends when i reaches 9. A trailing record with fewer than three fields makes
        // elementAt throw.
        for (int i = 3; i < fields.size(); i++) {
            Container cont = new Container(new RowLayout(3, 2));
            lbl = new Label(AppContext.getInboxText("strap_num"));
            cont.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(i++));
            cont.addComponent(lbl);

            // a negative amount is a withdrawal
            boolean isGet = false;
            // Concatenating with an empty string turns the element into a String for
            // Long.parseLong, which throws NumberFormatException on non-numeric text; nothing in
            // this builder catches it. Any value below zero selects the "get" caption. Zero and
            // positive values select "settle".
            long amount = Long.parseLong(fields.elementAt(i) + "");
            if (amount < 0) {
                isGet = true;
            }
            lbl = new Label(AppContext.getInboxText("trs_type"));
            cont.addComponent(lbl);
            if (isGet) {
                lbl = new Label(AppContext.getInboxText("get"));
            } else {
                lbl = new Label(AppContext.getInboxText("settle"));
            }
            cont.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("trs_amount"));
            cont.addComponent(lbl);
            // The amount is displayed as received, keeping any minus sign, and the increment here
            // moves i onto the date field.
            lbl = new Label((String) fields.elementAt(i++) + " " + AppContext.getInboxText("rial"));
            cont.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("trs_date"));
            cont.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(i));
            cont.addComponent(lbl);

            ct.addComponent(cont);
            lbl = new Label("-----------");
            ct.addComponent(lbl);
        }

        return ct;
    }

    /**
     * Card statement with the same three-field record loop and sign test as the account statement.
     * Field 2 is shown under the card-number caption, and the separators are longer dashed lines.
     */
    private static Container Request_14_response_Get_Trs_List(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("card-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label("--------------");
        ct.addComponent(lbl);

        for (int i = 3; i < fields.size(); i++) {
            Container cont = new Container(new RowLayout(3, 2));
            lbl = new Label(AppContext.getInboxText("strap_num"));
            cont.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(i++));
            cont.addComponent(lbl);

            // a negative amount is a withdrawal
            boolean isGet = false;
            long amount = Long.parseLong(fields.elementAt(i) + "");
            if (amount < 0) {
                isGet = true;
            }
            lbl = new Label(AppContext.getInboxText("trs_type"));
            cont.addComponent(lbl);
            if (isGet) {
                lbl = new Label(AppContext.getInboxText("get"));
            } else {
                lbl = new Label(AppContext.getInboxText("settle"));
            }
            cont.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("trs_amount"));
            cont.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(i++) + " " + AppContext.getInboxText("rial"));
            cont.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("trs_date"));
            cont.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(i));
            cont.addComponent(lbl);

            ct.addComponent(cont);
            lbl = new Label("--------------");
            ct.addComponent(lbl);
        }

        return ct;
    }

    /**
     * Card balance. Field 2 is the card number and field 3 the balance, with the rial text
     * appended.
     */
    private static Container Request_13_response_Card_Balance(Request request) {

        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("card-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("balance"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Card-to-card reply. Field 2 is the source card, 3 the destination card, 4 the amount, 5 the
     * strap number and 6 the remainder. The amount and the remainder carry the rial text.
     */
    private static Container Request_16_cardToCard(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-card"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("settle-to-card"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Uses the same captions and positions as the card-to-card builder, so an inter-bank reply
     * shows the same five caption and value pairs.
     */
    private static Container Request_53_Request_CardInterBank(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-card"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("settle-to-card"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Same positions as the card-to-card builder, but the caption above field 3 names an account
     * instead of a card.
     */
    private static Container Request_54_Request_CardSatna(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-card"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("settle-to-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Card-to-account reply, with the same captions and positions as the type 54 builder.
     */
    private static Container Request_17_cardToAccount(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("get-from-card"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("settle-to-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("remnant"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Cheque information. Field 2 is the cheque number, 3 a status code and 4 the amount with the
     * rial text. The status is shown through a lookup whose key is "check" plus field 3
     * upper-cased, so a code "p" looks up "checkP".
     */
    private static Container Request_10_response_Check_Info(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("check-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("check-status"));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("check" + ((String) fields.elementAt(3)).toUpperCase()));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("check-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Cheque amount reply. Field 2 is the cheque number and field 3 the amount with the rial text.
     */
    private static Container Request_44_response_Check_Amount(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("check-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("check-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Cheque list. After the two leading fields come records of four fields each: number, amount,
     * status code, register date. Each record is shown as four caption and value pairs followed by
     * a dashed line.
     */
    private static Container Request_11_response_Check_List(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        // Fewer than three fields means nothing follows the two leading ones. In that case a
        // single message is shown, taken from AppContext.getErrorMessage rather than from the
        // inbox texts.
        if (fields.size() < 3) {
            Label lbl = new Label(AppContext.getErrorMessage("check-not-found-in-interval"));
            ct.addComponent(lbl);
            return ct;
        }
        Label lbl;
        // Each pass uses four fields: three i++ inside the body plus the loop increment. With ten
        // fields, records start at 2 and 6. Eleven fields would start a third record at 10 and
        // throw when reading index 11.
        for (int i = 2; i < fields.size(); i++) {

            lbl = new Label(AppContext.getInboxText("check-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(i++));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("check-amount"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(i++) + " " + AppContext.getInboxText("rial"));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("check-status"));
            ct.addComponent(lbl);
            // Status codes are looked up the same way as in the single-cheque reply, with the key
            // "check" plus the upper-cased code.
            lbl = new Label(AppContext.getInboxText("check" + ((String) fields.elementAt(i++)).toUpperCase()));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("check-register-date"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(i));
            ct.addComponent(lbl);

            lbl = new Label("--------------");
            ct.addComponent(lbl);

        }
        return ct;
    }

    /**
     * Loan information. Field 2 is the loan number, 3 the debit amount and 4 the remaining
     * instalments, all shown as received with no rial text.
     */
    private static Container Request_21_response_Loan_Info(Request request) {

        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        Label lbl = new Label(AppContext.getInboxText("loan-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("debit-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("remaining-installs"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4));
        ct.addComponent(lbl);

        return ct;
    }

    /**
     * Loan payment from an account. The display order differs from the field order: 5 is shown
     * first as the source account, then 6 as the loan strap number, then 2, 3 and 4. A fixed
     * "done" text closes the view. The body needs at least seven fields.
     */
    private static Container Request_24_LoanToAccount(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-stap-num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-paid-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("balance"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("done"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Loan discount payment. Fields are shown in the order 7 (source account), 8 (loan strap
     * number), 2 (strap number), 3 (payment amount), 4 (instalment number), 5 (penalty) and 6
     * (balance). The penalty has no rial text, while the payment amount and the balance do. The
     * body needs nine fields.
     */
    private static Container Request_25_LoanDiscountPaymentToAccount(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(7));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("loan-stap-num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(8));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("strap_num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("loan-discount-payment-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-install-num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-penalty-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("balance"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("done"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Payable loan summary. Field 2 is the loan number, and fields 3 to 8 are six amounts in
     * caption order, each with the rial text appended. The body needs nine fields.
     */
    private static Container Request_26_response_Loan_Payable_Info(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("loan-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(3) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-receivable-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-paid-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(5) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-discount-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-penalty-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(7) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-settlement-amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(8) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);

        return ct;
    }

    /**
     * Loan settlement terms. Each of fields 2 to 4 that holds the exact text "null" is shown as
     * "--". The rial text is added to the maximum amount only when a real value is present, so a
     * missing amount shows "--" alone.
     */
    private static Container Request_27_response_Loan_Settlement_Info(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("loan-title"));
        ct.addComponent(lbl);
        lbl = new Label((((String) fields.elementAt(2)).equals("null") ? "--" : (String) fields.elementAt(2)));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-max-amount"));
        ct.addComponent(lbl);
        lbl = new Label((((String) fields.elementAt(3)).equals("null") ? "--"
                : fields.elementAt(3) + " " + AppContext.getInboxText("rial")));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("loan-repayment-duration"));
        ct.addComponent(lbl);
        lbl = new Label((((String) fields.elementAt(4)).equals("null") ? "--" : (String) fields.elementAt(4)));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Splits the body and leaves all layout to buildCashInterestTable.
     */
    private static Container Request_28_response_Interests_Info(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        return buildCashInterestTable(fields);
    }

    /**
     * Splits the body and leaves all layout to buildCurrencyTable.
     */
    private static Container Request_29_response_Currency_Table(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        return buildCurrencyTable(fields);
    }

    /**
     * Three-column grid: a header row of captions, then one row per currency record of name,
     * purchase and sell. Each pass of the loop consumes three fields through the two i++ calls and
     * the loop's own increment.
     */
    private static Container buildCurrencyTable(Vector fields) {
        // Rows are the header plus one per full three-field record after the two leading fields.
        // For eight fields: (8 - 2) / 3 + 1 = 3 rows, the header plus two currencies.
        Container ct = new Container(new GridLayout(((fields.size() - 2) / 3) + 1, 3));
        ct.setUIID("MessgaeContainer");
        ct.addComponent(new Label(AppContext.getInboxText("currency-name")));
        ct.addComponent(new Label(AppContext.getInboxText("purchase")));
        ct.addComponent(new Label(AppContext.getInboxText("sell")));

        for (int i = 2; i < fields.size(); i++) {
            // The currency name goes through AppContext.getLocalizedText, unlike the captions,
            // which use the inbox texts.
            ct.addComponent(new Label(AppContext.getLocalizedText((String) fields.elementAt(i))));
            i++;
            String tmp = (String) fields.elementAt(i);
            // The text is lower-cased before the comparison, so "null" in any letter case becomes
            // an empty cell instead of the literal word.
            ct.addComponent(new Label(tmp.toLowerCase().equals("null") ? "" : tmp));
            i++;
            tmp = (String) fields.elementAt(i);
            ct.addComponent(new Label(tmp.toLowerCase().equals("null") ? "" : tmp));
        }
        return ct;
    }

    /**
     * Two-column grid: a header row, then one row per pair of fields, type and rate, both shown as
     * received. For six fields the grid has (6 - 2) / 2 + 1 = 3 rows. An odd number of fields
     * after the leading two makes the last elementAt throw.
     */
    private static Container buildCashInterestTable(Vector fields) {
        Container ct = new Container(new GridLayout(((fields.size() - 2) / 2) + 1, 2));
        ct.setUIID("MessgaeContainer");
        ct.addComponent(new Label(AppContext.getInboxText("cash-type")));
        ct.addComponent(new Label(AppContext.getInboxText("interest-rate")));
        for (int i = 2; i < fields.size(); i++) {
            ct.addComponent(new Label((String) fields.elementAt(i)));
            i++;
            ct.addComponent(new Label((String) fields.elementAt(i)));
        }
        return ct;
    }

    /**
     * Splits the body and leaves all layout to buildBranchList.
     */
    private static Container Request_30_response_Bank_Branch_List(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");
        return buildBranchList(fields);
    }

    /**
     * Branch list built from five-field records starting at index 2. Each branch becomes five
     * caption and value pairs and a dashed separator. If nothing follows the two leading fields, a
     * single branch-not-found text is shown.
     */
    private static Container buildBranchList(Vector fields) {
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        // More than two fields means at least one value follows the header. The loop itself does
        // not check that the records are complete: with nine fields the second record starts at 7
        // and reading i + 3 throws.
        if (fields.size() > 2) {
            // each branch is 5 fields: address, id, fax, name, phone
            for (int i = 2; i < fields.size(); i += 5) {
                // The display order differs from the field order: name (i + 3), id (i + 1),
                // address (i), phone (i + 4), then fax (i + 2).
                Label lbl = new Label(AppContext.getInboxText("branch-name"));
                ct.addComponent(lbl);
                // Any field holding the exact text "null" is shown as "--", so a branch with
                // missing values keeps all five rows.
                lbl = new Label((((String) fields.elementAt(i + 3)).equals("null") ? "--" : (String) fields.elementAt(i + 3)));
                ct.addComponent(lbl);

                lbl = new Label(AppContext.getInboxText("branch-id"));
                ct.addComponent(lbl);
                lbl = new Label((((String) fields.elementAt(i + 1)).equals("null") ? "--" : (String) fields.elementAt(i + 1)));
                ct.addComponent(lbl);

                lbl = new Label(AppContext.getInboxText("branch-address"));
                ct.addComponent(lbl);
                lbl = new Label((((String) fields.elementAt(i)).equals("null") ? "--" : (String) fields.elementAt(i)));
                ct.addComponent(lbl);

                lbl = new Label(AppContext.getInboxText("branch-phone"));
                ct.addComponent(lbl);
                lbl = new Label((((String) fields.elementAt(i + 4)).equals("null") ? "--" : (String) fields.elementAt(i + 4)));
                ct.addComponent(lbl);

                lbl = new Label(AppContext.getInboxText("branch-fax"));
                ct.addComponent(lbl);
                lbl = new Label((((String) fields.elementAt(i + 2)).equals("null") ? "--" : (String) fields.elementAt(i + 2)));
                ct.addComponent(lbl);
                lbl = new Label("--------------");
                ct.addComponent(lbl);
            }

        } else {
            Label lbl = new Label(AppContext.getInboxText("branch-not-found"));
            ct.addComponent(lbl);
        }
        return ct;
    }

    /**
     * Charity payment from an account. Field 2 is the source account, 3 the amount shown with no
     * rial text, 4 a numeric charity id, 5 the transaction number and 6 the remainder. On any
     * exception the method shows only the charity-not-exist text.
     */
    private static Container Request_36_response_AccountCharity(Request request) {
        try {
            Vector fields = StringSplitter.split(request.getBody(), "$");

            Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            ct.setUIID("MessgaeContainer");
            String charityName;
            CharityRepository charities = new CharityRepository();
            // Field 4 must parse as an int, or the NumberFormatException is caught below. A new
            // CharityRepository is created on each call, and a null record makes the view show the
            // id itself as the charity name.
            Charity charity = charities.loadRecord(Integer.parseInt((String) fields.elementAt(4)));
            if (charity == null) {
                charityName = (String) fields.elementAt(4);
            } else {
                charityName = charity.getName();
            }
            Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(2));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("amount"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(3));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("charity-name"));
            ct.addComponent(lbl);
            lbl = new Label(charityName);
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("trs-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(5));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("remnant"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
            ct.addComponent(lbl);
            return ct;
        } catch (Exception e) {
            Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            ct.setUIID("MessgaeContainer");
            Label lbl = new Label(AppContext.getInboxText("charity-not-exist"));
            ct.addComponent(lbl);
            return ct;
        }

    }

    /**
     * Card version of the charity builder, with the same field positions, id lookup, fallback and
     * single-message result on failure. Only the caption above field 2 differs.
     */
    private static Container Request_37_response_CardCharity(Request request) {
        try {
            Vector fields = StringSplitter.split(request.getBody(), "$");

            Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            ct.setUIID("MessgaeContainer");
            String charityName;
            CharityRepository charities = new CharityRepository();
            Charity charity = charities.loadRecord(Integer.parseInt((String) fields.elementAt(4)));
            if (charity == null) {
                charityName = (String) fields.elementAt(4);
            } else {
                charityName = charity.getName();
            }
            Label lbl = new Label(AppContext.getInboxText("get-from-card"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(2));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("amount"));
            ct.addComponent(lbl);

            lbl = new Label((String) fields.elementAt(3));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("charity-name"));
            ct.addComponent(lbl);
            lbl = new Label(charityName);
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("trs-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(5));
            ct.addComponent(lbl);
            lbl = new Label(AppContext.getInboxText("remnant"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(6) + " " + AppContext.getInboxText("rial"));
            ct.addComponent(lbl);

            return ct;
        } catch (Exception e) {
            Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
            ct.setUIID("MessgaeContainer");
            Label lbl = new Label(AppContext.getInboxText("charity-not-exist"));
            ct.addComponent(lbl);

            return ct;
        }

    }

    /**
     * Account charge purchase. Field 2 is the source account, 3 a charge type code, 4 the
     * transaction number, 5 the serial number, 6 the pin code and 8 the remainder; field 7 is not
     * read.
     */
    private static Container buildAccountCharge(Vector fields) {
        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        // The container is created before the try, so on an exception the catch returns it with
        // whatever pairs were already added. This differs from the operation and charity builders,
        // which return a fresh message container.
        try {
            Label lbl = new Label(AppContext.getInboxText("get-from-acc"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(2));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("charge-type"));
            ct.addComponent(lbl);
            ChargeTypeParser parser = new ChargeTypeParser();
            // findRecords gets the code from field 3, and only the first record's label is shown.
            // An empty result makes elementAt(0) throw, which ends the view after the charge-type
            // caption.
            Vector ctVec = parser.findRecords((String) fields.elementAt(3));
            ChargeType ctype = (ChargeType) ctVec.elementAt(0);
            String strType = ctype.getLabel();
            lbl = new Label(strType);
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("trs-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(4));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("serial-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(5));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("pin-code"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(6));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("remnant"));
            ct.addComponent(lbl);
            // The remainder is read from index 8, one position past the last field shown before
            // it.
            lbl = new Label((String) fields.elementAt(8) + " " + AppContext.getInboxText("rial"));
            ct.addComponent(lbl);
            return ct;
        } catch (Exception e) {
            return ct;
        }
    }

    /**
     * Card version of the account charge builder, with the same positions, the same first-record
     * charge type lookup and the same partial container on an exception. Only the caption above
     * field 2 differs.
     */
    private static Container buildCardCharge(Vector fields) {

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        try {
            Label lbl = new Label(AppContext.getInboxText("get-from-card"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(2));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("charge-type"));
            ct.addComponent(lbl);
            ChargeTypeParser parser = new ChargeTypeParser();
            Vector ctVec = parser.findRecords((String) fields.elementAt(3));
            ChargeType ctype = (ChargeType) ctVec.elementAt(0);
            String strType = ctype.getLabel();
            lbl = new Label(strType);
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("trs-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(4));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("serial-number"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(5));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("pin-code"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(6));
            ct.addComponent(lbl);

            lbl = new Label(AppContext.getInboxText("remnant"));
            ct.addComponent(lbl);
            lbl = new Label((String) fields.elementAt(8) + " " + AppContext.getInboxText("rial"));
            ct.addComponent(lbl);
            return ct;
        } catch (Exception e) {
            return ct;
        }
    }

    /**
     * Card block reply. The card-num caption and field 2 are joined with a space into one label,
     * followed by a fixed success text. Fields after 2 are not read.
     */
    private static Container Request_38_blockedCard(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        Label lbl = new Label(AppContext.getInboxText("card-num") + " " + (String) fields.elementAt(2));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("blocked-successfully"));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Card status reply. Field 2 is the card number, and field 3 is a status code shown through
     * the inbox text keyed "card" plus the upper-cased code, so "b" looks up "cardB".
     */
    private static Container Request_39_unblockedCard(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");

        Label lbl = new Label(AppContext.getInboxText("card-num"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("status"));
        ct.addComponent(lbl);
        lbl = new Label(AppContext.getInboxText("card" + ((String) fields.elementAt(3)).toUpperCase()));
        ct.addComponent(lbl);
        return ct;
    }

    /**
     * Transfer status reply. Field 2 is the reference number, 3 a status code and 4 the amount
     * with the rial text.
     */
    private static Container Request_43_response_Transfer_Status(Request request) {
        Vector fields = StringSplitter.split(request.getBody(), "$");

        Container ct = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        ct.setUIID("MessgaeContainer");
        Label lbl = new Label(AppContext.getInboxText("ref-number"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(2));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("transfer-status"));
        ct.addComponent(lbl);
        // Unlike the cheque and card status lookups, this key has no prefix: it is field 3
        // upper-cased alone, so a code "ab" looks up "AB".
        lbl = new Label(AppContext.getInboxText(((String) fields.elementAt(3)).toUpperCase()));
        ct.addComponent(lbl);

        lbl = new Label(AppContext.getInboxText("amount"));
        ct.addComponent(lbl);
        lbl = new Label((String) fields.elementAt(4) + " " + AppContext.getInboxText("rial"));
        ct.addComponent(lbl);
        return ct;
    }
}
