package com.jarbull.efw.manager;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * A full-screen game canvas. Key presses reach handleKey as game codes: the game actions UP,
 * DOWN, LEFT, RIGHT and FIRE give 221 to 225, the number keys 0 to 9 give 200 to 209. paint
 * calls render, and while the panel is shown a loop calls update and repaints, about 20 times a
 * second.
 */
public abstract class GamePanel extends Canvas implements Runnable
{
    /** The display this panel is shown on */
    private Display display;

    /** Hands a frame to the display about 20 times a second, once the panel was shown */
    private Timer loop;

    protected GamePanel()
    {
        // Set before the first show, so getWidth and getHeight cover the whole display.
        setFullScreenMode(true);
    }

    public abstract void start();

    public abstract void handleKey(int keyCode);

    public abstract void render(Graphics g);

    public abstract void update();

    /**
     * Makes this panel the current screen of the display and starts the loop on the first call.
     */
    public final void show(Display display)
    {
        this.display = display;
        display.setCurrent(this);
        // A later show only switches the display, so one timer runs and frames are never scheduled
        // twice.
        if (loop == null)
        {
            loop = new Timer();
            // First frame after 50 ms, then every 50 ms; 1000 / 50 gives the 20 frames a second.
            loop.schedule(new TimerTask()
            {
                public void run()
                {
                    // The frame runs on the display's event thread, in turn with keys and paints.
                    GamePanel.this.display.callSerially(GamePanel.this);
                }
            }, 50L, 50L);
        }
    }

    /**
     * One frame: update and repaint while this panel is the current screen.
     */
    public final void run()
    {
        // While another screen is current the timer still fires, but the frame does nothing.
        if (isShown())
        {
            update();
            repaint();
        }
    }

    protected final void paint(Graphics g)
    {
        render(g);
    }

    protected final void keyPressed(int keyCode)
    {
        // Digits are checked first, so a number key that is also a game action gives its digit
        // code: KEY_NUM5 gives 205.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
        {
            handleKey(200 + keyCode - KEY_NUM0);
            return;
        }
        // Keys without one of these five game actions are ignored.
        switch (getGameAction(keyCode))
        {
        case UP:
            handleKey(221);
            break;
        case DOWN:
            handleKey(222);
            break;
        case LEFT:
            handleKey(223);
            break;
        case RIGHT:
            handleKey(224);
            break;
        case FIRE:
            handleKey(225);
            break;
        }
    }
}
