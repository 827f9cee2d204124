package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Singleton that owns every loaded Player and its VolumeControl, keyed by the resource name passed
 * to preload, and receives the end-of-media and device events for all of them.
 */
public final class SoundManager implements PlayerListener {

	// =========================================================================
	// Constants
	// =========================================================================

	/**
	 * Singleton instance.
	 */
	private static final SoundManager instance;

	/**
	 * Shared monitor that the loader thread holds while it creates and caches one player.
	 */
	private static final Object lock;

	// =========================================================================
	// Fields
	// =========================================================================

	/**
	 * Caches
	 */
	private Hashtable players = new Hashtable(); // caches all Player instances
	private Hashtable volumeControls = new Hashtable(); // caches all
														// VolumeControl
														// instances

	/**
	 * Mime types
	 */
	private Hashtable mimeTypes;
	/**
	 * Raised by the full array length in preload, lowered by one for each file that fails to load,
	 * and set to 0 by releaseAll.
	 */
	private int pendingLoads;

	/**
	 * State
	 */
	private int spareCounter = 0;
	private boolean enabled = true;
	private boolean playing;
	/**
	 * Set by play even when start throws, and cleared when sound is turned off.
	 */
	private String currentSound;
	/**
	 * Told by the loader when loading has finished.
	 */
	private Observer playerListener;
	static {
		instance = new SoundManager();
		lock = new Object();
	}

	/** Returns the singleton instance. */
	public static SoundManager getInstance() {
		return instance;
	}

	/**
	 * Turns the sound on or off. Turning it off resets all players.
	 * 
	 * @param enabled
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			// Each player is deallocated and then realized again, so it stays cached and can be
			// started later without being loaded anew.
			for (Enumeration e = players.keys(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				if (!players.containsKey(name))
					continue;
				Player player = (Player) players.get(name);
				player.deallocate();
				playing = false;
				try {
					player.realize();
				} catch (MediaException ex) {
					ex.printStackTrace();
				}

				currentSound = null;
			}
		}

	}

	/**
	 * @return the name of the sound that was started last, or null
	 */
	public final String getCurrentSound() {
		return currentSound;
	}

	/**
	 * Returns if a sound is in playing mode at the moment.
	 */
	public final boolean isPlaying() {
		return this.playing;
	}

	/**
	 * Sets the listener that the loader tells when loading has finished.
	 */
	public final void setPlayerListener(Observer playerListener) {
		this.playerListener = playerListener;
	}

	/**
	 * Creates Player and VolumeControl instances from the given sound files.
	 * The files are read as resources and loaded in an extra Thread.
	 * 
	 * @param soundFiles
	 *            all files to load ( e.g. new String[] { "a.mid", "b.wav" } )
	 */
	public final void preload(String[] soundFiles) {
		// Counted before the thread starts, so the total covers files that are not loaded yet. A
		// null array throws here and no thread is started.
		synchronized (lock) {
			this.pendingLoads += soundFiles.length;
		}
		Thread loaderThread = new Thread(new SoundLoader(this, soundFiles));
		loaderThread.start();
	}

	/** Releases all Player and VolumeControl instances. */
	public final void releaseAll() {
		// close makes a player unusable, so both caches are cleared afterwards and sounds must be
		// preloaded again before play.
		for (Enumeration e = players.elements(); e.hasMoreElements();) {
			Player player = (Player) e.nextElement();
			player.close();
		}
		volumeControls.clear();
		players.clear();
		this.pendingLoads = 0;
		playing = false;
	}

	/**
	 * Sets the Volume for all Players.
	 * 
	 * @param level
	 *            the level (0-100)
	 * @see VolumeControl#setLevel(int)
	 */
	public final void setVolume(int level) {
		for (Enumeration e = volumeControls.elements(); e.hasMoreElements();) {
			VolumeControl vc = (VolumeControl) e.nextElement();
			vc.setLevel(level);
		}
	}

	/**
	 * Plays a Sound
	 * 
	 * @param name
	 */
	public final void play(String name) {
		if (enabled) {
			// Only one sound plays at a time. Any started player is rewound by deallocating and
			// realizing it before the requested one starts.
			for (Enumeration e = players.elements(); e.hasMoreElements();) {
				Player player = (Player) e.nextElement();
				if (player.getState() == Player.STARTED) {
					player.deallocate();
					try {
						player.realize();
					} catch (MediaException ex) {
						ex.printStackTrace();
					}

				}
			}
			// An unknown name or a file not yet loaded is ignored without error.
			if (!players.containsKey(name))
				return;
			Player player = (Player) players.get(name);
			try {
				player.start();
				playing = true;
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
			currentSound = name;
		}
	}

	/**
	 * Stops a playing sound
	 * 
	 * @param name
	 *            the name of the Sound to stop
	 */
	public final void stop(String name) {
		if (!players.containsKey(name))
			return;
		Player player = (Player) players.get(name);
		try {
			player.stop();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	// =========================================================================
	// Methods from PlayerListener
	// =========================================================================

	public final void playerUpdate(Player player, String event, Object eventData) {
		try {
			// End of Media
			if (event.equals(END_OF_MEDIA)) {
				// Deallocating and realizing again rewinds the player, so the next start plays
				// from the beginning.
				player.deallocate();
				playing = false;
				player.realize();
			}

			// Device no longer available
			else if (event.equals(DEVICE_UNAVAILABLE)) {
				player.stop();
			}

			// Device available again
			else if (event.equals(DEVICE_AVAILABLE)) {
				player.start();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	// ===================================================================
	// Private Constructors
	// ===================================================================

	private SoundManager() {
		// Initialize the mime types
		mimeTypes = new Hashtable();
		mimeTypes.put("mid", "audio/midi");
		mimeTypes.put("midi", "audio/midi");
		mimeTypes.put("wav", "audio/x-wav");
		mimeTypes.put("mp3", "audio/mpeg");
		mimeTypes.put("au", "audio/basic");
	}

	// =========================================================================
	// Accessor methods
	// =========================================================================

	static Object getLock() {
		return lock;
	}

	/**
	 * Extracts the extension from the given filename.
	 * 
	 * @param filename
	 * @return the extension without a point
	 */
	static String extractExtension(SoundManager manager, String filename) {
		// "b.wav" gives "wav". A name with no dot has lastIndexOf -1, so the whole name is
		// returned.
		return filename.substring(filename.lastIndexOf('.') + 1, filename
				.length());
	}

	static String getMimeType(SoundManager src, String extension) {
		// Returns null for an extension missing from the table, such as an upper-case "WAV".
		return (String) src.mimeTypes.get(extension);
	}

	/** Singleton */
	static SoundManager getSharedInstance() {
		return instance;
	}

	static Hashtable getPlayers(SoundManager src) {
		return src.players;
	}

	static Hashtable getVolumeControls(SoundManager src) {
		return src.volumeControls;
	}

	static int decrementPendingLoads(SoundManager o) {
		// Post-decrement: the value from before the decrement is returned.
		return o.pendingLoads--;
	}

	static Observer getPlayerListener(SoundManager o) {
		// null until setPlayerListener is called; then the loader sends a completion notice.
		return o.playerListener;
	}
}
