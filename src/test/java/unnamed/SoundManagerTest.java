/*
 * Exercises the shared SoundManager singleton and reads player states from its players table. The
 * tests run in name order because each leaves state the next relies on: playback after boot, fake
 * volume controls, disabling, release of every player, then a new preload into the emptied table.
 * The setup waits for the boot music to start and drops the player listener. It then preloads a
 * second MIDI sound and waits for both players to appear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** SoundManager with the game's music and a second MIDI sound. The tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoundManagerTest
{
    private static final SoundManager sounds = SoundManager.getInstance();
    private static final String MAIN = SoundIds.getMainTrack();
    private static final String SECOND = "/test/second.mid";

    @BeforeClass
    public static void boot() throws Exception
    {
        // the start preloads the music and plays it once loaded; the second sound is loaded
        // without that listener
        Phone.bootIdle();
        // Polls at most 500 times 10 ms, about five seconds. It stops early once the music plays
        // and does not fail by itself if it never does.
        for (int i = 0; i < 500 && !sounds.isPlaying(); i++)
            Thread.sleep(10);
        sounds.setPlayerListener(null);
        sounds.preload(new String[] {SECOND});
        Hashtable players = SoundManager.getPlayers(sounds);
        for (int i = 0; i < 500 && !(players.containsKey(MAIN) && players.containsKey(SECOND)); i++)
            Thread.sleep(10);
    }

    private static int state(String name)
    {
        // Throws NullPointerException if no player is stored under the name.
        return ((Player)SoundManager.getPlayers(sounds).get(name)).getState();
    }

    @Test
    public void a_playStartsOneSoundAtATime() throws Exception
    {
        GameController.getInstance().playMusic(MAIN);
        assertEquals(Player.STARTED, state(MAIN));
        assertEquals(MAIN, sounds.getCurrentSound());

        // Starting the second sound is expected to put the first back in REALIZED, so at most one
        // player is STARTED.
        sounds.play(SECOND);
        assertEquals(Player.STARTED, state(SECOND));
        assertEquals(Player.REALIZED, state(MAIN));
        assertEquals(SECOND, sounds.getCurrentSound());

        // an unknown name is ignored
        sounds.play("/test/none.mid");
        assertEquals(SECOND, sounds.getCurrentSound());

        sounds.stop(SECOND);
        assertTrue(state(SECOND) != Player.STARTED);
    }

    /** Keeps its level: the emulator's MIDI volume control keeps none. */
    private static final class Volume implements VolumeControl
    {
        /**
         * Starts at -1, so a reading of 30 can only come from setLevel.
         */
        int level = -1;

        public int setLevel(int level)
        {
            return this.level = level;
        }

        public int getLevel()
        {
            return level;
        }

        public void setMute(boolean mute)
        {
        }

        public boolean isMuted()
        {
            return false;
        }
    }

    @Test
    public void b_setVolumeSetsEveryVolumeControl() throws Exception
    {
        Hashtable controls = SoundManager.getVolumeControls(sounds);
        Volume first = new Volume();
        Volume second = new Volume();
        // The fakes go straight into the manager's own table under names that match no loaded
        // sound, so setVolume must walk every entry of that table.
        controls.put("/test/first", first);
        controls.put("/test/second", second);
        sounds.setVolume(30);
        assertEquals(30, first.level);
        assertEquals(30, second.level);
    }

    @Test
    public void c_disabledSoundRewindsAllAndPlaysNothing() throws Exception
    {
        sounds.play(MAIN);
        // Disabling while the music plays is expected to return it to REALIZED and clear the
        // current sound.
        sounds.setEnabled(false);
        assertEquals(Player.REALIZED, state(MAIN));
        assertNull(sounds.getCurrentSound());
        assertFalse(sounds.isPlaying());

        sounds.play(MAIN);
        assertNull(sounds.getCurrentSound());
        // Re-enables sound so the following tests do not start disabled.
        sounds.setEnabled(true);
    }

    @Test
    public void d_releaseAllClosesAndForgetsEveryPlayer() throws Exception
    {
        // The player is taken out first because releaseAll empties the table.
        Player main = (Player)SoundManager.getPlayers(sounds).get(MAIN);
        sounds.releaseAll();
        assertEquals(Player.CLOSED, main.getState());
        assertTrue(SoundManager.getPlayers(sounds).isEmpty());
        sounds.play(MAIN);
        assertNull(sounds.getCurrentSound());
    }

    @Test
    public void e_aMissingSoundOrOneWithoutVolumeControlLeavesTheLoaderGoing() throws Exception
    {
        // the emulator gives a sound that it cannot decode a player with no VolumeControl
        final CountDownLatch finished = new CountDownLatch(1);
        sounds.setPlayerListener(new Observer()
        {
            public void onFinished()
            {
                finished.countDown();
            }
        });
        // Runs after releaseAll, so the table starts empty and only these two names can appear in
        // it.
        sounds.preload(new String[] {"/test/undecoded.au", "/test/none.mid"});
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        // The undecodable sound keeps an entry even without a VolumeControl, while the missing
        // file gets none.
        assertTrue(SoundManager.getPlayers(sounds).containsKey("/test/undecoded.au"));
        assertFalse(SoundManager.getPlayers(sounds).containsKey("/test/none.mid"));
        assertEquals(1, ((Integer)Phone.field(sounds, "pendingLoads")).intValue());
    }
}
