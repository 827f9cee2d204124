/*
 * Renders sprites added to the shared Stage into plain test images and samples pixels to check
 * overlap order, clip handling and the viewport. It then checks that a Sprite cycles through a
 * given frame sequence. Colours are compared without alpha through WidgetTest's helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The stage's DrawableGroup: paint order, view and clip; sprite frames. */
public class StageTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Phone.bootIdle();
    }

    private static Sprite sprite(int color, int x, int y)
    {
        // A solid 20x20 image of the given colour, used as a single frame.
        Sprite sprite = new Sprite(WidgetTest.blank(20, 20, color), 1);
        sprite.setPosition(x, y);
        return sprite;
    }

    @Test
    public void childrenArePaintedLastToFirstInsideTheView() throws Exception
    {
        Stage stage = Stage.getInstance();
        // The stage is a singleton, so it is emptied before this test adds its sprites.
        stage.clear();
        Sprite red = sprite(0xFF0000, 0, 0);
        Sprite blue = sprite(0x0000FF, 10, 10);
        stage.addComponent(red, 0);
        // Red covers 0..19 and blue 10..29 on each axis. At 15,15 they overlap, and blue, added
        // second, is expected on top.
        stage.addComponent(blue, 0);

        Image image = WidgetTest.blank(40, 40, 0xFFFFFF);
        Graphics g = image.getGraphics();
        // The clip leaves a one-pixel white frame, so 0,0 stays white though red covers it. The
        // same clip must still be set after render.
        g.setClip(1, 1, 38, 38);
        stage.setViewport(0, 0, 40, 40);
        stage.render(g, 0, 0);
        assertEquals(0xFF0000, WidgetTest.rgb(image, 5, 5));
        assertEquals(0x0000FF, WidgetTest.rgb(image, 15, 15));
        assertEquals(0xFFFFFF, WidgetTest.rgb(image, 0, 0));
        assertEquals(1, g.getClipX());
        assertEquals(38, g.getClipHeight());

        // a view of 10x10 at 5,5 is painted at the origin
        image = WidgetTest.blank(40, 40, 0xFFFFFF);
        stage.setViewport(5, 5, 10, 10);
        blue.setVisible(false);
        stage.render(image.getGraphics(), 5, 5);
        // With blue hidden, only red can fill the 10x10 view, and 10,10 lies just outside it so it
        // stays white.
        assertEquals(0xFF0000, WidgetTest.rgb(image, 0, 0));
        assertEquals(0xFF0000, WidgetTest.rgb(image, 9, 9));
        assertEquals(0xFFFFFF, WidgetTest.rgb(image, 10, 10));
    }

    @Test
    public void spriteShowsTheFramesOfItsSequence() throws Exception
    {
        Image strip = WidgetTest.blank(20, 5, 0xFF0000);
        Graphics g = strip.getGraphics();
        g.setColor(0x0000FF);
        g.fillRect(10, 0, 10, 5);
        // Two frames of 10x5 each: frame 0 is the red left half and frame 1 the blue right half.
        Sprite sprite = new Sprite(strip, 2);
        sprite.setFrames(new int[] {1, 1, 0});

        int[] seen = new int[4];
        for (int i = 0; i < 4; i++)
        {
            Image image = WidgetTest.blank(10, 5, 0xFFFFFF);
            sprite.paint(image.getGraphics());
            seen[i] = WidgetTest.rgb(image, 3, 3);
            // The sequence 1,1,0 gives blue, blue, red, then wraps back to blue on the fourth
            // paint.
            sprite.animate();
        }
        assertEquals(0x0000FF, seen[0]);
        assertEquals(0x0000FF, seen[1]);
        assertEquals(0xFF0000, seen[2]);
        assertEquals(0x0000FF, seen[3]);
    }
}
