package unnamed;

import java.util.Vector;

/**
 * Two collections that a CombinedEnumeration walks as one, the first before the second.
 */
final class CompositeTable
{
    private final Vector keys;
    private final Vector values;

    CompositeTable(Vector keys, Vector values)
    {
        this.keys = keys;
        this.values = values;
    }

    /**
     * Both accessors hand out the vectors themselves, so changes through them show in the table.
     */
    static Vector getKeys(CompositeTable table)
    {
        return table.keys;
    }

    static Vector getValues(CompositeTable table)
    {
        return table.values;
    }
}
