package unnamed;

/**
 * Turns hex text (either case) back into bytes; the inverse of Encoder. The bank answers a request
 * it cannot decrypt with a text that is no hex, which shows as a wrong password.
 */
public final class ResponseDecoder {

    public static byte[] decode(String hex) {
        // Text of odd length cannot be split into hex pairs. The message is the "wrong-password"
        // key.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("wrong-password");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // A pair that is not hex throws NumberFormatException. Example: "0aFF" gives bytes 10
            // and -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
