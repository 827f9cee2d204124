package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Worker class that loads the requested images. Does not proof for invalid 
 * image names.
 * 
 */
final class ImageLoader implements Runnable
{
    /** All image names to load */
    private final String[] imagesToLoad;

    /** The parent cache instance */
    private final ImageCache parent;


    /**
     * Constructor. Called by the <code>ImageCache</code>, which runs the
     * loader in a separate <code>Thread</code>; the load listener is notified
     * when loading is finished.
     * 
     * @param cache the cache
     * @param imagesToLoad an <code>String</code> array with all image names
     */
    ImageLoader(ImageCache cache, String[] imagesToLoad)
    {
        this.parent = cache;
        this.imagesToLoad = imagesToLoad;
    }


    /**
     * Makes a sprite of one frame from the image, loaded through the ImageCache.
     */
    public static Sprite load(String name)
    {
        return load(name, 1);
    }

    /**
     * Makes a sprite from the image, loaded through the ImageCache.
     *
     * @param frames the number of equal frames side by side in the image
     */
    public static Sprite load(String name, int frames)
    {
        return new Sprite(ImageCache.getInstance().load(name), frames);
    }


    /** Loads the images into the cache. */
    public final void run() 
    {
        // Reserve the slots
        synchronized(ImageCache.getLock())
        {
            // The loop runs from the last name to the first, and the loading loop below does the
            // same.
            for(int i = imagesToLoad.length - 1; i >= 0; i--)
            {
                // Reserve one free slot in the cache
                if(!ImageCache.getImages(parent).containsKey(imagesToLoad[i]))
                    ImageCache.reserveSlot(parent);
            }
        }

        // Load the images
        for(int i = imagesToLoad.length - 1; i >= 0; i--)
        {
            // Lock the cache
            synchronized(ImageCache.getLock())
            {
                // The lock is taken for each image, not for the whole batch, so others can use the
                // cache between images.
                try
                {
                    // Load the image if not already loaded
                    if(!ImageCache.getImages(parent).containsKey(imagesToLoad[i]))
                    {
                        // A missing resource throws IOException: it is only printed, and that name
                        // stays out of the cache.
                        ImageCache.getImages(parent).put(imagesToLoad[i], Image.createImage(imagesToLoad[i]));
                    }
                }
                catch(IOException ex)
                {
                    // Inform the developer that something is wrong
                    System.out.println("File not found: " + imagesToLoad[i]);
                }
            }

            // Sleeps once per name, even when that image was already loaded.
            try
            {
                // Give a potentially running UI Thread the chance to do some
                // rendering
                Thread.sleep(1L);
            }
            catch(InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }

        // Notify the listener
        if (ImageCache.getLoadListener(parent) != null)
            ImageCache.getLoadListener(parent).onComplete();
    }
}
