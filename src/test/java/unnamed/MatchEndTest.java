package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Matches played to their end, through the emulator's keys. The tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchEndTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Phone.boot();
    }

    private static int storedScore(int level) throws Exception
    {
        // The score for level n is record 1 of store "score" + n, kept as decimal text. With false
        // the store is not created, so opening a missing one throws.
        RecordStore store = RecordStore.openRecordStore("score" + level, false);
        try
        {
            return Integer.parseInt(new String(store.getRecord(1)));
        }
        finally
        {
            // Closed in finally so the store is not left open.
            store.closeRecordStore();
        }
    }

    /** Kicks 50 goals or 50 misses, then lets the end be announced. */
    private static int playToTheEnd(boolean goals) throws Exception
    {
        for (int i = 0; i < 50; i++)
            Phone.kick(goals);
        // One more frame lets the loop announce the end after the fiftieth kick.
        Phone.frames(1);
        return ((Integer)Phone.field(BallGame.getInstance(), "prize")).intValue();
    }

    @Test
    public void a_fiftyWinsRecordTheScoreAndOpenTheWinScreenOnce() throws Exception
    {
        Phone.startMatch();
        int prize = playToTheEnd(true);

        assertEquals(50, BallGame.getInstance().getWins());
        assertTrue(prize > 0);
        // The win is stored under level 1, the level just played.
        assertEquals(prize, storedScore(1));
        assertTrue(Phone.current() instanceof PlaceholderScreen);
        assertEquals("youwinscreen", Phone.menuScreenName());

        // the level screen is not shown any more, so its loop announces nothing again
        Displayable end = Phone.current();
        Phone.frames(5);
        assertSame(end, Phone.current());
    }

    @Test
    public void b_okReturnsToTheMenuAndTheNextMatchStartsClean() throws Exception
    {
        BallGame last = BallGame.getInstance();
        Phone.press(Canvas.FIRE);
        // 20 frames take the menu past its 10-update guard before FIRE.
        Phone.frames(20);
        assertSame(Phone.screen(), Phone.current());
        assertEquals(0, GameProgress.getInstance().getLevel());

        // the second menu item starts level 2
        Phone.press(Canvas.DOWN);
        Phone.startMatch();
        BallGame game = BallGame.getInstance();
        assertNotSame(last, game);
        assertEquals(2, GameProgress.getInstance().getLevel());
        // The new game starts with no wins and no losses.
        assertEquals(0, game.getWins());
        assertEquals(0, game.getLosses());
        // one set of sprites: background, 60 teams, ball, board, goal and miss
        assertEquals(65, ((Integer)Phone.field(Phone.field(Stage.getInstance(), "group"), "count")).intValue());
    }

    @Test
    public void c_fiftyLossesEndTheSessionAndOpenTheGameOverScreen() throws Exception
    {
        int prize = playToTheEnd(false);

        assertEquals(50, BallGame.getInstance().getLosses());
        assertEquals(0, GameProgress.getInstance().getLevel());
        // the session ends before the score is recorded, so it goes to level 0
        assertEquals(prize, storedScore(0));
        assertEquals("gameoverscreen", Phone.menuScreenName());
    }
}
