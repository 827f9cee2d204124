package unnamed;

/**
 * The match that is being played.
 */
public final class GameSession
{
    /** {singleton} The singleton instance */
    private static final GameSession instance = new GameSession();

    /** {singleton} Private constructor, prevents initialization from outside */
    private GameSession()
    {
    }

    public static GameSession getInstance()
    {
        return instance;
    }

    /**
     * The match is over: the level goes back to the menu, level 0.
     */
    public final void endSession()
    {
        // Only the level changes; the current screen stays until another is set.
        GameProgress.getInstance().setLevel(0);
    }
}
