package unnamed;

/**
 * Told whether a message was sent or could not be sent.
 */
public interface ResultListener
{
    public void onSuccess();

    /**
     * Called instead of onSuccess when the message could not be sent.
     */
    public void onFailure();
}
