/*
 * Converts between Strings and UTF-8 bytes. An UnsupportedEncodingException is rethrown as an
 * unchecked RuntimeException that carries only its message.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Text to bytes and back, always UTF-8.
 */
public final class TextCodec {

    public static byte[] toBytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String toText(byte[] bytes) {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
