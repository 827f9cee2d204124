package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * This component provides basic support for displaying text.
 * 
 */
public final class TextWidget extends Widget
{
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** The text string. */
    private String text;
    
    /**
     * Left edge of the text inside the widget. It is recomputed on every draw.
     */
    private int textX;
    
    private int textY;
    


    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Empty TextWidget constructor.
     * 
     * @param name the name of the component
     */
    public TextWidget(String name)
    {
        super(name);

        // In this widget, height holds the horizontal extent and width the vertical one. The clip,
        // fill, centering and border below all rely on that swap.
        this.height = 150;
        this.width = 150;
        this.x = 0;
        this.y = 0;
    }
    
    


    // -------------------------------------------------------------------------
    // Accessor methods
    // -------------------------------------------------------------------------

    /**
     * Change the text this component displays.
     * 
     * @param text the new text this component will display
     */
    public final void setText(String text)
    {
        this.text = text;
    }


    // -------------------------------------------------------------------------
    // Drawing
    // -------------------------------------------------------------------------

    /**
     * Draws the text and optionally the border onto the display. Text wider
     * than the widget is wrapped at spaces.
     * 
     * @param g The graphics context where this component should paint itself
     */
    public final void paint(Graphics g)
    {
        // Don't paint if not marked for painting
        if (!visible) return;

        // Apply translation
        g.translate(x, this.y);

        // Paint background
        paintBackground(g);

        // Paint the text
        g.setClip(0, 0, this.height, this.width);
        if (backColor != -1)
        {
            g.setColor(backColor);
            g.fillRect(0, 0, height-1, width-1);
        }
        if (background != null) background.draw(g);
        g.setColor(this.textColor);
        
        // A null text fails at the first width measurement below.
        if (FontRenderer.getInstance().getTextWidth(text) <= this.height)
        {
        	 // Centered when the text fits on one line. For example, text 90 pixels wide in an
        	 // extent of 150 starts at (150-90)/2 = 30.
        	 textX = (this.height - FontRenderer.getInstance().getTextWidth(text))/2; //Ortalar
            textY = (this.width-FontRenderer.getInstance().getTextHeight(text))/2; //Ortalar
            FontRenderer.getInstance().draw(g, text, textX, textY);
        }
        else{
        	 String [] words = StringUtil.split(text , " ");
        	 // number of lines needed for the text
        	 int lineCount;
        	 // Line count for vertical centering is the ceiling of total width over extent. For
        	 // example, 320/150 gives 2, plus 1 for the remainder, so 3 lines.
        	 if (FontRenderer.getInstance().getTextWidth(text)%this.height==0)
        	 {
        		 lineCount=FontRenderer.getInstance().getTextWidth(text)/this.height;
        	 }
        	 else
        	 {
        		lineCount=FontRenderer.getInstance().getTextWidth(text)/this.height+1; 
        	 }
        	 // This local hides the field x inside this block only; the translation reversed at
        	 // the end uses the widget position.
        	 int x=0;
        	textX=x; 
        	textY = (this.width-lineCount*FontRenderer.getInstance().getTextHeight(text))/2;
             int y= textY;
	        for(int i=0; i<words.length;i++){
	        	 
	        	FontRenderer.getInstance().draw(g, words[i], x, y);
	            // apply offset at the x position
	        	x+=FontRenderer.getInstance().getTextWidth(words[i]+" ");
	        	// wrap when the next word does not fit any more
	        	if(i+2<=words.length&&x+FontRenderer.getInstance().getTextWidth(words[i+1]+" ")>this.height)
	        	{
	        		y+=FontRenderer.getInstance().getTextHeight(" ");
	        		x=0;
	        	}
	        }
        }
       


        // Paint overlay
        if (overlay != null) overlay.draw(g);

        // Draw border
        g.setColor(this.borderColor);
        for (int i = 0; i < borderWidth; i++)
            g.drawRect(i, i, this.height - (i*2) - 1, this.width - (i*2) - 1);

        // Paint foreground
        paintForeground(g);

        // Reverse translation
        g.translate(- x, - this.y);
    }

   
}
