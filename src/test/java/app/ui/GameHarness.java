/*
 * Boots the MIDlet once per JVM in MicroEmulator's headless host with an in-memory record store.
 * It offers helpers that feed key and pointer events to the canvas and poll until the game thread
 * has consumed them. Every wait goes through waitFor, which polls every 20 ms and fails the test
 * after 15 seconds.
 */
package app.ui;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/** Starts the game once per test JVM in MicroEmulator's headless host and drives it as a player does. */
public class GameHarness {
    /**
     * Raw key codes handed to the canvas for the soft keys; FIRE and the arrows are defined at the
     * end.
     */
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;
    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        System.setProperty("java.awt.headless", "true");
        GameCanvas.resourcesLoaded = true;
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--device",
                "org/microemu/device/large/device.xml", "app.ui.GameMidlet"});
        // start returns only once the canvas shows a screen.
        waitFor(() -> GameMidlet.canvas != null && GameMidlet.canvas.getInstance() != null);
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static GameCanvas screen() {
        return GameMidlet.canvas.getInstance();
    }

    /** Presses and releases a key; returns once the game thread has handed it to the screen. */
    public static void press(int keyCode) {
        GameMidlet.canvas.keyPressed(keyCode);
        waitFor(() -> !GameMidlet.canvas.keyPending);
        GameMidlet.canvas.keyReleased(keyCode);
        // The short sleeps after each event give the screen time to act before the test asserts.
        sleep(30);
    }

    public static void tap(int x, int y) {
        GameMidlet.canvas.pointerPressed(x, y);
        GameMidlet.canvas.pointerReleased(x, y);
        // pointerReleasedFlag clears once the game thread has handled the release.
        waitFor(() -> !GameMidlet.canvas.pointerReleasedFlag);
        sleep(30);
    }

    public static void drag(int x, int y, int toX, int toY) {
        GameMidlet.canvas.pointerPressed(x, y);
        GameMidlet.canvas.pointerDragged(toX, toY);
        GameMidlet.canvas.pointerReleased(toX, toY);
        waitFor(() -> !GameMidlet.canvas.pointerReleasedFlag);
        GameMidlet.canvas.pointerDraggedFlag = false;
        sleep(30);
    }

    /** Shows the main menu with its intro played, the first item chosen. */
    public static MainMenuScreen menu() {
        start();
        // If a name box or another displayable is current, refreshDisplay puts the canvas back
        // first.
        if (GameMidlet.display.getCurrent() != GameMidlet.canvas) {
            GameMidlet.refreshDisplay();
            sleep(200);
        }
        waitFor(() -> GameMidlet.display.getCurrent() == GameMidlet.canvas);
        // Clears a pending restore and any ranking-only mode left by earlier tests, then shows
        // screen 1 and waits until its intro has played.
        GameCanvas.restorePending = false;
        GameCanvas.leaveMenu(false);
        GameMidlet.instance.showScreen(1);
        waitFor(() -> !GameCanvas.introPlaying);
        return (MainMenuScreen) screen();
    }

    public static final int FIRE = Canvas.KEY_NUM5;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int UP = -1;
    public static final int DOWN = -2;
}
