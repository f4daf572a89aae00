package unnamed;

import java.util.Vector;

/**
 * Receives a decrypted reply "type$user$field...": keeps it in the inbox, passes it to the handler
 * of its type and shows it on the message form (type 41 opens the account form instead). The
 * channel it came by ("gprs") is not kept: the inbox stores type, time, body, read flag and user.
 */
public final class MessageDispatcher {

    public static void dispatch(String clearText, String channel) {
        try {
            Vector fields = StringSplitter.split(clearText, "$");
            // Field 0 is the type and field 1 the user; a non-numeric type or too few fields ends
            // in the error form.
            int type = Integer.parseInt((String) fields.elementAt(0));
            Request request = MessageBuilder.createRequest(type, (String) fields.elementAt(1), clearText);
            // The message is stored before any handler runs, so a failing handler still leaves it
            // in the inbox.
            request.setId(new MessageStore().saveMessage(request));
            if (type == 0 || type == 41) {
                FormActionHandler.dispatch(type, clearText);
            } else if (type == 20) {
                DefineItemCommand.handleCommand(type, clearText);
            } else if (type == 34 || type == 8 || type == 18) {
                ReceiptCommand.handleCommand(type, clearText);
            } else if (type == 35) {
                CommandParser.applySettings(type, clearText);
            }
            // Type 41 shows no message form, as its handler opens the account form.
            if (type != 41) {
                AppContext.showFormWithData("MESSAGE_FORM", request);
            }
        } catch (Exception e) {
            // Any failure while parsing, storing or handling shows the error form with the
            // exception's message.
            AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", e.getMessage()));
        }
    }
}
