package unnamed;

public final class ServiceFactory 
{
    private static ServiceFactory instance = new ServiceFactory();
        
    protected ServiceFactory()
    {
    }

    /**
     * Each call creates a new NativeGraphics. Nothing is shared between calls.
     */
    public static NativeGraphics createService() 
    {
    	return new NativeGraphics();
    }
}
