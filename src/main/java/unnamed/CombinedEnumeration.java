package unnamed;

import java.util.Enumeration;

/**
 * Enumerates the elements of both collections of a CompositeTable, the
 * first one before the second one.
 */
final class CombinedEnumeration implements Enumeration
{
    /** The parent table */
    private final CompositeTable parent;

    /** Enumerator for the first collection */
    private Enumeration keys;

    /** Enumerator for the second collection */
    private Enumeration values;


    /**
     * Constructor.
     */
    CombinedEnumeration(CompositeTable t)
    {
        // Enumerations are made once here, so this object can walk the table only once.
        this.parent = t;

        // Create the enumerators
        this.keys = CompositeTable.getKeys(this.parent).elements();
        this.values = CompositeTable.getValues(this.parent).elements();
    }


    // -------------------------------------------------------------------------
    // Implements the Enumeration interface
    // -------------------------------------------------------------------------

    public final boolean hasMoreElements()
    {
        // Finished only when both collections are used up.
        if (!this.keys.hasMoreElements() && !this.values.hasMoreElements())
            return false;
        else
            return true;
    }


    /**
     * When both are used up, the call is passed to the second enumeration, which throws
     * NoSuchElementException.
     */
    public final Object nextElement()
    {
        // First, go through the first collection
        if (this.keys.hasMoreElements())
            return this.keys.nextElement();

        // And continue with the second one
        return this.values.nextElement();
    }
}
