/*
 * Unchecked exception with an optional message, built by passing straight to RuntimeException.
 */
package unnamed;

public final class AppException2 extends RuntimeException
{

    public AppException2()
    {
    }

    public AppException2(String s)
    {
        super(s);
    }
}
