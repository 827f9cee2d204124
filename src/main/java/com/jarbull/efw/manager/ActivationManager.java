package com.jarbull.efw.manager;

/**
 * Knows whether the game is activated. The state is 0 while it is not.
 */
public final class ActivationManager
{
    /** {singleton} The singleton instance */
    private static final ActivationManager instance = new ActivationManager();

    /** 0 while the game is not activated */
    private int activationState;

    /** {singleton} Private constructor, prevents initialization from outside */
    private ActivationManager()
    {
    }

    public static ActivationManager getInstance()
    {
        return instance;
    }

    /**
     * Nothing in this class changes the state, so it reads 0 until something sets it.
     */
    public final int getActivationState()
    {
        return activationState;
    }
}
