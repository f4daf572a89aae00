package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Task that sends a request in a separate thread.
 * The request is prefixed with the user and the version, transformed and encrypted,
 * then passed to MessageSender or sent as an SMS to the configured number.
 */
final class SmsSender implements Runnable {

    /**
     * Request text to be sent
     */
    private final String requestData;

    /**
     * Constructor for SmsSender.
     * 
     * @param message request text to be sent
     */
    SmsSender(String message) { 
    	this.requestData = message;
    }

    /**
     * Sends the request; on failure shows the error message form.
     */
    public final void run() {
		try {
			// Locks on the class, so only one send runs at a time.
			synchronized (getClass()) {
				// A missing user is sent as the text "null".
				String user = AppContext.getUser() == null ? "null" : AppContext.getUser();
				String account = AppContext.getSession().getAccount();

				String version = "j1.0.0.4";

				String text = user + "$" + version
						+ "$" + requestData;
				String withChecksum = Checksum.compute(text);
				String data = Encoder.encode(withChecksum);
				data = new String(Cipher.encrypt(data));

				// When the service number equals the server URL, the data goes through
				// MessageSender instead of SMS.
				if (account.equals(AppSettings.SERVER_URL)) {
					MessageSender.sendMessage(data);
				} else {
					MessageConnection connection = (MessageConnection)Connector.open("sms://" + AppContext.getSession().getAccount());
					try {
						TextMessage message = (TextMessage) connection.newMessage("text");
						message.setAddress("sms://" + AppContext.getSession().getAccount());
						// A fixed header is put in front of the encrypted data.
						message.setPayloadText("06050403E8" +"0000"+ data);
						connection.send(message);
					} finally {
						connection.close();
					}
				}
			}

		} catch (Exception e) {
			// Any failure shows its message on the error form, and nothing is rethrown.
			AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", e.getMessage()));
		}
    }
}
