package unnamed;

/**
 * Shows a game component on the stage. The singleton registers itself at the
 * event dispatcher and is dropped again on reset.
 */
public final class GameScreenHandler implements Resettable
{
    // -------------------------------------------------------------------------
    // Singleton
    // -------------------------------------------------------------------------

    /** {singleton} The singleton instance */
    private static GameScreenHandler instance;


    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /** {singleton} Private constructor, prevents initialization from outside */
    private GameScreenHandler()
    {
    }


    // -------------------------------------------------------------------------
    // Accessor methods
    // -------------------------------------------------------------------------

    public static GameScreenHandler getInstance()
    {
        // Created lazily and registered once with the dispatcher. After reset sets the instance to
        // null, the next call creates and registers a new handler.
        if (instance == null)
        {
            // Initialize
            instance = new GameScreenHandler();
            EventDispatcher.getInstance().addListener(instance);
        }
        return instance;
    }


    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    // Show game

    /**
     * Resets the resources and adds the given component to the stage. The
     * delay is not used.
     */
    public static void show(Component game, int showDelay)
    {
        // The reset runs first and can drop this handler's singleton. The game is then added at
        // index 0, and showDelay is ignored.
        ResourceReset.resetAll();
        Stage.getInstance().addComponent(game, 0);
    }


    // -------------------------------------------------------------------------
    // Implements Resettable
    // -------------------------------------------------------------------------

    public final void reset()
    {
        // Remove singleton instance
        instance = null;
    }
}
