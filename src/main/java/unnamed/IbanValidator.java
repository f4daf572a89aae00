/*
 * Validates a 26-character IBAN by the mod-97 rule: the first four characters move to the end, the
 * two leading letters become numbers, and the resulting integer must leave remainder 1 modulo 97.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Hashtable;

public final class IbanValidator {
	/**
	 * Maps each capital letter to its number, A to 10 through Z to 35.
	 */
	private static Hashtable table=new Hashtable();
	static{
		table.put("A","10");
		table.put("B","11");
		table.put("C","12");
		table.put("D","13");
		table.put("E","14");
		table.put("F","15");
		table.put("G","16");
		table.put("H","17");
		table.put("I","18");
		table.put("J","19");
		table.put("K","20");
		table.put("L","21");
		table.put("M","22");
		table.put("N","23");
		table.put("O","24");
		table.put("P","25");
		table.put("Q","26");
		table.put("R","27");
		table.put("S","28");
		table.put("T","29");
		table.put("U","30");
		table.put("V","31");
		table.put("W","32");
		table.put("X","33");
		table.put("Y","34");
		table.put("Z","35");
		
	}
	
	
	public static boolean isValidIban(String input){
		if (input==null)
			return false;
		
		if (input.length()!=26)
			return false;
		
		String rest=input.substring(4);
		String firstLetter=input.substring(0,1).toUpperCase();
		String secondLetter=input.substring(1,2).toUpperCase();
		// A character missing from table gives null, which concatenates as "null" and then fails
		// the digit check.
		firstLetter=(String)table.get(firstLetter);
		secondLetter=(String)table.get(secondLetter);
		String checkDigits=input.substring(2,4);
		
		// For input starting "AB12", digits is the last 22 characters followed by "1011" and "12".
		String digits=rest+firstLetter+secondLetter+checkDigits;
		// A letter past the first two places (or a digit there) makes no number: not an IBAN.
		for (int i = 0; i < digits.length(); i++)
			if (!Character.isDigit(digits.charAt(i)))
				return false;
				
		BigInteger iban=new BigInteger(digits);
		iban=iban.mod(BigInteger.valueOf(97));
		BigInteger remainder= BigInteger.valueOf(1);
		
		
		
		return iban.equals(remainder);
	}
	
	

}
