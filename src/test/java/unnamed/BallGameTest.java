/*
 * Plays rounds of one match that all tests share: it is booted and started once, BallGame's
 * private fields are read by reflection through Phone.field, and Phone.frames runs the level
 * screen's loop. The score and positions carry over between tests, so each test reads them before
 * acting and checks the change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rounds of a match, through the emulator's keys and the level screen's loop. */
public class BallGameTest
{
    @BeforeClass
    public static void startMatch() throws Exception
    {
        Phone.boot();
        // startMatch runs 11 frames before FIRE, because the menu ignores FIRE until more than 10
        // updates have passed.
        Phone.startMatch();
    }

    private static int ballX() throws Exception
    {
        return ((Sprite)Phone.field(BallGame.getInstance(), "ball")).getX();
    }

    private static boolean visible(String banner) throws Exception
    {
        return ((Component)Phone.field(BallGame.getInstance(), banner)).visible;
    }

    @Test
    public void kickUnderTheNamedTeamIsAGoal() throws Exception
    {
        BallGame game = BallGame.getInstance();
        int wins = game.getWins();
        int losses = game.getLosses();
        // Phone.kick swings the ball if needed, presses FIRE and runs one frame, so the score and
        // banners are already set when read here.
        Phone.kick(true);
        assertEquals(wins + 1, game.getWins());
        assertEquals(losses, game.getLosses());
        assertTrue(visible("goal"));
        assertFalse(visible("miss"));

        // the banner stays 50 frames, then a new round slides in two teams
        Phone.frames(50);
        assertFalse(visible("goal"));
    }

    @Test
    public void kickUnderTheOtherTeamIsAMiss() throws Exception
    {
        BallGame game = BallGame.getInstance();
        int wins = game.getWins();
        int losses = game.getLosses();
        Phone.kick(false);
        assertEquals(wins, game.getWins());
        assertEquals(losses + 1, game.getLosses());
        assertTrue(visible("miss"));
        assertFalse(visible("goal"));
    }

    @Test
    public void kickOnATallerScreenTakesTheBallsSideFromTheWidth() throws Exception
    {
        // 260 high: the ball's spot on the right (x 111) lies left of half the height
        BallGame game = BallGame.getInstance();
        Phone.waitForKicking();
        // This is read after waitForKicking, so the permutation holds this round's pick;
        // isChosen(1) true means the left team is the named one.
        boolean chosenLeft = ((ChoicePicker)Phone.field(game, "permutation")).isChosen(1);
        int wins = game.getWins();
        int height = ScreenInfo.getInstance().getHeight();
        // The width is kept and the height set to 260. Phone.kick judges sides by half the width,
        // so it ends with the ball on the right either way: kick(false) when the left team is
        // chosen, kick(true) otherwise.
        ScreenInfo.getInstance().setSize(ScreenInfo.getInstance().getWidth(), 260);
        try
        {
            // the ball goes to the right team
            Phone.kick(!chosenLeft);
        }
        finally
        {
            // Restored in finally, so a failed kick still leaves later tests the original screen
            // size.
            ScreenInfo.getInstance().setSize(ScreenInfo.getInstance().getWidth(), height);
        }
        // A goal counts only when the right team is the chosen one; with the left team chosen,
        // wins stay the same.
        assertEquals(wins + (chosenLeft ? 0 : 1), game.getWins());
    }

    @Test
    public void roundSlidesTwoTeamsToTheirLimitsAndNamesTheChosenOne() throws Exception
    {
        BallGame game = BallGame.getInstance();
        Phone.waitForKicking();
        ChoicePicker picker = (ChoicePicker)Phone.field(game, "permutation");
        Vector teams = (Vector)Phone.field(game, "teams");
        // Options are 1-based, so one is subtracted to index the teams Vector.
        TeamSlot left = (TeamSlot)teams.elementAt(picker.getOption(1) - 1);
        TeamSlot right = (TeamSlot)teams.elementAt(picker.getOption(2) - 1);
        assertNotEquals(left, right);
        // the playing area is 126 wide, centred on the 176-wide screen
        assertEquals(25, left.getX());
        assertEquals(25 + left.getWidth(), right.getX());
        assertEquals(picker.isChosen(1) ? left.getName() : right.getName(), game.getCurrentTeamName());
    }

    @Test
    public void swingMovesTheBallToTheOtherTeamAndBack() throws Exception
    {
        Phone.waitForKicking();
        int x = ballX();
        boolean left = Phone.ballOnLeft();

        // LEFT swings the ball to the other team and RIGHT brings it back; 31 frames let each move
        // finish.
        Phone.press(Canvas.LEFT);
        Phone.frames(31);
        assertEquals(!left, Phone.ballOnLeft());
        assertEquals(60, Math.abs(ballX() - x));

        Phone.press(Canvas.RIGHT);
        Phone.frames(31);
        assertEquals(x, ballX());
    }
}
