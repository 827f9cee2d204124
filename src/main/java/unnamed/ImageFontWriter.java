package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text with a font that has one image a glyph, the characters from ' ' on in order, each
 * glyph as wide as its image. Characters without a glyph are left out.
 */
final class ImageFontWriter
{
    private ImageFontWriter()
    {
    }

    static void draw(Graphics g, String text, int x, int y, int anchor, StringUtil font)
    {
        for (int i = 0; i < text.length(); i++)
        {
            Image glyph = getGlyph(text.charAt(i), font);
            if (glyph != null)
            {
                // Every glyph uses the same anchor at its own x.
                g.drawImage(glyph, x, y, anchor);
                // Each glyph moves x by its own width, so glyphs of different widths sit side by
                // side.
                x += glyph.getWidth();
            }
        }
    }

    static int getTextWidth(String text, StringUtil font)
    {
        int width = 0;
        // The same glyphs as draw, so the width matches what draw covers.
        for (int i = 0; i < text.length(); i++)
        {
            Image glyph = getGlyph(text.charAt(i), font);
            if (glyph != null)
                width += glyph.getWidth();
        }
        return width;
    }

    /**
     * @return the height of the tallest glyph in the text
     */
    static int getTextHeight(String text, StringUtil font)
    {
        // Empty text, or text with no glyphs, gives 0.
        int height = 0;
        for (int i = 0; i < text.length(); i++)
        {
            Image glyph = getGlyph(text.charAt(i), font);
            if (glyph != null)
                height = Math.max(height, glyph.getHeight());
        }
        return height;
    }

    private static Image getGlyph(char c, StringUtil font)
    {
        // Characters below ' ' or past the last name have no glyph: with 10 names only ' ' to ')'
        // draw.
        int index = c - ' ';
        if (index < 0 || index >= font.getData().length)
            return null;
        // A missing image also gives null, and the character is skipped.
        return ImageCache.getInstance().load(font.getData()[index]);
    }
}
