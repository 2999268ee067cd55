/*
 * Wraps a string into lines that fit a width, with inline images, and then scrolls and draws those
 * lines on an MIDP Graphics; it also provides small drawing helpers. All text state is static and
 * shared. init calls wrapText, which returns the lines and also fills images and lineHeights;
 * scroll and scrollBy move scrollIndex through lineHeights; paint draws from scrollIndex until the
 * view height is full. reset drops the references, so init has to run again before anything draws.
 * The other helpers fill translucent areas, tile images, draw frames and sprite-sheet frames, load
 * resources and look up fixed help strings.
 */
package app.ui;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextPager
{

    /**
     * Nulls each array slot, then the arrays and the font. After this, paint returns at once
     * because lines is null.
     */
    public static final void reset()
    {
        if(texts != null)
        {
            for(int i = 0; i < texts.length; i++)
                texts[i] = null;

        }
        texts = null;
        if(lines != null)
        {
            for(int i = 0; i < lines.length; i++)
                lines[i] = null;

        }
        lines = null;
        if(images != null)
        {
            for(int i = 0; i < images.length; i++)
                images[i] = null;

        }
        images = null;
        font = null;
    }

    /**
     * Must run before scroll, scrollBy, remainingHeight or paint, because wrapText fills images
     * and lineHeights, which those methods index in parallel with lines. scrollIndex goes back to
     * 0, so new text always shows from its first line.
     */
    public static final void init(String text, int maxWidth, int height, int x, int y, int anchorValue, Font textFont, int color)
    {
        lines = wrapText(text, maxWidth, textFont);
        viewHeight = height;
        scrollIndex = 0;
        drawX = x;
        drawY = y;
        anchor = anchorValue;
        font = textFont;
        textColor = color;
    }

    /**
     * Splits the text into lines that fit maxWidth. "\\n" forces a break and
     * "img=<name>png" embeds an image, which is stored in images and replaced
     * in the line by "img=" followed by its two-digit index.
     */
    public static final String[] wrapText(String text, int maxWidth, Font textFont)
    {
        int lineWidth = 0;
        int length = text.length();
        int imgPos = 0;
        int newlinePos = 0;
        int start = 0;
        String line = "";
        Vector lineList = new Vector();
        Vector imageList = new Vector();
        int imageCount = 0;
        int next;
        do
        {
            boolean breakLine = false;
            boolean isImage = false;
            boolean overflow = false;
            // A cached marker position is reused while it still lies after start, so each marker
            // is searched for only once. A missing marker (-1) becomes length, so the comparison
            // below treats it as the end of the text.
            if(newlinePos <= start)
            {
                newlinePos = text.indexOf("\\n", start);
                if(newlinePos == -1)
                {
                    newlinePos = length;
                }
            }
            if(imgPos <= start)
            {
                imgPos = text.indexOf("img=", start);
                if(imgPos == -1)
                {
                    imgPos = length;
                }
            }
            int end;
            // Whichever marker comes first ends this segment. When both equal length, neither
            // marker remains and the segment runs to the end of the text.
            if(newlinePos < imgPos)
            {
                end = newlinePos;
                // The break marker is the two characters backslash and n, not a newline character,
                // so next moves past two characters.
                next = newlinePos + "\\n".length();
                breakLine = true;
            } else
            if(imgPos < newlinePos)
            {
                end = imgPos;
                // The image name ends at the first "png" after start; adding 3 steps past those
                // letters.
                next = text.indexOf("png", start) + 3;
                isImage = true;
            } else
            {
                end = length;
                next = length;
            }
            // The segment is measured together with what the current line already holds.
            if(lineWidth + textFont.substringWidth(text, start, end - start) > maxWidth)
            {
                overflow = true;
            }
            if(overflow)
            {
                // advance one character at a time until the line is full
                next = start;
                // next grows until one more character would go past maxWidth, then steps back by
                // one. If next reaches length while the text still fits, the loop stops there.
                // Example: maxWidth 50, lineWidth 0, 10-pixel glyphs: next reaches 6 (60 px) and
                // drops back to 5, so five characters fill the line.
                while(true)
                {
                    next++;
                    if(lineWidth + textFont.substringWidth(text, start, next - start) <= maxWidth)
                    {
                        if(next < length)
                            continue;
                    } else
                    {
                        next--;
                    }
                    // A forced break wins over isImage in the branch below. A marker cut off here
                    // is handled when start reaches it on a later pass.
                    breakLine = true;
                    break;
                }
            }
            if(overflow)
            {
                line = (new StringBuffer()).append(line).append(text.substring(start, next)).toString();
                lineWidth += textFont.substringWidth(text, start, next - start);
            } else
            {
                line = (new StringBuffer()).append(line).append(text.substring(start, end)).toString();
                lineWidth += textFont.substringWidth(text, start, end - start);
            }
            if(breakLine)
            {
                lineList.addElement(line);
                line = "";
                lineWidth = 0;
            } else
            if(isImage)
            {
                // Takes the text between "img=" and the end of "png" as the resource name, so the
                // name includes its extension.
                Image image = loadImage(text.substring(imgPos + 4, text.indexOf("png", start) + 3));
                // An image that does not fit is still accepted when the line is empty. Without
                // that rule, an image wider than maxWidth would be pushed to a new line on every
                // pass.
                if(lineWidth + image.getWidth() <= maxWidth || lineWidth == 0)
                {
                    imageList.addElement(image);
                    // The image index is written as exactly two digits: image 7 becomes img=07 and
                    // image 12 becomes img=12. The height loop and paint both read those two
                    // characters at markerPos+4..+6.
                    line = (new StringBuffer()).append(line).append("img=").append(imageCount / 10).append(imageCount % 10).toString();
                    imageCount++;
                    lineWidth += image.getWidth();
                    next = text.indexOf("png", start) + 3;
                } else
                {
                    lineList.addElement(line);
                    line = "";
                    lineWidth = 0;
                    // Ends the current line and restarts at the marker, so the image is placed at
                    // the start of a fresh line where lineWidth is 0.
                    next = imgPos;
                }
            }
            start = next;
        } while(next < length);
        // Keeps a trailing partial line. For empty text the single pass appends "" with no break,
        // so the result has zero lines and zero images.
        if(!line.equals(""))
            lineList.addElement(line);
        // images and lineHeights are replaced as a side effect on every call, which ties them to
        // the lines just returned.
        images = new Image[imageList.size()];
        for(int i = 0; i < images.length; i++)
            images[i] = (Image)imageList.elementAt(i);

        lineHeights = new int[lineList.size()];
        int fontHeight = textFont.getHeight();
        String result[] = new String[lineList.size()];
        for(int i = 0; i < lineList.size(); i++)
        {
            String entry = (String)lineList.elementAt(i);
            result[i] = entry;
            // Only the first marker in a line sets that line's height.
            int markerPos = entry.indexOf("img=");
            if(markerPos != -1)
            {
                Image image = images[Integer.parseInt(entry.substring(markerPos + 4, markerPos + 6))];
                // With a 16-px font, a 12-px image gives a height of 16 and a 32-px image gives 36
                // (image plus 4). Lines without a marker get fontHeight plus
                // GameConfig.lineSpacing.
                if(image.getHeight() < fontHeight)
                    lineHeights[i] = fontHeight;
                else
                    lineHeights[i] = image.getHeight() + 4;
                continue;
            }
            lineHeights[i] = fontHeight + GameConfig.lineSpacing;
        }

        return result;
    }

    public static final void scroll(int direction)
    {
        switch(direction)
        {
        case 1:
            if(remainingHeight() > viewHeight)
                scrollIndex++;
            break;

        case -1: 
            if(scrollIndex > 0)
                scrollIndex--;
            break;

        case 0:
        default:
            break;
        }
    }

    /**
     * Turns a drag distance into whole-line steps. The line height is read at the current
     * scrollIndex each time, and a remainder of one line or less is dropped. Example: from 100 to
     * 40 with 20-px lines gives direction 1 and distance 60: it scrolls at 60 and at 40, and stops
     * at 20, so the view moves two lines.
     */
    public static final void scrollBy(int from, int to)
    {
        if(from == to)
            return;
        int direction = from <= to ? -1 : 1;
        for(int distance = Math.abs(from - to); distance > lineHeights[scrollIndex];)
        {
            distance -= lineHeights[scrollIndex];
            scroll(direction);
        }

    }

    /**
     * Sums the heights from the first visible line to the end; scroll uses this to decide whether
     * more content lies below the view.
     */
    public static final int remainingHeight()
    {
        int total = 0;
        for(int i = scrollIndex; i < lineHeights.length; i++)
            total += lineHeights[i];

        return total;
    }

    /**
     * Draws with the stored font, colour, position and anchor, then restores the caller's font and
     * colour.
     */
    public static final void paint(Graphics g)
    {
        if(lines == null)
            return;
        Font oldFont = g.getFont();
        int oldColor = g.getColor();
        g.setFont(font);
        g.setColor(textColor);
        int offsetY = 0;
        int index = scrollIndex;
        do
        {
            // Stops at the end of the lines or at the first line that would not fit completely, so
            // a partly visible line is never drawn.
            if(index >= lines.length || offsetY + lineHeights[index] > viewHeight)
                break;
            String line = lines[index];
            int markerPos = line.indexOf("img=");
            if(markerPos != -1)
            {
                String prefix = line.substring(0, markerPos);
                // The shift binds looser than the minus, so this is (lineHeight - fontHeight) / 2
                // and centres the text vertically. Example: a 36-px line with a 16-px font puts
                // the text 10 px down.
                g.drawString(prefix, drawX, drawY + offsetY + (lineHeights[index] - font.getHeight() >> 1), anchor);
                Image image = images[Integer.parseInt(line.substring(markerPos + 4, markerPos + 6))];
                // The image is always anchored top-left, just after the prefix's width, and
                // centred in the line height, whatever anchor the text uses.
                g.drawImage(image, drawX + font.stringWidth(prefix), drawY + offsetY + (lineHeights[index] - image.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
                // The rest of the line starts six characters after the marker and is drawn to the
                // right of the image.
                g.drawString(line.substring(markerPos + 6), drawX + font.substringWidth(line, 0, markerPos) + image.getWidth(), drawY + offsetY + (lineHeights[index] - font.getHeight() >> 1), anchor);
            } else
            {
                // Plain lines sit at the top of their slot, since their height already includes
                // the line spacing.
                g.drawString(line, drawX, drawY + offsetY, anchor);
            }
            offsetY += lineHeights[index];
            index++;
        } while(true);
        g.setFont(oldFont);
        g.setColor(oldColor);
    }

    /**
     * Counts decimal digits by dividing until zero; the do-while makes 0 count as 1. Examples: 123
     * gives 3, and -45 gives 2, because integer division truncates toward zero.
     */
    public static final int digitCount(int value)
    {
        int count = 0;
        do
        {
            value /= 10;
            count++;
        } while(value != 0);
        return count;
    }

    public static final void fillTranslucentRect(Graphics g, int x, int y, int width, int height, int alphaLevel, boolean unusedFlag)
    {
        // Puts alphaLevel*16, capped at 255, into the alpha byte with zero RGB, giving translucent
        // black. Level 8 gives 0x80000000, and level 16 (256) is capped at 255. A new 10x10 tile
        // is built on every call.
        tileImage(g, createSolidImage(10, 10, (alphaLevel * 16 < 256 ? alphaLevel * 16 : 255) << 24), x, y, width, height);
    }

    /**
     * Fills every pixel with one ARGB value and creates the image with alpha processing on. Any
     * exception yields null, which tileImage ignores.
     */
    public static final Image createSolidImage(int width, int height, int color)
    {
        try
        {
            int pixels[] = new int[width * height];
            for(int i = 0; i < pixels.length; i++)
                pixels[i] = color;

            return Image.createRGBImage(pixels, width, height, true);
        }
        catch(Exception exception)
        {
            return null;
        }
    }

    public static final void tileImage(Graphics g, Image image, int x, int y, int width, int height)
    {
        if(image == null)
            return;
        int tileWidth = image.getWidth();
        int tileHeight = image.getHeight();
        // Adds one more tile so a partial tile covers the remainder: width 25 with 10-px tiles
        // gives 3 columns (30 px), and the clip trims the extra.
        int columns = width / tileWidth + 1;
        int rows = height / tileHeight + 1;
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        // Limits drawing to the target rectangle. The caller's clip is saved above and restored
        // afterwards.
        g.setClip(x, y, width, height);
        for(int col = 0; col < columns; col++)
        {
            for(int row = 0; row < rows; row++)
                g.drawImage(image, x + col * tileWidth, y + row * tileHeight, Graphics.TOP | Graphics.LEFT);

        }

        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public static final void drawFrame(Graphics g, Image topLeft, Image topRight, Image bottomLeft, Image bottomRight, Image horizontal, Image vertical, int left, int top, 
            int right, int bottom)
    {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        // bottomRight's size is used as the corner size for all four corners. The top and bottom
        // edges are clipped to the span between the corners and repeated enough times to cover it.
        g.setClip(left + bottomRight.getWidth(), top, right - left - bottomRight.getWidth() * 2, bottom - top);
        int horizontalCount = (right - left - bottomRight.getWidth() * 2) / horizontal.getWidth() + 1;
        for(int i = 0; i < horizontalCount; i++)
        {
            g.drawImage(horizontal, left + bottomRight.getWidth() + i * horizontal.getWidth(), top, Graphics.TOP | Graphics.LEFT);
            g.drawImage(horizontal, left + bottomRight.getWidth() + i * horizontal.getWidth(), bottom, Graphics.BOTTOM | Graphics.LEFT);
        }

        g.setClip(clipX, clipY, clipWidth, clipHeight);
        int verticalCount = (bottom - top - bottomRight.getHeight() * 2) / vertical.getHeight() + 1;
        // The left and right edges are clipped to the height between the corners and anchored
        // inward from each side.
        g.setClip(left, top + bottomRight.getHeight(), right - left, bottom - top - bottomRight.getHeight() * 2);
        for(int i = 0; i < verticalCount; i++)
        {
            g.drawImage(vertical, left, top + bottomRight.getHeight() + i * vertical.getHeight(), Graphics.TOP | Graphics.LEFT);
            g.drawImage(vertical, right, top + bottomRight.getHeight() + i * vertical.getHeight(), Graphics.TOP | Graphics.RIGHT);
        }

        g.setClip(clipX, clipY, clipWidth, clipHeight);
        // Corners are drawn last, with the original clip restored, so they lie on top of the ends
        // of the edges.
        g.drawImage(topLeft, left, top, Graphics.TOP | Graphics.LEFT);
        g.drawImage(topRight, right, top, Graphics.TOP | Graphics.RIGHT);
        g.drawImage(bottomLeft, left, bottom, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(bottomRight, right, bottom, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Treats the image as a grid of columns by rows frames and draws frame (column, row) at (x,
     * y). The frame's rectangle is intersected with the caller's clip, so nothing is drawn outside
     * either one.
     */
    public static final void drawClippedImage(Graphics g, Image image, int x, int y, int columns, int rows, 
            int column, int row)
    {
        if(image == null)
            return;
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int frameWidth = image.getWidth() / columns;
        int frameHeight = image.getHeight() / rows;
        int stepX = frameWidth;
        int stepY = frameHeight;
        int left = x;
        if(x < clipX)
            left = clipX;
        int top = y;
        if(y < clipY)
            top = clipY;
        int right = x + frameWidth;
        if(right > clipX + clipWidth)
            right = clipX + clipWidth;
        int bottom = y + frameHeight;
        if(bottom > clipY + clipHeight)
            bottom = clipY + clipHeight;
        // If the frame lies fully outside the current clip, nothing is drawn.
        if(right - left <= 0 || bottom - top <= 0)
        {
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            return;
        } else
        {
            g.setClip(left, top, right - left, bottom - top);
            // Offsets the whole sheet so the chosen frame lands at (x, y). Example: a 64x32 sheet
            // with 4 columns and 2 rows has 16x16 frames, so column 2, row 1 draws the sheet at
            // (x-32, y-16).
            g.drawImage(image, x - column * stepX, y - row * stepY, Graphics.TOP | Graphics.LEFT);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            return;
        }
    }

    /**
     * Builds the resource path from resPath and the name, for example "/res/" + "a.png". A failure
     * is printed and returns null.
     */
    public static final Image loadImage(String name)
    {
        Image image;
        try
        {
            image = Image.createImage((new StringBuffer()).append(resPath).append(name).toString());
        }
        catch(Exception exception)
        {
            System.out.println(exception.toString());
            return null;
        }
        return image;
    }

    /**
     * Maps a fixed set of keys to display strings: three escaped keys plus dj0, dj1 and dj2. Any
     * other key returns null. For the first key the text depends on GameCanvas.localizedMenu and
     * then pointerSupported; for the second it depends on localizedMenu and shortAbout. Line
     * breaks in these strings use the backslash-n pair that wrapText splits on.
     */
    public static final String getHelpText(String key)
    {
        if(key.equals("\u6e38\u620f\u5e2e\u52a9"))
        {
            if(!GameCanvas.localizedMenu)
                return "Button control:\\nMove:\\nUp, down, left, right, or the number 2,8,4,6\\nSelected:\\nOk or number 5\\nThe left soft key, right soft key under the appropriate choice of interface prompts\\n#, 0, * 3 keys correspond to the use of games in the three props\\nGame Rule:\\nThe player can connect two identical pictures with lines, whose lines are not more than 3. Then remove these pictures successfully.\\nThis game only supports portrait";
            if(!GameCanvas.pointerSupported)
                return "\u6309\u952e\u63a7\u5236\uff1a\\n\u79fb\u52a8\uff1a\\n\u4e0a\u3001\u4e0b\u3001\u5de6\u3001\u53f3\u6216\u6570\u5b57\u952e2\u30018\u30014\u30016\\n\u9009\u4e2d\uff1a\\n\u786e\u5b9a\u952e\u6216\u6570\u5b57\u952e5\\n\u5de6\u8f6f\u952e\u3001\u53f3\u8f6f\u952e\u6839\u636e\u754c\u9762\u63d0\u793a\u8fdb\u884c\u76f8\u5e94\u7684\u9009\u62e9\\n#\u30010\u3001*\u4e09\u952e\u5206\u522b\u5bf9\u5e94\u6e38\u620f\u4e2d\u4e09\u4e2a\u9053\u5177\u7684\u4f7f\u7528\\n\u4f7f\u7528\u6ed1\u5c4f\u624b\u673a\u53ef\u5728\u4fe1\u606f\u663e\u793a\u754c\u9762\u53ef\u901a\u8fc7\u6ed1\u5c4f\u6765\u8bfb\u53d6\u4fe1\u606f\\n\u6e38\u620f\u89c4\u5219\uff1a\\n\u73a9\u5bb6\u53ef\u4ee5\u5c062\u4e2a\u76f8\u540c\u56fe\u6848\u7684\u56fe\u5757\u8fde\u63a5\u8d77\u6765,\u8fde\u63a5\u7ebf\u4e0d\u591a\u4e8e3\u6839\u76f4\u7ebf,\u5c31\u53ef\u4ee5\u6210\u529f\u5c06\u56fe\u5757\u6d88\u9664\\n1)\u80dc\u5229\u6761\u4ef6\uff1a\\n\u5c06\u753b\u9762\u4e0a\u7684\u56fe\u5757\u5168\u90e8\u6d88\u9664\u6389\\n2)\u5931\u8d25\u6761\u4ef6\uff1a\\n\u8d85\u8fc7\u65f6\u95f4\u672a\u5c06\u5168\u90e8\u56fe\u5757\u6d88\u6389\\n3)\u8ba1\u5206\u89c4\u5219\uff1a\\n\u6bcf\u6d88\u96641\u5bf9\u56fe\u5757\u5f9710\u5206\\n\u603b\u5206=\u6d88\u9664\u56fe\u5757\u6570x10x(\u6700\u5927Combo\u6570+1)\\n4)\u9053\u5177\u8bf4\u660e\uff1a\\n\u7528\u624b\u6307\u70b9\u51fb\u9053\u5177\u5373\u53ef\u4f7f\u7528\\n\u6307\u5357\u9488\uff1a\u81ea\u52a8\u5bfb\u627e\u6e38\u620f\u4e2d\u7684\u53ef\u4ee5\u6d88\u53bb\u7684\u56fe\u5757,\u663e\u793a\u51fa\u6765\u7ed9\u4f7f\u7528\u8005\u89c2\u770b\\n\u91cd\u5217\uff1a\u5c06\u6e38\u620f\u4e2d\u7684\u6240\u6709\u56fe\u5757\u91cd\u65b0\u6392\u5217\u4e00\u6b21\\n\u65f6\u95f4\uff1a\u5012\u8ba1\u65f6\u505c\u6b625\u79d2";
            else
                return "1)\u64cd\u4f5c\u8bf4\u660e\uff1a\\n\u5168\u7a0b\u901a\u8fc7\u89e6\u6478\u5c4f\u5e55\u8fdb\u884c\u9009\u62e9\u5c31\u53ef\u4ee5\u5b8c\u6210\u6e38\u620f,\u70b9\u51fb\u753b\u9762\u4e2d\u7684\u56fe\u5757,\u8be5\u56fe\u5757\u6b64\u65f6\u4e3a\u201c\u88ab\u9009\u4e2d\u201d,\u4ee5\u7279\u6b8a\u65b9\u5f0f\u663e\u793a;\u518d\u6b21\u70b9\u51fb\u5176\u4ed6\u56fe\u5757,\u82e5\u8be5\u56fe\u5757\u4e0e\u88ab\u9009\u4e2d\u7684\u56fe\u5757\u56fe\u6848\u76f8\u540c,\u4e14\u628a\u7b2c\u4e00\u4e2a\u56fe\u5757\u5230\u7b2c\u4e8c\u4e2a\u56fe\u5757\u8fde\u8d77\u6765,\u4e2d\u95f4\u7684\u76f4\u7ebf\u4e0d\u8d85\u8fc7 3 \u6839,\u5219\u6d88\u6389\u8fd9\u4e00\u5bf9\u56fe\u5757,\u5426\u5219\u7b2c\u4e00\u9897\u56fe\u5757\u6062\u590d\u6210\u672a\u88ab\u9009\u4e2d\u72b6\u6001,\u800c\u7b2c\u4e8c\u9897\u56fe\u5757\u53d8\u6210\u88ab\u9009\u4e2d\u72b6\u6001\\n2)\u80dc\u5229\u6761\u4ef6\uff1a\\n\u5c06\u753b\u9762\u4e0a\u7684\u56fe\u5757\u5168\u90e8\u6d88\u9664\u6389\\n3)\u5931\u8d25\u6761\u4ef6\uff1a\\n\u8d85\u8fc7\u65f6\u95f4\u672a\u5c06\u5168\u90e8\u56fe\u5757\u6d88\u6389\\n4)\u8ba1\u5206\u89c4\u5219\uff1a\\n\u6bcf\u6d88\u96641\u5bf9\u56fe\u5757\u5f9710\u5206\\n\u603b\u5206=\u6d88\u9664\u56fe\u5757\u6570x10x(\u6700\u5927Combo\u6570+1)\\n5)\u9053\u5177\u8bf4\u660e\uff1a\\n\u7528\u624b\u6307\u70b9\u51fb\u9053\u5177\u5373\u53ef\u4f7f\u7528\\n\u6307\u5357\u9488\uff1a\u81ea\u52a8\u5bfb\u627e\u6e38\u620f\u4e2d\u7684\u53ef\u4ee5\u6d88\u53bb\u7684\u56fe\u5757,\u663e\u793a\u51fa\u6765\u7ed9\u4f7f\u7528\u8005\u89c2\u770b\\n\u91cd\u5217\uff1a\u5c06\u6e38\u620f\u4e2d\u7684\u6240\u6709\u56fe\u5757\u91cd\u65b0\u6392\u5217\u4e00\u6b21\\n\u65f6\u95f4\uff1a\u5012\u8ba1\u65f6\u505c\u6b625\u79d2";
        }
        if(key.equals("\u5173\u4e8e\u6211\u4eec"))
        {
            if(GameCanvas.localizedMenu)
                if(GameCanvas.shortAbout)
                    return "\u6e38\u620f\u5173\u4e8e";
                else
                    return "\u793a\u4f8b\u5e73\u53f0\uff0c\u662f\u56fd\u5185\u6700\u5927\u7684\u624b\u673a\u6e38\u620f\u5bf9\u6218\u4ea4\u53cb\u5e73\u53f0\uff0c\u96c6\u6e38\u620f\u5a31\u4e50\u3001\u7ade\u6280\u6bd4\u8d5b\u548c\u793e\u533a\u4ea4\u53cb\u4e09\u5927\u529f\u80fd\u4e8e\u4e00\u8eab\uff0c\u662f\u5f53\u4ee3\u6f6e\u4eba\u7684\u5fc5\u73a9\u4e4b\u5904\u3002\\n\u7248\u6743\u6240\u6709:\\n\u793a\u4f8b\u5de5\u4f5c\u5ba4\\n\u793a\u4f8b\u5de5\u4f5c\u5ba4\u4e3a\u8fde\u8fde\u770b\u4e4b\u6574\u7406\u7a7a\u59d0\u79c1\u7269\u7684\u8f6f\u4ef6\u8457\u4f5c\u6743\u4eba\\n\u516c\u53f8\u7f51\u5740:\\nwww.sample-studio.example\\n\u5ba2\u670d\u7535\u8bdd:\\n 400-000-0000,010-00000000\\n\u5ba2\u670d\u90ae\u7bb1:\\nservice@sample-studio.example";
            else
            if(GameCanvas.shortAbout)
                return "About US";
            else
                return "All rights reserved:\\nSample Studio\\nSample Studio is the order for the flight attendants Lianliankan software copyright owner of private property\\nWeb Site:\\nwww.sample-studio.example\\nCustomer Service:\\n400-000-0000,010-00000000\\nCustomer Email:\\nservice@sample-studio.example";
        }
        if(key.equals("\u9053\u5177"))
            return "1\u3001\u9053\u5177\u793c\u5305\\n\u8d44\u8d39\uff1a2\u5143/\u6b21\\n\u8bf4\u660e\uff1a\u53d8\u5f62\u3001\u63d0\u793a\u3001\u65f6\u95f4\u9759\u6b62\u6570\u91cf\u5404\u52a01\\n2\u3001\u79ef\u5206\u7ffb\u500d\\n\u8d44\u8d39\uff1a3\u5143/\u6b21\\n\u8bf4\u660e\uff1a\u8d2d\u4e70\u4e4b\u540e\u672c\u5173\u79ef\u5206\u4e582\\n3\u3001\u8df3\u8fc7\u672c\u5173\\n\u8d44\u8d39\uff1a5\u5143/\u6b21\\n\u8bf4\u660e\uff1a\u76f4\u63a5\u8fdb\u5165\u4e0b\u4e00\u5173";
        if(key.equals("dj0"))
            return "\u8d44\u8d39\uff1a2\u5143/\u6b21\\n\u8bf4\u660e\uff1a\u53d8\u5f62\u3001\u63d0\u793a\u3001\u65f6\u95f4\u9759\u6b62\u6570\u91cf\u5404\u52a01";
        if(key.equals("dj1"))
            return "\u8d44\u8d39\uff1a3\u5143/\u6b21\\n\u8bf4\u660e\uff1a\u8d2d\u4e70\u4e4b\u540e\u6240\u5f97\u79ef\u5206\u4e582";
        if(key.equals("dj2"))
            return "\u8d44\u8d39\uff1a5\u5143/\u6b21\\n\u8bf4\u660e\uff1a\u76f4\u63a5\u8fdb\u5165\u4e0b\u4e00\u5173";
        else
            return null;
    }

    /**
     * Index of the first line paint draws; scroll keeps it within lineHeights.
     */
    static int scrollIndex;
    static int viewHeight;
    static int drawX;
    static int drawY;
    static int anchor;
    static int textColor;
    /**
     * Only cleared by reset.
     */
    static String texts[];
    static String lines[];
    /**
     * Images loaded by the latest wrapText call, in the order of the two-digit indexes written
     * into the lines.
     */
    static Image images[];
    /**
     * Per-line heights, parallel to the array returned by the latest wrapText call.
     */
    static int lineHeights[];
    static Font font;
    /**
     * Prefix that loadImage puts before every resource name.
     */
    static String resPath = "/res/";

}
