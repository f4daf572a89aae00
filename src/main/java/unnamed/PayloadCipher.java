package unnamed;

import org.bouncycastle.crypto.CryptoException;

/**
 * Decrypts a reply with the key set on Cipher at login.
 */
public final class PayloadCipher {

    public static byte[] decrypt(byte[] data) throws CryptoException {
        // A new StringSplitter is built from Cipher.key on every call, so a later key change
        // applies to the next decrypt.
        return new StringSplitter(Cipher.key).decrypt(data);
    }
}
