package unnamed;

/**
 * Resets the resources that are built again when needed: the event dispatcher's listeners and
 * the object pool. The registered game and the stage are left alone.
 */
public final class ResourceReset
{
    private ResourceReset()
    {
    }

    public static void resetAll()
    {
        EventDispatcher.getInstance().resetListeners();
        // Listeners are reset before the pool is cleared.
        ObjectPool.getInstance().clear();
    }
}
