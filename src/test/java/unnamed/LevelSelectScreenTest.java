package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The menu at level 0, through the emulator's keys. The tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelSelectScreenTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Phone.boot();
    }

    @Test
    public void a_fireOnTheFifthItemOpensTheActivationScreenAndOkGoesBack() throws Exception
    {
        // FIRE is ignored until more than 10 updates have passed, hence 11 frames.
        Phone.frames(11);
        // Four DOWN presses from the first item reach the fifth.
        for (int i = 0; i < 4; i++)
            Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);

        assertTrue(Phone.current() instanceof PlaceholderScreen);
        assertEquals("activationscreen", Phone.menuScreenName());
        assertEquals(0, GameProgress.getInstance().getLevel());

        Phone.press(Canvas.FIRE);
        // OK returns to the same level screen, not a new one.
        assertSame(Phone.screen(), Phone.current());
        assertEquals(0, GameProgress.getInstance().getLevel());
    }

    @Test
    public void b_upFromTheFirstItemWrapsToTheFifth() throws Exception
    {
        // number key 8 is DOWN, 2 is UP; DOWN from the fifth item wraps to the first (test d)
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM2);
        Phone.press(Canvas.FIRE);
        assertEquals("activationscreen", Phone.menuScreenName());
        Phone.press(Canvas.FIRE);
    }

    @Test
    public void c_fireBeforeTheEleventhUpdateDoesNothing() throws Exception
    {
        // paused, the screen counts no updates after OK restarts it at level 0
        MIDletBridge.getMIDletAccess().pauseApp();
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.DOWN);
        Phone.key(Canvas.KEY_NUM5);
        assertSame(Phone.screen(), Phone.current());
        assertEquals(0, GameProgress.getInstance().getLevel());
        // Resumes the app so the next test can run frames again.
        MIDletBridge.getMIDletAccess().startApp();
    }

    @Test
    public void d_fireOnTheFirstItemStartsAMatchWithAFreshGame() throws Exception
    {
        // the music was preloaded at the start
        for (int i = 0; i < 500 && !SoundManager.getPlayers(SoundManager.getInstance()).containsKey(SoundIds.getMainTrack()); i++)
            Thread.sleep(10);
        BallGame menuGame = BallGame.getInstance();
        Phone.startMatch();

        assertEquals(1, GameProgress.getInstance().getLevel());
        assertSame(Phone.screen(), Phone.current());
        BallGame game = BallGame.getInstance();
        // Every match gets a new BallGame instance.
        assertNotSame(menuGame, game);
        assertNotNull(game.getBoard());
        // background, 60 teams, ball, board, goal and miss
        assertEquals(65, ((Integer)Phone.field(Phone.field(Stage.getInstance(), "group"), "count")).intValue());
        assertEquals(SoundIds.getMainTrack(), SoundManager.getInstance().getCurrentSound());
    }
}
