package unnamed;

/**
 * Appends "$" and a 16-bit checksum of the text as four upper-case hex digits. A receiver checks
 * a message by recomputing it on the text before the last "$".
 */
public final class Checksum {

    public static String compute(String text) {
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            sum = (sum * 31 + text.charAt(i)) & 0xFFFF;
        }
        // Setting bit 16 forces five hex digits, so dropping the first keeps the leading zeros: a
        // sum of 0xAB gives "100AB", then "00AB".
        String hex = Integer.toHexString(sum | 0x10000).toUpperCase();
        return text + "$" + hex.substring(1);
    }
}
