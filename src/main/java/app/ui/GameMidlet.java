/*
 * Boots the app on its first start: it creates the canvas and the three screens, reads settings
 * between opening and closing the record store, and shows the splash screen. Later starts only
 * make the canvas current again. showScreen picks which screen the shared canvas drives and resets
 * a frame timer; getAverageFrameTime then returns the mean of the last eight frame times.
 * destroyApp stops the main and paint threads before dropping the screen references.
 */
package app.ui;

import game.PlayScreen;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMidlet extends MIDlet
{

	
    public static Display display = null;
    public static GameCanvas canvas;
    
	private int totalTime;
	private long	lastTime;
	private int	sampleIndex;
	private int frameTimes[] = new int[8];
	private int	frameTimeSum;
	public static boolean exiting;
	public static GameMidlet instance;
	
    public GameMidlet()
    {
        instance = this;
    }

    protected final void destroyApp(boolean flag)
        throws MIDletStateChangeException
    {
    	GameCanvas.stopThread(GameThread.THREAD_MAIN);
    	GameCanvas.stopThread(GameThread.THREAD_PAINT);
        canvas = null;
        menuScreen = null;
        playScreen = null;
    }
    
    protected PlayScreen playScreen;
    protected SplashScreen splashScreen;
    protected MainMenuScreen menuScreen;
    
    /**
     * A false flag marks the app as exiting, clears any pending key and opens the configured URL
     * before notifying destruction. Exceptions from notifyDestroyed are ignored.
     */
    public final void exit(boolean flag)
    {
    	if(!flag)
    	{
    		exiting = true;
    		canvas.keyPending = false;
    		GameCanvas.openUrl(GameConfig.gameUrl);
    	}
    	try
    	{
    		notifyDestroyed();
    	}
    	catch(Exception _ex) { }
    }

    protected final void pauseApp()
    {
    }

    protected final void startApp()
        throws MIDletStateChangeException
    {
    	// A restart after an exit started finishes it here. The code below still runs after
    	// exit(true) returns.
    	if(exiting)
    	{
    		exit(true);
    	}
        if(display == null)
        {
            canvas = new GameCanvas();
            menuScreen = new MainMenuScreen();
    
            splashScreen = new SplashScreen();
            playScreen = new PlayScreen();
    
            GameCanvas.loadRecords();
            GameCanvas.readSettings();
            GameCanvas.closeRecords();
    
            display = Display.getDisplay(this);
            // The splash screen is chosen before refreshDisplay so it is the first screen shown.
            showScreen(0);
        }
        refreshDisplay();
    }

    public final void showScreen(int i)
    {
        resetFrameTimer();
        // Case 2 also drops the splash screen. Any value other than 0, 1 or 2 only resets the
        // timer.
        switch(i)
        {
        case 0:
            GameCanvas.setCurrentCanvas(splashScreen);
            return;

        case 2:
            splashScreen = null;
            GameCanvas.setCurrentCanvas(playScreen);
            break;

        case 1:
            GameCanvas.setCurrentCanvas(menuScreen);
            break;
        }
    }

    public static final void refreshDisplay()
    {
        display.setCurrent(canvas);
    }

	public final void resetFrameTimer()
	{
		totalTime = 0;
		lastTime = System.currentTimeMillis();
		sampleIndex = 0;
		// Seeding all eight slots with 40 ms makes the sum 320, so the first averages start at 40.
		for(int i = 0; i < 8; i++)
			frameTimes[i] = 40;

		frameTimeSum = 320;
	}

	public final int getAverageFrameTime()
	{
		long now = System.currentTimeMillis();
		int delta = (int)(now - lastTime);
		totalTime += delta;
		lastTime = now;
		// Only the sample is capped; totalTime keeps the full delta. Example: right after a reset,
		// a 120 ms frame gives 320 - 40 + 120 = 400, and 400 >> 3 returns 50.
		if(delta > 500)
			delta = 500;
		frameTimeSum -= frameTimes[sampleIndex];
		frameTimeSum += delta;
		frameTimes[sampleIndex] = delta;
		// Addition binds tighter than &, so the index wraps from 7 back to 0.
		sampleIndex = sampleIndex + 1 & 7;
		return frameTimeSum >> 3;
	}

}
