/*
 * Runs the level select screen. At level 0 it shows a menu whose index moves with the up and down
 * keys and wraps around; the fire key starts the selected level. At higher levels it forwards key
 * presses to the display's observers as string notices, and each tick it updates BallGame. The
 * gameStarted, menuIndex and idleCounter fields are shared between start, handleKey and update.
 * idleCounter delays the fire key, so a level can start only after update has counted more than 10
 * menu ticks.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The level select screen. At level 0 it shows the menu, otherwise the
 * running game.
 *
 */


public final class LevelSelectScreen  extends com.jarbull.efw.manager.GamePanel
{

    /** control whether game is started or not */
    private boolean gameStarted;

    /** while set, update() does nothing */
    boolean paused;

    /** the selected menu item */
    private int menuIndex;
	
	 /** ticks counted while the menu is shown */
    private int idleCounter;
    
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

	private int screenWidth;

	private int screenHeight;
	
    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /**
     * Constructor.
     */
    public LevelSelectScreen()
    {
        this.gameStarted = false;
        // paused is visible within the package. While it is true, update neither counts idle ticks
        // nor advances the game.
        this.paused = false;
        this.menuIndex = 0;
        // Because idleCounter starts at 0, fire cannot start a level until update has run at least
        // 11 times.
        this.idleCounter = 0;
    }

    // -------------------------------------------------------------------------
    // Overrides GamePanel
    // -------------------------------------------------------------------------



    /**
     * Start the level select screen.
     * 
     */
    public final void start()
    {
    	// Each branch below sets gameStarted to true. A negative level matches neither branch and
    	// leaves it false, so handleKey then ignores every key.
    	gameStarted = false;
        // render centers the menu text with screenWidth, which stays 0 until this line has run.
        screenWidth = ScreenInfo.getInstance().getWidth();
        screenHeight = ScreenInfo.getInstance().getHeight();
        
        GameController.getInstance().playMusic(SoundIds.getMainTrack());
        
        // With BallGame registered as an observer of the display, the notices sent by start and
        // handleKey ("YES", "FON", "FIRE" and the moves) reach it.
        GameController.getInstance().getDisplay().addObserver(BallGame.getInstance());
        
        if(GameProgress.getInstance().getLevel() == 0)
        {
        	System.out.println("START GAME");
        	System.out.println("Level = " + GameProgress.getInstance().getLevel());
        	GameController.getInstance().getDisplay().notifyObservers("YES");
            // Resetting the counter restarts the delay before fire can start a level.
            idleCounter = 0;
            
            System.out.println("");
            gameStarted = true;
        }
         
            // Start the level as configured.............
            if(GameProgress.getInstance().getLevel() > 0)
            {
            System.out.println("Level = " + GameProgress.getInstance().getLevel());
             
                System.out.println("");
                GameController.getInstance().getDisplay().notifyObservers("FON");
                Stage.getInstance().setViewWidth(screenWidth);
                // At levels above 0 the stage view is sized to the full screen, not the content
                // area.
                Stage.getInstance().setViewHeight(screenHeight);
                gameStarted = true;
            }
    }



    // -------------------------------------------------------------------------
    // Key handling
    // -------------------------------------------------------------------------

    /**
     * Moves through the menu at level 0 and sends the moves to the game at
     * higher levels.
     */
    public final void handleKey(int keyCode)
    {
    	
        {
    		// Several codes share one action: -203, 205 and 225 are fire, 208 and 222 down, 204
    		// and 223 left, 206 and 224 right, and 202 and 221 up. Any other code is ignored, and
    		// every action needs gameStarted.
    		switch(keyCode)
            {
            // 5, FIRE
            case -203:
            case 205:
            case 225:
                // On the menu, items past the fourth (index 4 and up) open the activation screen
                // while the activation state is 0. Otherwise, once idleCounter exceeds 10, the
                // dispatcher's listeners are cleared and SETCURRENTLEVEL is sent with menuIndex +
                // 1, so index 2 sends "3". Before then the press does nothing.
                if (GameProgress.getInstance().getLevel() == 0 && gameStarted)
                {
                    // Open the activation screen for menu items past the
                    // fourth while the activation state is 0
                    if (menuIndex > 3 && com.jarbull.efw.manager.ActivationManager.getInstance().getActivationState() == 0)
                    {
                       new com.jarbull.efw.manager.Command(this, "OPENMENU", "activationscreen").execute();
                    }
                    
                    // Start the game
                    else if (idleCounter > 10)
                    {
                        // Leave the level select screen
                        gameStarted = false;
                        EventDispatcher.getInstance().clearListeners();
                        // Activate level
                        new com.jarbull.efw.manager.Command(this, "SETCURRENTLEVEL", Integer.toString(menuIndex + 1)).execute();
                        
                        idleCounter = 0;
                    }
                }
                 // This is a separate check, not an else. Selecting a level has already cleared
                 // gameStarted, so that same press is not forwarded as FIRE.
                 if (GameProgress.getInstance().getLevel() > 0 && gameStarted)
                        {
                			  GameController.getInstance().getDisplay().notifyObservers("FIRE");
                        }
                 break;

            // move down
            case 208:
            case 222:
            	
            	if (GameProgress.getInstance().getLevel() == 0 && gameStarted)
                {
                    // With 5 menu items, moving down from index 4 wraps to 0.
                    if (++menuIndex > ((FootballExpertMidlet)FootballExpertMidlet.getInstance()).menuItemCount - 1)
                        menuIndex = 0;

                }
                if (GameProgress.getInstance().getLevel() > 0 && gameStarted)
                {
                    GameController.getInstance().getDisplay().notifyObservers("MOVE DOWN");
                    // Consume the event
                }
                break;
               
                
            case 204:
            case 223:
            	
                // Left and right only matter at levels above 0; on the menu they do nothing.
                if (GameProgress.getInstance().getLevel() > 0 && gameStarted)
                {
                	
                		GameController.getInstance().getDisplay().notifyObservers("MOVE LEFT");
                    // Consume the event
                }
                break;
            case 206:
            case 224:
                
                if (GameProgress.getInstance().getLevel() > 0 && gameStarted)
                {
                	
                	
                		GameController.getInstance().getDisplay().notifyObservers("MOVE RIGHT");
                    
                    // Consume the event
                }
                break;
                
            // move up
            case 202:
            case 221:
            	
                if (GameProgress.getInstance().getLevel() == 0 && gameStarted)
                {
                    // Moving up from index 0 wraps to the last item, for example index 4 when
                    // there are 5 items.
                    if (--menuIndex < 0)
                        menuIndex =((FootballExpertMidlet)FootballExpertMidlet.getInstance()).menuItemCount - 1;

                }
                if (GameProgress.getInstance().getLevel() > 0 && gameStarted)
                {
                	
                    GameController.getInstance().getDisplay().notifyObservers("MOVE UP");
                    // Consume the event
                }
                break;

                
            }

          
 
        }
    }

    public final void render(Graphics g)
    {
  // Shifts the origin so the content area is centered on the screen. For example, a width of 240
  // and a content width of 176 give an x offset of 32. The translation is not undone in this
  // method.
  g.translate((ScreenInfo.getInstance().getWidth()-ScreenInfo.getInstance().getContentWidth())/2, (ScreenInfo.getInstance().getHeight()-ScreenInfo.getInstance().getContentHeight())/2);
       
  FontRenderer.getInstance().setFont(FontRenderer.getInstance().getFont("space"));
     
    		if(GameProgress.getInstance().getLevel() == 0)
    		{
    			    	    g.setColor(0xCC0000);
    	    		// Fills the whole screen in red, and the background image is then drawn over
    	    		// it at the content origin.
    	    		g.fillRect(0,0,ScreenInfo.getInstance().getWidth(),ScreenInfo.getInstance().getHeight());
    	    		
    			
    	    		g.drawImage(ImageCache.getInstance().getImage("/project/images/levelselect/back.png"), 0,  0, 0);

    	    		 
    	    			FontRenderer.getInstance().setFont(FontRenderer.getInstance().getFont("space"));
    	    		    
    	    			// The prompt is centered across screenWidth and placed one text height
    	    			// (measured on "A") below the top.
    	    			FontRenderer.getInstance().draw(g, TextResources.getText("anykey"), (screenWidth - FontRenderer.getInstance().getTextWidth(TextResources.getText("anykey")))/2,0+ FontRenderer.getInstance().getTextHeight("A"));

    			}
    		else
    		{

   	    	 // At levels above 0, every frame resets all resources and then renders the stage at
   	    	 // zero scroll.
   	    	 ResourceReset.resetAll();
   	       Stage.getInstance().setScroll( 0,  0);  
   	       Stage.getInstance().render(g, 0, 0);
  	    	 // The stage render for this frame has already run before this call. It keeps the
  	    	 // current view origin and sets the viewport size to the content area.
  	    	 Stage.getInstance().setViewport(
  	    			 Stage.getInstance().getViewX()
  	    			 ,Stage.getInstance().getViewY()
  	    			 ,
  	    			ScreenInfo.getInstance().getContentWidth()
  	    			  ,ScreenInfo.getInstance().getContentHeight()
  	    			 );
 	    	 
    	    		

   	    		FontRenderer.getInstance().setFontStyle(Font.STYLE_PLAIN);
   	         
           
   	  	    FontRenderer.getInstance().setFont(FontRenderer.getInstance().getFont("space"));
   	         
   	  	   // Centers the team name within a 126-pixel band that is itself centered in the content
   	  	   // area. For example, a content width of 176 and a name width of 40 give x = 25 + 63 -
   	  	   // 20 = 68.
   	  	   FontRenderer.getInstance().draw(g, BallGame.getInstance().getCurrentTeamName(),(ScreenInfo.getInstance().getContentWidth()-126)/2+(63-FontRenderer.getInstance().getTextWidth(BallGame.getInstance().getCurrentTeamName())/2) ,10);
        
   	  	   // Wins are drawn a quarter of the board's width and height in from its top-left corner.
   	  	   FontRenderer.getInstance().draw(g,Integer.toString(BallGame.getInstance().getWins()),BallGame.getInstance().getBoard().getX()+BallGame.getInstance().getBoard().getWidth()/4,BallGame.getInstance().getBoard().getY()+BallGame.getInstance().getBoard().getHeight()/4);
   	  	   // Losses are drawn at three quarters of the board's width minus 5. For example, a board
   	  	   // at x 10 with width 100 gives 10 + 50 - 5 + 25 = 80.
   	  	   FontRenderer.getInstance().draw(g,Integer.toString(BallGame.getInstance().getLosses()),BallGame.getInstance().getBoard().getX()+BallGame.getInstance().getBoard().getWidth()/2-5+BallGame.getInstance().getBoard().getWidth()/4,BallGame.getInstance().getBoard().getY()+BallGame.getInstance().getBoard().getHeight()/4);
    			
    		}
    		
           
    }
  

    public final void update()
    {
        // When paused, both the idle count and the game update stop.
        if (!paused)
        {
            // Count menu ticks or update the game
            if (GameProgress.getInstance().getLevel() == 0 || !gameStarted)
                idleCounter++;
            
            else
            {
            		 // The game only advances once a level above 0 has started; on the menu, or
            		 // before start, update only counts idle ticks.
            		 BallGame.getInstance().update();
            }
        }

    }

}
