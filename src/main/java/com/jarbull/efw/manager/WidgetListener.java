package com.jarbull.efw.manager;

/**
 * Told by a widget when it gains or loses the focus and when it is activated.
 */
public interface WidgetListener
{
    /**
     * Sent when the widget takes the focus; screens repaint to show it.
     */
    public void onFocusGained();

    public void onFocusLost();

    public void onActivate();
}
