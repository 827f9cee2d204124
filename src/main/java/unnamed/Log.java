package unnamed;

/**
 * Logging class with on/off functionality.
 *
 */
public final class Log
{
    /** The default state of the logger. */
    private static boolean on = true;


    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /**
     * Private constructor, prevents initialization from outside.
     */
    private Log()
    {
    }


    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Log a message to the std output.
     * 
     * @param msg the message you want to log
     */
    public static void log(String msg)
    {
        // Only log when switched on
        if (!on) return;

        // Log the message
        System.out.println("EFW > " + msg + " @(" + Thread.currentThread() + ")");
    }
}
