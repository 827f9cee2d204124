package unnamed;

/**
 * An action to run later.
 */
interface Callback {
    /**
     * Runs the action when a screen's button is activated.
     */
    public void execute();
}
