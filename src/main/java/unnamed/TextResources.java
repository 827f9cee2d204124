package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The game's texts by key, read from a plain resource file of key=value lines.
 */
public final class TextResources
{
    private static final Hashtable texts = new Hashtable();

    private TextResources()
    {
    }

    /**
     * Reads the key=value lines of the UTF-8 resource.
     */
    public static void load(String resource) throws IOException
    {
        // The names used start with "/", so they resolve from the root, not this class's package.
        InputStream in = TextResources.class.getResourceAsStream(resource);
        if (in == null)
            throw new IOException("File not found: " + resource);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try
        {
            int b;
            while ((b = in.read()) != -1)
            {
                // Read fully into memory and decoded once, so multi-byte UTF-8 characters are
                // never split.
                bytes.write(b);
            }
        }
        finally
        {
            in.close();
        }

        // Split at "\n" only; a "\r" before it stays on the value and is removed by trim.
        String[] lines = StringUtil.split(new String(bytes.toByteArray(), "UTF-8"), "\n");
        for (int i = 0; i < lines.length; i++)
        {
            int separator = lines[i].indexOf('=');
            // Lines without '=', or starting with it, are skipped.
            if (separator > 0)
            {
                // The value may hold further '='; a later line with the same key overwrites an
                // earlier one.
                texts.put(lines[i].substring(0, separator).trim(), lines[i].substring(separator + 1).trim());
            }
        }
    }

    /**
     * @return the text of the key, or null if there is none
     */
    public static String getText(String key)
    {
        return (String)texts.get(key);
    }
}
