package unnamed;

/**
 * An object that the event dispatcher resets when it drops it.
 */
public interface Resettable
{
    /**
     * Called once before the dispatcher drops the object from its list.
     */
    public void reset();
}
