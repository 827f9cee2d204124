package unnamed;

/**
 * This utility class can be used to send short messages (SMS). Each message
 * is sent in its own thread.
 * 
 */
public final class SmsService
{
    /** Listens to sending states */
    ResultListener listener;


    /**
     * Sends an SMS message to the given number.
     * 
     * @param text the message text
     * @param smsTo the number of the SMS recipient
     * @param maxTries the maximum number of sending attempts
     */
    public final void sendSms(String text, String smsTo, int maxTries)
    {
        // Each call starts a new thread and returns at once. The result reaches the listener
        // later, from that thread.
        Thread sender = new Thread(new SmsTask(this, smsTo, text, maxTries));
        sender.start();
    }

    /**
     * Sets your implementation of the {@link ResultListener} to be notified
     * when the message was sent or could not be sent.
     * 
     * @param rl your implementation of the {@link ResultListener}
     */
    public final void setListener(ResultListener rl)
    {
        // Read by each task when it finishes, so the listener set at that moment is the one
        // notified. Null means nobody is notified.
        this.listener = rl;
    }
}
