/*
 * Walks a CompositeTable of two Vectors, "a" and "b" then "c". It checks that CombinedEnumeration
 * gives the first Vector's elements before the second's, then reports no more and throws
 * NoSuchElementException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.NoSuchElementException;
import java.util.Vector;

import org.junit.Test;

public class CombinedEnumerationTest
{
    @Test
    public void walksTheFirstCollectionThenTheSecond() throws Exception
    {
        Vector keys = new Vector();
        keys.addElement("a");
        keys.addElement("b");
        Vector values = new Vector();
        values.addElement("c");
        CombinedEnumeration walk = new CombinedEnumeration(new CompositeTable(keys, values));

        StringBuffer seen = new StringBuffer();
        while (walk.hasMoreElements())
            seen.append(walk.nextElement());
        assertEquals("abc", seen.toString());
        assertFalse(walk.hasMoreElements());
        try
        {
            walk.nextElement();
            // Reached only if nextElement returns past the end; the empty catch is the passing
            // path.
            throw new AssertionError("past the end");
        }
        catch (NoSuchElementException expected)
        {
        }
    }
}
