package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Worker class that loads the requested sounds. Does not proof for invalid
 * sound names.
 * 
 */
final class SoundLoader implements Runnable
{
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** All sound names to load */
    private final String[] soundsToLoad;

    /** The parent cache instance */
    private final SoundManager parent;


    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /**
     * Constructor. Called by the <code>SoundManager</code>, which runs the
     * loader in a separate <code>Thread</code>; the listener is notified
     * when loading is finished.
     * 
     * @param cache The cache
     * @param soundsToLoad An <code>String</code> array with all sound names
     */
    SoundLoader(SoundManager cache, String[] soundsToLoad)
    {
        // Keeps the manager so its caches and counters can be reached through its static helpers.
        this.parent = cache;
        this.soundsToLoad = soundsToLoad;
    }


    // -------------------------------------------------------------------------
    // Interface method
    // -------------------------------------------------------------------------

    /** Loads the sounds into the cache. */
    public final void run()
    {
        // Load the sounds
        for (int i = soundsToLoad.length - 1; i >= 0; i--)
        {
            // Lock the cache
            synchronized(SoundManager.getLock())
            {
                // A resource that cannot be found throws here. The pending-load counter is lowered
                // once, and that sound stays out of the cache.
                try
                {
                    // Prepare the player
                    InputStream stream = getClass().getResourceAsStream(soundsToLoad[i]);
                    if (stream == null)
                        throw new IOException("no resource " + soundsToLoad[i]);
                    Player player = Manager.createPlayer(stream,
                            SoundManager.getMimeType(parent, SoundManager.extractExtension(parent, soundsToLoad[i])));
                    // Only realized, not prefetched, so the first start may take some extra time.
                    player.realize();

                    // Register the player at the core sound cache
                    player.addPlayerListener(SoundManager.getSharedInstance());

                    // Cache the player
                    SoundManager.getPlayers(parent).put(soundsToLoad[i], player);

                    // Acquire and cache the VolumeControl instance
                    VolumeControl volumeControl = (VolumeControl) player.getControl("VolumeControl");
                    // The control is cached under the sound's name; a player without one is
                    // cached with no control.
                    if (volumeControl != null)
                        SoundManager.getVolumeControls(parent).put(soundsToLoad[i], volumeControl);

                }
                catch (IOException ex)
                {
                    // The player could not be created
                    SoundManager.decrementPendingLoads(parent);
                    ex.printStackTrace();
                }
                catch (MediaException ex)
                {
                    // The requested player could not be acquired
                    SoundManager.decrementPendingLoads(parent);
                    ex.printStackTrace();
                }
            }

            // One sleep per file, whether it loaded or failed.
            try
            {
                // Give a potentially running UI Thread the chance to do some
                // rendering
                Thread.sleep(1L);
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }

        // Notify the listener
        if (SoundManager.getPlayerListener(parent) != null)
            SoundManager.getPlayerListener(parent).onFinished();
    }
}
