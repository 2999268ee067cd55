/*
 * Splash sequence in three stages driven by a phase counter. onUpdate advances the phase when the
 * accumulated elapsed time crosses a multiple of 100. First, with logoPhase set, onDraw shows the
 * main picture and a second image for ten phases. Then, with done set, counting stops and a sound
 * prompt with yes/no labels in the bottom corners waits for a tap or command. The answer goes to
 * applySettings, clears done and restarts counting, so onDraw hands over to drawLogo's animation.
 * At phase 40 the images are released and showScreen(1) moves to the menu. frameA, frameB and
 * frameC are reused slots that hold a different image set in each stage.
 */
package app.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends GameCanvas
{
    int progress;
    int phase;
    public boolean done;

    boolean logoPhase;

    int optionWidth;
    int optionHeight;

    Image logoImage2;
    Image frameA;
    Image frameB;
    Image frameC;

    public SplashScreen()
    {
        progress = 0;
        phase = 0;
        done = false;
        logoPhase = true;
        optionWidth = -1;
        optionHeight = -1;
        phase = 0;
    }

    public final boolean onUpdate(int elapsed)
    {
        boolean update = false;
        // While the prompt waits, the phase is frozen and no repaint is requested.
        if(done && !logoPhase)
            return false;
        int prev = progress;
        progress = progress + elapsed;
        // Each call advances the phase by at most one. Example: progress 95 plus elapsed 250 gives
        // 345, which crosses 100, 200 and 300, but the phase rises by one only.
        if(prev / 100 != progress / 100)
        {
            phase++;
            update = true;
        }
        // Ten phases in the first stage lead to the prompt, and the phase restarts at 0 for the
        // animation. Phase 40 is only tested outside this branch, and it can be reached only after
        // the prompt.
        if(logoPhase && phase == 10)
        {
            phase = 0;
            logoPhase = false;
            done = true;
            update = true;
        } else
        if(phase >= 40)
        {
            releaseImages();
            GameMidlet.instance.showScreen(1);
        }
        return update;
    }

    public final void onPointerDrag(int x1, int y1, int x2, int y2, int timeElapsed)
    {
        // The end point of a drag is handled as a tap.
        onTap(x2, y2);
    }

    public final void onTap(int x, int y)
    {
        if(!done)
            return;
        // Each hit box is the bottom corner below its label. The command sent follows the label
        // drawn on that side, so the mapping swaps along with softKeysSwapped.
        if(isInside(x, y, 0, screenHeight - optionHeight, optionWidth, optionHeight))
            if(!softKeysSwapped)
                onCommand(-1, 99);
            else
                onCommand(-1, 98);
        if(isInside(x, y, screenWidth - optionWidth, screenHeight - optionHeight, optionWidth, optionHeight))
            if(!softKeysSwapped)
                onCommand(-1, 98);
            else
                onCommand(-1, 99);
    }

    /**
     * keyCode is not used. Action 99 passes true and action 98 passes false to applySettings.
     * Other actions leave the prompt open.
     */
    public final void onCommand(int keyCode, int action)
    {
        if(!done)
            return;
        boolean update = false;
        switch(action)
        {
        case 99:
            applySettings(true, localizedMenu, true);
            update = true;
            break;

        case 98:
            applySettings(false, localizedMenu, true);
            update = true;
            break;
        }
        if(update)
        {
            // The slots are emptied so that drawLogo loads its own image set. Clearing done
            // restarts phase counting and switches onDraw to the animation.
            frameA = null;
            frameB = null;
            frameC = null;
            done = false;
        }
    }

    public final void onDraw(Graphics g)
    {
        int cc = g.getColor();
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(cc);
        if(!done && !logoPhase)
        {
            drawLogo(g);
            return;
        }
        if(!logoPhase)
        {
            if(frameA == null)
                frameA = TextPager.loadImage("logo13.png");
            g.drawImage(frameA, screenWidth / 2, screenHeight - 35, Graphics.TOP | Graphics.HCENTER);
        }
        if(frameB == null)
            frameB = TextPager.loadImage("MainPic.png");
        if(frameC == null)
            frameC = TextPager.loadImage("logo2.png");
        // The vertical space left above the prompt text is split evenly above and below the two
        // pictures. Example: height 320, font 16, pictures 200 and 40 give 310 - 40 - 200 - 40 =
        // 30, so the first picture is drawn at y 15 and the second at 15 + 10 + 200 = 225.
        int aot = (screenHeight - 10) - (5 * smallFontHeight) / 2 - frameB.getHeight() - frameC.getHeight();
        if(aot < 0)
            aot = 0;
        g.drawImage(frameB, screenWidth / 2, aot / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(frameC, screenWidth / 2, aot / 2 + 10 + frameB.getHeight(), Graphics.TOP | Graphics.HCENTER);
        if(logoPhase)
            return;
        Font oldFont = g.getFont();
        g.setFont(smallFont);
        g.setColor(0xffffff);
        if(localizedMenu)
            g.drawString("\u662F\u5426\u5F00\u542F\u58F0\u97F3?", screenWidth / 2, (screenHeight - 10) - (5 * smallFontHeight) / 2, Graphics.TOP | Graphics.HCENTER);
        else
            g.drawString("Open Sound?", screenWidth / 2, (screenHeight - 10) - (5 * smallFontHeight) / 2, Graphics.TOP | Graphics.HCENTER);
        // The width is worked out once, from the wider of the two labels plus 10 pixels of
        // padding. It is kept for the hit tests in onTap.
        if(optionWidth == -1)
            if(localizedMenu)
            {
                if(smallFont.stringWidth("\u662F") >= smallFont.stringWidth("\u5426"))
                    optionWidth = smallFont.stringWidth("\u662F") + 10;
                else
                    optionWidth = smallFont.stringWidth("\u5426") + 10;
            } else
            if(smallFont.stringWidth("Yes") >= smallFont.stringWidth("No"))
                optionWidth = smallFont.stringWidth("Yes") + 10;
            else
                optionWidth = smallFont.stringWidth("No") + 10;
        if(optionHeight == -1)
            optionHeight = smallFontHeight + 10;
        if(!softKeysSwapped)
        {
            if(localizedMenu)
            {
                g.drawString("\u662F", 10, screenHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
                g.drawString("\u5426", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
            } else
            {
                g.drawString("Yes", 10, screenHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
                g.drawString("No", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
            }
        } else
        if(localizedMenu)
        {
            g.drawString("\u5426", 10, screenHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
            g.drawString("\u662F", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
        } else
        {
            g.drawString("No", 10, screenHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
            g.drawString("Yes", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
        }
        g.setFont(oldFont);
        g.setColor(cc);
    }

    public final void drawLogo(Graphics g)
    {
        if(logoImage2 == null)
            logoImage2 = TextPager.loadImage("logo7.png");
        // The logo is centred, and the frame offsets below are measured from a point 33 by 54
        // pixels inside its top-left corner.
        int xPos = (screenWidth - logoImage2.getWidth()) / 2;
        int yPos = (screenHeight - logoImage2.getHeight()) / 2;
        if(logoImage2 != null)
            g.drawImage(logoImage2, xPos, yPos, Graphics.TOP | Graphics.LEFT);
        xPos += 33;
        yPos += 54;
        // Phases 0 to 9 show a still set of frames.
        if(phase < 10)
        {
            if(frameA == null)
                frameA = TextPager.loadImage("logo2.png");
            if(frameB == null)
                frameB = TextPager.loadImage("logo0.png");
            if(frameC == null)
                frameC = TextPager.loadImage("logo1.png");
            if(frameA != null)
                g.drawImage(frameA, xPos + 11, yPos + 80, Graphics.TOP | Graphics.LEFT);
            if(frameB != null)
                g.drawImage(frameB, xPos + 63, yPos + 87, Graphics.TOP | Graphics.LEFT);
            if(frameC != null)
                g.drawImage(frameC, xPos + 115, yPos + 87, Graphics.TOP | Graphics.LEFT);
        } else
        if(phase < 30)
        {
            // At phase 10 the slots are emptied so the second image set replaces the first.
            if(phase == 10)
            {
                frameA = null;
                frameB = null;
                frameC = null;
            }
            if(frameA == null)
                frameA = TextPager.loadImage("logo5.png");
            if(frameB == null)
                frameB = TextPager.loadImage("logo8.png");
            if(frameC == null)
                frameC = TextPager.loadImage("logo9.png");
            // The left and right positions show frames A, B, C for phase % 3 = 0, 1, 2, while the
            // middle runs one step ahead with B, C, A. Example: at phase 12 the three positions
            // show A, B, A.
            if(frameA != null && phase % 3 == 0)
                g.drawImage(frameA, xPos + 10, yPos + 72, Graphics.TOP | Graphics.LEFT);
            else
            if(frameB != null && phase % 3 == 1)
                g.drawImage(frameB, xPos + 10, yPos + 72, Graphics.TOP | Graphics.LEFT);
            else
            if(frameC != null)
                g.drawImage(frameC, xPos + 10, yPos + 72, Graphics.TOP | Graphics.LEFT);
            if(frameB != null && phase % 3 == 0)
                g.drawImage(frameB, xPos + 62, yPos + 72, Graphics.TOP | Graphics.LEFT);
            else
            if(frameC != null && phase % 3 == 1)
                g.drawImage(frameC, xPos + 62, yPos + 72, Graphics.TOP | Graphics.LEFT);
            else
            if(frameA != null)
                g.drawImage(frameA, xPos + 62, yPos + 72, Graphics.TOP | Graphics.LEFT);
            if(frameA != null && phase % 3 == 0)
                g.drawImage(frameA, xPos + 114, yPos + 72, Graphics.TOP | Graphics.LEFT);
            else
            if(frameB != null && phase % 3 == 1)
                g.drawImage(frameB, xPos + 114, yPos + 72, Graphics.TOP | Graphics.LEFT);
            else
            if(frameC != null)
                g.drawImage(frameC, xPos + 114, yPos + 72, Graphics.TOP | Graphics.LEFT);
        } else
        if(phase < 40)
        {
            // At phase 30 two slots are reloaded for the final still image. A missing frameC also
            // triggers the reload.
            if(frameC == null || phase == 30)
            {
                frameB = null;
                frameC = null;
            }
            if(frameB == null)
                frameB = TextPager.loadImage("logo2.png");
            if(frameC == null)
                frameC = TextPager.loadImage("logo4.png");
            if(frameC != null)
                g.drawImage(frameC, xPos + 11, yPos + 80, Graphics.TOP | Graphics.LEFT);
            if(frameB != null)
                g.drawImage(frameB, xPos + 63, yPos + 80, Graphics.TOP | Graphics.LEFT);
            if(frameC != null)
                g.drawImage(frameC, xPos + 115, yPos + 80, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Drops every image reference before leaving the splash screen.
     */
    public final void releaseImages()
    {
        logoImage2 = null;
        frameA = null;
        frameB = null;
        frameC = null;
    }
}
