package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an InputStream one bit at a time and also converts booleans to and from strings.
 */
public class BitReader  {

/**

 * This attribute contains a reference to the underlying stream for

 * which the bits have to be read.

 */

private InputStream input;

 

/**

 * This attribute represents the last read byte.

 */

private int currentByte;

 

/**

 * This attribute represents the number of read bits of the last byte.

 */

private int bitCount=8;

 

/**

 * This contructor creates a BitReader with an underlying stream

 * for which the bits have to be read.

 *

 * @param input The stream for which the bits have to be read.

 */

public BitReader(InputStream input)

{

    this.input = input;

}

 

/**

 * Gets the next bit in the stream, lowest bit of each byte first.

 *

 * @return The next bit in the stream.

 * @exception IOException An I/O error occurs.

 */

public synchronized int readBit() throws IOException

{

    int bit;

    

    // The no-argument constructor leaves input null, so readBit then always throws.
    if (input == null)

        throw new IOException("Already closed");

    

    // no bits left in current byte

    if (bitCount == 8) {

        // bitCount starts at 8, so the first call reads a byte here.
        currentByte = input.read();

        if (currentByte == -1)

            throw new EOFException(); // no more bytes available

        

        bitCount = 0;

    }

    

    // Bits come lowest first: byte 6 yields 0, 1, 1, then zeros.
    bit = currentByte & (1 << bitCount++);

    

    return (bit == 0) ? 0 : 1;

}

public BitReader()

{

}


      /**
     * Parse the given string representation of boolean values, the accepted
     * representations are case insensitive and are "true"/"false".
     * @param stringRep a string representation of the boolean value
     * @return a boolean value that is the result of converting the String
     */
    public static boolean parseBoolean(String stringRep) {
        // Throws on null. Any case of "true" is true, and every other text is false.
        return stringRep.toLowerCase().equals("true");
    }

    /**
     * Returns the string representation of the boolean value, this method is useful if dealing
     * with strings is necessary due to some processing limitation
     * @param value the boolean value we wish to convert
     * @return the String "true" for true and "false" for false.
     */
    public static String toBooleanString(boolean value) {
        if (value) {
            return "true";
        }
        return "false";
    }



}
