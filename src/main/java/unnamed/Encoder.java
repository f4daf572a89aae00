package unnamed;

/**
 * Turns text or bytes into upper-case hex, safe in an SMS text and a URL query.
 */
public final class Encoder {

    private static final String DIGITS = "0123456789ABCDEF";

    /** Hex of the UTF-8 bytes of the text. */
    public static String encode(String text) {
        return encode(TextCodec.toBytes(text));
    }

    public static String encode(byte[] bytes) {
        // Two hex digits per byte, so the result is always twice as long as the input.
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The high nibble comes first. The mask drops sign extension, so byte -1 gives "FF"
            // and 0x0A gives "0A".
            hex.append(DIGITS.charAt((bytes[i] >> 4) & 0xF)).append(DIGITS.charAt(bytes[i] & 0xF));
        }
        return hex.toString();
    }
}
