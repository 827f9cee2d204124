package unnamed;

/**
 * Resource names of the game's sounds.
 */
public final class SoundIds
{
    private SoundIds()
    {
    }

    /** The music, played on the menu and during a match. */
    public static String getMainTrack()
    {
        // The same name for preload and play, so the track played is the preloaded one.
        return "/project/sounds/main.mid";
    }
}
