package unnamed;

import org.bouncycastle.crypto.CryptoException;

/**
 * Encrypts requests with the password given at login (StringSplitter), as hex text.
 */
public final class Cipher {

    /**
     * Shared by every request; setKey must run before encrypt.
     */
    static String key;

    public static void setKey(String password) {
        key = password;
    }

    public static byte[] encrypt(String text) throws CryptoException {
        return Encoder.encode(new StringSplitter(key).encrypt(TextCodec.toBytes(text))).getBytes();
    }
}
