package unnamed;

/**
 * The current level: 0 is the menu, a higher level is a running match.
 */
public final class GameProgress
{
    /** {singleton} The singleton instance */
    private static final GameProgress instance = new GameProgress();

    private int level;

    /** {singleton} Private constructor, prevents initialization from outside */
    private GameProgress()
    {
    }

    public static GameProgress getInstance()
    {
        return instance;
    }

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int level)
    {
        // No range check: show sets any level, endSession sets 0.
        this.level = level;
    }
}
