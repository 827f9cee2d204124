/*
 * Paints Button, TextWidget and ImageWidget into plain images and checks colours at chosen pixels
 * or the box around matching pixels. It also checks Button's placement of a foreground sprite and
 * its listener notices. The package-visible helpers rgb, blank and bounds are shared with
 * StageTest. Each paint uses a fresh image, so no test sees another's pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.IntPredicate;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.jarbull.efw.manager.WidgetListener;

/** Button, TextWidget and ImageWidget painted onto images. */
public class WidgetTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Phone.bootIdle();
    }

    static int rgb(Image image, int x, int y)
    {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // getRGB yields ARGB, and the mask drops alpha so callers compare plain 0xRRGGBB values.
        return pixel[0] & 0xFFFFFF;
    }

    static Image blank(int width, int height, int color)
    {
        // createImage gives a mutable image, which getGraphics requires, and it is then filled
        // solid.
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        return image;
    }

    /** The left, top, right and bottom edge of the pixels that match, or null if none. */
    static int[] bounds(Image image, IntPredicate match)
    {
        // Rows are scanned top to bottom, so the top edge is fixed at the first match and the
        // bottom edge becomes the last matching row, while left and right widen as matches appear.
        // Example: matches at 3,1, then 2,2 and 5,2 give 2,1,5,2.
        int[] box = null;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (match.test(rgb(image, x, y)))
                {
                    if (box == null)
                        box = new int[] {x, y, x, y};
                    box[0] = Math.min(box[0], x);
                    box[2] = Math.max(box[2], x);
                    box[3] = y;
                }
        return box;
    }

    private static Image paint(Widget widget)
    {
        // 60x40 white, large enough for a 40x20 button placed at 10,10.
        Image image = blank(60, 40, 0xFFFFFF);
        widget.paint(image.getGraphics());
        return image;
    }

    private static final class Counter implements WidgetListener
    {
        int gained;
        int lost;
        int activated;

        public void onFocusGained()
        {
            gained++;
        }

        public void onFocusLost()
        {
            lost++;
        }

        public void onActivate()
        {
            activated++;
        }
    }

    @Test
    public void buttonPaintsItsNormalDisabledAndFocusedLooks() throws Exception
    {
        // Size and position make the button span x 10..49 and y 10..29, so 14,14 lies inside the
        // fill and 10,20 on the left edge.
        Button button = new Button("b");
        button.setSize(40, 20);
        button.setPosition(10, 10);
        button.setBackColor(0xFF0000);
        button.setTextColor(0x0000FF);
        button.setBorderColor(0x00FF00);
        button.setText("OK");

        Image normal = paint(button);
        assertEquals(0xFF0000, rgb(normal, 14, 14));
        assertEquals(0x00FF00, rgb(normal, 10, 20));
        // the text, blue and smoothed over the red, is centred
        int[] text = bounds(normal, c -> (c & 0xFF) > 0x80 && c != 0xFFFFFF);
        // Left plus right near 60 puts the text's middle at x 30, the button's centre, 10 + 40 /
        // 2.
        assertTrue(text[0] > 10 && text[2] < 50 && Math.abs(text[0] + text[2] - 60) <= 2);

        button.setEnabled(false);
        Image disabled = paint(button);
        // Disabled, fill and border are expected to share one colour that is not red, and no
        // bluish text pixel may remain.
        assertEquals(rgb(disabled, 14, 14), rgb(disabled, 10, 20));
        assertTrue(rgb(disabled, 14, 14) != 0xFF0000 && bounds(disabled, c -> (c & 0xFF) > 0x80 && c != 0xFFFFFF) == null);

        button.setEnabled(true);
        button.setFocusedBackColor(0xFFFF00);
        button.setFocused(true);
        assertEquals(0xFFFF00, rgb(paint(button), 14, 14));
    }

    @Test
    public void buttonKeepsItsAlignmentAfterMoves() throws Exception
    {
        Button button = new Button("b");
        button.setAutoSize(false);
        button.setSize(40, 20);
        Sprite sprite = new Sprite(blank(10, 6, 0), 1);
        button.setForeground(sprite);
        button.setXOffset(3);
        button.setAlignment(1);
        // The expected values fit a 40x20 button and a 10x6 sprite: 27 = 40 - 10 - 3 and 7 = (20 -
        // 6) / 2.
        assertEquals(27, sprite.getX());
        assertEquals(7, sprite.getY());

        button.setYOffset(2);
        button.setPosition(5, 5);
        // 9 = 7 plus the y offset 2, and the position 5,5 does not show in it.
        assertEquals(9, sprite.getY());
        button.setAlignment(0);
        button.moveBy(4, 4);
        // After a move by 4,4 with alignment 0, x is just the offset 3.
        assertEquals(3, sprite.getX());
        button.setAlignment(2);
        // 15 = (40 - 10) / 2, with no offset added.
        assertEquals(15, sprite.getX());
    }

    @Test
    public void buttonTellsItsListenerOnlyOfChanges() throws Exception
    {
        Button button = new Button("b");
        Counter counter = new Counter();
        button.setListener(counter);
        assertTrue(button.isFocusable());
        button.setFocused(true);
        // A repeated focus request is no change, so it is not counted.
        button.setFocused(true);
        button.setFocused(false);
        assertEquals(1, counter.gained);
        assertEquals(1, counter.lost);

        // Only activate(true) is expected to reach onActivate.
        button.activate(false);
        button.activate(true);
        assertEquals(1, counter.activated);

        button.setEnabled(false);
        assertFalse(button.isFocusable());
        // A disabled button refuses focus and sends no gained notice.
        button.setFocused(true);
        assertFalse(button.isFocused());
        assertEquals(1, counter.gained);

        // The text field is read directly and must equal TextResources' entry for the key.
        button.setTextKey("ok", true);
        assertEquals(TextResources.getText("ok"), button.text);
    }

    @Test
    public void textWidgetCentresShortTextAndWrapsLongText() throws Exception
    {
        TextWidget widget = new TextWidget("t");
        widget.setTextColor(0xFF0000);
        widget.setText("OK");
        Image image = blank(150, 150, 0xFFFFFF);
        widget.paint(image.getGraphics());
        int[] text = bounds(image, c -> c != 0xFFFFFF);
        // Sums near 150 put the text's middle at 75,75 of the 150x150 image, within 2 pixels
        // across and 4 down.
        assertTrue(Math.abs(text[0] + text[2] - 150) <= 2);
        assertTrue(Math.abs(text[1] + text[3] - 150) <= 4);

        widget.setText("one two three four five six seven eight nine ten eleven twelve");
        image = blank(150, 150, 0xFFFFFF);
        widget.paint(image.getGraphics());
        text = bounds(image, c -> c != 0xFFFFFF);
        int lineHeight = FontRenderer.getInstance().getTextHeight(" ");
        // A height above two line heights means the words wrapped onto at least three lines.
        assertTrue(text[3] - text[1] > 2 * lineHeight);
        // Wrapped lines start at the left edge and end inside the width.
        assertTrue(text[0] <= 1 && text[2] < 150);
    }

    @Test
    public void imageWidgetCentresTheImageInsideItsBorder() throws Exception
    {
        // the ball image is 30x10 and white; the widget keeps its horizontal extent in height
        ImageWidget widget = new ImageWidget("i", "/project/images/ball.png");
        widget.setSize(40, 60);
        widget.setBorderColor(0xFF0000);
        Image image = blank(60, 40, 0);
        widget.paint(image.getGraphics());
        // The 30x10 white ball sits at 15..44 across and 15..24 down, which is (60 - 30) / 2 and
        // (40 - 10) / 2 in. Columns 14 and 45 lie just outside and stay black.
        assertEquals(0xFFFFFF, rgb(image, 15, 15));
        assertEquals(0xFFFFFF, rgb(image, 44, 24));
        assertEquals(0, rgb(image, 14, 20));
        assertEquals(0, rgb(image, 45, 20));
        // The red border shows at the image's left edge and its bottom-right corner, so it runs
        // along the 60x40 image's edges.
        assertEquals(0xFF0000, rgb(image, 0, 20));
        assertEquals(0xFF0000, rgb(image, 59, 39));
    }

    @Test
    public void imageWidgetTilesTheImageOverTheArea() throws Exception
    {
        ImageWidget widget = new ImageWidget("t", "/project/images/ball.png", 70, 25);
        Image image = blank(80, 40, 0);
        widget.paint(image.getGraphics());
        // Tiles of 30x10 cover the 70x25 area in columns of 30, 30 and 10 and rows of 10, 10 and
        // 5, and nothing is drawn at x 70 or y 25.
        assertEquals(0xFFFFFF, rgb(image, 0, 0));
        assertEquals(0xFFFFFF, rgb(image, 69, 24));
        assertEquals(0, rgb(image, 70, 24));
        assertEquals(0, rgb(image, 69, 25));
    }
}
