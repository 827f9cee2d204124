package unnamed;

import java.util.Vector;

/**
 * Singleton that holds a Vector of items. Only clearing them is exposed here.
 */
public final class ObjectPool 
{
    /*
     * {singleton} Instance of this singleton.
     */
    private static final ObjectPool instance = new ObjectPool();

    /** The stored items */
    private Vector items;


    // -------------------------------------------------------------------------
    // Accessor methods
    // -------------------------------------------------------------------------
    
    /**
     * {singleton} Returns the singleton instance of this class.
     * 
     * @return the singleton instance
     */
    public static ObjectPool getInstance()
    {
        return instance;
    }


    // -------------------------------------------------------------------------
    // Constructor (singleton)
    // -------------------------------------------------------------------------

    /**
     * {singleton} Initializes the singleton instance. Prevents initiation from
     * outside.
     */
    private ObjectPool()
    {
        // The pool starts empty and is created once, when the class is initialized.
        this.items = new Vector();
    }
   


    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Removes all stored items.
     */
    public final void clear()
    {
        // Empties the shared pool for every caller, because all of them use the one instance.
        items.removeAllElements();
    }
}
