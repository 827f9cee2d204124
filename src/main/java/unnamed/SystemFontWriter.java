/*
 * Static text helpers that hand drawing and measuring to the given Font and Graphics; the private
 * constructor keeps it from being instantiated.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws and measures text with a MIDP font.
 */
final class SystemFontWriter
{
    private SystemFontWriter()
    {
    }

    static void draw(Graphics g, String text, int x, int y, int anchor, Font font)
    {
        // The font stays set on the Graphics after this call, so later drawing on it uses this
        // font too.
        g.setFont(font);
        g.drawString(text, x, y, anchor);
    }

    static int getTextWidth(String text, Font font)
    {
        return font.stringWidth(text);
    }

    static int getTextHeight(Font font)
    {
        // The font's line height, the same for any text.
        return font.getHeight();
    }
}
