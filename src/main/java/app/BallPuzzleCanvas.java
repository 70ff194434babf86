package app;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdManager;

/**
 * Balls are kept in one array indexed ring * 8 + place: ring 0 is the outermost, at distance
 * radius, and each further ring is ringStep nearer the centre; place p sits at angle 45 * (p + 1)
 * degrees, so place 7 is at 360 rather than 0. A null entry is an empty place, and the innermost
 * ring's places 1, 3, 5 and 7 (indexes 25, 27, 29, 31) are emptied by layoutBalls and never
 * written again by this class.
 */
public final class BallPuzzleCanvas  extends Canvas
{
	/**
	 * Gives access to the record store, the dialog transition and the menu screen; set once in the
	 * constructor.
	 */
	GameMidlet midlet;
	/**
	 * Sends lastScore when the player chooses the first button of the won dialog.
	 */
	private ScoreReporter scoreReporter;
	/**
	 * Null while stopped; startTimer only creates one when this is null, and stopTimer cancels and
	 * clears it, so at most one refresh Timer runs at a time.
	 */
	private Timer timer;
	/**
	 * Running total shown on the board; checkMatches adds each match's points to it.
	 */
	private int score;
	/**
	 * Score to fall back to on retry, replay or restart, and the score saved by saveRecords and
	 * submitted from the won dialog; set to score + levelPoints when a level is left with Next or
	 * Exit.
	 */
	private int lastScore;
	/**
	 * Ball types for the new level, one row per ring (row 0 outermost) and one column per place,
	 * copied from ByteTables.current by startLevel.
	 */
	private int [][] layout; 
	/**
	 * Used as it stands to index levelNames, and minus one to index HighScores.scores and
	 * unlocked; starts at 1 and handleDialogButton caps it at unlocked.length.
	 */
	public int level;
	private PointsPopup popup ;

	// Negative type values mark balls that are exploding
	private int typeOne = -1;
	/**
	 * checkMatches turns type j into -(j + 1), so types 0 to 3 become these four values, and
	 * drawExplosion draws sprites[j] for each of them.
	 */
	private int typeTwo = -2;
	private int typeThree = -3;
	private int typeFour = -4;
	/**
	 * Index of the ball the selector is drawn on.
	 */
	private int selected;
	/**
	 * One flag per level, 100 in all; startLevel refills the front from HighScores.defaultUnlocked
	 * and handleDialogButton sets the flag of the level reached before saving.
	 */
	private boolean [] unlocked;
	/**
	 * With gameOver, paused and gameWon, decides which dialog paint draws and how pointer events
	 * are handled; while any of them is true, taps go to the dialog instead of the board.
	 */
	private boolean levelComplete;
	private boolean gameOver;
	private boolean gameWon;
	private boolean paused;
	/**
	 * One explosion animation per ball type, index j for type j; the constructor fills four
	 * places.
	 */
	private Sprite [] sprites;
	private int centerX;
	private int centerY;
	private Random random = new Random();
	/**
	 * A null place is empty; see the class comment for the index layout.
	 */
	private Ball [] balls;
	/**
	 * levelNames[level] is the name shown at the top and spelled out by letter balls; its spaces
	 * only split it into two rows.
	 */
	private String [] levelNames = 
			{ 
			"Aristotle", "Persepolis", "Ronaldinho", "Stonehenge" ,"Alhambra", "Colosseum", "Parthenon", "Acropolis",
			"Dahlia", "Sunflower", "Lisianthus", "Hydrangea", "Gloriosa", "Plumeria", "Hydrangea", "Alstroemeria", "Chrysanthemum",
			"Sweden", "Ireland", "Canada", "Norway", "Germany", "Australia", "Netherlands",
			"Orange", "Cherries", "Rambutan", "Jackfruit", "Adorable", "Labradoodle",  "Thumbsucker", "Mangosteen", "Strawberries", "Pineapple",
			"Liechtenstein", "Taj Mahal", "Easter Island", "Zinedine Zidane", "Angkor Wat", "Machu Picchu",
			"Bill Gates", "Oprah Winfrey", "JK Rowling", "Donald Trump", "Giorgio Armani", "Ralph Lauren",
			"Steven Spielberg", "Mikhail Prokhorov", "Michael Bloomberg", "Mark Zuckerberg", "Carlos Slim", "Roger Federer", "Ellen DeGeneres", "Michael Jackson",
			"David Beckham",
			"New Zealand", "Westminster Cathedral", "Deutsches Stadion", "Woodchester Mansion", "Sagrada Familia", 
			"Water lily", "Cherry blossom", "Saffron Crocus", "Juliet Rose", "Kadupul Flower",
			"Web services", "Huberta", "Wheely Willy", "Unsinkable Sam", "Lonesome George",  "Xiang Xiang", "Sergeant Stubby",
			"Dragon Fruit", "African cucumber", "Star fruit", "Passion Fruit", "Watermelon", "Grapefruit" ,
			"Furry Friends", "Carving Pumpkins", "Family Portrait", "Kitty Cuddles", "Derpy Bunny", "Maltese Terrier", "Baby Beagle", "Highland Cow",
			"Yellow Warbler", "Virginia Rail", "Sora escaping", "Turkey Vulture", "Tufted Titmouse", "Orchard Oriole",
			"Baltimore Oriole", "Northern Cardinal", "European Starling", "Eastern Kingbird", "Common Yellowthroat", "Downey Woodpecker", "Pileated Woodpecker",
			"Struthio camelus" , "Casuarius casuarius"
	};

	/**
	 * Animated ring drawn over the selected ball.
	 */
	private Sprite selector;
	/**
	 * Distance of the outermost ring from the centre; a 240-pixel-wide screen gives 240 / 2 - 8 =
	 * 112.
	 */
	private int radius;
	/**
	 * Gap between rings, radius / 4; 112 gives 28, so the ring distances are 112, 84, 56 and 28.
	 */
	private int ringStep;
	/**
	 * Three and two ring gaps (84 and 56 in that example); startLevel uses them as fly-in start
	 * offsets and dropNewBalls as ring distances.
	 */
	private int ringStepTriple;
	private int ringStepDouble;
	/**
	 * Extra points for the level, added to score to form lastScore when a level is left with Next
	 * or Exit; each match and the time bonus in checkLevelComplete add to it, and nothing in this
	 * class sets it back to zero.
	 */
	private int levelPoints=0;
	/**
	 * Read in the constructor after setFullScreenMode(true). A canvas may keep the first width it
	 * reports, so reading it any earlier can leave the narrower width of a screen with a title bar.
	 */
	private int screenWidth; 
	/**
	 * Read when the object is created, so Resources.ballImages must be loaded before the canvas is
	 * constructed; every ball is drawn and hit-tested as if it had this size.
	 */
	private int ballWidth = Resources.ballImages[0].getWidth();
	private int ballHeight = Resources.ballImages[0].getHeight();
	/**
	 * letters, lettersUpper and letterBallIds run in parallel, one entry per non-space character
	 * of the level name: the character, its upper-case form drawn on the ball, and the id of the
	 * ball that carries it.
	 */
	private String [] letters;
	private String [] lettersUpper;
	private int [] letterBallIds;
	/**
	 * Type returned by the last rollSide call; it starts at 0, so the first roll never returns 0.
	 */
	private int lastSide;
	/**
	 * Field initializers run before the constructor sets ringStep and its multiples, so these four
	 * start at 0 until startLevel sets them to the ring distances. paint subtracts each from its
	 * ring's distances, so a ring starts drawn at or near the centre and moves out 2 pixels per
	 * ball drawn.
	 */
	private int offsetInner = ringStep;
	private int offsetMiddle = ringStepDouble;
	private int offsetOuter = ringStepTriple;
	private int offsetRadius = radius;
	/**
	 * Each is set once its ring has reached its place; paint only starts drawing the next ring
	 * inward after that, and startLevel clears all three.
	 */
	private boolean innerDone;
	private boolean middleDone;
	private boolean outerDone;
	/**
	 * Current frames of the selector and explosion animations; each advances once per paint while
	 * shown.
	 */
	private int selectorFrame;
	private int explosionFrame;
	private boolean exploding;
	/**
	 * Makes paint draw the points popup; set by checkMatches when a match is found.
	 */
	private boolean showingPoints;
	/**
	 * True from the moment a swap starts until its forward or return animation ends;
	 * pointerPressed ignores board taps and paint hides the selector while it holds.
	 */
	private boolean swapping;
	/**
	 * Set when a failed rotation has finished its forward half; paint then turns both balls back
	 * to their places.
	 */
	private boolean rotateBack;
	/**
	 * Stars earned for the finished level, set by checkLevelComplete and kept as the best in
	 * HighScores.scores.
	 */
	private int bonus;
	/**
	 * True while one ball is chosen and the next tap should name its swap partner.
	 */
	private boolean ballPicked;
	private int reserved=0;
	/**
	 * Clock shown as 00:minutes:seconds; seconds restarts at 60 rather than 59, and tick ends the
	 * game when minutes reaches 0.
	 */
	private int minutes =3;
	private int seconds = 60;
	/**
	 * Counts tick calls; every tenth call takes one second off.
	 */
	private int tickCount;
	private boolean rotating;
	private boolean sliding;
	/**
	 * Marks a swap that makes no match: the forward animation runs, then slideBack or rotateBack
	 * returns both balls and the array places are never exchanged.
	 */
	private boolean swapBack;
	/**
	 * Array indexes of the two balls in the current swap; secondBall is -1 between the first tap
	 * and the second, which keeps paint's rotate and slide steps from running.
	 */
	private int firstBall;
	private int secondBall;
	private boolean swapPending;
	private boolean slideBack;
	private boolean selecting;
	/**
	 * The first ball as it was when the swap began; it is written into secondBall's place once the
	 * forward animation ends, while the other ball moves into firstBall's place.
	 */
	private Ball savedBall;
	/**
	 * Start and end distances and angles of the current swap, taken from the first and second
	 * ball; at the end of a failed forward half they are taken again, which swaps their roles for
	 * the return.
	 */
	private int fromDist;
	private int toDist;
	private int fromAngle;
	private int toAngle;
	/**
	 * Index of the ball named by the second tap.
	 */
	private int swapTarget;
	/**
	 * Counts countAdRequest calls.
	 */
	private int adCounter = 0;

	/**
	 * Needs Resources loaded first. Full-screen mode is set before any size is read, so
	 * screenWidth, the centre and radius all come from the full screen.
	 */
	public BallPuzzleCanvas(GameMidlet midlet) {
		this.midlet = midlet;
		popup = new PointsPopup(this); 
		// 4 rings by 8 places, filled by startLevel.
		layout = new int [4][8];
		unlocked = new boolean [100];
		setFullScreenMode(true);
		screenWidth = getWidth();
		scoreReporter = new ScoreReporter(this);
		level = 1;
		centerX = getWidth()/2;
		centerY = getHeight()/2;
		// 32 = 4 rings * 8 places.
		balls = new Ball [32];
		// The selector sheet is cut into five equal frames side by side; the explosion sheets
		// below into eight each.
		selector = new Sprite ( Resources.selectorSheet, (Resources.selectorSheet.getWidth()/5), Resources.selectorSheet.getHeight() );
		// Sized from the number of sheets, but only the first four are filled and used, so
		// Resources.explosionSheets must hold at least four.
		sprites = new Sprite [Resources.explosionSheets.length];
		sprites[0] = new Sprite( Resources.explosionSheets[0], (Resources.explosionSheets[0].getWidth()/8), Resources.explosionSheets[0].getHeight() );
		sprites[1] = new Sprite (Resources.explosionSheets[1], (Resources.explosionSheets[1].getWidth()/8), Resources.explosionSheets[1].getHeight() );
		sprites[2] = new Sprite( Resources.explosionSheets[2], (Resources.explosionSheets[2].getWidth()/8), Resources.explosionSheets[2].getHeight() );
		sprites[3] = new Sprite( Resources.explosionSheets[3], (Resources.explosionSheets[3].getWidth()/8), Resources.explosionSheets[3].getHeight() );
		System.out.println("Total String"+levelNames.length);
		// Worked example: width 240 gives radius 112, ringStep 28, ringStepTriple 84 and
		// ringStepDouble 56 (28 shifted left once).
		radius = (getWidth()/2)-8;
		ringStep = radius/4;
		ringStepTriple = ringStep*3;
		ringStepDouble = ringStep<<1;
	}

	// Method to set up the game for a new level
	public final void startLevel()  {
		// Sets up the level in `level` from scratch. handleDialogButton calls saveRecords before
		// this, so the unlocked flag it sets is saved before the copy below refills unlocked from
		// HighScores.defaultUnlocked, which must hold no more than 100 entries.
		midlet.recordStore.reset(); 
		for (int i = 0; i < HighScores.defaultUnlocked.length; i++){ unlocked[i] = HighScores.defaultUnlocked[i]; } 
		// Three minutes on the clock; tick counts seconds down from 60.
		minutes =3;
		seconds =60;
		levelComplete = false;
		gameOver = false;
		// Each offset equals its ring's distance, so every ring begins drawn at or near the centre
		// and paint moves it outward.
		offsetInner =ringStep;  
		offsetMiddle =ringStepDouble; 
		offsetOuter =ringStepTriple; 
		offsetRadius = radius;
		// Clearing the done flags makes paint bring the rings in one after another again.
		innerDone = false;
		middleDone = false; 
		outerDone =false;
		paused = false;  
		gameWon = false;
		selecting = false;
		// A number from 1 to 30 inclusive chooses the table; loadTable leaves it in
		// ByteTables.current.
		int rand = random.nextInt(30)+1; // Pick one of the stored layouts
		ByteTables.loadTable(rand);	
		
		// Copies the table ring by ring, row 0 being the outer ring; the table must be at least 4
		// by 8.
		for (int i=0; i< layout.length; i++) {
			for (int j=0; j<layout[i].length; j++) {
				layout[i][j] =ByteTables.current[i][j]; 
				System.out.print( " "+layout[i][j]);
			}
			System.out.println();
		}
		System.out.println("raddom:"+rand);
		System.out.println("raddom level:"+level);
		// layoutBalls reads level and the copied layout, so it must follow both; the timer starts
		// last, once the board exists.
		layoutBalls();
		startTimer();
		System.out.println(".............Game Started..........");
	}

	/**
	 * Draws up to five centred lines: header in labelFont two line heights above the screen
	 * centre, then rank, level, score and scoreMsg in titleFont on rows two to five of a five-line
	 * block centred on the screen, and for a finished level one star per bonus point. Empty
	 * strings leave blank rows; callers fill the rows by position, so the level-complete dialog
	 * puts the level in rank, the score in level and levelPoints in score.
	 */
	private void drawDialog(Graphics g, String header, String rank, String level, String score, String scoreMsg) {
	
		// Block height is five line heights; 16-pixel lines give 80, so the block's top is 40
		// above the centre.
		int height = (Theme.lineFont.getHeight()*5);
		int y = (getHeight()/2)-(height/2); 
		g.setColor(0xffffff);
		g.setFont(Theme.titleFont); 
		// Rows are drawn from the bottom up: scoreMsg at y + 5 lines, score at y + 4, level at y +
		// 3 and rank at y + 2.
		g.drawString(scoreMsg,(getWidth()/2)-(Theme.titleFont.stringWidth(scoreMsg)/2), y + Theme.lineFont.getHeight() +(4*Theme.lineFont.getHeight()) ,Graphics.TOP|Graphics.LEFT);
		g.drawString(score,(getWidth()/2)-(Theme.titleFont.stringWidth(score)/2), y + Theme.lineFont.getHeight() +(3*Theme.lineFont.getHeight()) ,Graphics.TOP|Graphics.LEFT);
	 
		g.drawString(level,(getWidth()/2)-(Theme.titleFont.stringWidth(level)/2), y + Theme.lineFont.getHeight() +(2*Theme.lineFont.getHeight()) ,Graphics.TOP|Graphics.LEFT);
	 
		g.drawString(rank,(getWidth()/2)-(Theme.titleFont.stringWidth(rank)/2), y + Theme.lineFont.getHeight() +(Theme.lineFont.getHeight()) ,Graphics.TOP|Graphics.LEFT);
		g.setFont(Theme.labelFont); 
		g.drawString(header,(getWidth()/2)-(Theme.labelFont.stringWidth(header)/2), (getHeight()/2)-(2*Theme.lineFont.getHeight()) ,Graphics.TOP|Graphics.LEFT);
		g.setColor(0xff,0,0); 
		g.setColor(0xffffff);
		
		int imgWidth; 
		
		// Stars are drawn only for a finished level.
		if (levelComplete) {  

			// One star for each bonus earned
			Image image = Resources.starImage;
			imgWidth = 0;
			int x; 
			int imgSpacing = 5; 
			// Stars go five line heights above the centre, plus 15 pixels.
			y = ((getHeight()/2) - (5*Theme.lineFont.getHeight())); 
			int count = bonus;
			if(image != null) {
				imgWidth = image.getWidth() + imgSpacing; 
				// Centres bonus stars, each image width plus 5 pixels apart: 20-pixel stars with
				// bonus 2 give imgWidth 25 and start 50 / 2 = 25 left of centre.
				x = (getWidth()/2) - ((count * imgWidth)/2); 
				for(int i = 1;i <= count;i++) {
					g.drawImage( image,x, y+15 ,Graphics.TOP |Graphics.LEFT ); 
					x += imgWidth;
				}
			}  
		}
	} 

// This method places the balls of the current layout onto the puzzle wheel
	private void layoutBalls() {

		// Builds all 32 balls from layout: ball i gets ring i / 8, place i % 8, id i, distance
		// radius less one ringStep per ring, and angle 45 for place 0 rising by 45 to 360 for
		// place 7. A ball keeps its id wherever it moves, which is how letters follow balls.
		int dist = radius;
		int angle = 45;
		int slot=0,ring=0; 
		for (int i = 0; i <32; i++) {
			balls[i] = new Ball(this,layout[ring][slot], i, dist, angle,false);
			angle = angle + 45;
			// After each eighth ball, move one ring in and restart at 45 degrees.
			if ((i == 7) || (i == 15) || (i == 23) || (i == 31)) {
				dist = dist - ringStep;
				angle = 45;
			}
			slot++;
			if( slot ==8 ){
				slot=0; 
				ring++;
			}
		}
		// Leave empty spaces on the innermost ring
		balls[25] = null;
		balls[27] = null;
		balls[29] = null;
		balls[31] = null;
		// Get the level name

		// Sized by the characters that are not spaces, however many spaces the name holds.
		int count = 0;
		// Example: a two-word name of ten characters with one space gives count 9.
		for (int i = 0; i < levelNames[level].length(); i++) {
			if (levelNames[level].charAt(i) != ' ') {
				count++;
			}
		}
		letters = new String[count];
		// Copy the non-space characters to the letter array
		lettersUpper = new String[letters.length];
		letterBallIds = new int[lettersUpper.length];
		String string = levelNames[level];
		int pos1 = 0;
		// pos1 walks the letter arrays while pos2 walks the name, skipping spaces.
		for (int pos2 = 0; (pos2 < string.length()) && (pos1 < letters.length); pos2++) {
			if (string.charAt(pos2) != ' ') {
				letters[pos1] = String.valueOf(string.charAt(pos2));
				lettersUpper[pos1] = letters[pos1].toUpperCase();
				// Placeholder; the loop below overwrites every entry, and since it never draws an
				// id below 4 the zeros cannot clash with a pick.
				letterBallIds[pos1] =0; 
				pos1++;
			}
		} 
		// Give every letter its own ball, never one of the empty spaces
		for (int a1= 0; a1< lettersUpper.length; a1++) {
			// Draws ids 4 to 31 and draws again, restarting the scan of earlier picks, whenever
			// the id is taken or is one of the emptied places 25, 27, 29, 31. Ids 0 to 3 are never
			// drawn, so 24 ids qualify and a name may hold at most 24 non-space characters for
			// this to finish.
			int temp=random.nextInt(28)+4;
			for (int a2 = 0; a2<letterBallIds.length; a2++) {
				if(temp == letterBallIds[a2] || temp == 25 || temp  == 27 ||  temp  == 29  || temp  == 31) {
					temp=random.nextInt(28)+4;
					// -1 makes the loop increment restart the check from the first entry with the
					// new id.
					a2=-1; 
				}
			}
			letterBallIds[a1] =temp;
			System.out.println("ball position"+letterBallIds[a1]);
		}  
	}

	/**
	 * Draws the whole frame and also moves every running animation one step, so each call changes
	 * state: fly-in offsets, swap angles and distances, the explosion frame and shifting balls all
	 * advance per call. The order is background, name, wire rings, balls, score and clock, forward
	 * swap steps, explosion, points, return steps, selector, ads and menu button, then at most one
	 * dialog on top.
	 */
	protected final void paint(Graphics g) { 
		g.setColor(0x808080);
		// Clips to screenWidth, the width read after full-screen mode was set; the clip is widened
		// again to getWidth() before the ads.
		g.setClip(0,0,screenWidth,getHeight());
		g.fillRect(0,0,screenWidth,getHeight());
		g.setColor(0x66ff00);
		// Draw the background
		g.drawImage(Resources.background, 0, 0,Graphics.TOP|Graphics.LEFT);
		g.setColor(0,0,0);
		int w = screenWidth / 2;
		int h = 30;
		g.setColor(0x808080);
		// Grey box over the right half of the top 30 pixels, holding the level name.
		g.drawRoundRect(screenWidth / 2, 0, screenWidth / 2, h, 8, 4);
		g.fillRoundRect(screenWidth / 2, 0, screenWidth / 2, h, 8, 4);
		int y = 0;
		int ty=0;
		g.setFont(Theme.titleFont);
		// Centres the name in the right half: width 240 and a text 80 wide give x = 240 - (120 -
		// 80) / 2 - 80 = 140.
		int x = screenWidth - (w - g.getFont().stringWidth(levelNames[level]))/ 2 - g.getFont().stringWidth(levelNames[level]);
		// letters is null until the first startLevel.
		if (letters != null) {
			for (int i = 0; i < letters.length; i++) {
				// Letters whose ball has been cleared are drawn in red
				boolean inUse = true;
				 
				// Looks the id up over the whole board because balls change places; inUse ends
				// true when no ball carries this letter any more.
				for (int j = 0; j < balls.length; j++) {
					if ( balls[j] !=null && balls[j].id == letterBallIds[i]) {
						inUse = false;
						break;
					}
				} 
				if (inUse){
					g.setColor(255,0,0);
				}else{
					g.setColor(255,255,255);
				}


				// If we are at a space in the level name then move to the second row. When Menu on
				// the level complete dialog leads to the won dialog, level has already moved on while
				// letters still hold the finished level's name, so i can pass the end of the new name.
				if (i < levelNames[level].length() && levelNames[level].charAt(i) == ' ') {
					// With one space at name index k, letter k is the first letter after it, so
					// row two starts there; ty restarts at 0 so that row begins at x again.
					y=10;	 
					ty=0;	 
				}
				g.drawString(letters[i], x+ty, y,Graphics.TOP|Graphics.LEFT);
				// Each letter advances by its own width in titleFont.
				ty = ty+ g.getFont().stringWidth(letters[i]);			 
			}
		}
		g.setColor(255,255,255);
		int angle = 45;
		int segmentAngle = 45;
		int dist = radius;
		g.setStrokeStyle(Graphics.SOLID);
		 

// Draw the spokes from the centre
		for (int i = 0; i <8; i++) {
			// Eight spokes from the centre at 45 degree steps, each getWidth() long so they reach
			// past the outer ring.
			g.drawLine(centerX, centerY,(int) (centerX + getWidth() * Math.cos(Math.toRadians(angle))),(int) (centerY + getWidth() * Math.sin(Math.toRadians(angle)))); 
			angle = angle + 45;
		}

		// j is the ring (0 outermost) and i the place; each segment joins the points at
		// segmentAngle and segmentAngle + 45 on distance dist.
		for (int j = 0; j <4; j++) {
			for (int i = 0; i < 8; i++) {
				// Once all balls are in place, segments between matching neighbours take the ball colour
				if (offsetInner == 0) {
					// a is ring j, place i; the segment to a + 1 is coloured only when both places
					// hold balls of one type at the same distance 45 degrees apart. a = 7, 15 and
					// 23 are skipped because a + 1 lies on the next ring.
					int a = 8 * j + i;
					if (a < 31) {
						if ((balls[a] != null) && (balls[a + 1] != null)) {
							if ((balls[a].type == balls[a + 1].type) && (balls[a].distance == balls[a + 1].distance)&&
									(balls[a + 1].angle - balls[a].angle == 45) && (a != 7) && (a != 15) && (a != 23)) {
								if (balls[a].type == 0) {
									g.setColor(0,204,204);
								} else if (balls[a].type == 1) {
									g.setColor(255,215, 0);
								} else if (balls[a].type == 2) {
									g.setColor(25,25,112);
								} else if (balls[a].type == 3) {
									g.setColor( 0,255,255); 
								}
							} else { 
								g.setColor(255,255,255);}
						} else { g.setColor( 255,255,255); }
					}
				}
				
				// Draw the ring segment
				g.drawLine((int) (centerX + dist * Math.cos(Math.toRadians(segmentAngle))),(int) (centerY + dist * Math.sin(Math.toRadians(segmentAngle))),
						        (int) (centerX + dist * Math.cos(Math.toRadians(segmentAngle + 45))),(int) (centerY + dist * Math.sin(Math.toRadians(segmentAngle + 45)))); 
				// segmentAngle is not reset per ring and keeps growing past 360, which cosine and
				// sine absorb.
				segmentAngle += 45;
			} 
			dist -= ringStep; 
		}

		// Start indexes of the four rings: 0, 8, 16 and 24. outer is drawn with offsetRadius,
		// middle (ring 1) with offsetOuter, inner (ring 2) with offsetMiddle and center (ring 3)
		// with offsetInner.
		int outer = 0;
		int middle = 8;
		int inner = 16; 
		int center = 24;
		g.setColor(0,0,0);
		g.setFont(Theme.labelFont);
		int ct=0;
		
// Draw the balls and their associated letters for all four rings. 
// A ring only starts moving in once the ring outside it has arrived
		
		for ( ct = 0; ct <8; ct++) {
			// Exploding balls (negative type) are skipped here; drawExplosion draws them. Each
			// ball drawn lowers offsetRadius by 2, so with 8 balls the ring moves 16 pixels per
			// frame and 112 pixels takes 7 frames, the balls of one frame sitting at slightly
			// different offsets.
			if (balls[outer] != null && balls[outer].type >= 0) { 

				// Top-left corner: the ball centre at (distance - offset) along the ball's angle,
				// less half the ball size.
				g.drawImage(balls[outer].image, (int) (centerX + (balls[outer].distance - offsetRadius)
						* Math.cos(Math.toRadians(balls[outer].angle)) - ballWidth / 2), (int) (centerY+ (balls[outer].distance - offsetRadius)
								* Math.sin(Math.toRadians(balls[outer].angle)) - ballHeight / 2), Graphics.TOP| Graphics.LEFT);
				// Draw the letter on the ball

				for (int a = 0; a < letterBallIds.length; a++) {
					if (balls[outer].id == letterBallIds[a]) {
						// The letter starts an eighth of a ball width left of the centre and an
						// eighth of a height below the ball's top.
						g.drawString(lettersUpper[a], (int) (centerX + (balls[outer].distance - offsetRadius)
								* Math.cos(Math.toRadians(balls[outer].angle)) - ballWidth / 8), (int) (centerY + (balls[outer].distance - offsetRadius)
										* Math.sin(Math.toRadians(balls[outer].angle)) - ballHeight / 2 + ballHeight / 8), Graphics.TOP | Graphics.LEFT);
					}
				}

				offsetRadius = offsetRadius - 2;
				// Once the outer ring reaches its place the next ring starts; outerDone stays true
				// until startLevel.
				if (offsetRadius <=0 ) {
					offsetRadius = 0;
					outerDone = true;	
				}

			}
			outer++;
			// middle only advances on passes where outerDone holds, so on the frame it turns true
			// the second ring is drawn from its first place for the remaining passes only.
			if(outerDone){
				if (balls[middle] != null && balls[middle].type >= 0) {
					g.drawImage(balls[middle].image, (int) (centerX + (balls[middle].distance - offsetOuter)
							* Math.cos(Math.toRadians(balls[middle].angle)) - ballWidth / 2), (int) (centerY + (balls[middle].distance - offsetOuter)
									* Math.sin(Math.toRadians(balls[middle].angle)) - ballHeight / 2), Graphics.TOP| Graphics.LEFT);
					// Draw the letter on the ball 
					for (int a = 0; a < letterBallIds.length; a++) {
						if (balls[middle].id == letterBallIds[a]) {
							g.drawString(lettersUpper[a], (int) (centerX + (balls[middle].distance - offsetOuter)
									* Math.cos(Math.toRadians(balls[middle].angle)) - ballWidth / 8), (int) (centerY + (balls[middle].distance - offsetOuter)
											* Math.sin(Math.toRadians(balls[middle].angle)) - ballHeight / 2	+ ballHeight / 8), Graphics.TOP| Graphics.LEFT);
						}
					}

					// Ring 1's start offset is ringStepTriple, its own distance when radius is a
					// multiple of 4, so it too starts at the centre.
					offsetOuter = offsetOuter - 2;
					if (offsetOuter <=0 ) {
						offsetOuter = 0;
						middleDone =true;
					}
				}
				middle++;
			}
			if (middleDone) {
				if (balls[inner] != null && balls[inner].type >= 0) {
					g.drawImage(balls[inner].image, (int) (centerX + (balls[inner].distance - this.offsetMiddle)
							* Math.cos(Math.toRadians(balls[inner].angle)) - ballWidth / 2), (int) (centerY + (balls[inner].distance - offsetMiddle)
									* Math.sin(Math.toRadians(balls[inner].angle)) - ballHeight / 2), Graphics.TOP | Graphics.LEFT);
					for (int a = 0; a < letterBallIds.length; a++) {
						if (balls[inner].id == letterBallIds[a]) {
							g.drawString(lettersUpper[a], (int) (centerX + (balls[inner].distance - offsetMiddle)
									* Math.cos(Math.toRadians(balls[inner].angle)) - ballWidth / 8),  (int) (centerY + (balls[inner].distance - offsetMiddle)
											* Math.sin(Math.toRadians(balls[inner].angle)) - ballHeight / 2	+ ballHeight / 8),  Graphics.TOP| Graphics.LEFT);
						}
					}

					offsetMiddle = offsetMiddle - 2;
					if (offsetMiddle <=0 ) {
						offsetMiddle = 0;
						innerDone =true;
					}
				}
				inner++;
			}
			if(innerDone){
					if (balls[center] != null && balls[center].type >= 0) {
						g.drawImage(balls[center].image,(int) (centerX + (balls[center].distance - this.offsetInner)
								* Math.cos(Math.toRadians(balls[center].angle)) - ballWidth / 2),(int) (centerY + (balls[center].distance - offsetInner)
										* Math.sin(Math.toRadians(balls[center].angle)) - ballHeight / 2),Graphics.TOP| Graphics.LEFT);
						for (int a = 0; a < letterBallIds.length; a++) {
							if (balls[center].id == letterBallIds[a]) {
								g.drawString(lettersUpper[a],(int) (centerX + (balls[center].distance - offsetInner)
										* Math.cos(Math.toRadians(balls[center].angle)) - ballWidth / 8),(int) (centerY + (balls[center].distance - offsetInner)
												* Math.sin(Math.toRadians(balls[center].angle)) - ballHeight / 2+ ballHeight/8),Graphics.TOP | Graphics.LEFT);
							}
						}
						offsetInner = offsetInner - 2;
						if (offsetInner <=0 ) {
							offsetInner = 0;
						}
					}
					center++ ;
			}
		}
		
		// Score goes one line below the clock, both at the left edge.
		g.setColor(0,0,0);
		g.setFont(Theme.titleFont);
		g.drawString(Theme.scoreLabel + score, 5, g.getFont().getHeight() + 2,
				Graphics.TOP | Graphics.LEFT);
		// The hours field always shows 00.
		String hours = "00"; 
		
		// Pads to two digits; seconds can show 60 right after a minute ends, since tick resets it
		// to 60.
		String min = minutes < 10 ? "0" + minutes : minutes + "";
		String sec = seconds < 10 ? "0" + seconds : seconds + "";
		g.drawString(hours + ":" + min + ":" + sec, 5, 0, Graphics.TOP | Graphics.LEFT);
		
		 
		// Balls move outward into gaps before any swap step runs.
		shiftBallsDown();
		// Rotate the first ball
		if (rotating && secondBall >= 0) {
			// fromAngle > toAngle means the first ball has the larger angle: it turns down to
			// toAngle while the second turns up to fromAngle.
			if (fromAngle > toAngle) {
				if (balls[firstBall] != null&& balls[firstBall].angle > toAngle) {
					balls[firstBall].angle = balls[firstBall].angle - 5;
					if (balls[firstBall].angle < toAngle) {
						balls[firstBall].angle = toAngle;
					}
				}
				// Rotate second ball
				if (balls[secondBall] != null&& balls[secondBall].angle < fromAngle) {
					balls[secondBall].angle = balls[secondBall].angle + 5;
					if (balls[secondBall].angle > fromAngle) {
						balls[secondBall].angle = fromAngle;
					}
					if (balls[secondBall].angle == fromAngle) {
						// Swap the balls
						if (!swapBack) {
							// A real swap exchanges the array places so each index again names the
							// ball drawn there; a failed one leaves the array alone and reads the
							// angles again, the first ball now at the old toAngle and the second
							// at the old fromAngle, so the two values change places for
							// rotateBack.
							balls[firstBall] = balls[secondBall];
							balls[secondBall] = savedBall; 
							swapping = false;
						} else {
							fromAngle = balls[firstBall].angle;
							toAngle = balls[secondBall].angle;
							rotateBack = true;
							swapBack = false;
						}
						rotating = false;
					}
				}
			} else {
				// Mirror of the case above: the first ball turns up and the second down.
				if (balls[firstBall] != null&& balls[firstBall].angle < toAngle) {
					balls[firstBall].angle =balls[firstBall].angle + 5;
					if (balls[firstBall].angle > toAngle) {
						balls[firstBall].angle = toAngle;
					}
				}
				if (balls[secondBall] != null&& balls[secondBall].angle > fromAngle) {
					balls[secondBall].angle =balls[secondBall].angle - 5;
					if (balls[secondBall].angle < fromAngle) {
						balls[secondBall].angle = fromAngle;
					}
					if (balls[secondBall].angle == fromAngle) {
						// Swap the balls
						if (!swapBack) {
							balls[firstBall] = balls[secondBall];
							balls[secondBall] = savedBall;
							swapping = false;
						} else {
							fromAngle = balls[firstBall].angle;
							toAngle = balls[secondBall].angle;
							rotateBack = true;
							swapBack = false;
						}
						rotating = false;
					}
				}
			}
		}
		// Slide the first ball
		if (sliding && secondBall >= 0) {
			// The first ball is farther out than the second.
			if (fromDist > toDist) {
				if (balls[firstBall] != null&& balls[firstBall].distance > toDist) {
					// Move first ball inward
					balls[firstBall].distance = balls[firstBall].distance - 7;
					if (balls[firstBall].distance < toDist) {
						balls[firstBall].distance = toDist;
					}
				}
				// Move second ball outward
				if (balls[secondBall] != null&& balls[secondBall].distance < fromDist) {
					balls[secondBall].distance = balls[secondBall].distance + 7;
					if (balls[secondBall].distance > fromDist) {
						balls[secondBall].distance = fromDist;
					}

					// Swap the balls
					if (balls[secondBall].distance == fromDist) {
						if (!swapBack) {
							// Do the swap
							balls[firstBall] = balls[secondBall];
							balls[secondBall] = savedBall;
							swapping = false;
						} else {
							fromDist = balls[firstBall].distance;
							toDist = balls[secondBall].distance;
							slideBack = true;
							swapBack = false;
						}
						sliding = false;
					}
				}
			} else {
				// The first ball is nearer the centre; here both balls must exist before either
				// moves.
				if (balls[firstBall] != null && balls[secondBall] != null) {
					// Move first ball outward
					if (balls[firstBall].distance < toDist) {
						balls[firstBall].distance = balls[firstBall].distance + 7;
						if (balls[firstBall].distance > toDist){
							balls[firstBall].distance = toDist;
						}
					}

					// Move second ball inward
					if (balls[secondBall].distance > fromDist) {
						balls[secondBall].distance = balls[secondBall].distance - 7;
						if (balls[secondBall].distance < fromDist) {
							balls[secondBall].distance = fromDist;
						}

						//   Swap the balls
						if (balls[secondBall].distance == fromDist) {
							if (!swapBack) {
								//   Do the swap
								balls[firstBall] = balls[secondBall];
								balls[secondBall] = savedBall;
								swapping = false;
							} else { 
								fromDist = balls[firstBall].distance;
								toDist = balls[secondBall].distance;
								slideBack = true;
								swapBack = false;
							} 
							sliding = false;
						}
					}
				}
			}
		}
		// Drawn after the balls; exploding balls were skipped in the ball loops, so only their
		// sprite shows.
		if (exploding) {
			drawExplosion(g);
		} 
		
		 
		if (showingPoints) { 
			popup.draw(g);  
		} 
		// Return half of a failed slide: moves both balls back to where they started, then ends
		// the swap; the array was never changed.
		if (slideBack) {
			if (fromDist < toDist) {
				if (balls[firstBall] != null && balls[firstBall].distance < toDist) {
					balls[firstBall].distance = balls[firstBall].distance + 7;
					if (balls[firstBall].distance > toDist) {
						balls[firstBall].distance = toDist;
					}
				}
				if (balls[secondBall] != null&& balls[secondBall].distance > fromDist) {
					balls[secondBall].distance = balls[secondBall].distance - 7;
					if (balls[secondBall].distance < fromDist) {
						balls[secondBall].distance = fromDist;
					}
					if (balls[secondBall].distance == fromDist) {
						slideBack = false;
						swapping = false;
					}
				}
			} else {
				// Move first ball inward
				if (balls[firstBall] != null&& balls[secondBall] != null) {
					if (balls[firstBall].distance > toDist) {
						balls[firstBall].distance = balls[firstBall].distance - 7;
						if (balls[firstBall].distance < toDist) {
							balls[firstBall].distance = toDist;
						}
					}
					// Move second ball outward
					if (balls[secondBall].distance < fromDist) {
						balls[secondBall].distance = balls[secondBall].distance + 7;
						if (balls[secondBall].distance > fromDist) {
							balls[secondBall].distance = fromDist;
						}
						if (balls[secondBall].distance == fromDist) {
							slideBack = false;
							swapping = false;
						}
					}
				}
			}
		}
		// Return half of a failed rotation, using the from and to angles swapped at the end of the
		// forward half.
		if (rotateBack) {
			if (fromAngle < toAngle) {
				if (balls[firstBall] != null&& balls[firstBall].angle < toAngle) {
					balls[firstBall].angle =balls[firstBall].angle + 5;
					if (balls[firstBall].angle > toAngle) {
						balls[firstBall].angle = toAngle;
					}
				}
				if (balls[secondBall] != null&& balls[secondBall].angle > fromAngle) {
					balls[secondBall].angle =balls[secondBall].angle - 5;
					if (balls[secondBall].angle < fromAngle) {
						balls[secondBall].angle = fromAngle;
					}
					if (balls[secondBall].angle == fromAngle) {
						rotateBack = false;
						swapping = false;
					}
				}
			} else {
				// Rotate first ball back counterclockwise after swap fails
				if (balls[firstBall] != null&& balls[firstBall].angle > toAngle) {
					balls[firstBall].angle =balls[firstBall].angle - 5;
					if (balls[firstBall].angle < toAngle) {
						balls[firstBall].angle = toAngle;
					}
				}

				// Rotate second ball back clockwise after swap fails
				if (balls[secondBall] != null&& balls[secondBall].angle < fromAngle) {
					balls[secondBall].angle =balls[secondBall].angle + 5;
					if (balls[secondBall].angle > fromAngle) {
						balls[secondBall].angle = fromAngle;
					}

					if (balls[secondBall].angle == fromAngle) {
						rotateBack = false;
						swapping = false;
					}
				}
			}
		}
		// The selector follows the selected ball's current place and is hidden while a swap
		// animates.
		if (selecting && !swapping) {
			if (balls[selected] != null) {
				selector.defineReferencePixel(selector.getWidth()/2, selector.getHeight()/2);
				// The ball's centre; the half-size terms cancel.
				selector.setRefPixelPosition(
						(int)(centerX + ( balls[selected].distance ) * Math.cos(Math.toRadians(balls[selected].angle)) - ballWidth / 2) + ballWidth/2,
						(int)(centerY + ( balls[selected].distance ) * Math.sin(Math.toRadians(balls[selected].angle)) - ballHeight / 2) +ballHeight/2
						);
				selector.setFrame(selectorFrame);
				selector.paint(g);
				// Advances one frame per paint and wraps to 0 near the end of the sequence.
				selectorFrame++;
				if (selectorFrame >= selector.getFrameSequenceLength() - 1) {
					selectorFrame = 0;
				}
			}
		}
		// Widens the clip to the full canvas for ads, menu button and dialogs.
		g.setClip(0, 0, getWidth(), getHeight());
		AdManager.layout(getWidth(),getHeight(),0,getHeight());
		AdManager.setLayout(Theme.adLayout);
		AdManager.drawBottom(g); 
		// Menu button at the right edge, 30 pixels down; pointerReleased tests the same rectangle
		// to pause.
		g.drawImage(Resources.menuButton, getWidth()-Resources.menuButton.getWidth(), 30, Graphics.TOP | Graphics.LEFT);
		// At most one dialog is drawn, in this order of precedence, each over the dialog
		// background and the transition's drawing.
		if (levelComplete&& !gameOver&& !paused&& !gameWon) {
			g.drawImage(Resources.dialogBackground, 0,0,Graphics.TOP | Graphics.LEFT);
			midlet.transition.draw(g);
			drawDialog(g, Theme.levelCompleteText, Theme.levelLabel+ level, Theme.scoreLabel + score,Theme.pointsLabel + levelPoints,"");
			g.setClip(0, 0, getWidth(), getHeight());
			AdManager.layout(getWidth(),getHeight(),2,getHeight());
			AdManager.setLayout(Theme.adLayout);
			AdManager.drawTop(g);
			AdManager.drawBottom(g); 
		}		 
		else if (gameOver&& !levelComplete) {
			g.drawImage(Resources.dialogBackground, 0,0,Graphics.TOP | Graphics.LEFT);
			midlet.transition.draw(g);
			drawDialog(g, Theme.gameOverText, "", Theme.levelLabel + level,
					"", "");
			g.setClip(0, 0, getWidth(), getHeight());
			AdManager.layout(getWidth(),getHeight(),2,getHeight());
			AdManager.setLayout(Theme.adLayout);
			AdManager.drawTop(g);
			AdManager.drawBottom(g); 
		}else if (paused) {
			g.drawImage(Resources.dialogBackground, 0,0,Graphics.TOP | Graphics.LEFT);
			midlet.transition.draw(g);
			drawDialog(g, Theme.pausedText, "", Theme.levelLabel + level, "","");
			g.setClip(0, 0, getWidth(), getHeight());
			AdManager.layout(getWidth(),getHeight(),2,getHeight());
			AdManager.setLayout(Theme.adLayout);
			AdManager.drawTop(g);
			AdManager.drawBottom(g); 
		}			
		else if (gameWon) {
			g.drawImage(Resources.dialogBackground, 0,0,Graphics.TOP | Graphics.LEFT);
			midlet.transition.draw(g);
			drawDialog(g, "", Theme.wonText, "", "", "");
			g.setClip(0, 0, getWidth(), getHeight());
			AdManager.layout(getWidth(),getHeight(),2,getHeight());
			AdManager.setLayout(Theme.adLayout);
			AdManager.drawTop(g);
			AdManager.drawBottom(g); 
		} 
	}
	// This method rolls a random ball type that differs from the previous one.
	private int rollSide() {
		// Draws 0 to 3 until the value differs from lastSide; setting i to -1 makes the
		// single-pass loop run again. Two rolls in a row thus never give the same type: after 2
		// the result is 0, 1 or 3.
		int tempSide = 0;
		for (int i = 0; i < 1; i++) {   
			tempSide = random.nextInt(4);
			if (tempSide == lastSide) {
				i=-1;
			}
		}
		lastSide=tempSide; 
		return tempSide;
	}

	// This method draws the explosion effect when a match is made
	private void drawExplosion(Graphics graphics) {
		// Places the sprite for each exploding ball with its reference pixel at the ball's centre
		// x and ballHeight / 11 above its centre y, all using the one shared explosionFrame.
		for (int i = 0; i < 32; i++) {
			if (balls[i] != null) {
				if (balls[i].type == typeOne) {
					sprites[0].defineReferencePixel(sprites[0].getWidth()/2, sprites[0].getHeight()/2);
					sprites[0].setRefPixelPosition(
							(int)(centerX + (balls[i].distance ) * Math.cos(Math.toRadians(balls[i].angle)) - ballWidth / 2) + ballWidth/2,
							(int)(centerY + (balls[i].distance ) * Math.sin(Math.toRadians(balls[i].angle)) - ballHeight / 11));
					sprites[0].setFrame(explosionFrame);
					sprites[0].paint(graphics);
				} else if (balls[i].type == typeTwo) {
					sprites[1].defineReferencePixel(sprites[1].getWidth()/2, sprites[1].getHeight()/2);
					sprites[1].setRefPixelPosition((int)(centerX + ( balls[i].distance ) * Math.cos(Math.toRadians(balls[i].angle)) - ballWidth / 2) + ballWidth/2,
							(int)(centerY + (balls[i].distance) * Math.sin(Math.toRadians(balls[i].angle)) - ballHeight / 11 ));
					sprites[1].setFrame(explosionFrame);
					sprites[1].paint(graphics);
				} else if (balls[i].type == typeThree) {
					sprites[2].defineReferencePixel(sprites[2].getWidth()/2, sprites[2].getHeight()/2);
					sprites[2].setRefPixelPosition((int)(centerX + (balls[i].distance ) * Math.cos(Math.toRadians(balls[i].angle)) - ballWidth / 2) + ballWidth/2,
							(int)(centerY + ( balls[i].distance ) * Math.sin(Math.toRadians(balls[i].angle)) - ballHeight / 11));
					sprites[2].setFrame(explosionFrame);
					sprites[2].paint(graphics);
				} else if (balls[i].type == typeFour) {
					sprites[3].defineReferencePixel(sprites[3].getWidth()/2, sprites[3].getHeight()/2);
					sprites[3].setRefPixelPosition((int)(centerX + (balls[i].distance ) * Math.cos(Math.toRadians(balls[i].angle)) - ballWidth / 2) + ballWidth/2,
							(int)(centerY + ( balls[i].distance ) * Math.sin(Math.toRadians(balls[i].angle)) - ballHeight / 11));
					sprites[3].setFrame(explosionFrame);
					sprites[3].paint(graphics);
				}
			}
		}
		// One frame step per paint for all four sprites; the animation ends when the frame reaches
		// the length less one of any of the four sheets, so the shortest sequence decides.
		explosionFrame++;
		if ((explosionFrame >= sprites[0].getFrameSequenceLength() - 1) || (explosionFrame >= sprites[1].getFrameSequenceLength() - 1)
				|| (explosionFrame >= sprites[2].getFrameSequenceLength() - 1) || (explosionFrame >= sprites[3].getFrameSequenceLength() - 1))
		{
			explosionFrame = 0;
			exploding = false;
			// Remove the balls after the explosion has been drawn.
			for (int i = 0; i < 32; i++) {
				if (balls[i] != null && (balls[i].type < 0)) {
					balls[i] = null;
				}
			}
		}
	}

	// This method checks for any matches in the ring structure

	public final void checkMatches() {
		// Searches in tiers and stops after the first tier that finds anything: five along a ring,
		// then four, then three, then lines along a spoke. Within a tier every start place is
		// tried, so one call can take several matches; balls already marked negative fail the type
		// >= 0 and equality tests, so no ball is counted twice.
		boolean found = false;
		// Each run sets letterFlag and points afresh before its letter check, so it adds only its
		// own points to the score.
		boolean letterFlag = false;
		int points =0;
		int matchX=0;
		int matchY=0;
		// Places 0 to 3 take a straight window of five along the ring (i to i + 4); places 4 to 7
		// take the window that wraps to the ring's start, so i = 14 (ring 1, place 6) checks 14,
		// 15, 8, 9 and 10.
		for (int i = 0; i< 32; i++) { 
			if (((i != 4) && (i != 12) && (i != 20) && (i != 28))
					&& ((i != 5) && (i != 13) && (i != 21) && (i != 29))
					&& ((i != 6) && (i != 14) && (i != 22) && (i != 30))
					&& ((i != 7) && (i != 15) && (i != 23) && (i != 31))) {
				// Check five in a row first. If found, then the points will be higher
				if (((i + 4) < 32) && (balls[i] != null) && (balls[i + 1] != null) && (balls[i + 2] != null) && (balls[i + 3] != null) && (balls[i + 4] != null)) {
					if ((balls[i].type >= 0) && (balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i + 2].type) && (balls[i + 2].type == balls[i + 3].type) && (balls[i + 3].type == balls[i + 4].type))
					{
						matchX =(int) (centerX + balls[i + 1].distance * Math.cos(Math.toRadians(balls[i + 1].angle)));
						matchY = (int) (centerY + balls[i + 1].distance * Math.sin(Math.toRadians(balls[i + 1].angle)));
						for (int j = 0; j <4; j++) {
							if (balls[i].type == j) {
								// Marks type j as -(j + 1); the balls stay in place until
								// drawExplosion removes them. Later passes of this loop compare
								// the new negative value, which matches no j.
								balls[i].type=-(j +1);
								balls[i + 1].type=-(j + 1);
								balls[i + 2].type=-(j + 1);
								balls[i + 3].type=-(j + 1);
								balls[i + 4].type=-(j + 1);
							}
						}
						exploding = true;
						found = true;
						// Check to see if any letter balls are in the match
						points = 0; letterFlag = false;
						// Each letter adds 110 at most once, from the first ball in the window
						// that carries it; letter ids are distinct, so two letter balls give 220,
						// and a window without any scores the fixed amount below.
						for (int a = 0; a<letterBallIds.length; a++) {
							if (balls[i].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 1].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 2].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 3].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 4].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							}
						}
						// A match without letter balls scores a fixed amount
						if (!letterFlag) {
							points = 20;
						}												    
						score = score + points;
						levelPoints+=30; 
					}
				}
			}
			else if ((i == 4) || (i == 12) || (i == 20) || (i == 28)) {
				// Place 4: window 4, 5, 6, 7 and the ring's place 0 (i - 4).
				if ((balls[i] != null) && (balls[i + 1] != null) && (balls[i + 2] != null) && (balls[i + 3] != null) && (balls[i - 4] != null)) {
					if ((balls[i].type >= 0) && (balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i + 2].type) && (balls[i + 2].type == balls[i + 3].type) && (balls[i + 3].type == balls[i - 4].type))
					{
						matchX =(int) (centerX + balls[i + 1].distance * Math.cos(Math.toRadians(balls[i + 1].angle)));
						matchY = (int) (centerY + balls[i + 1].distance * Math.sin(Math.toRadians(balls[i + 1].angle)));
						for (int j = 0; j <4; j++) {
							if (balls[i].type == j) {
								balls[i].type=-(j + 1);
								balls[i + 1].type=-(j + 1);
								balls[i + 2].type=-(j + 1);
								balls[i + 3].type=-(j + 1);
								balls[i - 4].type=-(j + 1);
							}
						}
						exploding = true;
						found = true;
						points = 0; letterFlag = false;
						for (int a = 0; a<letterBallIds.length; a++) {
							if (balls[i].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 1].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 2].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 3].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							}  else if (balls[i - 4].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} 
						}
						if (!letterFlag) {points = 20;}
						score = score + points;
						levelPoints+=30;  
					}
				}   
			}
			else if ((i == 5) || (i == 13) || (i == 21) || (i == 29)) {
				// Place 5: 5, 6, 7, then places 0 and 1.
				if ((balls[i] != null) && (balls[i + 1] != null) && (balls[i + 2] != null) && (balls[i - 5] != null) && (balls[i - 4] != null)) {
					if ((balls[i].type >= 0) && (balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i + 2].type) && (balls[i + 2].type == balls[i - 5].type) && (balls[i - 5].type == balls[i - 4].type))
					{
						matchX =(int) (centerX + balls[i + 1].distance * Math.cos(Math.toRadians(balls[i + 1].angle)));
						matchY = (int) (centerY + balls[i + 1].distance * Math.sin(Math.toRadians(balls[i + 1].angle)));
						for (int j = 0; j <4; j++) {
							if (balls[i].type == j) {
								balls[i].type=-(j + 1);
								balls[i + 1].type=-(j + 1);
								balls[i + 2].type=-(j + 1);
								balls[i - 5].type=-(j + 1);
								balls[i - 4].type=-(j + 1);
							}
						}
						exploding = true;
						found = true;
						points = 0; letterFlag = false;
						for (int a = 0; a<letterBallIds.length; a++) {
							if (balls[i].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 1].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 2].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i - 5].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							}  else if (balls[i - 4].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} 
						}
						if (!letterFlag) {points = 20;}
						score= score + points;
						levelPoints+=30;  
					}
				}   
			} else if ((i == 6) || (i == 14) || (i == 22) || (i == 30)) {
				// Place 6: 6, 7, then places 0 to 2.
				if ((balls[i] != null) && (balls[i + 1] != null) && (balls[i - 6] != null) && (balls[i - 5] != null) && (balls[i - 4] != null)) {
					if ((balls[i].type >= 0)&& (balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i - 6].type) && (balls[i - 6].type == balls[i - 5].type) && (balls[i - 5].type == balls[i - 4].type))
					{
						matchX =(int) (centerX + balls[i + 1].distance * Math.cos(Math.toRadians(balls[i + 1].angle)));
						matchY = (int) (centerY + balls[i + 1].distance * Math.sin(Math.toRadians(balls[i + 1].angle)));
						for (int j = 0; j <4; j++) {
							if (balls[i].type == j) {
								balls[i].type=-(j + 1);
								balls[i + 1].type=-(j + 1);
								balls[i - 6].type=-(j + 1);
								balls[i - 5].type=-(j + 1);
								balls[i - 4].type=-(j + 1);
							}
						}
						exploding = true;
						found = true;
						points = 0; letterFlag = false;
						for (int a = 0; a<letterBallIds.length; a++) {
							if (balls[i].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 1].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i - 6].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i - 5].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							}  else if (balls[i - 4].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							}
						}
						if (!letterFlag) {points = 20;}
						score = score + points;
						levelPoints+=30;  
					}
				}   
			} else if ((i == 7) || (i == 15) || (i == 23) || (i == 31)) {
				// Place 7: 7, then places 0 to 3.
				if ((balls[i] != null) && (balls[i - 7] != null) && (balls[i - 6] != null) && (balls[i - 5] != null) && (balls[i - 4] != null)) {
					if ((balls[i].type >= 0) && (balls[i].type == balls[i - 7].type) && (balls[i - 7].type == balls[i - 6].type) && (balls[i - 6].type == balls[i - 5].type) && (balls[i - 5].type == balls[i - 4].type))
					{
						matchX =(int) (centerX + balls[i].distance * Math.cos(Math.toRadians(balls[i].angle)));
						matchY = (int) (centerY + balls[i  ].distance * Math.sin(Math.toRadians(balls[i  ].angle)));
						for (int j = 0; j <4; j++) {
							if (balls[i].type == j) {
								balls[i].type=-(j + 1);
								balls[i - 7].type=-(j + 1);
								balls[i - 6].type=-(j + 1);
								balls[i - 5].type=-(j + 1);
								balls[i - 4].type=-(j + 1);
							}
						}
						exploding = true;
						found = true;
						// Check to see if any letter balls are in the match
						points = 0; letterFlag = false;
						for (int a = 0; a<letterBallIds.length; a++) {
							if (balls[i].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i - 7].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i - 6].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i - 5].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							}  else if (balls[i - 4].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							}
						}
						if (!letterFlag) {points = 20;}
						score = score + points;
						levelPoints+=30;  
					}
				}
			}
		} 
		// Four in a row
		if (!found) {
			// Four along a ring: places 0 to 4 use the straight window i to i + 3, and 5 to 7
			// wrap, so i = 5 checks 5, 6, 7 and 0.
			for (int i = 0; i< 32; i++) {
				if (((i != 5) && (i != 13) && (i != 21) && (i != 29))
						&& ((i != 6) && (i != 14) && (i != 22) && (i != 30))
						&& ((i != 7) && (i != 15) && (i != 23) && (i != 31))) {
					if (((i + 3) < 32 ) && (balls[i] != null) && (balls[i + 1] != null) && (balls[i + 2] != null) && (balls[i + 3] != null)) {
						if ((balls[i].type >= 0) && (balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i + 2].type) && (balls[i + 2].type == balls[i + 3].type)) {
							matchX =(int) (centerX + balls[i + 1].distance * Math.cos(Math.toRadians(balls[i + 1].angle)));
							matchY = (int) (centerY + balls[i + 1].distance * Math.sin(Math.toRadians(balls[i + 1].angle)));
							for (int j = 0; j <4; j++) {
								if (balls[i].type == j) {
									balls[i].type=-(j + 1);
									balls[i + 1].type=-(j + 1);
									balls[i + 2].type=-(j + 1);
									balls[i + 3].type=-(j + 1);
								}
							}
							exploding = true;
							found = true;
							points = 0; letterFlag = false;
							for (int a = 0; a<letterBallIds.length; a++) {
								if (balls[i].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 1].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 2].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 3].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								}
							}					    	
							if (!letterFlag) {points = 20;}
							score = score + points;
							levelPoints+=15;  
							System.out.println("points  bbbbbbbbbbb"+points);
						} 
					}  
				}
				else if ((i == 7) || (i == 15) || (i == 23) || (i == 31)) {
					// Place 7: 7, 0, 1 and 2 of the same ring.
					if ((balls[i] != null) && (balls[i - 7] != null) && (balls[i - 6] != null) && (balls[i - 5] != null)) {
						if ((balls[i].type >= 0) && (balls[i].type == balls[i - 7].type) && (balls[i - 7].type == balls[i - 6].type) && (balls[i - 6].type == balls[i - 5].type)) {
							matchX =(int) (centerX + balls[i].distance * Math.cos(Math.toRadians(balls[i].angle)));
							matchY = (int) (centerY + balls[i  ].distance * Math.sin(Math.toRadians(balls[i  ].angle)));
							for (int j = 0; j <4; j++) {
								if (balls[i].type == j) {
									balls[i].type=-(j + 1);
									balls[i - 7].type=-(j + 1);
									balls[i - 6].type=-(j + 1);
									balls[i - 5].type=-(j + 1);
								}
							}
							exploding = true;
							found = true;
							points = 0; letterFlag = false;
							for (int a = 0; a<letterBallIds.length; a++) {
								if (balls[i].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 7].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 6].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 5].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} 
							}				    	
							if (!letterFlag) {points = 20;}
							score = score + points;
							levelPoints+=15; 
							System.out.println("points  bbbbbbbbbbb"+points);
						} 
					}
				} else if ((i == 5) || (i == 13) || (i == 21) || (i == 29)) {

					// Place 5: 5, 6, 7 and 0.
					if ((balls[i] != null) && (balls[i + 1] != null) && (balls[i + 2] != null) && (balls[i - 5] != null)) {
						if ((balls[i].type >= 0) && (balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i + 2].type) && (balls[i + 2].type == balls[i - 5].type))
						{
							matchX =(int) (centerX + balls[i + 1].distance * Math.cos(Math.toRadians(balls[i + 1].angle)));
							matchY = (int) (centerY + balls[i + 1].distance * Math.sin(Math.toRadians(balls[i + 1].angle)));
							for (int j = 0; j <4; j++) {
								if (balls[i].type == j) {
									balls[i].type=-(j + 1);
									balls[i + 1].type=-(j + 1);
									balls[i + 2].type=-(j + 1);
									balls[i - 5].type=-(j + 1);
								}
							}
							exploding = true;
							found = true;
							points = 0; letterFlag = false;
							for (int a = 0; a<letterBallIds.length; a++) {
								if (balls[i].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 1].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 2].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 5].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} 
							}				    	
							if (!letterFlag) {points = 20;}
							score = score + points;
							levelPoints+=15;
							System.out.println("points  bbbbbbbbbbb"+points);
						}
					}   
				} else if ((i == 6) || (i == 14) || (i == 22) || (i == 30)) {

					// Place 6: 6, 7, 0 and 1.
					if ((balls[i] != null) && (balls[i + 1] != null) && (balls[i - 6] != null) && (balls[i - 5] != null)) {
						if ((balls[i].type >= 0)&& (balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i - 6].type) && (balls[i - 6].type == balls[i - 5].type))
						{
							matchX =(int) (centerX + balls[i].distance * Math.cos(Math.toRadians(balls[i].angle)));
							matchY = (int) (centerY + balls[i  ].distance * Math.sin(Math.toRadians(balls[i  ].angle)));
							for (int j = 0; j <4; j++) {
								if (balls[i].type == j) {
									balls[i].type=-(j + 1);
									balls[i + 1].type=-(j + 1);
									balls[i - 6].type=-(j + 1);
									balls[i - 5].type=-(j + 1);
								}
							}
							exploding = true;
							found = true;
							// Check to see if any letter balls are in the match
							points = 0; letterFlag = false;
							for (int a = 0; a<letterBallIds.length; a++) {
								if (balls[i].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 1].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 6].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 5].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} 
							}				    	
							if (!letterFlag) {points = 20;}
							score = score + points;
							levelPoints+=15;
							System.out.println("points  bbbbbbbbbbb"+points);
						}
					}   
				}
			}
		}   
		// Three in a row
		if (!found) {
			// Three along a ring: places 0 to 5 straight, place 6 wraps to 6, 7, 0 and place 7 to
			// 7, 0, 1. Threes without letters score 10 instead of 20.
			for (int i = 0; i< 32; i++) {
				if (((i != 6) && (i != 14) && (i != 22) && (i != 30))
						&& ((i != 7) && (i != 15) && (i != 23) && (i != 31))
						) {
					if (((i + 2) < 32 ) && (balls[i] != null) && (balls[i + 1] != null) && (balls[i + 2] != null)) {
						if ((balls[i].type >= 0) && (balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i + 2].type)){

							matchX =(int) (centerX + balls[i + 1].distance * Math.cos(Math.toRadians(balls[i + 1].angle)));
							matchY = (int) (centerY + balls[i + 1].distance * Math.sin(Math.toRadians(balls[i + 1].angle)));
							// Three in a row found
							for (int j = 0; j <4; j++) {
								if (balls[i].type == j) {
									balls[i].type=-(j + 1);
									balls[i + 1].type=-(j + 1);
									balls[i + 2].type=-(j + 1);
								}
							}
							exploding = true;
							found = true; 
							points = 0; letterFlag = false;
							for (int a = 0; a<letterBallIds.length; a++) {
								if (balls[i].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 1].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 2].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								}
							}				    	
							if (!letterFlag) {points = 10;}
							score = score + points;
							levelPoints+=10; 
						}
					}  
				} 
				else if ((i == 7) || (i == 15) || (i == 23) || (i == 31)) {
					if ((balls[i] != null) && (balls[i - 7] != null) && (balls[i - 6] != null)) {
						if ((balls[i].type >= 0)&& (balls[i].type == balls[i - 7].type) && (balls[i - 7].type == balls[i - 6].type))
						{
							matchX =(int) (centerX + balls[i].distance * Math.cos(Math.toRadians(balls[i].angle)));
							matchY = (int) (centerY + balls[i  ].distance * Math.sin(Math.toRadians(balls[i  ].angle)));
							for (int j = 0; j <4; j++) {
								if (balls[i].type == j) {
									balls[i].type=-(j + 1);
									balls[i - 7].type=-(j + 1);
									balls[i - 6].type=-(j + 1);
								}
							}
							exploding = true;
							points = 0; letterFlag = false;
							for (int a = 0; a<letterBallIds.length; a++) {
								if (balls[i].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 7].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 6].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} 
							}
							if (!letterFlag) {
								points = 10;
							}
							score = score + points;
							found = true;
							levelPoints+=10; 
						}
					}
				} else if ((i == 6) || (i == 14) || (i == 22) || (i == 30)) {
					if ((balls[i] != null) && (balls[i + 1] != null) && (balls[i - 6] != null)) {

						if ((balls[i].type == balls[i + 1].type) && (balls[i + 1].type == balls[i - 6].type) && (balls[i].type >= 0)) {

							matchX =(int) (centerX + balls[i].distance * Math.cos(Math.toRadians(balls[i].angle)));
							matchY = (int) (centerY + balls[i  ].distance * Math.sin(Math.toRadians(balls[i  ].angle)));
							for (int j = 0; j <4; j++) {
								if (balls[i].type == j) {
									balls[i].type=-(j + 1);
									balls[i + 1].type=-(j + 1);
									balls[i - 6].type=-(j + 1);
								}
							}
							exploding = true;
							found = true;
							points = 0; letterFlag = false;
							for (int a = 0; a<letterBallIds.length; a++) {
								if (balls[i].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i + 1].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								} else if (balls[i - 6].id == letterBallIds [a]) {
									points+=110;
									letterFlag = true;
								}
							}
							if (!letterFlag) {
								points = 10;
							}
							score = score + points;
							levelPoints+=10;  
						}
					}   
				}
			}
		}
		// Lines running across the rings
		if (!found) {
			// Lines along a spoke through place i of each ring: i, i + 8, i + 16 and i + 24 run
			// from the outer ring inward. A line of four is tried first, and the two threes after
			// it only find balls it did not mark; since places 25, 27, 29 and 31 stay empty, lines
			// of four only form at even places.
			for (int i = 0; i< 8; i++) {
				if (balls[i] != null && balls[i + 8] != null && balls[i + 16] != null && balls[i + 24] != null) {
					if ((balls[i].type >= 0) && (balls[i].type == balls[i + 8].type) && (balls[i + 8].type == balls[i + 16].type) && (balls[i + 16].type == balls[i + 24].type)) {
						matchX =(int) (centerX + balls[i + 8].distance * Math.cos(Math.toRadians(balls[i + 8].angle)));
						matchY = (int) (centerY + balls[i + 8].distance * Math.sin(Math.toRadians(balls[i + 8].angle)));
						for (int j = 0; j <4; j++) {
							if (balls[i].type == j) {
								balls[i].type=-(j + 1);
								balls[i + 8].type=-(j + 1);
								balls[i + 16].type=-(j + 1);
								balls[i + 24].type=-(j + 1);
							}
						}
						exploding = true;
						found = true;
						points = 0; letterFlag = false;
						for (int a = 0; a<letterBallIds.length; a++) {
							if (balls[i].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 8].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 16].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 24].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} 
						}				    	
						if (!letterFlag) {points = 20;}
						score = score + points;
						levelPoints+=5;
					} 
				} 
				// Three across the outer rings
				if (balls[i] != null && balls[i + 8] != null && balls[i + 16] != null) {
					if ((balls[i].type >= 0) && (balls[i].type == balls[i + 8].type) && (balls[i + 8].type == balls[i + 16].type)) {
						matchX =(int) (centerX + balls[i + 8].distance * Math.cos(Math.toRadians(balls[i + 8].angle)));
						matchY = (int) (centerY + balls[i + 8].distance * Math.sin(Math.toRadians(balls[i + 8].angle)));
						for (int j = 0; j <4; j++) {
							if (balls[i].type == j) {
								balls[i].type=-(j + 1);
								balls[i + 8].type=-(j + 1);
								balls[i + 16].type=-(j + 1);
							}
						}
						exploding = true;
						found = true;
						points = 0; letterFlag = false;
						for (int a = 0; a<letterBallIds.length; a++) {
							if (balls[i].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 8].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 16].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} 
						}				    	
						if (!letterFlag) {points = 10;}
						score = score + points;
						levelPoints+=5;
						System.out.println("aaaaaaaaaaaaaaaaa   points"+points);
					} 
				}
				// Three across the inner rings
				if (balls[i + 8] != null && balls[i + 16] != null && balls[i + 24] != null) {
					if ((balls[i + 8].type >= 0) && (balls[i + 8].type == balls[i + 16].type) && (balls[i + 16].type == balls[i + 24].type)) {
						matchX =(int) (centerX + balls[i + 16].distance * Math.cos(Math.toRadians(balls[i + 16].angle)));
						matchY = (int) (centerY + balls[i + 16].distance * Math.sin(Math.toRadians(balls[i + 16].angle)));
						for (int j = 0; j <4; j++) {
							if (balls[i + 8].type == j) {
								balls[i + 8].type=-(j + 1);
								balls[i + 16].type=-(j + 1);
								balls[i + 24].type=-(j + 1);
							}
						}
						exploding = true;
						found = true;
						points = 0; letterFlag = false;
						for (int a = 0; a<letterBallIds.length; a++) {
							if (balls[i + 8].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 16].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} else if (balls[i + 24].id == letterBallIds [a]) {
								points+=110;
								letterFlag = true;
							} 
						}				    	
						if (!letterFlag) {points = 10;}
						score = score + points;
						levelPoints+=5; 
					}
				}
			}
		}
		// The popup shows the points of the last match taken in this call, split into decimal
		// digits, most significant first.
		if (found) {
			showingPoints = true; 
			int number = points; 
			// Display the number of points
			Vector numberVector = new Vector();
			int digit; 
			// Peels digits from the low end: 220 gives "0", "2", "2", and the loop below reverses
			// them into {2, 2, 0}. points is at least 10 here, so the array is never empty.
			while (number > 0) {
				digit = number % 10;
				numberVector.addElement(digit+"");
				number = number / 10;
			}
			int [] digits; 
			digits = new int[numberVector.size()];
			int i2=0; 
			for (int i = numberVector.size() - 1; i >= 0; i--) {
				digits[i2] = Integer.parseInt(numberVector.elementAt(i).toString());
				i2++;
			}
			// The popup sits 20 pixels up and to the left of the ball recorded by the last match
			// found in this pass, and shows that match's points.
			popup.show(matchX-20 , matchY-20, digits);
			System.out.println("points"+points);
		}
	} 

	// This method moves balls outward into empty places on the ring outside them
	private void shiftBallsDown() {
		// For each empty place i on the three outer rings, pulls the ball in the same place one
		// ring in (i + 8) outward 7 pixels per call; when it reaches ring i's distance it is
		// copied into place i and its old place is emptied. A gap thus moves inward one ring at a
		// time, and the innermost ring is refilled by dropNewBalls.
		int dist =radius; 
		for (int i = 0; i < 24; i++) {
			// dist tracks the distance of i's ring: radius, then one ringStep less from index 8
			// and again from 16.
			if (i == 8) {
				dist = dist -ringStep;
			} else if (i == 16) {
				dist = dist - ringStep;
			} else if (i == 24) {
				dist = dist - ringStep;
			}
			// If the place is empty then move the ball from the next ring in
			if ((balls[i] == null) && (balls[i + 8] != null)) {
				// While moving, the ball stays at index i + 8 and is drawn by that ring's loop in
				// paint.
				if (balls[i + 8].distance < dist) {
					balls[i + 8].distance =  balls[i + 8].distance + 7;
					if (balls[i + 8].distance > dist) {
						balls[i + 8].distance = dist;
					}
				}
				if (balls[i + 8].distance == dist) {
					// Shift the ball down a ring
					balls[i ] = new Ball(this, balls[i + 8].type, balls[i + 8].id, balls[i + 8].distance, balls[i + 8].angle,false);
					balls[i + 8 ] = null;
				}
			}
		}
	}

	/**
	 * Writes progress through the midlet's record store for levels above 1, passing the unlocked
	 * flags and lastScore; level 1 saves nothing.
	 */
	private void saveRecords(int level) {	
		if (level > 1) { 
			midlet.recordStore.save(true,level,0,unlocked,lastScore,"Magic Web");
			System.out.println("RMS writing............>>>>>>>>>>>>>>>>");
		}
	}
	/**
	 * Every tenth call takes one second off; when seconds reaches 0 a minute goes and seconds
	 * returns to 60. From 3:60 that is 180 second steps, 1800 calls, until minutes reaches 0,
	 * which ends the game, starts the time-out transition and stops the timer.
	 */
	protected final void tick(int elapsedTime) {
		tickCount++;
		if (tickCount % 10 == 0) {
			seconds--;
			if (seconds == 0) {
				minutes--;
				seconds = 60;
			}
			if (minutes == 0) {
				minutes = 0;
				seconds = 0;
				gameOver = true;
				midlet.transition.startTransition(Resources.transitionIn, Resources.timeoutFrame, 0, getWidth(), 0, getHeight());
				stopTimer();
			}
			tickCount = 0; 
		}
	}
	// Checks whether swapping two balls on the same ring makes a match
	private boolean isSwapMatch(int index1, int index2) {
		// Swaps at the start of a ring, including the wrap round to its end
		for (int i = 0; i <25; i+=8) {
			// Predicts, before anything moves, whether exchanging index1 and index2 on one ring
			// makes three of a kind: each ball is tested at the other's place against the two
			// places beyond it on the ring, and along the spoke. The loops pick neighbour indexes
			// for where the pair sits, wrapping between places 7 and 0; this one covers pairs at
			// places 0 and 1, and 0 and 7. The first rule that fits returns true.
			if ((index1 == i) && (index2 == i+1)) {
				// With index2 at place 1, the ball moving to place 0 is checked against places 7
				// and 6 (index1 + 7 and + 6), on the far side of the ring's wrap.
				if ((balls[index1 + 7] != null) && (balls[index1 + 6] != null)) {
					if (balls[index2].type == balls[index1 + 7].type && balls[index1 + 7].type == balls[index1 + 6].type) {
						return true;
					}
				}
				if ((balls[index2 + 1] != null) && (balls[index2 + 2] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 + 2].type) {

						return true;

					}
				}
			}
			else if ((index1 == i+1) && (index2 == i)) {
				if ((balls[index1 + 1] != null) && (balls[index1 + 2] != null)) {
					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 + 2].type) {
						return true;
					}
				}
				if ((balls[index2 + 7] != null) && (balls[index2 + 6] != null)) {
					if (balls[index1].type == balls[index2 + 7].type && balls[index2 + 7].type == balls[index2 + 6].type) {
						return true;
					}
				}
			}
			else if ((index1 == i) && (index2 == i+7)) {
				// Pair at places 0 and 7: the ball arriving at place 0 meets places 1 and 2, the
				// one arriving at place 7 meets places 6 and 5.
				if ((balls[index1 + 1] != null) && (balls[index1 + 2] != null)) {
					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 + 2].type) {

						return true;

					}
				}
				if ((balls[index2 - 1] != null) && (balls[index2 - 2] != null)) {
					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 - 2].type) {

						return true;

					}
				}
			}
			else if ((index1 == i+7) && (index2 == i)) {
				if ((balls[index1 - 1] != null) && (balls[index1 - 2] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 - 2].type) {

						return true;

					}
				}

				if ((balls[index2 + 1] != null) && (balls[index2 + 2] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 + 2].type) {
						return true;
					}
				}
			} 
		}

		// Swaps between the last two places of a ring
		for (int i = 6; i < 31; i += 8) {
			// Pair at places 6 and 7: the ball arriving at 6 meets 5 and 4, the one arriving at 7
			// meets places 0 and 1 across the wrap.
			if ((index1 == i)  && (index2 == i+1)) {

				if ((balls[index1 - 1] != null) && (balls[index1 - 2] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 - 2].type) {
						return true;

					}
				}
				if ((balls[index2 - 7] != null) && (balls[index2 - 6] != null)) {
					if (balls[index1].type == balls[index2 - 7].type && balls[index2 - 7].type == balls[index2 - 6].type) {
						return true;

					}
				}
			} else if ((index1 == i+1) && (index2 == i)) {
				if ((balls[index1 - 7] != null) && (balls[index1 - 6] != null)) {
					if (balls[index2].type == balls[index1 - 7].type && balls[index1 - 7].type == balls[index1 - 6].type) {
						return true;
					}
				}
				if ((balls[index2 - 1] != null) && (balls[index2 - 2] != null)) {
					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 - 2].type) {
						return true;
					}
				}
			}
		}
		// Swaps in the middle of a ring
		for (int i = 2; i < 29; i++) {
			// Skip the ends of each ring
			if (i == 5) {i = i + 5;}
			else if (i == 13) {i = i + 5;}
			else if (i == 21) {i = i + 5;}

			// i covers ring slots 2 to 4 only: 5 jumps to 10, 13 to 18 and 21 to 26. The pair of
			// slots 5 and 6 is left to its own loop below.
			if ((index1 == i + 1) && (index2 == i)) {
				// The ball arriving at i meets i - 1 and i - 2, the one arriving at i + 1 meets i
				// + 2 and i + 3.
				if ((balls[index2 - 1] != null) && (balls[index2 - 2] != null)) {
					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 - 2].type) {
						return true;

					}
				}
				if ((balls[index1 + 1] != null) && (balls[index1 + 2] != null)) {
					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 + 2].type) {
						return true;
					}
				}
			}
			else if ((index1 == i) && (index2 == i + 1)) {
				if ((balls[index2 + 1] != null) && (balls[index2 + 2] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 + 2].type) {
						return true;

					}
				}
				if ((balls[index1 - 1] != null) && (balls[index1 - 2] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 - 2].type) {
						return true;
					}
				}
			}
		}
		// Swaps between the sixth and seventh places of a ring
		for (int i = 5; i < 22; i += 8) {
			// Pair at places 5 and 6: the ball arriving at 6 meets 7 and place 0 (index2 - 6), the
			// one arriving at 5 meets 4 and 3. i stops at 21, so no innermost pair is tried; place
			// 29 is always empty there.
			if ((index1 == i) && (index2 == i + 1)) {
				if ((balls[index2 + 1] != null) && (balls[index2 - 6] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 - 6].type) {
						return true;

					}
				}
				if ((balls[index1 - 1] != null) && (balls[index1 - 2] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 - 2].type) {
						return true;
					}
				}
			}
			else if ((index1 == i + 1) && (index2 == i)) {
				if ((balls[index2 - 1] != null) && (balls[index2 - 2] != null)) {
					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 - 2].type) {
						return true;

					}
				}
				if ((balls[index1 + 1] != null) && (balls[index1 - 6] != null)) {
					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 - 6].type) {
						return true;
					}
				}
			}
		}
		// Swaps between the second and third places of a ring
		for (int i = 1; i < 26; i += 8) {
			// Pair at places 1 and 2: the ball arriving at 2 meets 3 and 4, the one arriving at 1
			// meets 0 and 7 (index1 + 6).
			if ((index1 == i) && (index2 == i + 1)) {

				if ((balls[index2 + 1] != null) && (balls[index2 + 2] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 + 2].type) {
						return true;

					}
				}
				if ((balls[index1 - 1] != null) && (balls[index1 + 6] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 + 6].type) {
						return true;
					}
				}
			}
			else if ((index1 == i + 1) && (index2 == i)) {
				if ((balls[index2 - 1] != null) && (balls[index2 + 6] != null)) {
					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 + 6].type) {

						return true;

					}
				}
				if ((balls[index1 + 1] != null) && (balls[index1 + 2] != null)) {
					if (balls[index2].type == balls[index1 + 1].type && balls[index1 - 1].type == balls[index1 + 2].type) {
						return true;
					}
				}
			}
		}
		// Lines across the rings through the swapped balls
		if (index2 < 16) {
			// Spoke lines: on the two outer rings the arriving ball is checked against the two
			// places further in (index + 8 and + 16), and on ring 1 also against the places just
			// outside and inside it.
			if ((balls[index1 + 8] != null) && (balls[index1 + 16] != null)) {
				if (balls[index2].type == balls[index1 + 8].type && balls[index1 + 8].type == balls[index1 + 16].type) {
					return true;
				}
			}
			if ((balls[index2 + 8] != null) && (balls[index2 + 16] != null)) {

				if (balls[index1].type == balls[index2 + 8].type && balls[index2 + 8].type == balls[index2 + 16].type) {
					return true;
				}
			}
			// Check for matches above and below
			if (index2 > 7 ) {
				if ((balls[index1 + 8] != null) && (balls[index1 - 8] != null)) {
					if (balls[index2].type == balls[index1 + 8].type && balls[index1 + 8].type == balls[index1 - 8].type) {
						return true;
					}
				}
				if ((balls[index2 + 8] != null) && (balls[index2 - 8] != null)) {

					if (balls[index1].type == balls[index2 + 8].type && balls[index2 + 8].type == balls[index2 - 8].type) {
						return true;
					}
				}
			}
		} else if (index2 > 15) {
			// On the two inner rings the arriving ball is checked against the two places further
			// out, and on ring 2 also against the places just outside and inside it.
			if ((balls[index1 - 8] != null) && (balls[index1 - 16] != null)) {
				if (balls[index2].type == balls[index1 - 8].type && balls[index1 - 8].type == balls[index1 - 16].type) {
					return true;
				}
			}
			if ((balls[index2 - 8] != null) && (balls[index2 - 16] != null)) {
				if (balls[index1].type == balls[index2 - 8].type && balls[index2 - 8].type == balls[index2 - 16].type) {
					return true;
				}
			}
			// Check for matches above and below
			if (index2 < 24) {
				if ((balls[index1 - 8] != null) && (balls[index1 + 8] != null)) {
					if (balls[index2].type == balls[index1 - 8].type && balls[index1 - 8].type == balls[index1 + 8].type) {
						return true;
					}
				}
				if ((balls[index2 - 8] != null) && (balls[index2 + 8] != null)) {
					if (balls[index1].type == balls[index2 - 8].type && balls[index2 - 8].type == balls[index2 + 8].type) {
						return true;
					}
				}
			}
		}

		// No matches found
		return false;
	}

	// Checks whether swapping two balls on neighbouring rings makes a match
	private boolean isSwapMatchWide(int index1, int index2) {
		// Lines across the rings
		if (index2 < 8) {
			// Predicts whether exchanging two balls on one spoke (indexes 8 apart) makes three of
			// a kind, testing each ball at the other's place. Here index2 is on the outer ring, so
			// its ball arrives on ring 1 and is checked against rings 2 and 3 of the same spoke.
			if ((balls[index1 + 8] != null) && (balls[index1 + 16] != null)) {
				if (balls[index2].type == balls[index1 + 8].type && balls[index1 + 8].type == balls[index1 + 16].type) {
					return true;
				}
			}
		} else if (index1 < 8) {
			// index1 is on the outer ring, so index1's ball arrives on ring 1 and meets rings 2
			// and 3.
			if ((balls[index2 + 8] != null) && (balls[index2 + 16] != null)) {
				if (balls[index1].type == balls[index2 + 8].type && balls[index2 + 8].type == balls[index2 + 16].type) {
					return true;
				}
			}
		}
		if (index2 > 23) {
			// index2 is on the innermost ring; its ball arrives on ring 2 and meets rings 1 and 0
			// of the same spoke.
			if ((balls[index1 - 8] != null) && (balls[index1 - 16] != null)) {
				if (balls[index2].type == balls[index1 - 8].type && balls[index1 - 8].type == balls[index1 - 16].type) {
					return true;
				}
			}
		} else if (index1 > 23) {
			if ((balls[index2 - 8] != null) && (balls[index2 - 16] != null)) {

				if (balls[index1].type == balls[index2 - 8].type && balls[index2 - 8].type == balls[index2 - 16].type) {
					return true;
				}
			}
		} 
		// Swaps at the first place of a ring
		for (int i = 0; i < 25; i+=8) {
			// In a spoke swap neither ball's ring neighbours move, so besides the two places on
			// either side a ball can also land between two matching neighbours. At place 0 the
			// neighbours behind wrap to places 7 and 6.
			if ((index1 == i) || (index2 == i)) {

				if ((balls[index2 + 6] != null) && (balls[index2 + 7] != null)) {
					if (balls[index1].type == balls[index2 + 7].type && balls[index2 + 7].type == balls[index2 + 6].type) {
						return true;
					}
				}
				if ((balls[index2 + 7] != null) && (balls[index2 + 1] != null)) {
					if (balls[index1].type == balls[index2 + 7].type && balls[index2 + 7].type == balls[index2 + 1].type) {
						return true;

					}
				}
				if ((balls[index2 + 1] != null) && (balls[index2 + 2] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 + 2].type) {
						return true;
					}
				}
				if ((balls[index1 + 7] != null) && (balls[index1 + 6] != null)) {
					if (balls[index2].type == balls[index1 + 7].type && balls[index1 + 7].type == balls[index1 + 6].type) {
						return true;
					}
				}
				if ((balls[index1 + 7] != null) && (balls[index1 + 1] != null)) {
					if (balls[index2].type == balls[index1 + 7].type && balls[index1 + 7].type == balls[index1 + 1].type) {

						return true;

					}
				}
				if ((balls[index1 + 1] != null) && (balls[index1 + 2] != null)) {

					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 + 2].type) {
						return true;
					}
				}
			}
		}
		// Swaps at the second place of a ring
		for (int i = 1; i < 26; i+=8) {
			// At place 1 the neighbours one and two behind are 0 and 7 (index + 6).
			if ((index1 == i) || (index2 == i)) {                     
				if ((balls[index2 - 1] != null) && (balls[index2 + 6] != null)) {

					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 + 6].type) {
						return true;
					}
				}
				if ((balls[index2 - 1] != null) && (balls[index2 + 1] != null)) {

					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 + 1].type) {
						return true;
					}
				}
				if ((balls[index2 + 1] != null) && (balls[index2 + 2] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 + 2].type) {
						return true;
					}
				} 
				if ((balls[index1 - 1] != null) && (balls[index1 + 6] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 + 6].type) {
						return true;
					}
				}
				if ((balls[index1 - 1] != null) && (balls[index1 + 1] != null)) {                                       
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 + 1].type) { 
						return true;
					}
				}
				if ((balls[index1 + 1] != null) && (balls[index1 + 2] != null)) {
					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 + 2].type) {
						return true;
					}
				} 
			}
		}
		// Swaps at the seventh place of a ring
		for (int i = 6; i < 31; i+=8) {
			// At place 6 the neighbours ahead are 7 and 0 (index - 6).
			if ((index1 == i) || (index2 == i)) {
				if ((balls[index2 + 1] != null) && (balls[index2 - 6] != null)) {

					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 - 6].type) {
						return true;

					}
				}
				if ((balls[index2 + 1] != null) && (balls[index2 - 1] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 - 1].type) {
						return true;

					}
				}
				if ((balls[index2 - 1] != null) && (balls[index2 - 2] != null)) {

					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 - 2].type) {
						return true;
					}
				}
				if ((balls[index1 + 1] != null) && (balls[index1 - 6] != null)) {

					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 - 6].type) {
						return true;
					}
				}
				if ((balls[index1 + 1] != null) && (balls[index1 - 1] != null)) {

					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 - 1].type) {
						return true;
					}
				}
				if ((balls[index1 - 1] != null) && (balls[index1 - 2] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 - 2].type) {
						return true;
					}
				}
			}
		}
		// Swaps at the last place of a ring
		for (int i = 7; i < 32; i+=8) {
			// At place 7 the neighbours ahead wrap to 0 and 1 (index - 7 and - 6).
			if ((index1 == i) || (index2 == i)) {
				if ((balls[index2 - 7] != null) && (balls[index2 - 6] != null)) {

					if (balls[index1].type == balls[index2 - 7].type && balls[index2 - 7].type == balls[index2 - 6].type) {
						return true;

					}
				}
				if ((balls[index2 - 1] != null) && (balls[index2 - 7] != null)) {
					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 - 7].type) {
						return true;

					}
				}
				if ((balls[index2 - 1] != null) && (balls[index2 - 2] != null)) {

					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 - 2].type) {
						return true;
					}
				}
				if ((balls[index1 - 7] != null) && (balls[index1 - 6] != null)) {

					if (balls[index2].type == balls[index1 - 7].type && balls[index1 - 7].type == balls[index1 - 6].type) {
						return true;
					}
				}
				if ((balls[index1 - 1] != null) && (balls[index1 - 7] != null)) {

					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 - 7].type) {
						return true;
					}
				}
				if ((balls[index1 - 1] != null) && (balls[index1 - 2] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 - 2].type) {
						return true;
					}
				}
			}
		}
		// Swaps in the middle of a ring
		for (int i = 2; i < 30; i++) {
			// Skip the ends of each ring
			if (i == 6) {i = i + 4;}
			else if (i == 14) {i = i + 4;}
			else if (i == 22) {i = i + 4;}

			// i runs over places 2 to 5 of each ring, whose neighbours two either side stay on the
			// ring.
			if ((index2 == i) || (index1 == i)) {

				if ((balls[index2 - 1] != null) && (balls[index2 - 2] != null)) {
					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 - 2].type) {
						return true;
					}
				}
				if ((balls[index2 + 1] != null) && (balls[index2 + 2] != null)) {
					if (balls[index1].type == balls[index2 + 1].type && balls[index2 + 1].type == balls[index2 + 2].type) {
						return true;
					}
				}
				if ((balls[index2 - 1] != null) && (balls[index2 + 1] != null)) {
					if (balls[index1].type == balls[index2 - 1].type && balls[index2 - 1].type == balls[index2 + 1].type) {
						return true;
					}
				}
				if ((balls[index1 - 1] != null) && (balls[index1 - 2] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 - 2].type) {
						return true;
					}
				}
				if ((balls[index1 + 1] != null) && (balls[index1 + 2] != null)) {
					if (balls[index2].type == balls[index1 + 1].type && balls[index1 + 1].type == balls[index1 + 2].type) {
						return true;
					}
				} 
				if ((balls[index1 - 1] != null) && (balls[index1 + 1] != null)) {
					if (balls[index2].type == balls[index1 - 1].type && balls[index1 - 1].type == balls[index1 + 1].type) {
						return true;
					}
				}
			}
		}
		// No matches found
		return false;
	}


	// This method allows the user to press one of the dialog buttons when the game is over, paused, the level complete or the game won.
	private void handleDialogButton(int index) {
		// index is the button chosen through the transition; paused is tested first, then
		// levelComplete, gameOver and gameWon, and only the first one set is handled. 0 is the
		// first button, 1 the second and 2 the third.
		if (paused) {
			if (index == 0) {
				// Continue game
				startTimer();
				paused = false;
			} else if (index == 1) { 
				// Restart: score returns to lastScore, dropping what this level earned, and the
				// level starts again.
				score = lastScore;
				saveRecords(level); 
				startLevel();
			} else if (index == 2) { 
				// Exit Game Button pressed
				stopTimer();
				// Exit counts as a win when lastScore is above 500 past level 5; either way the
				// timer has already stopped.
				if (lastScore >500 && level > 5) {
					// Game won
					gameWon = true;
					paused = false;
					midlet.transition.startTransition(Resources.transitionIn, Resources.winFrame, 0, getWidth(), 0, getHeight());
				} else {
					midlet.showMenu();
				}
			}
		} 
		else if (levelComplete) {
			if (index == 0) { 
				// Next: this level's score plus levelPoints becomes lastScore and the best star
				// count is kept before moving on; HighScores.scores is indexed by level - 1, so it
				// needs an entry for every reachable level.
				lastScore = score + levelPoints;
				if (HighScores.scores[level-1] < bonus) {
					HighScores.scores[level-1] = bonus;
				}
				levelComplete = false;
				// unlocked holds one flag a level, so its length is the last level, which Next
				// starts again. level - 1 is then the 0-based slot of the level to start.
				level = Math.min(level + 1, unlocked.length);
				unlocked[level - 1] = true; 
				saveRecords(level);
				System.out.println("SUBMIT SCORE");
				levelComplete = false;
				startLevel();
			}
			else if (index == 1) {
				// Replay: the score goes back to lastScore and the same level restarts, while the
				// next level still gets unlocked.
				score = lastScore;
				levelComplete = false;
				// Without advancing, unlocked[level] is the slot that the other two choices unlock:
				// the next level's, or on the last level its own.
				unlocked[Math.min(level, unlocked.length - 1)] = true; 
				if (HighScores.scores[level - 1] < bonus) {
					HighScores.scores[level-1] = bonus;
				}
				saveRecords(level); 
			    startLevel();
			}
			else if (index == 2) {
				// Exit: records progress as Next does, then shows the won screen or the menu.
				levelComplete = false; 
				lastScore = score + levelPoints;
                // Keep the best number of bonus stars for the level
				if (HighScores.scores[level - 1] < bonus) {
					HighScores.scores[level-1] = bonus;
				}

				level = Math.min(level + 1, unlocked.length);

				unlocked[level - 1] = true;
				saveRecords(level);
				stopTimer();
				if (lastScore >500 && level > 5) {
					// Game won
					gameWon = true;
					midlet.transition.startTransition(Resources.transitionIn, Resources.winFrame, 0, getWidth(), 0, getHeight());
				} else {
					midlet.showMenu();
				}
			}
		} else if (gameOver) {
			// Retry from the score held since the last level change.
			if (index == 0) { 
				gameOver = false; 
				score = lastScore; 
				 startLevel();
			}
			else if (index == 1) {
				gameOver = false; 
				score = lastScore; 
				stopTimer();
				if (lastScore > 500 && level > 5) {
					// Game won
					gameWon = true;
					System.out.println("SUBMIT SCORE>>>>>>>>>>>>>>");
					midlet.transition.startTransition(Resources.transitionIn, Resources.winFrame, 0, getWidth(), 0, getHeight());
				} else {
					midlet.showMenu();
				}
			}

		} 
		else if (gameWon) {
			// Submit sends lastScore; gameWon stays set, so the dialog stays up.
			if (index == 0) {
				// Submit the score
				scoreReporter.submit(lastScore);
				stopTimer();
			}
			else if (index == 1) {
				saveRecords(level); 
				// Exit Game
				stopTimer();
				midlet.showMenu();
			}
		}
	}

	/**
	 * Board taps count only while no dialog is up and no swap animates. The first tap on a ball
	 * selects it; the second either starts a swap with a neighbour, clears the selection when it
	 * hits the same ball, or moves the selection to another ball.
	 */
	protected final void pointerPressed(int x, int y) {
		if ((!paused) && (!gameOver) && (!levelComplete) && (!gameWon)) {
			if (!swapping) {
				// A tap in the bottom ad strip marks it active; pointerReleased acts on it.
				if (y > getHeight()-AdManager.bottomHeight() && y < getHeight() && AdManager.canTapBottom()) {
					AdManager.setBottomActive(true); 
					AdManager.setTopActive(false);
				} 
				if (!ballPicked) {
					// Find the index of a ball
					int pos = 0;
					// Scans all places in index order; a hit is a point strictly inside the ball
					// image's box around its current centre, and when boxes overlap the last hit
					// wins.
					for (int i = 0; i < 4; i++) {
						for (int j = 0; j < 8; j++) {
							if (balls[pos] != null) {
								int posX = (int) (centerX + balls[pos].distance * Math.cos(Math.toRadians(balls[pos].angle)) - Resources.ballImages[0].getWidth() / 2);
								int posY = (int) (centerY + balls[pos].distance * Math.sin(Math.toRadians(balls[pos].angle)) - Resources.ballImages[0].getHeight() / 2);
								int posY2 = (int) (centerY + balls[pos].distance * Math.sin(Math.toRadians(balls[pos].angle)) + Resources.ballImages[0].getHeight() / 2);                                       
								int posX2 = (int) (centerX + balls[pos].distance * Math.cos(Math.toRadians(balls[pos].angle)));
								posX2 = posX2 + Resources.ballImages[0].getWidth() / 2;
								if (x > posX && x < posX2 && y > posY && y < posY2) {
									// -1 holds off paint's rotate and slide steps until a partner
									// is chosen.
									secondBall = -1;
									System.out.println("you presssed on ball.....");

									if (balls[pos] != null) { 
										firstBall = pos;
									}

									ballPicked = true;
									System.out.println("the 1st ball:"+balls[firstBall].id+":"+ balls[firstBall].distance+":"+ balls[firstBall].angle);
									rotating = false;
									sliding = false;

									swapPending = false;
									slideBack = false;
									selected = pos;
									selecting = true;
								}
							}
							pos++;
						}
					}
				} else if (ballPicked) {

					// Find the index of a ball
					int pos = 0;
					for (int i = 0; i < 4; i++) {
						for (int j = 0; j < 8; j++) {
							if (balls[pos] != null) {
								int posX = (int) (centerX + balls[pos].distance * Math.cos(Math.toRadians(balls[pos].angle)) - Resources.ballImages[0].getWidth() / 2);
								int posY = (int) (centerY + balls[pos].distance * Math.sin(Math.toRadians(balls[pos].angle)) - Resources.ballImages[0].getHeight() / 2);
								int posY2 = (int) (centerY + balls[pos].distance * Math.sin(Math.toRadians(balls[pos].angle)) + Resources.ballImages[0].getHeight() / 2);                                       
								int posX2 = (int) (centerX + balls[pos].distance * Math.cos(Math.toRadians(balls[pos].angle)));
								posX2 = posX2 + Resources.ballImages[0].getWidth() / 2;
								// Neighbours are places 1 apart on the same ring, the place 8
								// apart on the same spoke, or places 0 and 7 of one ring (7
								// apart); the distance tests keep pairs such as places 7 and 8, or
								// 1 and 8, which lie on different rings, from counting.
								if (x > posX && x < posX2 && y > posY && y < posY2 && balls[firstBall] != null) {
									// A neighbouring ball starts a swap
									if (((pos != firstBall)) && (((pos - firstBall == 1) || (pos - firstBall == -1))
											&& (balls[firstBall].distance == balls[pos].distance)
											|| (pos - firstBall == 8) || (pos - firstBall == -8)
											|| (((pos - firstBall == 7) || (pos - firstBall == -7))
													&& (balls[firstBall].distance == balls[pos].distance)))) {
										swapPending = true;
										ballPicked = false;
										selecting = false; 
										swapTarget = pos;
										System.out.println("welcome................");
									}
									else if (pos == firstBall) {
										selecting = false;
										ballPicked = false;
									} else {
										selected = pos;
										selecting = true;
										ballPicked = true;
										firstBall = pos;
									}
								}
							}
							pos++;
						}
					} 
					// Perform the swap

					if (swapPending) { 
						System.out.println("you presssed on to swap ball....."+selected+":"+0);
						// The partner is recorded, then the start and end points of both balls,
						// before any flag starts the animation.
						if (balls[swapTarget] != null) {
							secondBall = swapTarget;
						}
						System.out.println("the 2nd ball:"+balls[secondBall].id+":"+ balls[secondBall].distance+":"+ balls[secondBall].angle);
						ballPicked = false;
						swapPending = false; 
						// Turns a place-7 ball left at angle 0 by an earlier wrap swap back to
						// 360, where layoutBalls puts place 7, so angle steps between neighbours
						// are 45 again.
						for (int i=7;i<32;i=i+8) {
							if (balls[i] != null && balls[i].angle == 0) {
								balls[i].angle = 360;
							}
						} 
						fromAngle = balls[firstBall].angle;
						fromDist = balls[firstBall].distance;
						toAngle = balls[secondBall].angle;
						toDist = balls[secondBall].distance; 
						// savedBall is written into secondBall's place when a real swap ends.
						savedBall = balls[firstBall]; 
						if (balls[firstBall] != null && balls[secondBall] != null) { 
							// On one spoke the balls slide; on one ring they rotate. Either way
							// swapping blocks taps, and when no match is predicted swapBack makes
							// the animation return.
							if ((firstBall - secondBall == 8) || (firstBall - secondBall == -8))
							{
								if (isSwapMatchWide(firstBall, secondBall)) { 
									sliding = true; 
									swapping = true; 
								} else {
									// No match, so slide the balls back afterwards
									swapBack = true; 
									sliding = true; 
									swapping = true; 
								}
							} 
							else if (((firstBall - secondBall == 1) || (firstBall - secondBall == -1))&& (balls[firstBall].distance == balls[secondBall].distance))    
							{
								if (isSwapMatch(firstBall, secondBall)) { 
									// Swap balls if match found
									rotating = true; 
									swapping = true; 
								} 
								else {

									swapBack = true; 
									rotating = true; 
									// Rotate back as no match found
									swapping = true;
								} 
							}
							else if ((firstBall - secondBall == 7)
									|| ((firstBall - secondBall == -7)
											&& (balls[firstBall].distance == balls[secondBall].distance)))	 
							{  // Swap across the start and end of a ring
								// Places 0 and 7 are 45 degrees apart across the wrap only if
								// place 7 is at 0 rather than 360, so that ball is set to 0 and
								// the angles are read again; the balls then turn the short way,
								// between 45 and 0.
								if (isSwapMatch(firstBall, secondBall)) {
									rotating = true; 
									swapping = true;
									if (balls[firstBall].angle == 360 ) {
										balls[firstBall].angle = 0; 
									}
									else {
										balls[secondBall].angle = 0;
									}
									fromAngle = balls[firstBall].angle;
									toAngle = balls[secondBall].angle;

								} else {
									if(balls[firstBall].angle == 360 ) {
										balls[firstBall].angle = 0;
									}
									else if (balls[secondBall].angle == 360 ) {
										balls[secondBall].angle = 0;
									} 
									fromAngle = balls[firstBall].angle;
									toAngle = balls[secondBall].angle;
									swapBack = true; 
									rotating = true; 
									swapping = true; 
								}
							}
						}  
						for (int i = 0; i < 16; i++) {
							if (balls[i] != null) {
								System.out.println("the index ball:"+ i +":"+balls[i].id+":"+ balls[i].distance+":"+ balls[i].angle);
							}
							if (i==8) {
								System.out.println();
							}
						}
					}
				}
			}
			repaint();
		} else if ((levelComplete) || (gameOver) || (paused) || (gameWon)) {
			// With a dialog up, the press goes to the transition and to whichever ad strip it
			// falls in.
			midlet.transition.pointerDown(x, y);
			if (y > 0 && y < AdManager.topHeight()) {
				if (AdManager.canTapTop()) { 
					AdManager.setTopActive(true);
					AdManager.setBottomActive(false);
				}
			} 
			else if (y > getHeight()-AdManager.bottomHeight() && y < getHeight() && AdManager.canTapBottom()) {
				AdManager.setBottomActive(true);
				AdManager.setTopActive(false);
			} 
			repaint();
		}
	} 

	/**
	 * Releases follow the same state split as pointerPressed: during play they release the bottom
	 * ad or, on the menu button's rectangle, pause the game; with a dialog up they pass the
	 * release to the transition and act on its chosen button.
	 */
	protected final void pointerReleased(int x, int y) {
		if ((!paused) && (!gameOver) && (!levelComplete) && (!gameWon))  {
			if (y > getHeight()-AdManager.bottomHeight() && y < getHeight() && AdManager.bottomActive) { 
				AdManager.releaseBottom();
				AdManager.setBottomActive(false);
			} 
			// Same rectangle paint draws the menu button in: at the right edge, from 30 pixels
			// down.
			if (  x >getWidth()-Resources.menuButton.getWidth() && x < getWidth() && y > 30 && y < 30 + Resources.menuButton.getHeight()) {
 
				// Pausing stops the clock; Continue in handleDialogButton restarts it.
				paused = true; 
				stopTimer();
				midlet.transition.pointerUp(x,y);
				midlet.transition.startTransition(Resources.transitionIn, Resources.pauseFrame, 0, getWidth(), 0, getHeight());
			}
		} else  if ((levelComplete) || (gameOver) || (paused) || (gameWon)) {
			midlet.transition.pointerUp(x,y);
			handleDialogButton(midlet.transition.pendingChoice); 
			if (y > 0 && y < AdManager.topHeight()) {
				if (AdManager.topActive) {
					AdManager.releaseTop();
					AdManager.setTopActive(false);
				}
			} 
			else if (y > getHeight()-AdManager.bottomHeight() && y < getHeight() ) {
				if (AdManager.bottomActive) {
					AdManager.releaseBottom();
					AdManager.setBottomActive(false);
				}
			} 
			else {
				midlet.transition.pointerUp(x,y);
				handleDialogButton(midlet.transition.pendingChoice); 
			} 
			// Any release with a dialog up leaves both ad strips inactive.
			AdManager.setBottomActive(false);
			AdManager.setTopActive(false);
			System.out.println("level comdee");
		} 
		repaint();
	}


	/**
	 * The timer runs only while the canvas is shown.
	 */
	protected final void showNotify() {
		startTimer();
		super.showNotify();
	} 

	protected final void hideNotify() {
		stopTimer();
		super.hideNotify();
	} 

	/**
	 * RefreshTask first runs 200 ms after scheduling and then every 100 ms; the null test keeps a
	 * second Timer from starting.
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule( new RefreshTask(this,this), 200, 100 );
		}
	}
	/**
	 * A cancelled java.util.Timer cannot take new tasks, so it is dropped and startTimer builds a
	 * new one.
	 */
	public final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}	

	/**
	 * Asks for new ads on every 300th call: 300, 600 and so on.
	 */
	public final void countAdRequest() {
		adCounter++;
		if (adCounter > 20 && adCounter % 300 == 0) {
			System.out.println("---In GameCanvas Requesting for updated Ads----");
			AdManager.requestAds();
		}
	}

	/**
	 * Read access to the private state flags for other classes of the package.
	 */
	static boolean isLevelWon(BallPuzzleCanvas canvas) {
		return canvas.levelComplete;
	}

	static boolean isGameOver(BallPuzzleCanvas canvas) {
		return canvas.gameOver;
	}

	static boolean isPaused(BallPuzzleCanvas canvas) {
		return canvas.paused;
	}

	static boolean isGameWon(BallPuzzleCanvas canvas) {
		return canvas.gameWon;
	}

	/**
	 * The level is complete when no ball on the board carries one of the level's letter ids; with
	 * no letters at all that holds at once. The time left then sets levelPoints and the stars.
	 */
	static void checkLevelComplete(BallPuzzleCanvas canvas) {
		boolean used = false;
		for (int i = 0; i < 32; i++) {
			if (canvas.balls[i] != null) {
				for (int j = 0; j < canvas.letterBallIds.length; j++) {
					if (canvas.balls[i].id == canvas.letterBallIds[j]) {
						used = true;
					}
				}
			}
		}
		if (!used) {
			canvas.levelComplete = true;

			// Two or more whole minutes left add 100.
			if (canvas.minutes >= 2) {
				canvas.levelPoints += 100;
			} 
			else if (canvas.minutes > 1  && canvas.minutes < 2 )  {
				canvas.levelPoints += 50;
			}

			// One star, plus one with 2 or 3 minutes left, so bonus ends as 2 at 3 or 2 minutes
			// and as 1 below that.
			canvas.bonus=1;
			// Assign bonus stars for time remaining
			if (canvas.minutes <=2 &&  canvas.minutes> 1) {
				canvas.bonus++; 
			}
			if (canvas.minutes == 3) {
				canvas.bonus++; 
			} 
		}
		// The level-complete transition starts in the same call.
		if (canvas.levelComplete) {
			canvas.midlet.transition.startTransition(Resources.transitionIn, Resources.levelFrame, 0, canvas.getWidth(), 0, canvas.getHeight());
		}
	}

	/**
	 * Feeds the places shiftBallsDown cannot: the innermost ring's places 0, 2, 4, 6 (indexes 24
	 * to 30) and ring 2's places 1, 3, 5, 7 (17 to 23), whose inner neighbours stay empty. Each
	 * empty one gets a new ball at the centre with a type from rollSide and id 1, outside the 4 to
	 * 31 range of letter ids, and every call moves such balls out 7 pixels until they reach their
	 * ring.
	 */
	static void dropNewBalls(BallPuzzleCanvas canvas) {
		int dist = canvas.ringStep;
		int angle = 45;
		// angle2 gives places 1, 3, 5, 7 the angles 90, 180, 270, 360, and angle gives places 0,
		// 2, 4, 6 the angles 45, 135, 225, 315, as layoutBalls does.
		int angle2 = 90;
		int dist2 = canvas.ringStepDouble;
		for (int i = 25; i < 32; i+=2) {

			if ((canvas.balls[i - 8] == null) ) {
				canvas.balls[i - 8] = new Ball(canvas, canvas.rollSide(), 1, 0, angle2,false);
			}
			angle2 = angle2 + 90;
		}

		for (int i = 25; i < 32; i+=2) {

			if (canvas.balls[i - 8] != null)
			{
				// Stops at ringStepDouble, ring 2's distance when radius is a multiple of 4.
				if (canvas.balls[i - 8].distance < dist2) {
					canvas.balls[i - 8].distance = canvas.balls[i - 8].distance + 7;
					if (canvas.balls[i - 8].distance > dist2) {
						canvas.balls[i - 8].distance = dist2;
					} 
				} 
			}
		}

		for (int i = 24; i < 32; i+=2) {
			if (canvas.balls[i] == null) {
				// Create a new ball at the centre
				canvas.balls[i] = new Ball(canvas, canvas.rollSide(), 1, 0, angle,false);
			}  
			angle = angle + 90;
		}

		for (int i = 24; i < 32; i+=2) {
			if (canvas.balls[i] != null)
			{
				// Move the new ball out to the innermost ring
				if (canvas.balls[i].distance < dist) {
					canvas.balls[i].distance = canvas.balls[i].distance + 7;
					if (canvas.balls[i].distance > dist) {
						canvas.balls[i].distance = dist;
					}
				}
			}
		}
	}


}
