package unnamed;

import java.util.Vector;

/**
 * Hands the commands sent through the display to the registered games, and holds the objects
 * that are reset and dropped when a level is left.
 */
public final class EventDispatcher implements StateListener
{
    /** {singleton} The singleton instance */
    private static final EventDispatcher instance = new EventDispatcher();

    /** The games that receive the input commands */
    private final Vector games = new Vector();

    /** The objects reset on clearListeners and on ResourceReset */
    private final Vector listeners = new Vector();

    /** {singleton} Private constructor, prevents initialization from outside */
    private EventDispatcher()
    {
    }

    public static EventDispatcher getInstance()
    {
        return instance;
    }

    public final void register(BallGame game)
    {
        // A game registered twice is held twice and reset twice on clearListeners.
        games.addElement(game);
    }

    public final void addListener(Resettable listener)
    {
        listeners.addElement(listener);
    }

    /**
     * Resets and drops the listeners and the registered games, so the next level builds a fresh
     * game.
     */
    public final void clearListeners()
    {
        // Listeners are reset before the games.
        resetListeners();
        reset(games);
    }

    /**
     * Resets and drops the listeners; the registered games stay.
     */
    final void resetListeners()
    {
        reset(listeners);
    }

    private static void reset(Vector resettables)
    {
        // Back to front, so the newest object is reset first.
        for (int i = resettables.size() - 1; i >= 0; i--)
        {
            ((Resettable)resettables.elementAt(i)).reset();
        }
        // Dropped only after all resets; an object added during a reset is dropped with the rest.
        resettables.removeAllElements();
    }

    /**
     * "FON" sets up the game's scene on an empty stage, "MOVE LEFT" and "MOVE RIGHT" swing the
     * ball, "FIRE" kicks. Other commands, and commands from games that are not registered, do
     * nothing.
     */
    public final void onEvent(EventSource source, Object data)
    {
        // contains compares with equals; a source that was not registered is ignored.
        if (!games.contains(source))
            return;

        BallGame game = (BallGame)source;
        if ("FON".equals(data))
        {
            // The stage is emptied before setUp, so the scene starts with nothing from the
            // previous match.
            Stage.getInstance().clear();
            game.setUp();
        }
        else if ("MOVE LEFT".equals(data) || "MOVE RIGHT".equals(data))
        {
            // Both directions make the same call.
            game.onStartPressed(true);
        }
        else if ("FIRE".equals(data))
        {
            game.onStopPressed(true);
        }
    }
}
