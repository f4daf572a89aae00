/*
 * Builds display strings for right-to-left text in four steps. Each lam followed by alef is folded
 * into one ligature, and each known letter is replaced by its isolated presentation form. Letters
 * that join their predecessor are then stepped to their joined forms, and ASCII digits are shifted
 * for one language. All tables are static and filled once in the initializer; shapeText only reads
 * them and keeps no other state.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns logical-order text into joined presentation-form characters. Unless the result starts with
 * a Latin letter, a digit or a minus sign before a digit, it is then reversed.
 */
public final class ArabicShaper
{
    /**
     * Letters after which the next letter is not joined; checked against the unshaped previous
     * character.
     */
    private static Vector nonConnectingChars = new Vector();
    private static Vector connectedDualLetter = new Vector();
    /**
     * Maps a base letter to its isolated presentation form. shapeText adds 1, 2 or 3 to that
     * value, which for a four-form letter such as beh gives its final, initial and medial forms.
     */
    private static Hashtable presentationFormMap;

    static
    {
        presentationFormMap = new Hashtable();

        presentationFormMap.put(new Character('\u0622'), new Character('\uFE81'));
        presentationFormMap.put(new Character('\u0627'), new Character('\uFE8D'));
        presentationFormMap.put(new Character('\u0628'), new Character('\uFE8F'));
        presentationFormMap.put(new Character('\u0629'), new Character('\uFE93'));
        presentationFormMap.put(new Character('\u062A'), new Character('\uFE95'));
        presentationFormMap.put(new Character('\u062B'), new Character('\uFE99'));
        presentationFormMap.put(new Character('\u062C'), new Character('\uFE9D'));
        presentationFormMap.put(new Character('\u062D'), new Character('\uFEA1'));
        presentationFormMap.put(new Character('\u062E'), new Character('\uFEA5'));
        presentationFormMap.put(new Character('\u062F'), new Character('\uFEA9'));
        presentationFormMap.put(new Character('\u0630'), new Character('\uFEAB'));
        presentationFormMap.put(new Character('\u0631'), new Character('\uFEAD'));
        presentationFormMap.put(new Character('\u0632'), new Character('\uFEAF'));
        presentationFormMap.put(new Character('\u0633'), new Character('\uFEB1'));
        presentationFormMap.put(new Character('\u0634'), new Character('\uFEB5'));
        presentationFormMap.put(new Character('\u0635'), new Character('\uFEB9'));
        presentationFormMap.put(new Character('\u0636'), new Character('\uFEBD'));
        presentationFormMap.put(new Character('\u0637'), new Character('\uFEC1'));
        presentationFormMap.put(new Character('\u0638'), new Character('\uFEC5'));
        presentationFormMap.put(new Character('\u0639'), new Character('\uFEC9'));
        presentationFormMap.put(new Character('\u063A'), new Character('\uFECD'));
        presentationFormMap.put(new Character('\u0640'), new Character('\uFEDD'));
        presentationFormMap.put(new Character('\u0641'), new Character('\uFED1'));
        presentationFormMap.put(new Character('\u0642'), new Character('\uFED5'));
        presentationFormMap.put(new Character('\u0643'), new Character('\uFED9'));
        presentationFormMap.put(new Character('\u0644'), new Character('\uFEDD'));
        presentationFormMap.put(new Character('\u0645'), new Character('\uFEE1'));
        presentationFormMap.put(new Character('\u0646'), new Character('\uFEE5'));
        presentationFormMap.put(new Character('\u0647'), new Character('\uFEE9'));
        presentationFormMap.put(new Character('\u0648'), new Character('\uFEED'));
        presentationFormMap.put(new Character('\u0649'), new Character('\uFEEF'));

        presentationFormMap.put(new Character('\u067E'), new Character('\uFB56'));
        presentationFormMap.put(new Character('\u0686'), new Character('\uFB7A'));
        presentationFormMap.put(new Character('\u0698'), new Character('\uFB8A'));
        presentationFormMap.put(new Character('\u06A9'), new Character('\uFB8E'));
        presentationFormMap.put(new Character('\u06AF'), new Character('\uFB92'));
        presentationFormMap.put(new Character('\u06CC'), new Character('\uFBFC'));

        // The lam-alef ligature maps to itself, so after folding it also counts as a known form
        // and can take the joined step.
        presentationFormMap.put(new Character('\uFEFB'), new Character('\uFEFB'));
        nonConnectingChars.addElement(new Character('\u0627'));
        nonConnectingChars.addElement(new Character('\u062F'));
        nonConnectingChars.addElement(new Character('\u0630'));
        nonConnectingChars.addElement(new Character('\u0631'));
        nonConnectingChars.addElement(new Character('\u0632'));
        nonConnectingChars.addElement(new Character('\u0698'));
        nonConnectingChars.addElement(new Character('\u0648'));
        nonConnectingChars.addElement(new Character('\uFEFB'));
    }

    /**
     * Null or empty input returns "", which also keeps the charAt(0) reads at the end from
     * failing. locale is only compared when a character is an ASCII digit.
     */
    public static String shapeText(final String source, String locale)
    {
        if ((source == null) || (source.equals("")))
        {
            return "";
        }

        StringBuffer sb = new StringBuffer(source);
        String pureStr = source;
        // Each pass replaces the first lam-alef pair with the single ligature character, deletes
        // the alef and re-reads the buffer, until no pair is left; a two-character lam-alef input
        // becomes one character.
        while (-1 != pureStr.indexOf("\u0644\u0627"))
        {
            sb.setCharAt(pureStr.indexOf("\u0644\u0627"), '\uFEFB');
            sb.deleteCharAt(pureStr.indexOf("\u0644\u0627") + 1);
            pureStr = sb.toString();
        }

        pureStr = sb.toString();
        // Gets exactly one character per character of pureStr, so index i addresses the same
        // position in both buffers throughout the loop.
        StringBuffer trueText = new StringBuffer();

        for (int i = 0; i < pureStr.length(); i++)
        {
            // Characters without a table entry, such as Latin letters, digits and spaces, are
            // copied as they are.
            Character ch = (Character) presentationFormMap.get(new Character(pureStr.charAt(i)));
            trueText.append((ch == null) ? pureStr.charAt(i) : ch.charValue());
            boolean notJoined = true;

            // A letter joins to the one before it unless it is first, or follows a space, a Latin
            // letter, a digit or a non-connecting letter. In those cases notJoined stays true.
            if (!(i == 0 || pureStr.charAt(i-1) == ' ' || isLatinLetter(pureStr.charAt(i-1))
                    || isDigit(pureStr.charAt(i-1))))
            {
                char c = pureStr.charAt(i-1);
                Character previous = new Character(c);
                if (!nonConnectingChars.contains(previous))
                {
                    notJoined = false;
                }
            }

            // For LANGUAGE_FA each ASCII digit is moved by 1584, so '0' (48) becomes char 1632 and
            // '9' (57) becomes 1641.
            if (isDigit(trueText.charAt(i)) && locale.equals(AppSettings.LANGUAGE_FA))
            {
            	trueText.setCharAt(i, (char) (trueText.charAt(i) + (1584)));
            }
            
            char currentChar = trueText.charAt(i);
            
            Character character = new Character(currentChar);
            // Hashtable.contains tests values, not keys, so isForm is true when the character is
            // one of the isolated forms produced above, the ligature included.
            boolean isForm = presentationFormMap.contains(character);
            boolean isNonConnecting = nonConnectingChars.contains(character);

            if (isForm || isNonConnecting)
            {
                if (!notJoined)
                {
                	// The current letter takes +1 and its predecessor +2, so a predecessor already
                	// at +1 ends at +3. For three beh letters (U+FE8F each after lookup) the
                	// buffer is U+FE91 U+FE90 after i=1 and U+FE91 U+FE92 U+FE90 after i=2.
                	trueText.setCharAt(i, (char) (trueText.charAt(i) + 1));
                	trueText.setCharAt(i-1, (char) (trueText.charAt(i-1) + 2));
                }
                else
                {
                	trueText.setCharAt(i, (char) (trueText.charAt(i)));
                }
            }
        }

        // Only the first character (the one after a leading minus sign) decides whether to reverse,
        // so mixed text that starts with a Latin letter or digit, or a negative number, stays in
        // order. The unshifted text is tested, so numbers shown with LANGUAGE_FA digits stay in
        // order too.
        boolean isDigit = isDigit(pureStr.charAt(pureStr.length() > 1 && pureStr.charAt(0) == '-' ? 1 : 0));
        // Reads trueText, but the lookup leaves Latin letters unchanged, so this is the same as
        // testing the source's first character.
        boolean isLatin = isLatinLetter(trueText.charAt(0));
        if (!isLatin && !isDigit)
        {
        	trueText.reverse();
        }

        return trueText.toString();
    }

    /**
     * ASCII A-Z and a-z only; accented or other-script letters count as non-Latin.
     */
    private static boolean isLatinLetter(final char z)
    {
        if ((z >= 'A' && z <= 'Z') || (z >= 'a' && z <= 'z'))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * ASCII '0' to '9' only, so digits already shifted for LANGUAGE_FA are not matched.
     */
    private static boolean isDigit(final char z)
    {
        if (z < '0' || z > '9')
        {
            return false;
        }
        else
        {
            return true;
        }
    }

}
