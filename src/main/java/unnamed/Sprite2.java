package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The widgets' sprite: a Sprite that the widgets draw at their own translation.
 */
public class Sprite2 extends Sprite
{
    public Sprite2(Image image, int frameCount)
    {
        super(image, frameCount);
    }

    public final void draw(Graphics g)
    {
        paint(g);
    }
}
