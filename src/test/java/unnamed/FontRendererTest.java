/*
 * Drives the FontRenderer singleton through its three writers, as getWriterType reports them: 0
 * for the strip font, 1 for one image a glyph, 2 for the system font. Glyph images go straight
 * into ImageCache's table in boot. Each draw paints text at (2,1) on a white 40x10 image, so
 * single pixels show where cells landed. Test a registers both fonts, and the later tests rely on
 * it running first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The three writers of FontRenderer. The tests run in name order: the first adds the fonts. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FontRendererTest
{
    private static final FontRenderer renderer = FontRenderer.getInstance();

    /** A strip of 95 cells 4x6, with 'A' red and 'B' blue, the rest transparent. */
    private static final StringUtil strip = new StringUtil("strip", 0, new String[] {"/test/strip"});

    /** One image a glyph: ' ' 4x6 and '!' 3x8 green. */
    private static final StringUtil glyphs = new StringUtil("glyphs", 1, new String[] {"/test/space", "/test/bang"});

    @BeforeClass
    public static void boot() throws Exception
    {
        // bootIdle parks the display on a plain form, so the game's loop leaves the renderer alone
        // meanwhile.
        Phone.bootIdle();
        int[] cells = new int[95 * 4 * 6];
        for (int y = 0; y < 6; y++)
            for (int x = 0; x < 4; x++)
            {
                // Cell c starts at x c*4 in each 380-wide row: 'A' is cell 33 at x 132 and 'B' is
                // cell 34 at x 136.
                cells[y * 380 + ('A' - ' ') * 4 + x] = 0xFFFF0000;
                cells[y * 380 + ('B' - ' ') * 4 + x] = 0xFF0000FF;
            }
        put("/test/strip", Image.createRGBImage(cells, 380, 6, true));
        put("/test/space", Image.createRGBImage(new int[4 * 6], 4, 6, true));
        int[] bang = new int[3 * 8];
        java.util.Arrays.fill(bang, 0xFF00FF00);
        put("/test/bang", Image.createRGBImage(bang, 3, 8, true));
    }

    private static void put(String name, Image image)
    {
        ImageCache.getImages(ImageCache.getInstance()).put(name, image);
    }

    private static Image draw(String text)
    {
        Image image = WidgetTest.blank(40, 10, 0xFFFFFF);
        renderer.draw(image.getGraphics(), text, 2, 1);
        return image;
    }

    @Test
    public void a_firstAddedFontBecomesCurrentAndADuplicateIsIgnored() throws Exception
    {
        renderer.addFont(strip);
        assertSame(strip, renderer.getCurrentFont());
        assertEquals(0, renderer.getWriterType());

        renderer.addFont(glyphs);
        // This has the same name but another type; it is dropped and the first strip is kept.
        renderer.addFont(new StringUtil("strip", 1, new String[0]));
        assertSame(strip, renderer.getCurrentFont());
        assertSame(strip, renderer.getFont("strip"));
        assertEquals(0, renderer.getWriterType());
    }

    @Test
    public void b_customWriterDrawsCellsOfTheStrip() throws Exception
    {
        renderer.setFont(strip);
        // Each character takes 4 pixels from x 2: 'A' 2 to 5, 'B' 6 to 9, the accented e 10 to 13
        // and the last 'A' 14 to 17, so the width is 16.
        Image image = draw("AB\u00e9A");
        assertEquals(0xFF0000, WidgetTest.rgb(image, 2, 1));
        // Bottom-right pixel of the first 'A': x 2+3, y 1+5.
        assertEquals(0xFF0000, WidgetTest.rgb(image, 5, 6));
        assertEquals(0x0000FF, WidgetTest.rgb(image, 6, 1));
        // a character with no cell is left out, but keeps its place
        assertEquals(0xFFFFFF, WidgetTest.rgb(image, 10, 1));
        assertEquals(0xFF0000, WidgetTest.rgb(image, 14, 1));
        assertEquals(16, renderer.getTextWidth("AB\u00e9A"));
        assertEquals(6, renderer.getTextHeight("A"));
    }

    @Test
    public void c_imageWriterDrawsOneImageAGlyph() throws Exception
    {
        renderer.setFont(glyphs);
        assertEquals(1, renderer.getWriterType());
        // '!' is 3 wide (x 2 to 4), the transparent space 4 wide (x 5 to 8), and the second '!'
        // starts at 9; the width is 3+4+3 = 10 and the height is that of the taller glyph, 8.
        Image image = draw("! !");
        assertEquals(0x00FF00, WidgetTest.rgb(image, 2, 1));
        assertEquals(0x00FF00, WidgetTest.rgb(image, 4, 8));
        assertEquals(0xFFFFFF, WidgetTest.rgb(image, 5, 1));
        assertEquals(0x00FF00, WidgetTest.rgb(image, 9, 1));
        assertEquals(10, renderer.getTextWidth("! !"));
        assertEquals(8, renderer.getTextHeight("! !"));
        assertEquals(6, renderer.getTextHeight(" "));
    }

    @Test
    public void d_systemWriterDrawsAndMeasuresWithTheMidpFont() throws Exception
    {
        // no font of that name: the system writer takes over
        renderer.setFont(renderer.getFont("space"));
        renderer.setFontStyle(Font.STYLE_BOLD);
        // Monospace, small, with the bold style just set; the renderer's measures must match this
        // MIDP font.
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        assertEquals(2, renderer.getWriterType());
        assertEquals(font.stringWidth("Hello"), renderer.getTextWidth("Hello"));
        assertEquals(font.getHeight(), renderer.getTextHeight("Hello"));
        assertNotNull(WidgetTest.bounds(draw("Hello"), c -> c != 0xFFFFFF));
        // Back to plain, so the style does not carry into test e.
        renderer.setFontStyle(Font.STYLE_PLAIN);
    }

    @Test
    public void e_loadSettingsRestoresWriterOrientationAndFont() throws Exception
    {
        renderer.setFont(glyphs);
        renderer.setOrientation(1);
        // Saved with the glyph font and orientation 1, then both are changed, so loadSettings must
        // restore writer, orientation and font.
        renderer.saveSettings();
        renderer.setFont(strip);
        renderer.setOrientation(0);
        renderer.loadSettings();
        assertEquals(1, renderer.getWriterType());
        assertEquals(1, renderer.getOrientation());
        assertSame(glyphs, renderer.getCurrentFont());
    }
}
