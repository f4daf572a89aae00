/*
 * Sends one message to the configured server as a GET query parameter and hands the reply to
 * MessageDispatcher tagged "gprs". The reply is read whole and trimmed, then passed through
 * ResponseDecoder, PayloadCipher and TextCodec in that order. Any response code other than 200
 * ends the call with nothing dispatched.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class MessageSender {

    public static void sendMessage(String message) {
        HttpConnection connection = null;
        DataInputStream in = null;
        try {
            // The message is appended as-is after "?msg="; the false argument asks the connection
            // not to raise timeout exceptions.
            connection = (HttpConnection) Connector.open(
                    new StringBuffer().append(AppSettings.SERVER_URL)
                            .append("?msg=").append(message).toString(),
                    Connector.READ_WRITE,
                    false
            );
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "text/html; charset=utf-8");

            if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
                in = new DataInputStream(connection.openInputStream());

                String result;

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                int count;

                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }

                // The bytes are turned into a String with the platform's default charset.
                result = new String(out.toByteArray());
                out.close();

                final String clearText = TextCodec.toText(PayloadCipher.decrypt(ResponseDecoder.decode(result.trim())));
                MessageDispatcher.dispatch(clearText, "gprs");
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves the method without wrapping.
            throw rethrow(thrown);
        } finally {
            // Closed also when reading or decoding fails.
            try {
                if (in != null) in.close();
                if (connection != null) connection.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original object is thrown; the caller writes throw rethrow(...) so the compiler sees
        // that branch end.
        throw (T) thrown;
    }
}
