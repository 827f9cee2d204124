/*
 * Runs a ball-kicking game round by round. setUp loads sixty team badges, the ball, the board and
 * the result sprites, and update is then called once per frame to move through four phases held in
 * boolean flags. A new round picks two teams through a ChoicePicker and parks them just off the
 * screen edges. The slide phase moves them in to fixed limits. The kick phase lets start presses
 * swing the ball, and a stop press judges which half of the screen it rests in. A goal or miss
 * image then shows for 50 updates, and 50 wins or 50 losses records the prize and opens an end
 * menu.
 */
package unnamed;

import com.jarbull.efw.manager.Command;
import java.util.Vector;

public final class BallGame extends EventSource implements Resettable {
   /**
    * Created lazily by getInstance, which also registers it with the EventDispatcher; reset clears
    * it so the next call builds and registers a new game.
    */
   private static BallGame instance;
   private Vector teams;
   private Sprite ball;
   private Sprite board;
   private Sprite goal;
   private Sprite miss;
   /**
    * Phase flags: exactly one of newRound, shooting, kicking and resetting is set at a time, and
    * each phase clears its own flag as it sets the next. Phase blocks in update are tested in
    * order, so a phase that hands over lets the next one run in the same call, except when
    * resetting hands back to newRound.
    */
   private boolean newRound = true;
   private boolean shooting = false;
   private boolean kicking = false;
   private boolean resetting = false;
   private ChoicePicker permutation;
   private int wins = 0;
   private int losses = 0;
   /**
    * Set by the press callbacks, and only while kicking is true.
    */
   private boolean stopPressed = false;
   private boolean lastHit = false;
   private int resetTimer = 0;
   private int prize = 0;
   /**
    * Counts kick-phase updates over all rounds; only ever incremented, it scales the prize.
    */
   private int ticks = 0;
   /**
    * Frame sequence for the ball that shows each of indices 0, 1 and 2 for two animate steps.
    */
   private int[] ballFrames = new int[]{0, 0, 1, 1, 2, 2};
   private boolean startPressed = false;
   private boolean movingRight = true;
   private boolean returning = false;
   /**
    * Counts 2-pixel steps in the current sweep; a sweep ends at 31.
    */
   private int swingCount = 0;
   /**
    * Both limits are filled in by setUp, from the width of the team at index 0.
    */
   private int leftLimit = 0;
   private int rightLimit = 0;

   private BallGame() {
   }

   public static BallGame getInstance() {
      if (instance == null) {
         instance = new BallGame();
         EventDispatcher.getInstance().register(instance);
      }

      return instance;
   }

   /**
    * Only the static reference is cleared; this object keeps its state, and the next getInstance
    * starts a fresh game.
    */
   public final void reset() {
      instance = null;
   }

   /**
    * The pressed argument is ignored; a press outside the kick phase is dropped rather than
    * queued.
    */
   public final void onStopPressed(boolean pressed) {
      if (this.kicking) {
         this.stopPressed = true;
      }

   }

   public final void update() {
      // Example: 3 wins after 125 kick-phase ticks gives 3 * 12 = 36.
      this.prize = this.wins * (this.ticks / 10);
      // The rest of update still runs after either end menu is opened in this call.
      if (this.wins == 50) {
         ScoreManager scoreManager = ScoreManager.getInstance();
         ScoreManager.record(GameProgress.getInstance().getLevel(), this.prize);
         System.out.println("YOU WIN");
         FontRenderer.getInstance().setFont(FontRenderer.getInstance().getFont("space"));
         new Command(scoreManager, "OPENMENU", "youwinscreen").execute();
      } else if (this.losses == 50) {
         ScoreManager scoreManager = ScoreManager.getInstance();
         System.out.println("GAME OVER");
         GameSession.getInstance().endSession();
         ScoreManager.record(GameProgress.getInstance().getLevel(), this.prize);
         new Command(scoreManager, "OPENMENU", "gameoverscreen").execute();
      }

      if (this.newRound) {
         // Example: a scale of 320 gives unit 20000, so 25 * unit / 10000 places the teams at y
         // 50.
         double unit = ScreenInfo.getInstance().getScale() * 10000 / 160;
         this.permutation = new ChoicePicker();
         // Options are used as 1-based, hence the minus one whenever one indexes teams.
         this.permutation.setMaxValue(this.teams.size() + 1);
         this.permutation.roll();
         // place the two picked teams just outside the left and right screen edges
         TeamSlot leftTeam = (TeamSlot)this.teams.elementAt(this.permutation.getOption(1) - 1);
         // At x = -width the left team's right edge sits at x 0; the right team starts one pixel
         // past the right edge.
         leftTeam.setPosition(-leftTeam.getWidth(), (int)(25.0D * unit / 10000.0D));
         ((TeamSlot)this.teams.elementAt(this.permutation.getOption(2) - 1)).setPosition(ScreenInfo.getInstance().getWidth() + 1, (int)(25.0D * unit / 10000.0D));
         this.newRound = false;
         // Setting shooting here lets the first slide step run in this same update.
         this.shooting = true;
      }

      if (this.shooting) {
         // slide both teams in until they reach their limits
         boolean rightInPlace = false;
         boolean leftInPlace = false;
         TeamSlot leftTeam = (TeamSlot)this.teams.elementAt(this.permutation.getOption(1) - 1);
         // Example: a 40-pixel team starting at -40 with leftLimit 57 moves 25 times to x 60, then
         // snaps back to 57 on the next call, so it never stops past its limit.
         if (leftTeam.getX() < this.leftLimit) {
            leftTeam.moveBy(4, 0);
         } else {
            leftInPlace = true;
            leftTeam.setPosition(this.leftLimit, leftTeam.getY());
         }

         TeamSlot rightTeam = (TeamSlot)this.teams.elementAt(this.permutation.getOption(2) - 1);
         if (rightTeam.getX() > this.rightLimit) {
            rightTeam.moveBy(-4, 0);
         } else {
            rightInPlace = true;
            rightTeam.setPosition(this.rightLimit, rightTeam.getY());
         }

         // The kick phase starts only once both teams have arrived, whichever arrives later.
         if (leftInPlace && rightInPlace) {
            this.shooting = false;
            this.kicking = true;
         }
      }

      if (this.kicking) {
         // Ticks count every kick-phase update, including those spent waiting for a press.
         ++this.ticks;
         if (this.startPressed && !this.stopPressed) {
            // swing the ball 31 steps to the right, then 31 steps back
            if (this.movingRight) {
               // Each call in a sweep moves the ball 2 pixels, so a full sweep covers 62 pixels.
               this.ball.moveBy(2, 0);
               this.ball.animate();
               ++this.swingCount;
               // Clearing startPressed means one press drives exactly one sweep; the next press is
               // needed for the return.
               if (this.swingCount == 31) {
                  this.returning = true;
                  this.movingRight = false;
                  this.startPressed = false;
                  this.swingCount = 0;
               }
            }

            // This runs in the same call that ended the right sweep, so the first return step
            // happens at once (swingCount 1) and the other 30 wait for the next press.
            if (this.returning) {
               this.ball.moveBy(-2, 0);
               this.ball.animate();
               ++this.swingCount;
               if (this.swingCount == 31) {
                  this.returning = false;
                  this.movingRight = true;
                  this.startPressed = false;
                  this.swingCount = 0;
               }
            }
         } else if (!this.startPressed && this.stopPressed) {
            // Judging happens only when the ball is at rest between sweeps and stop is pressed.
            boolean hit = false;
            // A ball x exactly at half the screen width matches neither test and counts as a loss.
            if (this.ball.getX() < ScreenInfo.getInstance().getWidth() / 2) {
               if (this.permutation.isChosen(1)) {
                  hit = true;
               }
            } else if (this.ball.getX() > ScreenInfo.getInstance().getWidth() / 2 && this.permutation.isChosen(2)) {
               hit = true;
            }

            if (hit) {
               ++this.wins;
            } else {
               ++this.losses;
            }

            ((TeamSlot)this.teams.elementAt(this.permutation.getOption(1) - 1)).setPosition(-3 * this.leftLimit, -1000);
            ((TeamSlot)this.teams.elementAt(this.permutation.getOption(2) - 1)).setPosition(-3 * this.leftLimit, -1000);
            // Both teams have just been moved far above the screen; the matching result sprite is
            // shown for the result phase.
            this.lastHit = hit;
            if (this.lastHit) {
               this.goal.setVisible(true);
            } else if (!this.lastHit) {
               this.miss.setVisible(true);
            }

            // Both press flags are cleared so a press from this kick cannot carry into the next
            // round.
            this.kicking = false;
            this.resetting = true;
            this.stopPressed = false;
            this.startPressed = false;
         } else if (this.startPressed && this.stopPressed) {
            // A stop press during a sweep is discarded, and the sweep continues.
            this.stopPressed = false;
         }
      }

      if (this.resetting) {
         boolean finished = false;
         ++this.resetTimer;
         // Animating on every third call gives 16 animation steps before the timer reaches 50.
         if (this.resetTimer % 3 == 0) {
            this.goal.animate();
            this.miss.animate();
         }

         // The timer is cleared here so the next result phase again lasts 50 updates.
         if (this.resetTimer == 50) {
            this.resetTimer = 0;
            this.goal.setVisible(false);
            this.miss.setVisible(false);
            this.lastHit = false;
            finished = true;
         }

         if (finished) {
            this.resetting = false;
            this.newRound = true;
         }
      }

   }

   /**
    * Like onStopPressed, the argument is ignored and only kick-phase presses count.
    */
   public final void onStartPressed(boolean pressed) {
      if (this.kicking) {
         this.startPressed = true;
      }

   }

   public final int getLosses() {
      return this.losses;
   }

   public final int getWins() {
      return this.wins;
   }

   public final Sprite getBoard() {
      return this.board;
   }

   public final boolean isReturning() {
      return this.returning;
   }

   public final boolean isMovingRight() {
      return this.movingRight;
   }

   /**
    * Must run before the first update, since the new-round step reads teams.size() and the team
    * and sprite fields.
    */
   public final void setUp() {
      Sprite background = ImageLoader.load("/project/images/fon.png");
      GameScreenHandler.getInstance();
      GameScreenHandler.show(background, 0);
      double unit = ScreenInfo.getInstance().getScale() * 10000 / 160;
      this.teams = new Vector();

      // Builds the sixty teams in index order, so a team's position in the vector equals its case
      // number; cases 0-19 load from the england folder, 20-39 from italy and 40-59 from spain.
      for(int index = 0; index < 60; ++index) {
         String imagePath;
         String teamName;
         switch(index) {
         case 0:
            imagePath = "/project/images/england/Arsenal.png";
            teamName = "Arsenal";
            break;
         case 1:
            imagePath = "/project/images/england/AstonVilla.png";
            teamName = "Aston Vil.";
            break;
         case 2:
            imagePath = "/project/images/england/Chelsea.png";
            teamName = "Chelsea";
            break;
         case 3:
            imagePath = "/project/images/england/Everton.png";
            teamName = "Everton";
            break;
         case 4:
            imagePath = "/project/images/england/Fulham.png";
            teamName = "Fulham";
            break;
         case 5:
            imagePath = "/project/images/england/Liverpool.png";
            teamName = "Liverpool";
            break;
         case 6:
            imagePath = "/project/images/england/ManchesterCity.png";
            teamName = "Man. " + "City";
            break;
         case 7:
            imagePath = "/project/images/england/ManchesterUnited.png";
            teamName = "Man. " + "United";
            break;
         case 8:
            imagePath = "/project/images/england/Newcastle.png";
            teamName = "Newcastle";
            break;
         case 9:
            imagePath = "/project/images/england/Norvich.png";
            teamName = "Norvich";
            break;
         case 10:
            imagePath = "/project/images/england/QPR.png";
            teamName = "Queen " + "Park R.";
            break;
         case 11:
            imagePath = "/project/images/england/Reading.png";
            teamName = "Reading";
            break;
         case 12:
            imagePath = "/project/images/england/Sanderland.png";
            teamName = "Sunderland";
            break;
         case 13:
            imagePath = "/project/images/england/Southampton.png";
            teamName = "Southampton";
            break;
         case 14:
            imagePath = "/project/images/england/StokeCity.png";
            teamName = "Stoke";
            break;
         case 15:
            imagePath = "/project/images/england/Swansea.png";
            teamName = "Swansea";
            break;
         case 16:
            imagePath = "/project/images/england/Tottenham.png";
            teamName = "Tottenham";
            break;
         case 17:
            imagePath = "/project/images/england/Wba.png";
            teamName = "West Brom A.";
            break;
         case 18:
            imagePath = "/project/images/england/WestHam.png";
            teamName = "West Ham";
            break;
         case 19:
            imagePath = "/project/images/england/Wigan.png";
            teamName = "Wigan At.";
            break;
         case 20:
            imagePath = "/project/images/italy/atalanta.png";
            teamName = "Atalanta";
            break;
         case 21:
            imagePath = "/project/images/italy/bologna.png";
            teamName = "Bologna";
            break;
         case 22:
            imagePath = "/project/images/italy/cagliari.png";
            teamName = "Cagliari";
            break;
         case 23:
            imagePath = "/project/images/italy/catania.png";
            teamName = "Catania";
            break;
         case 24:
            imagePath = "/project/images/italy/chievo.png";
            teamName = "Chievo";
            break;
         case 25:
            imagePath = "/project/images/italy/fiorentina.png";
            teamName = "Fiorentina";
            break;
         case 26:
            imagePath = "/project/images/italy/genoa.png";
            teamName = "Genoa";
            break;
         case 27:
            imagePath = "/project/images/italy/inter.png";
            teamName = "Inter";
            break;
         case 28:
            imagePath = "/project/images/italy/juventus.png";
            teamName = "Juve";
            break;
         case 29:
            imagePath = "/project/images/italy/lazio.png";
            teamName = "Lazio";
            break;
         case 30:
            imagePath = "/project/images/italy/milan.png";
            teamName = "Milan";
            break;
         case 31:
            imagePath = "/project/images/italy/napoli.png";
            teamName = "Napoli";
            break;
         case 32:
            imagePath = "/project/images/italy/palermo.png";
            teamName = "Palermo";
            break;
         case 33:
            imagePath = "/project/images/italy/parma.png";
            teamName = "Parma";
            break;
         case 34:
            imagePath = "/project/images/italy/pescara.png";
            teamName = "Pescara";
            break;
         case 35:
            imagePath = "/project/images/italy/roma.png";
            teamName = "Roma";
            break;
         case 36:
            imagePath = "/project/images/italy/sampdoria.png";
            teamName = "Sampa";
            break;
         case 37:
            imagePath = "/project/images/italy/siena.png";
            teamName = "Siena";
            break;
         case 38:
            imagePath = "/project/images/italy/torino.png";
            teamName = "Torino";
            break;
         case 39:
            imagePath = "/project/images/italy/udinese.png";
            teamName = "Udine";
            break;
         case 40:
            imagePath = "/project/images/spain/AthlBilbao.png";
            teamName = "At. Bilbao";
            break;
         case 41:
            imagePath = "/project/images/spain/AthlMadrid.png";
            teamName = "At. " + "Madrid";
            break;
         case 42:
            imagePath = "/project/images/spain/Barcelona.png";
            teamName = "Barcelona";
            break;
         case 43:
            imagePath = "/project/images/spain/CeltaVigo.png";
            teamName = "Celta V.";
            break;
         case 44:
            imagePath = "/project/images/spain/DeplaCoruna.png";
            teamName = "Deportivo";
            break;
         case 45:
            imagePath = "/project/images/spain/espanyol.png";
            teamName = "Espanyol B.";
            break;
         case 46:
            imagePath = "/project/images/spain/getafe.png";
            teamName = "Getafe";
            break;
         case 47:
            imagePath = "/project/images/spain/granada.png";
            teamName = "Granada";
            break;
         case 48:
            imagePath = "/project/images/spain/levante.png";
            teamName = "Levante";
            break;
         case 49:
            imagePath = "/project/images/spain/malaga.png";
            teamName = "Malaga";
            break;
         case 50:
            imagePath = "/project/images/spain/mallorca.png";
            teamName = "Mallorca";
            break;
         case 51:
            imagePath = "/project/images/spain/osasuna.png";
            teamName = "Osasuna " + "At.";
            break;
         case 52:
            imagePath = "/project/images/spain/rayo_vallecano.png";
            teamName = "R. " + "Vallecano";
            break;
         case 53:
            imagePath = "/project/images/spain/real_betis.png";
            teamName = "R. " + "Betis";
            break;
         case 54:
            imagePath = "/project/images/spain/real_madrid.png";
            teamName = "R.Madrid";
            break;
         case 55:
            imagePath = "/project/images/spain/real_sociedad.png";
            teamName = "R. " + "Sociedad";
            break;
         case 56:
            imagePath = "/project/images/spain/real_zaragoza.png";
            teamName = "R. " + "Zaragoza";
            break;
         case 57:
            imagePath = "/project/images/spain/sevilla.png";
            teamName = "Sevilla";
            break;
         case 58:
            imagePath = "/project/images/spain/valencia.png";
            teamName = "Valencia";
            break;
         case 59:
            imagePath = "/project/images/spain/valiadolid.png";
            teamName = "R. " + "Valladolid";
            break;
         default:
            imagePath = "/project/images/spain/valiadolid.png";
            teamName = "At. " + "Madrid";
            break;
         }

         TeamSlot team = new TeamSlot(imagePath);
         team.setName(teamName);
         this.teams.addElement(team);
      }

      // The loop runs from the last team down to index 0, so the limits left behind use team 0's
      // width; leftLimit is the same for every team.
      for(int index = this.teams.size() - 1; index >= 0; --index) {
         TeamSlot team = (TeamSlot)this.teams.elementAt(index);
         this.leftLimit = (ScreenInfo.getInstance().getWidth() - 126) / 2;
         this.rightLimit = (ScreenInfo.getInstance().getWidth() - 126) / 2 + team.getWidth();
         // Example: a 240-pixel-wide screen gives leftLimit 57 and a start x of 114; layoutTeams
         // later moves every team off screen.
         team.setPosition(this.leftLimit << 1, (int)(25.0D * unit / 10000.0D));
         GameScreenHandler.getInstance();
         GameScreenHandler.show(team, 0);
      }

      this.ball = ImageLoader.load("/project/images/ball.png", 3);
      this.ball.setFrames(this.ballFrames);
      TeamSlot firstTeam = (TeamSlot)this.teams.elementAt(0);
      // Centres the ball under team 0 at the left limit, 12 units below it; team 0's y is still
      // the 25-unit row because layoutTeams runs last.
      this.ball.setPosition((ScreenInfo.getInstance().getWidth() - 126) / 2 + firstTeam.getWidth() / 2 - this.ball.getWidth() / 2, firstTeam.getY() + firstTeam.getHeight() + (int)(12.0D * unit / 10000.0D));
      GameScreenHandler.getInstance();
      GameScreenHandler.show(this.ball, 0);
      this.board = ImageLoader.load("/project/images/board.png");
      // Centred horizontally at 135 units down.
      this.board.setPosition((ScreenInfo.getInstance().getWidth() - this.board.getWidth()) / 2, (int)(135.0D * unit / 10000.0D));
      GameScreenHandler.getInstance();
      GameScreenHandler.show(this.board, 0);
      this.goal = ImageLoader.load("/project/images/goal.png", 2);
      // Goal and miss share the team row at the left limit, with miss 2 pixels further right; both
      // stay hidden until a result.
      this.goal.setPosition((ScreenInfo.getInstance().getWidth() - 126) / 2, firstTeam.getY());
      this.goal.setVisible(false);
      GameScreenHandler.getInstance();
      GameScreenHandler.show(this.goal, 0);
      this.miss = ImageLoader.load("/project/images/miss.png", 2);
      this.miss.setPosition((ScreenInfo.getInstance().getWidth() - 126) / 2 + 2, firstTeam.getY());
      this.miss.setVisible(false);
      GameScreenHandler.getInstance();
      GameScreenHandler.show(this.miss, 0);
      // Called last so the sprite positions above could read team 0's on-screen y first.
      this.layoutTeams();
   }

   /**
    * Example: scale 160 gives unit 10000, so every team is parked at x -2 * leftLimit and y -125
    * until a round places the picked pair.
    */
   private void layoutTeams() {
      double unit = ScreenInfo.getInstance().getScale() * 10000 / 160;

      // move every team off screen
      for(int index = this.teams.size() - 1; index >= 0; --index) {
         ((TeamSlot)this.teams.elementAt(index)).setPosition(-2 * this.leftLimit, -5 * (int)(25.0D * unit / 10000.0D));
      }

   }

   /**
    * Returns an empty string while a round is pending, which also keeps permutation from being
    * read before the first round creates it.
    */
   public final String getCurrentTeamName() {
      String name;
      if (!this.newRound) {
         name = ((TeamSlot)this.teams.elementAt(this.permutation.getChosen() - 1)).getName();
      } else {
         name = "";
      }

      return name;
   }
}
