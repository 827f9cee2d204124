package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scene of a match, kept in a DrawableGroup and seen through a view: a window of the view's
 * size at the scroll position.
 */
public final class Stage
{
    /** {singleton} The singleton instance */
    private static final Stage instance = new Stage();

    /** The scene's components */
    private DrawableGroup group = new DrawableGroup();

    private int viewX;
    private int viewY;
    private int viewWidth;
    private int viewHeight;

    /** {singleton} Private constructor, prevents initialization from outside */
    private Stage()
    {
    }

    public static Stage getInstance()
    {
        return instance;
    }

    /**
     * Inserts the component at the index; index 0 is painted on top.
     */
    public final void addComponent(Component component, int index)
    {
        group.insertChild(component, index);
    }

    /**
     * Drops every component, so the next match starts on an empty stage.
     */
    final void clear()
    {
        // A new group drops the old components; it gets the view's clip only when setViewport runs
        // again.
        group = new DrawableGroup();
    }

    public final void render(Graphics g, int x, int y)
    {
        group.paint(g, x, y);
    }

    public final void setViewWidth(int width)
    {
        // Each setter passes the other three values on, so the clip always matches all four.
        setViewport(viewX, viewY, width, viewHeight);
    }

    public final void setViewHeight(int height)
    {
        setViewport(viewX, viewY, viewWidth, height);
    }

    public final void setScroll(int x, int y)
    {
        setViewport(x, y, viewWidth, viewHeight);
    }

    public final int getViewX()
    {
        return viewX;
    }

    public final int getViewY()
    {
        return viewY;
    }

    /**
     * Sets the view: the part of the scene that is painted, shifted to the origin.
     */
    public final void setViewport(int x, int y, int width, int height)
    {
        viewX = x;
        viewY = y;
        viewWidth = width;
        viewHeight = height;
        // The clip goes to the group; the fields keep the values for the single setters.
        group.setClip(x, y, width, height);
    }
}
