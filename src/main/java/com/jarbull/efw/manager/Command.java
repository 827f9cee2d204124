package com.jarbull.efw.manager;

import unnamed.GameController;

/**
 * A named request to the game controller with one value: "SETCURRENTLEVEL" shows the level
 * screen at the level given as value, "OPENMENU" opens the menu screen named by the value.
 */
public final class Command
{
    /** The command name */
    private final String name;

    /** The command value */
    private final String value;

    /**
     * Constructor.
     *
     * @param source the object that sends the command
     * @param name the command name
     * @param value the command value
     */
    public Command(Object source, String name, String value)
    {
        // The source is not kept; only the name and value are stored.
        this.name = name;
        this.value = value;
    }

    /**
     * The name must not be null, since equals is called on it.
     */
    public final void execute()
    {
        // Other names do nothing.
        if (name.equals("SETCURRENTLEVEL"))
        {
            // The value must be a decimal number, or parseInt throws NumberFormatException and
            // nothing is shown.
            GameController.getInstance().show(Integer.parseInt(value));
        }
        else if (name.equals("OPENMENU"))
        {
            GameController.getInstance().openMenu(value);
        }
    }
}
