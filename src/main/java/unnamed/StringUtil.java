package unnamed;

import java.util.Vector;

/**
 * A font record: its name, its type (0 for the custom writer, others for the image writer) and
 * the names of its glyph images. Also splits text.
 */
public final class StringUtil
{
    private final String name;
    private final int type;
    private final String[] data;

    public StringUtil(String name, int type, String[] data)
    {
        this.name = name;
        this.type = type;
        this.data = data;
    }

    public final String getName()
    {
        return name;
    }

    public final int getType()
    {
        return type;
    }

    /**
     * @return the names of the font's images
     */
    public final String[] getData()
    {
        // The array itself; changes to it show in the font.
        return data;
    }

    /**
     * Splits the text at each separator: "a b" at " " gives "a" and "b".
     */
    public static String[] split(String text, String separator)
    {
        Vector parts = new Vector();
        int start = 0;
        int end;
        // Adjacent separators give empty parts: "a  b" at " " gives "a", "" and "b".
        while ((end = text.indexOf(separator, start)) != -1)
        {
            parts.addElement(text.substring(start, end));
            start = end + separator.length();
        }
        // The rest after the last separator is always added: text without a separator gives
        // itself, a trailing separator an empty last part.
        parts.addElement(text.substring(start));

        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
