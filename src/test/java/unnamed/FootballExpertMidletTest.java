/*
 * Boots the MIDlet in the emulator and checks its first screen, drawn into a 176x220 image, and
 * that the menu music starts. Phone.boot starts the MIDlet once per JVM, so the second test reuses
 * the same running instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class FootballExpertMidletTest
{
    @Test
    public void startShowsTheLevelSelectScreenAtLevelZero() throws Exception
    {
        Phone.boot();
        assertTrue(Phone.current() instanceof LevelSelectScreen);
        assertEquals(0, GameProgress.getInstance().getLevel());

        // red fill, the menu image (176x150, white) and the text over it
        Image image = Image.createImage(176, 220);
        Phone.screen().render(image.getGraphics());
        // Row 200 falls below the 150-high menu image and shows the red fill; row 100 lies inside
        // the white image.
        assertEquals(0xCC0000, WidgetTest.rgb(image, 5, 200));
        assertEquals(0xFFFFFF, WidgetTest.rgb(image, 5, 100));
        assertNotNull(WidgetTest.bounds(Image.createImage(image, 0, 0, 176, 40, 0), c -> c != 0xFFFFFF));
    }

    @Test
    public void theMenuPlaysTheMusicOnceItIsLoaded() throws Exception
    {
        Phone.boot();
        SoundManager sounds = SoundManager.getInstance();
        // The music loads on another thread, so this polls for up to about five seconds.
        for (int i = 0; i < 500 && !sounds.isPlaying(); i++)
            Thread.sleep(10);
        assertEquals(SoundIds.getMainTrack(), sounds.getCurrentSound());
        assertEquals(Player.STARTED, ((Player)SoundManager.getPlayers(sounds).get(SoundIds.getMainTrack())).getState());
    }
}
