package unnamed;

/**
 * A widget that can hold the focus.
 */
public interface Focusable {

	public abstract boolean isFocused();

	/**
	 * Whether the widget may take the focus at all.
	 */
	public abstract boolean isFocusable();

	public abstract void setFocused(boolean focus);
}
