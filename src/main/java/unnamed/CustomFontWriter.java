package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text with a font whose first image is one strip of equal glyph cells, the printable
 * characters from ' ' to '~' in order. Other characters are left out.
 */
final class CustomFontWriter
{
    /** {singleton} The singleton instance */
    private static final CustomFontWriter instance = new CustomFontWriter();

    /** The number of cells in the strip */
    private static final int GLYPHS = '~' - ' ' + 1;

    private CustomFontWriter()
    {
    }

    static CustomFontWriter getInstance()
    {
        return instance;
    }

    final void draw(Graphics g, String text, int x, int y, int anchor, StringUtil font)
    {
        Image strip = getStrip(font);
        // The strip width is split evenly into 95 cells: a 950 px strip gives 10 px cells, and any
        // remainder is left at the right.
        int cellWidth = strip.getWidth() / GLYPHS;
        for (int i = 0; i < text.length(); i++)
        {
            // A character outside ' ' to '~' is skipped but keeps its place, so the next glyph
            // still goes one cell further right.
            int cell = text.charAt(i) - ' ';
            if (cell >= 0 && cell < GLYPHS)
            {
                g.drawRegion(strip, cell * cellWidth, 0, cellWidth, strip.getHeight(), javax.microedition.lcdui.game.Sprite.TRANS_NONE, x + i * cellWidth, y, anchor);
            }
        }
    }

    final int getTextWidth(String text, StringUtil font)
    {
        // Every character counts, skipped ones too, matching the spacing draw uses.
        return text.length() * (getStrip(font).getWidth() / GLYPHS);
    }

    final int getTextHeight(String text, StringUtil font)
    {
        // The strip's height whatever the text; empty text still has it.
        return getStrip(font).getHeight();
    }

    private static Image getStrip(StringUtil font)
    {
        return ImageCache.getInstance().load(font.getData()[0]);
    }
}
