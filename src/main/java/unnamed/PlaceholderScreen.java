package unnamed;

/**
 * Concrete BaseComponent without behaviour of its own.
 */
public final class PlaceholderScreen extends BaseComponent
{
}
