package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Keeps the loaded images by resource name. load reads an image at once; cache reads a list of
 * images in a thread of its own through an ImageLoader.
 */
public final class ImageCache
{
    /** {singleton} The singleton instance */
    private static final ImageCache instance = new ImageCache();

    /** Held while the cache is changed */
    private static final Object lock = new Object();

    /** The images by resource name */
    private final Hashtable images = new Hashtable();

    /** Slots reserved by loaders for images not loaded yet */
    private int reservedSlots;

    /** Told when a loader has finished */
    interface LoadListener
    {
        public void onComplete();
    }

    /** {singleton} Private constructor, prevents initialization from outside */
    private ImageCache()
    {
    }

    public static ImageCache getInstance()
    {
        return instance;
    }

    /**
     * Loads the image unless it is cached already.
     *
     * @return the image, or null if there is no such resource
     */
    public final Image load(String name)
    {
        // The same lock getLock hands out, so holders of it see the cache unchanged.
        synchronized (lock)
        {
            if (!images.containsKey(name))
            {
                try
                {
                    // A missing resource stores nothing, so the next load tries again.
                    images.put(name, Image.createImage(name));
                }
                catch (IOException ex)
                {
                    System.out.println("File not found: " + name);
                }
            }
            // null when the image could not be read.
            return (Image)images.get(name);
        }
    }

    /**
     * @return the cached image, or null if it is not loaded
     */
    public final Image getImage(String name)
    {
        // No lock and no loading; only what is cached already.
        return (Image)images.get(name);
    }

    /**
     * Loads the images in a thread of their own.
     */
    public final void cache(String[] names)
    {
        // Returns at once; the images are read in the new thread.
        new Thread(new ImageLoader(this, names)).start();
    }

    static Object getLock()
    {
        return lock;
    }

    /**
     * The map itself; changes through it change the cache.
     */
    static Hashtable getImages(ImageCache cache)
    {
        return cache.images;
    }

    static int reserveSlot(ImageCache cache)
    {
        // Pre-increment: the first reservation returns 1.
        return ++cache.reservedSlots;
    }

    static LoadListener getLoadListener(ImageCache cache)
    {
        // Nothing sets a load listener, so the loader sends no completion notice.
        return null;
    }
}
