package unnamed;

import java.util.Vector;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.BlowfishEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Utility class for string tokenizing and encryption
 */
public class StringSplitter {
	
	/**
	 * Splits the passed string into tokens using the passed delimiter
	 */
	public static Vector split(String toSplit, String delimiter) {
		Vector items = new Vector();
		String element = null;
		
		int index = toSplit.indexOf(delimiter);
		while (index != -1) {
			element = toSplit.substring(0, index);
			items.addElement(element);
			// This skips one character past the match, so the delimiter must be a single
			// character. Adjacent or trailing delimiters yield empty tokens: "a||b|" gives "a",
			// "", "b", "".
			toSplit = toSplit.substring(index + 1);
			index = toSplit.indexOf(delimiter);
		}
		
		// The remainder is always added, so input without the delimiter gives one element.
		items.addElement(toSplit);
		
		return items;
	}
	
	/**
	 * Writes "%" as "%25" and "|" as "%7C", so a store field holding the "|" separator keeps its
	 * place when the record is split; unescape reads it back. A null field gives "null", as append
	 * does.
	 */
	public static String escape(String field) {
		String text = String.valueOf(field);
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			out.append(c == '%' ? "%25" : c == '|' ? "%7C" : String.valueOf(c));
		}
		return out.toString();
	}
	
	/**
	 * Reverses escape.
	 */
	public static String unescape(String field) {
		StringBuffer out = new StringBuffer(field.length());
		for (int i = 0; i < field.length(); i++) {
			char c = field.charAt(i);
			if (c == '%' && (field.startsWith("25", i + 1) || field.startsWith("7C", i + 1))) {
				c = field.charAt(i + 1) == '2' ? '%' : '|';
				i += 2;
			}
			out.append(c);
		}
		return out.toString();
	}
	
	
	private BufferedBlockCipher cipher;
	private KeyParameter cipherParams;
	
	public StringSplitter() {
		
	}
	
	public StringSplitter(byte[] passHash) {
		BlowfishEngine engine = new BlowfishEngine();
		cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine));
		cipherParams = new KeyParameter(passHash);
	}
	
	public StringSplitter(String password) {
		// getBytes() uses the platform default charset, so the key bytes depend on the device
		// encoding.
		this(password.getBytes());
	}
	
	/**
	 *Uses the underlying cipher to process the given input
	 */
	private byte[] process(byte[] data) throws CryptoException {
		// getOutputSize is an upper bound; the result is trimmed to the bytes actually written.
		byte[] buffer = new byte[cipher.getOutputSize(data.length)];
		
		int len = cipher.processBytes(data, 0, data.length, buffer, 0);
		len += cipher.doFinal(buffer, len);
		
		byte[] out = buffer;
		
		if (len < buffer.length) {
			out = new byte[len];
			System.arraycopy(buffer, 0, out, 0, len);
		}

		return out;
	}
	
	/**
	 * Encrypts the given bytes using the underlying cipher
	 * @return Encrypted bytes
	 */
	public synchronized byte[] encrypt(byte[] data) throws CryptoException {
		
		if (data == null || data.length == 0) {
			return new byte[0];
		}
		
		// The cipher is re-initialised on every call because encrypt and decrypt share it.
		cipher.init(true, cipherParams);
		
		return process(data);
	}
	
	/**
	 * Decrypts the given bytes using the underlying cipher
	 * @return Decrypted bytes
	 */
	public synchronized byte[] decrypt(byte[] data) throws CryptoException {
		
		if (data == null || data.length == 0) {
			return new byte[0];
		}
		
		cipher.init(false, cipherParams);
		
		return process(data);
	}
}
