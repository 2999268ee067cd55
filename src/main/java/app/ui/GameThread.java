/*
 * Worker loop with two modes chosen by timedMode. The untimed main thread drains buffered pointer
 * and key input, runs the current screen's onUpdate, and calls handleAction(mode) when it returns
 * true. The timed thread calls handleAction(mode) each time interval milliseconds have passed
 * since lastTick, which drives emulated key repeat. Stopping is cooperative through a flag, and
 * the mode numbers double as handleAction codes.
 */
package app.ui;

public final class GameThread extends Thread {
    int mode;
    GameCanvas canvas;
    boolean stopped = false;
    public boolean timedMode;
    public long lastTick = 0;
    public int interval = 0;

    public GameThread(int type, GameCanvas c, boolean timed) {
        mode = type;
        canvas = c;
        timedMode = timed;
    }

    public final void run() {
        while(!stopped) {
            int elapsed = canvas.averageFrameTime();
            if(!timedMode) {
            	// Pointer input is dispatched before key input on every pass.
            	GameMidlet.canvas.dispatchPointer();
            	GameMidlet.canvas.dispatchKey();
            	// The screen is reached through GameMidlet.canvas, not the canvas field.
            	boolean loop=GameMidlet.canvas.getInstance().onUpdate(elapsed);
            	if(loop) {
            		GameMidlet.canvas.handleAction(mode);
            	}
                else {
                    try {
                        Thread.sleep(20L);
                    } 
                    catch(Exception exception) {
                    }
                }
            } 
            else {
                // An interval of 0 means disarmed: the thread only sleeps 100 ms per pass.
                if(interval > 0) {
                    long time = System.currentTimeMillis();
                    int n = (int)(time - lastTick);
                    // Example: armed at 1000 with 300, the thread checks about every 50 ms and
                    // fires once 1300 is reached; dispatchKey then re-arms it from the current
                    // time.
                    if(n >= interval) {
                        lastTick = time;
                        GameMidlet.canvas.handleAction(mode);
                    } 
                    else {
                        try {
                            Thread.sleep(50L);
                        } catch(Exception exception) {
                        }
                        Thread.yield();
                    }
                } 
                else {
                    try {
                        Thread.sleep(100L);
                    } catch(Exception exception1) {
                    }
                }
            }
            Thread.yield();
        }
    }

    /**
     * Arms the timer from the given start time; (0, 0) disarms it.
     */
    public final void setInterval(long lastTick, int interval) {
        this.lastTick = lastTick;
        this.interval = interval;
    }

    /**
     * A stopped thread cannot be started again, so startThreads replaces it with a new one.
     */
    public final void stopThread() {
        stopped = true;
    }

    public final boolean isRunning() {
        return!stopped;
    }
    public static final int THREAD_MAIN = 1;
    public static final int THREAD_PAINT = 2;
}
