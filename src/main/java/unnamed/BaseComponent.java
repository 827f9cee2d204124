package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.jarbull.efw.manager.WidgetListener;

/**
 * A full-screen menu screen: paints its widgets over a black background, and FIRE activates its
 * focused buttons. It listens to its buttons: an activation runs the screen's callback.
 */
public abstract class BaseComponent extends Canvas implements WidgetListener
{
    /** The widgets, painted in order */
    private final Vector widgets = new Vector();

    /** Run when a button is activated */
    private Callback callback;

    BaseComponent()
    {
        // Full screen, so the black fill covers the whole display.
        setFullScreenMode(true);
    }

    final void add(Widget widget)
    {
        widgets.addElement(widget);
    }

    final void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    protected final void paint(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Widgets added later paint over earlier ones.
        for (int i = 0; i < widgets.size(); i++)
        {
            ((Widget)widgets.elementAt(i)).paint(g);
        }
    }

    protected final void keyPressed(int keyCode)
    {
        // Only FIRE is handled; the arrow keys do nothing on this screen.
        if (getGameAction(keyCode) != FIRE)
            return;

        // Every focused button is activated, not only the first.
        for (int i = 0; i < widgets.size(); i++)
        {
            Object widget = widgets.elementAt(i);
            if (widget instanceof Button && ((Button)widget).isFocused())
            {
                ((Button)widget).activate(true);
            }
        }
    }

    public final void onActivate()
    {
        // A callback must be set before a button is activated; with none this throws
        // NullPointerException.
        callback.execute();
    }

    public final void onFocusGained()
    {
        repaint();
    }

    public final void onFocusLost()
    {
        repaint();
    }
}
