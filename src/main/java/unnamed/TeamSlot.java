package unnamed;

/**
 * A team's logo on the stage, with the team's name.
 */
public final class TeamSlot extends Sprite
{
    private String name;

    public TeamSlot(String imagePath)
    {
        // One frame, so the whole image is the logo; a missing image gives null and the
        // constructor throws.
        super(ImageCache.getInstance().load(imagePath), 1);
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }
}
