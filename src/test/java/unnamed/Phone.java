package unnamed;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: boots the game headless in MicroEmulator, presses keys through the emulator's
 * display and runs frames of the level screen's loop on the display's event thread.
 */
final class Phone
{
    /**
     * Set only by boot; once it is non-null the MIDlet is running.
     */
    private static LevelSelectScreen screen;

    private Phone()
    {
    }

    /** Starts the MIDlet once per test JVM and waits for the level-select screen. */
    static synchronized void boot() throws Exception
    {
        // Returns early, so all test classes in one JVM share one running MIDlet.
        if (screen != null)
            return;
        // With the system class loader the MIDlet's classes are the tests' own, so casts and
        // getInstance() reach the same objects.
        Headless.main(new String[] {"--usesystemclassloader", "unnamed.FootballExpertMidlet"});
        // Polls up to 500 × 10 ms = 5 s for the menu.
        for (int i = 0; i < 500 && !(MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() instanceof LevelSelectScreen); i++)
            Thread.sleep(10);
        screen = (LevelSelectScreen)current();
    }

    /** Boots, then shows a plain form so the game's loop leaves shared state alone. */
    static void bootIdle() throws Exception
    {
        boot();
        access().getDisplay().setCurrent(new Form("idle"));
        sync();
    }

    static DisplayAccess access()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current()
    {
        return access().getCurrent();
    }

    static LevelSelectScreen screen()
    {
        return screen;
    }

    /** Presses and releases the key of a game action (Canvas.UP, FIRE, ...) on the current screen. */
    static void press(int gameAction) throws Exception
    {
        // The current screen maps the game action to its key code; this fails with a
        // ClassCastException if the screen is not a Canvas.
        key(((Canvas)current()).getKeyCode(gameAction));
    }

    static void key(int keyCode) throws Exception
    {
        // Press and then release, so each call is one whole keystroke.
        access().keyPressed(keyCode);
        access().keyReleased(keyCode);
        sync();
    }

    /** Runs n more frames of the level screen's loop. */
    static void frames(int n) throws Exception
    {
        for (int i = 0; i < n; i++)
            access().getDisplay().callSerially(screen);
        sync();
    }

    /** Waits until the event thread has run what is queued, and what that queued in turn. */
    static void sync() throws Exception
    {
        // A run may queue more work, so three rounds also wait for work queued by work queued in
        // turn.
        for (int i = 0; i < 3; i++)
        {
            final CountDownLatch done = new CountDownLatch(1);
            access().getDisplay().callSerially(new Runnable()
            {
                public void run()
                {
                    done.countDown();
                }
            });
            // Gives each round 10 seconds.
            if (!done.await(10, TimeUnit.SECONDS))
                throw new AssertionError("the event thread is stuck");
        }
    }

    /** Reads a field that the class or one of its superclasses declares. */
    static Object field(Object o, String name) throws Exception
    {
        // getDeclaredField sees only a class's own fields, so the search climbs to Object.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass())
        {
            try
            {
                Field f = c.getDeclaredField(name);
                // The fields read this way are private.
                f.setAccessible(true);
                return f.get(o);
            }
            catch (NoSuchFieldException ex)
            {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** From the menu: lets more than 10 updates pass, then FIRE starts a match. */
    static void startMatch() throws Exception
    {
        frames(11);
        press(Canvas.FIRE);
    }

    /**
     * Waits for the kicking phase, swings the ball to the chosen team's side (goal) or to the
     * other side (miss) if it is not there, and kicks.
     */
    static void kick(boolean goal) throws Exception
    {
        waitForKicking();
        boolean chosenLeft = ((ChoicePicker)field(BallGame.getInstance(), "permutation")).isChosen(1);
        // For a goal the ball must be on the chosen team's side, and for a miss on the other side.
        // One swing moves it across.
        if (ballOnLeft() != (chosenLeft == goal))
        {
            press(Canvas.RIGHT);
            // 31 frames let the swing finish.
            frames(31);
        }
        press(Canvas.FIRE);
        // One frame lets the loop score the kick.
        frames(1);
    }

    /** Runs frames until the teams stand in place and the ball may be kicked. */
    static void waitForKicking() throws Exception
    {
        // Gives up after 500 frames without failing; the checks that follow show whether kicking
        // began.
        for (int i = 0; i < 500 && !((Boolean)field(BallGame.getInstance(), "kicking")).booleanValue(); i++)
            frames(1);
    }

    /** The name of the menu screen shown: its first widget is named after it. */
    static String menuScreenName() throws Exception
    {
        return ((Widget)((Vector)field(current(), "widgets")).elementAt(0)).getName();
    }

    static boolean ballOnLeft() throws Exception
    {
        // The side is judged against half the width; the height plays no part.
        return ((Sprite)field(BallGame.getInstance(), "ball")).getX() < ScreenInfo.getInstance().getWidth() / 2;
    }
}
