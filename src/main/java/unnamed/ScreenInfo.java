package unnamed;

/**
 * The screen's size, the content area the game lays out in, and the scale of the game's art.
 */
public final class ScreenInfo
{
    /** {singleton} The singleton instance */
    private static final ScreenInfo instance = new ScreenInfo();

    /** The content area, centred on the screen */
    private static final int CONTENT_WIDTH = 176;
    private static final int CONTENT_HEIGHT = 220;

    /** 160 draws the art at its own size */
    private static final int SCALE = 160;

    private int width;
    private int height;

    /** {singleton} Private constructor, prevents initialization from outside */
    private ScreenInfo()
    {
    }

    public static ScreenInfo getInstance()
    {
        return instance;
    }

    /**
     * Sets the size of the full-screen canvas.
     */
    public final void setSize(int width, int height)
    {
        // Both stay 0 until setSize is called.
        this.width = width;
        this.height = height;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getContentWidth()
    {
        // Fixed whatever the screen; centred at (getWidth() - 176) / 2, which is 16 on a 208 px
        // screen.
        return CONTENT_WIDTH;
    }

    public final int getContentHeight()
    {
        return CONTENT_HEIGHT;
    }

    public final int getScale()
    {
        return SCALE;
    }
}
