package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * Worker class that loads the requested videos. Does not proof for invalid
 * video names.
 * 
 */
final class VideoLoader implements Runnable
{
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** All video names to load */
    private final String[] videosToLoad;

    /** The parent cache instance */
    private final VideoCache parent;


    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /**
     * Constructor. Called by the <code>VideoCache</code>, which runs the
     * loader in a separate <code>Thread</code>.
     * 
     * @param cache The cache
     * @param videosToLoad An <code>String</code> array with all video names
     */
    VideoLoader(VideoCache cache, String[] videosToLoad)
    {
        this.parent = cache;
        this.videosToLoad = videosToLoad;
    }


    // -------------------------------------------------------------------------
    // Interface method
    // -------------------------------------------------------------------------

    /** Loads the videos into the cache. */
    public final void run()
    {
        // Load the videos
        for (int i = videosToLoad.length - 1; i >= 0; i--)
        {
            // Lock the cache
            synchronized(VideoCache.getLock())
            {
                // Each file is loaded under the lock, which is released between files.
                Player player = null;
                try
                {
                    // Prepare the player
                    InputStream stream = getClass().getResourceAsStream(videosToLoad[i]);
                    if (stream == null)
                        throw new IOException("no resource " + videosToLoad[i]);
                    player = Manager.createPlayer(stream,
                            VideoCache.getMimeType(parent, VideoCache.extractExtension(parent, videosToLoad[i])));
                    // Prefetched here, unlike sounds, which are only realized.
                    player.prefetch();

                    // Register the player at the core video cache
                    player.addPlayerListener(VideoCache.getSharedInstance());

                    // Cache the player
                    VideoCache.getPlayers(parent).put(videosToLoad[i], player);

                    // Acquire and cache the VideoControl instance
                    VideoControl videoControl = (VideoControl) player.getControl("VideoControl");
                    // Stored under the same key as the player; a player without one is cached
                    // with no control.
                    if (videoControl != null)
                        VideoCache.getVideoControls(parent).put(videosToLoad[i], videoControl);
                }
                catch (IOException ex)
                {
                    // The player could not be created
                    VideoCache.decrementPendingLoads(parent);
                    ex.printStackTrace();
                }
                catch (MediaException ex)
                {
                    // The requested player could not be acquired; one that was created is closed
                    if (player != null)
                        player.close();
                    VideoCache.decrementPendingLoads(parent);
                    ex.printStackTrace();
                }
            }

            // The short sleep runs after each file, whether it loaded or failed.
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
    }
}
