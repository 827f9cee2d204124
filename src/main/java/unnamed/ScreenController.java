package unnamed;

/**
 * Shows the level screen at a level.
 */
public interface ScreenController {
    /**
     * Shows the level screen at the given level; 0 is the menu.
     */
    public void show(int level);
}
