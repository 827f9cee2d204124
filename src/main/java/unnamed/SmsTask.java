package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one short message (SMS) and retries on failure until the number of
 * attempts is used up.
 * 
 */
final class SmsTask implements Runnable
{
    /** The SMS recipient */
    private final String smsTo;

    /** The message itself */
    private final String message;

    /** Maximum sending attempts */
    private final int maxTries;

    /** The parent instance */
    private final SmsService parent;


    /**
     * Constructor.
     * 
     * @param m the parent SmsService instance
     * @param smsTo the SMS recipient
     * @param message the SMS message itself
     * @param maxTries the maximum sending attempts
     */
    SmsTask(SmsService m, String smsTo, String message, int maxTries)
    {
        // The parent is kept so the listener is read only when the task finishes, and so retries
        // go through sendSms.
        this.parent = m;
        this.smsTo = smsTo;
        this.message = message;
        this.maxTries = maxTries;
    }

    
    /**
     * Sends the SMS message onto the network.
     */
    public final void run()
    {
        // Build address
        String address = "sms://" + smsTo;
        MessageConnection c = null;

        try
        {
            // Create the message object
            c = (MessageConnection) Connector.open(address);
            // The address is set on the message too, even though the connection was opened with
            // the same one.
            TextMessage msg = (TextMessage) c.newMessage(MessageConnection.TEXT_MESSAGE);
            msg.setAddress(address);

            // Set the message payload and send it
            msg.setPayloadText(message);
            c.send(msg);

            // Mark the connection as finished
            c.close();
            
            // Notify the listener
            if (parent.listener != null)
                parent.listener.onSuccess();
        }
        catch (Exception e)
        {
            // The failed attempt's connection is closed before any retry opens another
            if (c != null)
            {
                try
                {
                    c.close();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }

            // If the attempt limit was reached, notify the listener
            if (maxTries == 1)
            {
                // With maxTries of 0 or less this branch is never reached, so retrying never stops
                // while sending keeps failing.
                if (parent.listener != null)
                    parent.listener.onFailure();
                return;
            }

            // Otherwise, try it again
            parent.sendSms(message, smsTo, maxTries - 1);
        }
    }
}
