package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base GUI component.
 * 
 */
public abstract class Component 
{
    // --------------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------------

    // The location
    int x;
    /**
     * Package-private so subclasses in this package can set the position directly, without the
     * accessors.
     */
    int y;

    // The size
    int width;
    /**
     * Never negative when set through setHeight. Subclasses that write the field directly skip
     * that check.
     */
    int height;

    // Visibility
    boolean visible = true;

    /**
     * Initializes a component with the provided size.
     * 
     * @param width the width of this component
     * @param height the height of this component
     */
    Component(int width, int height)
    {
        // Runs the size checks, so a negative width or height throws IllegalArgumentException
        // during construction.
        setWidth(width);
        setHeight(height);
    }

    // --------------------------------------------------------------------------
    // Accessor methods
    // --------------------------------------------------------------------------

    /**
     * Moves the component by the provided delta values, relative to its current 
     * position.
     * 
     * @param offsetX the horizontal movement 
     * @param offsetY the vertical movement 
     */
    public final void moveBy(int offsetX, int offsetY)
    {
        // No bounds check. Negative results and int overflow are accepted as they come.
        this.x += offsetX;
        this.y += offsetY;
    }

    /**
     * Moves the component to the provided location while preserving its size.
     * 
     * @param x the horizontal position of the component
     * @param y the vertical position of the component
     */
    public final void setPosition(int x, int y)
    {
        // Changes only the location. Width, height and visibility stay as they are.
        this.x = x;
        this.y = y;
    }

    /**
     * Retrieve the X position of this component.
     * 
     * @return the current X position of this component
     */
    public final int getX()
    {
        return this.x;
    }

    /**
     * Retrieve the Y position of this component.
     * 
     * @return the current Y position of this component
     */
    public final int getY()
    {
        return this.y;
    }

    /**
     * Retrieve the width of this component.
     * 
     * @return the width of this component, in pixels
     */
    public final int getWidth()
    {
        return this.width;
    }

    /**
     * Retrieve the height of this component.
     * 
     * @return the height of this component, in pixels
     */
    public final int getHeight()
    {
        return this.height;
    }

    /**
     * Toggle the visibility of this component.
     * 
     * @param visible true for a visible component, false for an invisible one
     */
    public final void setVisible(boolean visible)
    {
        this.visible = visible;
    }


    // -------------------------------------------------------------------------
    // Interface methods
    // -------------------------------------------------------------------------

    /**
     * Paints the component onto the provided <code>Graphics</code> context.
     * 
     * @param g the graphics context to paint on
     */
    public abstract void paint(Graphics g);


    // Internal methods

    /**
     * Sets the width of the component.
     * 
     * @param width the width of the component, in pixels
     */
    final void setWidth(int width)
    {
        // Check attributes
        if (width < 0) throw new IllegalArgumentException();

        // Zero is allowed. Only negative values are rejected.
        this.width = width;
    }

    /**
     * Sets the height of the component.
     * 
     * @param height the height of the component, in pixels
     */
    final void setHeight(int height)
    {
        // Check attributes
        if (height < 0) throw new IllegalArgumentException();

        // Zero is allowed. Only negative values are rejected.
        this.height = height;
    }
}
