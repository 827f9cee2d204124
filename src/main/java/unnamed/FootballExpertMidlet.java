package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: creates and connects the game's pieces and shows the level-select screen at
 * level 0.
 */
public final class FootballExpertMidlet extends MIDlet implements Observer
{
    /** The running MIDlet */
    private static FootballExpertMidlet instance;

    /** The menu wraps over this many items; the last one needs activation. */
    public int menuItemCount = 5;

    /** The level screen, made on the first start */
    private LevelSelectScreen levelScreen;

    public FootballExpertMidlet()
    {
        // The instance made by the platform; getInstance returns null before this runs.
        instance = this;
    }

    public static MIDlet getInstance()
    {
        return instance;
    }

    protected final void startApp()
    {
        // startApp runs again after every pause; the setup happens only once.
        if (levelScreen == null)
        {
            levelScreen = new LevelSelectScreen();
            // Set before any screen is laid out against ScreenInfo.
            ScreenInfo.getInstance().setSize(levelScreen.getWidth(), levelScreen.getHeight());
            try
            {
                TextResources.load("/project/texts.txt");
            }
            catch (IOException ex)
            {
                // A missing text file only loses the texts: the game starts anyway, and getText
                // returns null.
                ex.printStackTrace();
            }
            // The listener is set before the preload starts.
            SoundManager.getInstance().setPlayerListener(this);
            SoundManager.getInstance().preload(new String[] { SoundIds.getMainTrack() });
            ImageCache.getInstance().load("/project/images/levelselect/back.png");
            // init must come before show, which uses the display and the level screen.
            GameController.getInstance().init(Display.getDisplay(this), levelScreen);
            GameController.getInstance().show(0);
        }
        // a start after pauseApp goes on
        levelScreen.paused = false;
    }

    /** The music is loaded: the menu plays it. */
    public final void onFinished()
    {
        GameController.getInstance().playMusic(SoundIds.getMainTrack());
    }

    protected final void pauseApp()
    {
        // levelScreen is made by the first startApp.
        levelScreen.paused = true;
    }

    protected final void destroyApp(boolean unconditional)
    {
        SoundManager.getInstance().releaseAll();
    }
}
