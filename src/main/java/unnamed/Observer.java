package unnamed;

/**
 * Told when a loader has finished.
 */
public interface Observer {
    /**
     * Called when loading is done; the MIDlet starts the music then.
     */
    public void onFinished();
}
