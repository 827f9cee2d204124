package unnamed;

import java.util.Hashtable;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Singleton that owns the video players that VideoLoader prepares and their VideoControls, keyed
 * by the resource name passed to preload, and rewinds each at its end.
 */
public final class VideoCache implements PlayerListener {

	/** Singleton instance. */
	private static final VideoCache instance = new VideoCache();

	/** Shared monitor that the loader thread holds while it creates and caches one player. */
	private static final Object lock = new Object();

	private Hashtable players = new Hashtable();
	private Hashtable videoControls = new Hashtable();
	private Hashtable mimeTypes = new Hashtable();

	/** Raised by the array length in preload, lowered by one for each file that fails to load. */
	private int pendingLoads;

	private VideoCache() {
		mimeTypes.put("3gp", "video/3gpp");
		mimeTypes.put("mp4", "video/mp4");
		mimeTypes.put("mpg", "video/mpeg");
	}

	public static VideoCache getInstance() {
		return instance;
	}

	/**
	 * Creates Player and VideoControl instances from the given video files, read as resources in
	 * an extra Thread.
	 */
	public final void preload(String[] videoFiles) {
		synchronized (lock) {
			// Counted under the same monitor the loader thread holds while it works on a player,
			// so this addition cannot interleave with that work.
			this.pendingLoads += videoFiles.length;
		}
		// Each call starts its own loader thread, so two calls load their lists side by side.
		new Thread(new VideoLoader(this, videoFiles)).start();
	}

	public final void playerUpdate(Player player, String event, Object eventData) {
		if (event.equals(END_OF_MEDIA)) {
			try {
				// Rewinding to zero at the end leaves the player at the start for its next
				// playback.
				player.setMediaTime(0);
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	static Object getLock() {
		return lock;
	}

	static String extractExtension(VideoCache cache, String filename) {
		return SoundManager.extractExtension(SoundManager.getInstance(), filename);
	}

	static String getMimeType(VideoCache src, String extension) {
		// Returns null for any extension other than 3gp, mp4 and mpg; the keys are lower case and
		// the lookup is case-sensitive.
		return (String) src.mimeTypes.get(extension);
	}

	static VideoCache getSharedInstance() {
		return instance;
	}

	static Hashtable getPlayers(VideoCache src) {
		return src.players;
	}

	static Hashtable getVideoControls(VideoCache src) {
		return src.videoControls;
	}

	static int decrementPendingLoads(VideoCache o) {
		// Post-decrement returns the count before lowering it: 3 gives back 3 and leaves 2.
		return o.pendingLoads--;
	}
}
