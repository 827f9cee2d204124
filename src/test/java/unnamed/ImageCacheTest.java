/*
 * Runs on an idle display after bootIdle. ImageCache.cache loads on a thread that is polled until
 * the images appear, with System.out captured to catch the message for the missing file. The
 * ImageUtil checks compare sizes and pixel colours of the results.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** ImageCache's loader thread and ImageUtil's alpha, scaled and rotated images. */
public class ImageCacheTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Phone.bootIdle();
    }

    @Test
    public void cacheLoadsTheListInAThreadAndLeavesAMissingFileOut() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // An autoflushing stream into a buffer keeps the loader's message; the finally restores
        // the console even if the wait throws.
        System.setOut(new PrintStream(out, true));
        try
        {
            String[] names = {"/project/images/italy/roma.png", "/project/images/none.png", "/project/images/spain/malaga.png"};
            ImageCache.getInstance().cache(names);
            // Polls up to 500 times at 10 ms, about five seconds, for the first listed image.
            for (int i = 0; i < 500 && ImageCache.getInstance().getImage(names[0]) == null; i++)
                Thread.sleep(10);
        }
        finally
        {
            System.setOut(console);
        }
        assertEquals(62, ImageCache.getInstance().getImage("/project/images/italy/roma.png").getWidth());
        assertEquals(62, ImageCache.getInstance().getImage("/project/images/spain/malaga.png").getWidth());
        // The missing file gets no entry, yet the file listed after it still loads.
        assertNull(ImageCache.getInstance().getImage("/project/images/none.png"));
        assertTrue(out.toString().contains("File not found: /project/images/none.png"));
    }

    @Test
    public void imageUtilMakesAlphaScaledAndRotatedImages() throws Exception
    {
        // the ball is 30x10 white
        ImageCache.getInstance().load("/project/images/ball.png");
        Image alpha = ImageUtil.createAlphaImage("/project/images/ball.png", 128);
        assertEquals(30, alpha.getWidth());
        int[] pixel = new int[1];
        alpha.getRGB(pixel, 0, 1, 5, 5, 1, 1);
        // Alpha 128 is 0x80, the top byte of the pixel read back.
        assertEquals(0x80000000, pixel[0]);

        Image scaled = ImageUtil.scaleImage(ImageCache.getInstance().getImage("/project/images/ball.png"), 60, 15, true);
        assertEquals(60, scaled.getWidth());
        assertEquals(15, scaled.getHeight());
        // near-white pixels turn transparent
        assertEquals(0, WidgetTest.rgb(scaled, 59, 14));

        // half red, half blue: every rotated pixel is taken from the source
        Image source = WidgetTest.blank(20, 20, 0xFF0000);
        Graphics g = source.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(10, 0, 10, 20);
        // The checks below need only that each pixel of the result comes from one of the two
        // source colours.
        Image rotated = ImageUtil.rotateImage(source, 90);
        assertEquals(20, rotated.getWidth());
        assertEquals(20, rotated.getHeight());
        assertTrue(WidgetTest.bounds(rotated, c -> c == 0xFF0000) != null);
        assertTrue(WidgetTest.bounds(rotated, c -> c == 0x0000FF) != null);
        assertNull(WidgetTest.bounds(rotated, c -> c != 0xFF0000 && c != 0x0000FF));
    }

    @Test
    public void rotateImageTakesDegreesAndTurnsAQuarterLessTheAngle() throws Exception
    {
        // left column red, top row green
        Image source = WidgetTest.blank(8, 8, 0xFFFFFF);
        Graphics g = source.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 0, 1, 8);
        g.setColor(0x00FF00);
        g.fillRect(0, 0, 8, 1);
        // At 90 degrees the result equals the source pixel for pixel.
        assertArrayEquals(pixels(source), pixels(ImageUtil.rotateImage(source, 90)));
        Image zero = ImageUtil.rotateImage(source, 0);
        // At 0 degrees the red left column spans x 0 to 7 at y 0, so it lies along the top row: a
        // quarter turn.
        assertArrayEquals(new int[] {0, 0, 7, 0}, WidgetTest.bounds(zero, c -> c == 0xFF0000));
        // At 180 degrees the green top row lies down the left column: x 0, y 0 to 7.
        assertArrayEquals(new int[] {0, 0, 0, 7}, WidgetTest.bounds(ImageUtil.rotateImage(source, 180), c -> c == 0x00FF00));
        assertArrayEquals(pixels(zero), pixels(ImageUtil.rotateImage(source, 360)));
    }

    private static int[] pixels(Image image)
    {
        // ARGB values are read row by row with the width as scan length, so pixel (x, y) sits at
        // y*width+x.
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }
}
