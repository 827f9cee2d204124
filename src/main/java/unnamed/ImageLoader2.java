package unnamed;

/**
 * Makes sprites from images loaded through the ImageCache.
 */
public final class ImageLoader2
{
    private ImageLoader2()
    {
    }

    public static Sprite load(String name)
    {
        return load(name, 1);
    }

    /**
     * @param frames the number of equal frames side by side in the image
     */
    public static Sprite load(String name, int frames)
    {
        return new Sprite(ImageCache.getInstance().load(name), frames);
    }
}
