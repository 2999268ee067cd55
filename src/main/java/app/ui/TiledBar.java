/*
 * Paints a vertical bar at a fixed x from an image three tiles tall: one tile at the top, a
 * repeated tile down the middle and one at the bottom. setOffset moves the top of the bar, and the
 * bottom never goes past limit.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TiledBar {
	private int x;
	private int y;
	private int limit;
	private int offset;
	private int length;

	public TiledBar(int x, int y, int limit, int length) {
		this.x = x;
		this.y = y;
		this.limit = limit;
		this.length = length;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final void paint(Graphics g, Image image) {
		int top = y + offset;
		int bottom = Math.min(top + length, limit);
		int tileHeight = image.getHeight() / 3;
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();

		// A bar shorter than two tiles is built from the top half of the image and its
		// bottom-aligned bottom half. The caller's clip is restored after each piece.
		if (bottom - top < tileHeight * 2) {
			g.setClip(x, top, GameConfig.scrollBarWidth, (bottom - top) / 2);
			g.drawImage(image, x, top, Graphics.TOP | Graphics.LEFT);
			g.setClip(clipX, clipY, clipW, clipH);

			g.setClip(x, bottom - (bottom - top) / 2, GameConfig.scrollBarWidth, (bottom - top) / 2);
			g.drawImage(image, x, bottom, Graphics.BOTTOM | Graphics.LEFT);
			g.setClip(clipX, clipY, clipW, clipH);
		} else {
			TextPager.drawClippedImage(g, image, x, top, 1, 3, 0, 0);
			g.setClip(x, top + tileHeight, GameConfig.scrollBarWidth, bottom - top - 2 * tileHeight);

			// The tile count is rounded up from length, and the clip trims the excess. Example:
			// tile 10, length 45 gives 3 tiles covering 30 pixels, clipped to the 25-pixel middle.
			int count = (length - 2 * tileHeight) / tileHeight + 1;
			for (int i = 0; i < count; i++) {
				TextPager.drawClippedImage(g, image, x, top + (i + 1) * tileHeight, 1, 3, 0, 1);
			}

			g.setClip(clipX, clipY, clipW, clipH);
			TextPager.drawClippedImage(g, image, x, bottom - tileHeight, 1, 3, 0, 2);
		}
	}
}
