package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A component showing one frame of an image made of equal frames side by side. The frame
 * sequence starts as every frame in order; animate steps to the next one.
 */
public class Sprite extends Component
{
    private final Image image;

    /** The frame sequence */
    private int[] frames;

    /** The position in the frame sequence */
    private int frame;

    public Sprite(Image image, int frameCount)
    {
        // The frame width is the image width over frameCount: 120 px with 4 frames gives 30 px; a
        // zero count throws ArithmeticException.
        super(image.getWidth() / frameCount, image.getHeight());
        this.image = image;
        this.frames = new int[frameCount];
        for (int i = 0; i < frameCount; i++)
        {
            this.frames[i] = i;
        }
    }

    /**
     * Sets the frame sequence and goes back to its start.
     */
    public final void setFrames(int[] sequence)
    {
        this.frames = sequence;
        // Back to the start, so the position is never past the new sequence's end.
        this.frame = 0;
    }

    /**
     * Steps to the next frame of the sequence, back to its start after the last.
     */
    public final void animate()
    {
        // An empty sequence throws ArithmeticException here.
        this.frame = (this.frame + 1) % this.frames.length;
    }

    /**
     * The widgets draw the sprite at their own translation.
     */
    public final void draw(Graphics g)
    {
        paint(g);
    }

    public void paint(Graphics g)
    {
        // The source x is the frame number times the width: frame 2 of 30 px frames starts at 60.
        g.drawRegion(image, frames[frame] * width, 0, width, height, javax.microedition.lcdui.game.Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
