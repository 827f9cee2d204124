package unnamed;

import javax.microedition.lcdui.Display;

import com.jarbull.efw.manager.GamePanel;

/**
 * Shows the screens on the phone's display: the level screen at a level, and the menu screens.
 * Its own display is the hub through which the screens send commands to the games.
 */
public final class GameController implements ScreenController
{
    /** {singleton} The singleton instance */
    private static final GameController instance = new GameController();

    /** The commands' way to the games */
    private final ObservableHub hub = new ObservableHub(EventDispatcher.getInstance());

    /** The phone's display */
    private Display display;

    /** The level screen */
    private GamePanel levelScreen;

    /** {singleton} Private constructor, prevents initialization from outside */
    private GameController()
    {
    }

    public static GameController getInstance()
    {
        return instance;
    }

    /**
     * Connects the controller with the phone's display and the level screen.
     */
    final void init(Display display, GamePanel levelScreen)
    {
        this.display = display;
        this.levelScreen = levelScreen;
    }

    /**
     * The hub, not the phone's display; commands to the games go through it.
     */
    public final ObservableHub getDisplay()
    {
        return hub;
    }

    public final void playMusic(String name)
    {
        SoundManager.getInstance().play(name);
    }

    /**
     * Sets the level, then shows and starts the level screen.
     */
    public final void show(int level)
    {
        // The level is set before start, so the screen starts at it.
        GameProgress.getInstance().setLevel(level);
        // init must have been called first; display and levelScreen are null until then.
        levelScreen.show(display);
        levelScreen.start();
    }

    /**
     * Opens the menu screen of that name: its text, and a focused OK button that brings back the
     * menu at level 0.
     */
    public final void openMenu(String name)
    {
        PlaceholderScreen screen = new PlaceholderScreen();
        TextWidget text = new TextWidget(name);
        // A key with no text gives null here.
        text.setText(TextResources.getText(name));
        // the text widget keeps its horizontal extent in height
        text.setPosition((ScreenInfo.getInstance().getWidth() - text.getHeight()) / 2, 10);
        screen.add(text);

        Button ok = new Button("ok");
        ok.setTextKey("ok", true);
        ok.setBackColor(0xCC0000);
        // Centred across the full screen width, at y 170.
        ok.setPosition((ScreenInfo.getInstance().getWidth() - ok.getWidth()) / 2, 170);
        ok.setListener(screen);
        // Focused from the start, so FIRE activates it at once.
        ok.setFocused(true);
        screen.add(ok);

        // The screen is both the button's listener and the holder of the callback it runs.
        screen.setCallback(new ResetCallback(this));
        // The menu replaces the level screen, whose loop then idles because it is not shown.
        display.setCurrent(screen);
    }
}
