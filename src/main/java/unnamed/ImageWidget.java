package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * In this widget too, height holds the horizontal extent and width the vertical one.
 */
public final class ImageWidget extends Widget
{

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** The name of the image */
    private String imageName;
    
    /**
     * True only with the area constructor. It switches drawing to tiles and skips the background,
     * overlay and border.
     */
    private boolean tiled=false;
    
    private int tileRows;
    
    private int tileCols;
    
    /**
     * One {x, y} pair for each tile, listed column by column.
     */
    private int [][] tilePositions;


    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Constructor to let the image widget use the image's dimensions.
     * 
     * @param name the name of the component
     * @param imageName the name of the image as it is loaded using
     *            {@link ImageCache}
     */
    public ImageWidget(String name, String imageName)
    {
        super(name);
        this.imageName = imageName;
        
        // The image is loaded at once, because its size is read right after. If the image is
        // missing, the dimension calls below fail with a NullPointerException.
        ImageCache.getInstance().load(imageName);
       
        // Determine the size of the image
        this.height = ImageCache.getInstance().getImage(imageName).getWidth();

        this.width = ImageCache.getInstance().getImage(imageName).getHeight();
        
        this.x = 0;
        this.y = 0;
    }

    /**
     * Constructor that repeats the image over the given area.
     * 
     * @param name the name of the component
     * @param imageName the name of the image as it is loaded using
     *            {@link ImageCache}
     * @param w the width of the area
     * @param h the height of the area
     */
    public ImageWidget(String name, String imageName, int w, int h)
    {
        super(name);
        this.imageName = imageName;
        // The fields are swapped here as well: height gets the area width w, and width gets the
        // area height h.
        this.height = w;
        this.width = h;
        this.tiled=true;
        
        ImageCache.getInstance().load(imageName);
        
        //TILE IMAGES
       
        int imageWidth=ImageCache.getInstance().getImage(this.imageName).getWidth();
        int imageHeight=ImageCache.getInstance().getImage(this.imageName).getHeight();
        
        // Tiles are rounded up so the area is covered. For example, an area 100 wide with images
        // 30 wide needs 100/30 = 3 tiles plus 1 for the remainder, so 4. An image of width 0 would
        // throw ArithmeticException.
        this.tileCols=this.height/imageWidth;
        if( this.height%imageWidth!=0)
        		tileCols++;
        this.tileRows=this.width/imageHeight;
        if(this.width%imageHeight!=0)
        	tileRows++;
        
        
        
        this.tilePositions=new int[tileCols*tileRows][2];
        
        int counter=0;
        for(int i=0;i<tileCols;i++)
        {
        	for(int j=0;j<tileRows;j++)
        	{
        		
        		tilePositions[counter][0]=i*imageWidth;
        		tilePositions[counter][1]=j*imageHeight;
        		counter++;
        	}
        }
    }


    // -------------------------------------------------------------------------
    // Drawing
    // -------------------------------------------------------------------------

    /**
     * Draws the image and optionally the border onto the display.
     * 
     * @param g The graphics context where this component should paint itself
     */
    public final void paint(Graphics g)
    {
        // Don't paint if not marked for painting
        if (!visible) return;

        // Paint background
        paintBackground(g);

        // Translate to the paint location
        g.translate(this.x, this.y);

        // Clip self
        if (clipped)
        {
        	// Clip coordinates are used after the translation, so they are relative to the widget.
        	g.setClip(clipX, clipY, clipWidth, clipHeight);
        }
        else
        {
            g.setClip(0, 0, this.height, this.width);
        }
             
        if(this.tiled)
        {
        	int count=this.tilePositions.length;
        	for(int i=0; i<count; i++)
        	{
        		g.drawImage(ImageCache.getInstance().getImage(this.imageName), tilePositions[i][0], tilePositions[i][1], 0);
        	}
        }
        
        else
        {
	        // Paint image
	        if (background != null) background.draw(g);
	        if (ImageCache.getInstance().getImage(this.imageName) != null)
	        {
	        	// Centers the image. For example, an image 40 wide in an extent of 100 is drawn at
	        	// x = 50-20 = 30.
	        	g.drawImage(ImageCache.getInstance().getImage(this.imageName), this.height / 2-ImageCache.getInstance().getImage(this.imageName).getWidth()/2, this.width/ 2-ImageCache.getInstance().getImage(this.imageName).getHeight()/2, 0);
	        }
	        // Paint overlay
	        if (overlay != null) overlay.draw(g);
	
	        // Draw border
	        g.setColor(this.borderColor);
	        for (int i = 0; i < borderWidth; i++)
	            g.drawRect(i, i, this.height - (i * 2) - 1, this.width - (i * 2) - 1);
        }


        // Reverse translation
        g.translate(-this.x, -this.y);
        
        // Paint foreground
        paintForeground(g);
        
    }

   
}
