/*
 * Base full-screen canvas that holds the app's shared UI state: screen size and fonts, sound and
 * language settings kept in a record store, bundled sound bytes, and input handling. Platform key
 * and pointer callbacks only buffer the event. The main GameThread later calls dispatchPointer and
 * dispatchKey, which pass it to the current screen held in the static instance through onCommand,
 * onTap or onPointerDrag. A subclass becomes current through setCurrentCanvas, which calls onEnter
 * and then starts the threads. While hidden, music stops and restorePending makes the next input
 * resume it instead of being dispatched. When the platform sends no key repeats, a timed thread
 * re-sends held direction keys.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

public class GameCanvas extends Canvas{
	/**
	 * When true, and softKeyRemapped is false, mapKey exchanges actions 99 and 98; the title
	 * screen also swaps its two corner labels and the hit areas of its buttons.
	 */
	public static boolean softKeysSwapped=false;
	/**
	 * When true, mapKey forces the remembered soft key codes to 99 and 98 whatever the platform
	 * reports, and the swap by softKeysSwapped is skipped.
	 */
	public static boolean softKeyRemapped=false;
	public static boolean reservedFlag=false;
	public static boolean reverseKeys=false;
	/**
	 * Guard set only while repaintNow runs repaint plus serviceRepaints; a forced repaint that
	 * arrives during one is dropped.
	 */
	public static boolean repainting=false;
	/**
	 * Prepended by playMusic so that bare names match the entries of resourcePaths.
	 */
	private static String resourcePrefix = "/res/";
	/**
	 * Set by checkAmrSupport; playAmr does nothing while it is false.
	 */
	public static boolean amrSupported;
	/**
	 * One shared player, created lazily; every play stops the previous sound first, so only one
	 * sound plays at a time.
	 */
	private static SoundPlayer soundPlayer;
	/**
	 * Last name given to playMusic, stored before the extension swap and prefix, and replayed when
	 * input arrives after the canvas was hidden.
	 */
	private static String pendingMusic;
	public static boolean musicAllowed=true;
	/**
	 * Live sound setting; savedSoundEnabled is the last committed copy, made equal by readSettings
	 * and saveSettings, so a settings screen can compare the two or revert.
	 */
	public static boolean soundEnabled;
	public static boolean savedSoundEnabled;
	/**
	 * Live language choice for the title text; savedLocalizedMenu mirrors it the same way
	 * savedSoundEnabled mirrors soundEnabled.
	 */
	public static boolean localizedMenu;
	public static boolean savedLocalizedMenu;
	/**
	 * Default soft key codes, replaced by mapKey whenever the key name reports a soft key; used
	 * afterwards to recognise soft keys the platform does not name.
	 */
	public static int menuKeyLeft=-6;
	public static int menuKeyRight=-7;

	/**
	 * Current screen that receives input and onDraw; set only by setCurrentCanvas, and while it is
	 * null, key input, pointer presses and repaintNow are ignored.
	 */
	private static GameCanvas instance;
	public static Font smallFont;
	public static Font largeFont;
	public static int smallFontHeight;
	public static int largeFontHeight;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Static and only ever raised from false to true by the constructor, so a later canvas keeps a
	 * positive result.
	 */
	public static boolean pointerSupported;
	/**
	 * True means the platform sends keyRepeated itself; then no repaint thread is started and held
	 * keys are not emulated.
	 */
	public static boolean repeatSupported;
	/**
	 * Single-slot key buffer filled by keyPressed and drained by dispatchKey on the main thread; a
	 * second press before dispatch overwrites the first.
	 */
	public boolean keyPending;
	private int pressedKey;
	private int pressedAction;
	/**
	 * Press position, compared with the release position in dispatchPointer to tell a tap from a
	 * drag.
	 */
	private int pointerX;
	private int pointerY;
	/**
	 * Direction held for emulated key repeat; resetKeys clears all four, so at most one is set at
	 * a time.
	 */
	private boolean upHeld;
	private boolean leftHeld;
	private boolean downHeld;
	private boolean rightHeld;
	public static GameThread mainThread = null;
	/**
	 * Timed thread that re-sends held keys; created only when repeatSupported is false.
	 */
	public static GameThread repaintThread = null;
	/** Persistent record storage */
	public static RecordStorage recordStore;
	/**
	 * Strings read from the store that start with "sz"; element 0 is taken as the settings record.
	 */
	public static Vector records;
	public static boolean resourcesLoaded = false;
	/**
	 * Byte length of each sound at the same index in resourcePaths; loadResources reads exactly
	 * this many bytes, so the two arrays must stay parallel.
	 */
	public static int[]resourceSizes = new int[]{
		19628,
		13696,
		18340,
		8533,
		102,
	};
	/**
	 * Sound bytes indexed like resourcePaths, filled by loadResources or on demand by playWav and
	 * playAmr.
	 */
	public static byte[][] resourceData;
	public static String[] resourcePaths = new String[]{
		"/res/boom_music.wav",
		"/res/combo_music.wav",
		"/res/guoguan_music.wav",
		"/res/menu_music.mid",
		"/res/sel_music.wav",
	};
	/**
	 * Set by pointerReleased and cleared once dispatchPointer has handled the release.
	 */
	public boolean pointerReleasedFlag;
	public boolean pointerDraggedFlag;
	public int releaseX;
	public int releaseY;
	/**
	 * Time of the last press, or of the last reported drag; dispatchPointer derives the drag
	 * duration from it.
	 */
	public long pointerTime;
	/**
	 * Set by hideNotify; while true, paint draws the pause image and the next key or release only
	 * resumes music.
	 */
	public static boolean restorePending = false;
	/**
	 * Title and pause images, loaded on first paint and kept afterwards.
	 */
	Image logoImage;
	Image logoImageAlt;
	Image pauseImage;
	/**
	 * Stay -1 until the title screen is first drawn; then the wider label width plus 10 and the
	 * font height plus 10.
	 */
	int menuButtonWidth=-1;//菜单按钮
	int menuButtonHeight=-1;
	/**
	 * When true, keyPressed, pointerPressed and drawScreen run the title screen handling instead
	 * of the current screen.
	 */
	public static boolean titleScreen=false;
	public static boolean introPlaying=true;//菜单开场动画只播放一次
	public static boolean rankingOnly=false;//游戏结束后菜单只显示排行榜
	public static boolean embeddedMode=false;
	public static boolean shortAbout=false;
	
    public GameCanvas() {
    	// Full screen mode is set before getWidth and getHeight are read, so the stored size is
    	// the full screen.
    	setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        if(!pointerSupported)
        {
        	pointerSupported = hasPointerEvents();
        }
        if(!repeatSupported){
        	repeatSupported = hasRepeatEvents();
        }
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        smallFontHeight = smallFont.getHeight();
        largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        largeFontHeight = largeFont.getHeight();
        resetKeys();
        // loadResources returns at once after the first successful pass, so building another
        // canvas does not reload the sounds.
        loadResources();
        // The content type scan runs again for each new canvas until AMR has been found once.
        if(!amrSupported)
        {
        	checkAmrSupport();
        }
        
    }

    /**
     * Reads every bundled sound fully into memory once; resourcesLoaded turns later calls into
     * no-ops.
     */
    public static final void loadResources()
    {
    	if(resourcesLoaded)
    	{
    		return;
    	}
    	resourceData = new byte[resourcePaths.length][];
    	for(int i=0;i<resourceData.length;i++)
    	{
    		// readFully must fill the whole array; a shorter stream raises EOFException, which is
    		// an IOException, so it is printed and the array stays partly filled.
    		resourceData[i] = new byte[resourceSizes[i]];
			DataInputStream ds = null;
			try {
				ds = new DataInputStream("s".getClass().getResourceAsStream(resourcePaths[i]));
				ds.readFully(resourceData[i]);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try { ds.close(); } catch (IOException e) { }
			}
    	}
    	// Set after the loop whether or not every read succeeded.
    	resourcesLoaded = true;
    }

    /**
     * Linear exact-match search; with no match the loop runs out and the array length is returned,
     * for example 5 for "/res/x.wav".
     */
    public static final int indexOfResource(String path)
    {
    	int i=0;
    	for(;i<resourcePaths.length;i++)
    	{
    		if(path.equals(resourcePaths[i]))
    		{
    			break;
    		}
    	}
    	return i;
    }

    /**
     * Opens the store, creating it if needed, and keeps only records starting with "sz"; it must
     * run before readSettings or saveSettings, which use both fields.
     */
    public static final void loadRecords()
    {
		recordStore = new RecordStorage();
		recordStore.open("lclhkg");
		records = recordStore.readRecordsWithPrefix("sz");
    }

    public static final void readSettings()
    {    	
    	// No stored record means first run, and both settings default to on.
    	if(records.size() == 0)
    	{
    		soundEnabled = true;
    		localizedMenu = true;
    	}
		else    		
    	{
    		// The record format is "sz<S>#<L>": for "sz1#0", substring(2, 3) gives "1", so sound
    		// is on, and the text after '#' is "0", so localizedMenu is off.
    		String setting = (String)records.elementAt(0);
    		int split = setting.indexOf("#");
    		int S = Integer.parseInt(setting.substring(2, split));
    		int L = Integer.parseInt(setting.substring(split+1));
    		if(S == 1)
    		{
    			soundEnabled = true;
    		}
    		else
    		{
    			soundEnabled = false;
    		}
    		if(L == 1)
    		{
    			localizedMenu = true;
    		}
    		else
    		{
    			localizedMenu = false;
    		}
    	}
    	// Committed copies match what was loaded, so a settings screen sees no unsaved change.
    	savedSoundEnabled = soundEnabled;
    	savedLocalizedMenu = localizedMenu;
    }

    public static final void saveSettings()
    {
		// First save adds a record; later saves overwrite the stored record whose text equals
		// element 0 of records.
		if(records.size() == 0)
		{
			recordStore.addRecord("sz"+(soundEnabled ? 1:0)+"#"+(localizedMenu ? 1:0));
		}
		else    		
		{
			String newStr = "sz"+(soundEnabled ? 1:0)+"#"+(localizedMenu ? 1:0);
			String oldStr = (String)records.elementAt(0);
			recordStore.replaceRecord(newStr,oldStr);
		}
		savedSoundEnabled = soundEnabled;
		savedLocalizedMenu = localizedMenu; 
    }

    /**
     * Clears both fields, so loadRecords must run again before settings are read or saved.
     */
    public static final void closeRecords()
    {
		if(recordStore != null)
		{
			recordStore.close();
		}
		recordStore = null;
		if(records != null)
		{
			records.removeAllElements();
			records = null;
		}
    }

    /**
     * Platform callback; updates the static size and then lets the current screen relayout through
     * onSizeChanged.
     */
    public final void sizeChanged(int w, int h)
    {
        if(w != screenWidth)
        {
            screenWidth = w;
        }
        if(h != screenHeight)
        {
            screenHeight = h;
        }
        if(instance != null)
        {
        	instance.onSizeChanged();
        }
    }

    public static final void setReverseKeys(boolean enabled)
    {
        reverseKeys = enabled;
    }

    /**
     * With persist false, only the live values change, and the saved copies still hold the old
     * ones for comparison or revert.
     */
    public static final void applySettings(boolean sound, boolean localization, boolean persist)
    {
        soundEnabled = sound;
        localizedMenu = localization;
        if(persist)
        {
        	savedSoundEnabled = sound;
        	savedLocalizedMenu = localization;
        }
    }
    
    public static final void setMusicAllowed(boolean enabled)
    {
       musicAllowed = enabled;
    }

    /**
     * Returns the static current screen, not necessarily this object; the threads reach the screen
     * through this.
     */
    public final GameCanvas getInstance()
    {
        return instance;
    }

    /** Switch from current to specified Canvas. */
    public static final void setCurrentCanvas(GameCanvas newCanvas)
    {
        // Cleared so that a guard left set cannot block the first repaint of the new screen.
        repainting = false;
        // onEnter runs before instance switches, so the new screen is prepared before any dispatch
        // or onDraw reaches it.
        newCanvas.onEnter();
        instance = newCanvas;
        // Starts the threads only if they are missing or have been stopped.
        startThreads();
    }
    public static final void showScreen(int screen)
    {
        GameMidlet.instance.showScreen(screen);
    }
    protected final void resetKeys()
    {
        leftHeld = false;
    	upHeld = false;
    	rightHeld = false;
        downHeld = false;
    }
    public final void keyPressed(int keyCode)
    {
    	//启动画面时会屏蔽按键事件
    	if(titleScreen)
    	{
    		// On the title screen, keys are handled at once on the event thread by this canvas's
    		// own onCommand, bypassing the buffer and the current screen.
    		onCommand(-1, mapKey(keyCode));
    		return;
    	}
        
    	// Keys are ignored while another displayable is shown.
    	if(GameMidlet.canvas!=GameMidlet.display.getCurrent())return;
        if(instance == null)
        {
            return;
        }
        pressedKey = keyCode;
        pressedAction = mapKey(keyCode);
    	keyPending = true;
    }

    /**
     * Runs on the main thread each loop; does nothing unless keyPressed has buffered a key.
     */
    public final void dispatchKey()
    {
    	if(!keyPending)
    	{
    		return;
    	}
    	// The first key after the canvas was hidden only resumes music and repaints without the
    	// pause image; the key itself is dropped.
    	if(restorePending)
    	{
            playMusic(pendingMusic);
            restorePending = false;
            keyPending = false;
            repaintNow(false);
            return;
    	}
    	instance.onCommand(pressedKey, pressedAction);
    	keyPending = false;
    	// Platform repeats arrive through keyRepeated, so the timer emulation below is skipped.
    	if(repeatSupported)
        {
            return;
        }
    	// Emulated repeat: the direction is marked held and the timed thread is armed for 300 ms;
    	// its handleAction(2) presses the key again, which arrives here and re-arms the timer, so
    	// holding UP re-sends KEY_NUM2 about every 300 ms.
    	resetKeys();
    	switch(pressedAction)
    	{
        case UP:
            upHeld = true;
            break;
        case DOWN:
            downHeld = true;
            break;
	    case LEFT:
	        leftHeld = true;
	        break;
	    case RIGHT:
	        rightHeld = true;
	        break;
    	}
    	repaintThread.setInterval(System.currentTimeMillis(), 300);
    }

    /**
     * Only used with emulated repeat; releasing the held direction disarms the timer by setting
     * its interval to 0. The release is matched through getGameAction, not mapKey.
     */
    public final void keyReleased(int keyCode)
    {
    	if(repeatSupported){
            return;
        }
        switch(getGameAction(keyCode))
        {
        case Canvas.UP:
            if(upHeld)
            {
                upHeld = false;
                repaintThread.setInterval(0, 0);
            }
            break;
        case Canvas.DOWN:
            if(downHeld)
            {
                downHeld = false;
                repaintThread.setInterval(0, 0);
            }
            break;
        case Canvas.LEFT:
            if(leftHeld)
            {
                leftHeld = false;
                repaintThread.setInterval(0, 0);
            }
            break;
        case Canvas.RIGHT:
            if(rightHeld)
            {
                rightHeld = false;
                repaintThread.setInterval(0, 0);
            }
            break;
        }
    }

    /** Maps a key code to a game action; 99 is the left soft key, 98 the right, 97 the middle. */
    public final int mapKey(int keyCode)
    {
        int action;
        try
        {
            // getGameAction may throw for a code with no game action, which is treated as no
            // action (0).
            action = getGameAction(keyCode);
        }
        catch(Exception e){
        	action=0;
        }
    	// Number keys 2, 4, 5, 6 and 8 override whatever action the platform mapped.
    	if(keyCode == Canvas.KEY_NUM5)
        {
            action = Canvas.FIRE;
        }
        else
        if(keyCode == Canvas.KEY_NUM2)
        {
            action = Canvas.UP;
        }
        else
        if(keyCode == Canvas.KEY_NUM4)
        {
            action = Canvas.LEFT;
        }
        else
        if(keyCode == Canvas.KEY_NUM8)
        {
            action = Canvas.DOWN;
        }
        else
        if(keyCode == Canvas.KEY_NUM6)
        {
            action = Canvas.RIGHT;
        }
        else
        if(keyCode == Canvas.KEY_NUM7)
        {
            action = 96;
        }
        else if(action<=0)
		{

			try {
				String keyName = getKeyName(keyCode);
				if (keyName != null) {
					keyName = keyName.toUpperCase();
					if (keyName.equals("SOFT1") || keyName.equals("SOFTKEY1")) {
						action = 99;
						menuKeyLeft=keyCode;
					} else if (keyName.equals("SOFT2")
							|| keyName.equals("SOFTKEY2")) {
						action = 98;
						menuKeyRight=keyCode;
					} else if (keyName.equals("SOFT3")
							|| keyName.equals("SOFTKEY3")) {
						action = 97;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// For example, a device that does not name its soft keys sends the default code -6, which
		// maps to 99.
		if(action<=0)
		{//按记住的软键码识别
			if(keyCode==menuKeyLeft)
			{
				action = 99;
			}
			if(keyCode==menuKeyRight)
			{
				action = 98;
			}
		}
		if(softKeyRemapped)
		{
			if(keyCode==menuKeyLeft)
			{
				action = 99;
			}
			if(keyCode==menuKeyRight)
			{
				action = 98;
			}
		}
		else if(softKeysSwapped)
		{
			if(action == 99)//选项变取消
	        {
				action = 98;
	        }
	        else
			if(action == 98)//取消变选项
	        {
				action = 99;
	        }
		}
		else
		{//一般模式，GAME_A/GAME_B 当作菜单和取消键
			if(action==Canvas.GAME_A)action=99;
			if(action==Canvas.GAME_B)action=98;
		}
		return action;
    }

    /**
     * Each repeat is handled as a new press and goes through the same buffer.
     */
    protected final void keyRepeated(int keyCode)
    {
        keyPressed(keyCode);
    }

    public final void pointerPressed(int x, int y)
    {
		if(titleScreen){
			// Hit areas are at least 30 by 30 pixels in the bottom corners; before the first title
			// draw both sizes are -1, so 30 is used.
			int btW=(menuButtonWidth>=30?menuButtonWidth:30);
			int btH=(menuButtonHeight>30?menuButtonHeight:30);
			//左下角按钮
			if(isInside(x,y,0,screenHeight-btH,btW,btH)){
				if(!softKeysSwapped)
					onCommand(-1, 99);//更多
				else
					onCommand(-1, 98);//退出
			}
			// Both corners are tested on their own, and the title screen always returns before the
			// current-screen handling.
			if(isInside(x,y,screenWidth-btW, screenHeight-btH,btW,btH))				
			if(!softKeysSwapped)
				onCommand(-1, 98);//退出
			else
				onCommand(-1, 99);//更多
			return;
		}
		if(instance == null)
        {
            return;
        }
        // Outside the title screen, a press only records its time and position; action waits for
        // the release.
        pointerTime = System.currentTimeMillis();
        pointerX = x;
        pointerY = y;
    }
    
    /**
     * Runs on the main thread. It handles a release only once: a tap if the release position
     * equals the press position exactly, otherwise a drag, but only if pointerDragged fired.
     */
    public final void dispatchPointer()
    {
    	if(!pointerReleasedFlag)
    	{
    		return;
    	}
    	// As in dispatchKey, the first release after the canvas was hidden only resumes music.
    	if(restorePending)
    	{
            playMusic(pendingMusic);
            restorePending = false;
            pointerReleasedFlag = false;
            repaintNow(false);
            return;
    	}
        if(pointerX == releaseX && pointerY == releaseY)
        {
            instance.onTap(pointerX, pointerY);
        }
        else if(pointerDraggedFlag)
        {
            long currentTime = System.currentTimeMillis();
            // Drag duration in milliseconds since the press, or since the previous reported drag.
            int timeElapsed = (int)(currentTime - pointerTime);
            pointerTime = currentTime;
            instance.onPointerDrag(pointerX, pointerY, releaseX, releaseY, timeElapsed);
        }
        pointerReleasedFlag = false;
    }
    /**
     * Only marks that a drag happened; intermediate positions are discarded, and the drag is
     * reported from the press point to the release point.
     */
    protected final void pointerDragged(int x, int y)
    {
        pointerDraggedFlag = true;
    }

    protected final void pointerReleased(int x, int y)
    {
        pointerReleasedFlag = true;
        releaseX = x;
        releaseY = y;
    }

    /**
     * Hook for subclasses, called with start, end and duration; empty here.
     */
    public void onPointerDrag(int startX, int startY, int endX, int endY, int timeElapsed)
    {
    }

    /**
     * Platform callback when the canvas leaves the screen: stops music and arms the
     * resume-on-input behaviour.
     */
    protected final void hideNotify()
    {
        restorePending = true;
        stopMusic();
    }

    public static final void stopMusic()
    {
        if(soundPlayer == null)
        {
            return;
        }
        soundPlayer.stop();
    }

    /**
     * Scans the content types of every protocol for any entry containing "audio/amr", ignoring
     * case, and prints each type; it only ever sets the flag to true in the loop.
     */
    public final void checkAmrSupport()
    {
        String contentTypes[] = Manager.getSupportedContentTypes(null);
        if(contentTypes == null || contentTypes.length == 0)
        {
            amrSupported = false;
        }
    	
        for(int i=0;i<contentTypes.length;i++)
        {
            System.out.println(contentTypes[i]);
        	if(contentTypes[i].toLowerCase().indexOf("audio/amr")>=0)
        	{
        		amrSupported = true;
        	}
        }
    }

    /** Plays the named music resource; only the menu music loops. */
    public static final void playMusic(String path)
    {
        // Null or empty names are ignored and leave the current music playing.
        if(path == null || path.equals(""))
        {
            return;
        }
        stopMusic();
        // Kept before the extension swap and prefix are applied, so resuming goes through this
        // same method.
        pendingMusic = path;
        // -1 loops forever in setLoopCount; only names containing "menu_music" loop, and every
        // other sound plays once.
        int loop = -1;//无限循环
        if(path.indexOf("menu_music") == -1)
            loop = 1;
        // An ".mp3" name is played from its ".wav" file, for example "boom_music.mp3" becomes
        // "/res/boom_music.wav".
        if(path.toLowerCase().endsWith(".mp3")){
        	path = path.substring(0, path.indexOf(".mp3"))+".wav";
        }
        // The check is made on the bare name before the prefix is added; "sel_music.wav" goes to
        // playAmr and is silent unless AMR is supported.
        if(path.toLowerCase().startsWith("sel")){
        	playAmr(resourcePrefix + path, loop);
        	return;
        }
		playWav(resourcePrefix + path, loop);
    }

    /**
     * The MIME type comes from the extension: ".wav" plays as audio/x-wav, and anything else, such
     * as the ".mid" menu music, plays as audio/midi.
     */
    public static final void playWav(String path, int loops)
    {
        boolean wav = false;
        if(path.toLowerCase().endsWith(".wav"))
        {
            wav = true;
        }
        // With sound off it returns before creating a player or reading any bytes.
        if(!soundEnabled)
        {
            return;
        }
        try
        {
            if(soundPlayer == null)
            {
                soundPlayer = new SoundPlayer();
            }
            int index = GameCanvas.indexOfResource(path);
            // Reads the bytes on demand if the slot for this path is empty.
            if(resourceData[index] == null){
            	resourceData[index] = new byte[resourceSizes[index]];
				DataInputStream ds = new DataInputStream("s".getClass().getResourceAsStream(path));
				ds.readFully(resourceData[index]);
				ds.close();
            }
            if(!wav)
            {
                soundPlayer.play(resourceData[index], "audio/midi", loops);
            } else
            if(wav)
            {
                soundPlayer.play(resourceData[index], "audio/x-wav", loops);
            }
        }
        catch(Exception exception) { 
        	return; 
        }
    }

    /**
     * Same flow as playWav, but it requires AMR support and always plays as audio/amr.
     */
    public static final void playAmr(String path, int loops)
    {
        if(!amrSupported)
        {
            return;
        }
        if(!soundEnabled)
        {
            return;
        }
        try
        {
            if(soundPlayer == null)
            {
                soundPlayer = new SoundPlayer();
            }
            int index = GameCanvas.indexOfResource(path);
            if(resourceData[index] == null){
            	resourceData[index] = new byte[resourceSizes[index]];
				DataInputStream ds = new DataInputStream("s".getClass().getResourceAsStream(path));
				ds.readFully(resourceData[index]);
				ds.close();
            }
            soundPlayer.play(resourceData[index], "audio/amr", loops);
        }
        catch(Exception e) {
        }
    }
    
    public static final void repaintNow(boolean force)
    {
    	// Paints synchronously through the midlet's canvas, and only while that canvas is on
    	// screen and a current screen exists.
    	if(GameMidlet.canvas!=GameMidlet.display.getCurrent())return;
        if(instance == null)
        {
            return;
        }
        // A forced call made while a repaint is already running is dropped; an unforced call
        // repaints anyway.
        if(repainting && force)
        {
            return;
        }
        repainting = true;
        GameMidlet.canvas.repaint();
        GameMidlet.canvas.serviceRepaints();
        repainting = false;
    }

    public final void paint(Graphics g)
    {
        drawScreen(g);
        // While the canvas is paused after being hidden, the pause image is drawn centered over
        // the screen.
        if(restorePending)
        {
			if (pauseImage == null)
				pauseImage = TextPager.loadImage("con_any.png");
			g.drawImage(pauseImage, GameCanvas.screenWidth / 2,GameCanvas.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

        }
    }
    public final void drawScreen(Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        // The title screen paints black, the first logo centered, and the second logo 35 pixels
        // above the bottom, then returns without calling the current screen.
        if(titleScreen)
	    {
	    	int color = g.getColor();
	    	g.setColor(0x000000);
	    	g.fillRect(0, 0, screenWidth, screenHeight);
	    	if (logoImage == null)
				logoImage = TextPager.loadImage("logo12.png");
	        g.drawImage(logoImage, GameCanvas.screenWidth / 2,GameCanvas.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);
	        if (logoImageAlt == null)
				logoImageAlt = TextPager.loadImage("logo13.png");
	        g.drawImage(logoImageAlt, GameCanvas.screenWidth / 2, GameCanvas.screenHeight-35,
					Graphics.TOP | Graphics.HCENTER);
	        Font f=g.getFont();
	        g.setFont(smallFont);
	        g.setColor(0xffffff);
	        if(localizedMenu)
	        {
		        if(localizedMenu)
		        {
		        	// Button size is computed once from the wider label plus 10 pixels;
		        	// pointerPressed uses it as the hit area.
		        	if(menuButtonWidth==-1)
		        		menuButtonWidth=smallFont.stringWidth("更多")>=smallFont.stringWidth("退出")?(smallFont.stringWidth("更多")+10):(smallFont.stringWidth("退出")+10);
		        	if(menuButtonHeight==-1)
		        		menuButtonHeight=smallFontHeight+10;
		        	// The three lines are centered on the screen: with a height of 320 and a font
		        	// of 16 they sit at y 131, 152 and 173, each 21 (font plus 5) apart.
		        	g.drawString("更多精彩游戏", screenWidth/2, (screenHeight-10-3*smallFontHeight)>>1, Graphics.TOP|Graphics.HCENTER);
					g.drawString("尽在游戏频道", screenWidth/2, (screenHeight-smallFontHeight)>>1, Graphics.TOP|Graphics.HCENTER);
					g.drawString("wap.portal.example", screenWidth/2, (screenHeight+10+smallFontHeight)>>1, Graphics.TOP|Graphics.HCENTER);
					if(!softKeysSwapped)
					{
						g.drawString("更多",10,screenHeight-10, Graphics.BOTTOM|Graphics.LEFT);
						g.drawString("退出",screenWidth-10,screenHeight-10, Graphics.BOTTOM|Graphics.RIGHT);
					}
					else
					{
						g.drawString("退出",10,screenHeight-10, Graphics.BOTTOM|Graphics.LEFT);
						g.drawString("更多",screenWidth-10,screenHeight-10, Graphics.BOTTOM|Graphics.RIGHT);
					}		        
		        }
	        }
	        else
	        {
	        	if(menuButtonWidth==-1)
		        		menuButtonWidth=smallFont.stringWidth("More")>=smallFont.stringWidth("Exit")?(smallFont.stringWidth("More")+10):(smallFont.stringWidth("Exit")+10);
	        	if(menuButtonHeight==-1)
	        		menuButtonHeight=smallFontHeight+10;
	        	g.drawString("More exciting games", screenWidth/2, (screenHeight-10-3*smallFontHeight)>>1, Graphics.TOP|Graphics.HCENTER);
				g.drawString("make the game channel", screenWidth/2, (screenHeight-smallFontHeight)>>1, Graphics.TOP|Graphics.HCENTER);
				g.drawString("wap.portal.example", screenWidth/2, (screenHeight+10+smallFontHeight)>>1, Graphics.TOP|Graphics.HCENTER);
				if(!softKeysSwapped)
				{
					g.drawString("More",10,screenHeight-10, Graphics.BOTTOM|Graphics.LEFT);
					g.drawString("Exit",screenWidth-10,screenHeight-10, Graphics.BOTTOM|Graphics.RIGHT);
				}
				else
				{
					g.drawString("Exit",10,screenHeight-10, Graphics.BOTTOM|Graphics.LEFT);
					g.drawString("More",screenWidth-10,screenHeight-10, Graphics.BOTTOM|Graphics.RIGHT);
				}	        
	        }
			// Color and font are restored so that later drawing is unaffected.
			g.setColor(color);
			g.setFont(f);
	    	return;
	    }
		// Outside the title screen, drawing is left entirely to the current screen.
		instance.onDraw(g);
    }

	/**
	 * Timer callback: 1 repaints now, 2 repeats the held direction key.
	 */
    public final void handleAction(int actionCode)
    {
		switch(actionCode)
		{
		// Code 1 comes from the main thread when onUpdate returns true, giving an immediate
		// repaint.
		case 1:
			repaintNow(true);
			return;
		// Code 2 comes from the timed thread; only one direction can be held, and it is pressed
		// again through the normal key buffer.
		case 2:
			if(upHeld)
			{
				keyPressed(Canvas.KEY_NUM2);
				return;
			}
			if(downHeld)
			{
				keyPressed(Canvas.KEY_NUM8);
				return;
			}
			if(leftHeld)
			{
				keyPressed(Canvas.KEY_NUM4);
				return;
			}
			if(rightHeld)
			{
				keyPressed(Canvas.KEY_NUM6);
				return;
			}
			break;	    
		}
    }

    /**
     * Default command handling, used by the title screen: 99 leaves title mode and exits with
     * false, 98 with true. Screens override it.
     */
    public void onCommand(int keyCode, int action)
    {
		switch(action)
		{
		case 99:
		{//确定
			setTitleMode(false);
		}
			GameMidlet.instance.exit(false);
			break;
		case 98:
		{//取消
			setTitleMode(false);
		}
			GameMidlet.instance.exit(true);
			break;
		default:
		}
    }

    /**
     * Only sets the stop flag; the loop ends after its current pass, and startThreads later makes
     * a fresh thread.
     */
    public static final void stopThread(int thread)
    {
    	switch(thread)
        {
        case GameThread.THREAD_MAIN:
			if (mainThread != null)
				mainThread.stopThread();
			break;
        case GameThread.THREAD_PAINT:
			if (repaintThread != null)
				repaintThread.stopThread();
        	break;
        }
    }
    /**
     * Hook run on every main-thread pass; returning true triggers handleAction(1) without
     * sleeping, and false sleeps 20 ms.
     */
    public boolean onUpdate(int elapsedMillis)
    {
        return false;
    }

    public void onTap(int x, int y)
    {
    }

    public void onDraw(Graphics g)
    {
    }

    public void onEnter()
    {
    }

    public void onSizeChanged()
    {
    }
    /**
     * Threads are bound to GameMidlet.canvas, which forwards to the current screen, so switching
     * screens needs no new threads.
     */
    public static final void startThreads(){
        if(mainThread == null)
        {
            mainThread = new GameThread(GameThread.THREAD_MAIN, GameMidlet.canvas, false);
            mainThread.start();
        }
        else
        if(!mainThread.isRunning())
        {
            mainThread = new GameThread(GameThread.THREAD_MAIN, GameMidlet.canvas, false);
            mainThread.start();
        }
        // The timed thread starts disarmed (interval 0) and runs only when the platform lacks key
        // repeat.
        if(!repeatSupported)
        {
            if(repaintThread == null)
            {
                repaintThread = new GameThread(GameThread.THREAD_PAINT, GameMidlet.canvas, true);
                repaintThread.setInterval(0, 0);
                repaintThread.start();
            }
            else
            if(!repaintThread.isRunning())
            {
                repaintThread = new GameThread(GameThread.THREAD_PAINT, GameMidlet.canvas, true);
                repaintThread.setInterval(0, 0);
                repaintThread.start();
            }
        }
    }

    public final void resetFrameTimer()
	{
        GameMidlet.instance.resetFrameTimer();
	}

    /**
     * Value passed to onUpdate as the elapsed time on every main-thread pass.
     */
    public final int averageFrameTime()
	{
		return GameMidlet.instance.getAverageFrameTime();
	}

    /**
     * Both edges are inclusive: with x 0 and w 30, the points 0 and 30 are inside and 31 is not.
     */
    public final boolean isInside(int pointX, int pointY, int x, int y, int w,int h)
    {
        if(pointX < x || pointX > x + w)
            return false;
        return!(pointY < y || pointY > y + h);
    }


    /**
     * Returns the platformRequest result, or false if it throws.
     */
    public static final boolean openUrl(String url)
    {
        try
        {
            return GameMidlet.instance.platformRequest(url);
        }catch(Exception incident)
        {
            return false;
        }
    }
    public static final void setIntroPlaying(boolean playing)
    {
    	introPlaying = playing;
    }
    public static final void leaveMenu(boolean ranking)
    {
    	rankingOnly = ranking;
    }
    public static final void setTitleMode(boolean active)
    {
    	titleScreen = active;
    }
}
