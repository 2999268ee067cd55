/*
 * Runs the game's main menu: a timed intro animation, a carousel of seven items changed with left
 * and right, subpages (a ranking list, a settings panel that slides in and out, and scrolling help
 * or about text), and an exit confirmation overlay. Input arrives through onTap, onPointerDrag and
 * onCommand. The exit overlay takes input first; otherwise onCommand sends it to onMenuCommand
 * while currentPage is -1 and to onPageCommand on a subpage. onUpdate advances the timer the
 * current state owns and reports whether to repaint, and onDraw chooses what to paint from
 * exitConfirmOpen, introPlaying and currentPage. Images are loaded into fields on first paint and
 * nulled again by releaseImages or a language switch.
 */
package app.ui;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 主菜单页面
public final class MainMenuScreen extends GameCanvas {

    // 主菜单 标志
    private static final int STATE_INIT = -1;
    // 排行榜 页面
    private final int STATE_RANKING = 1;
    // 设置 页面
    private final int STATE_SETTING = 2;
    // 游戏帮助 页面
    private final int STATE_HELP = 3;
    // 更多游戏
    private final int STATE_MORE_GAME = 4;
    // 关于我们 页面
    private final int STATE_ABOUT = 5;

    // 退出确认框 按键大小 (-1 表示需要重新计算)
    int confirmButtonWidth = -1;
    /**
     * Both confirm sizes are measured lazily by onDraw from the small font and set back to -1 each
     * time the overlay opens, so the next paint measures them for the current language. onTap
     * reads whatever the last paint stored and widens the touch area to at least 30 pixels either
     * way.
     */
    int confirmButtonHeight = -1;

    // 退出确认框标志
    boolean exitConfirmOpen = false;

    // 菜单文字图片的帧数 (中文 / 英文) 和列数
    int fontFramesCn = 9;
    /**
     * These frame counts and the column count are passed as the grid size when paintMenuButtons
     * draws one cell of the label sheet, so they must agree with the sheet loaded for each
     * language.
     */
    int fontFramesEn = 7;
    int fontColumns = 1;

    /**
     * Shared accumulator: on the carousel it paces the 100 ms idle repaint, on the ranking page it
     * paces the one-second text scroll, and the settings slide clears it on every tick.
     */
    int frameTimer;
    /**
     * During the intro it holds time in onUpdate's quantized steps and selects the animation
     * phase; on the carousel it keeps growing and drives the arrow sway in paintMenuButtons.
     */
    int elapsedTime;

    // 当前选中的菜单项
    int selectedItem;
    /**
     * Items 0 to 6 are start, ranking, settings, help, more games, about and exit; items 1 to 5
     * equal the STATE_ values, which lets onMenuCommand store the selected item straight into
     * currentPage. Left and right wrap modulo this count.
     */
    int menuItemCount = 7;

    // 当前页面
    int currentPage = -1;

    // 箭头按下动画
    int arrowTimer;
    /**
     * 0 means no arrow is pressed, 1 the left and 2 the right; onMenuCommand sets it,
     * paintMenuButtons draws the pressed cell while it is set, and onUpdate clears it 300 ms
     * later.
     */
    int arrowPressed;

    /**
     * Every image field starts null and is filled on first use by the paint method that needs it;
     * releaseImages nulls them so they reload on the next visit.
     */
    Image backgroundImage;
    Image buttonImage;
    Image fontImage;
    Image gameIconMid;
    Image gameIconTop;
    Image beautyImage;
    Image clothImage;
    Image cornerLtImage;
    Image cornerRtImage;
    Image cornerLdImage;
    Image cornerRdImage;
    Image edgeHImage;
    Image edgeVImage;
    Image bottomBarImage;
    Image cmdBackImage;
    Image scrollBackImage;
    Image scrollFontImage;
    Image infoBackImage;
    Image infoTitleImage;
    Image scrollBarImage;
    Image selectedImage;
    Image szsxImage;
    Image szFontImage;

    // 首次进入标志
    boolean firstVisit = true;

    // 设置面板滑入 / 滑出 (slideMode: 0 无, 1 滑入, 2 滑出)
    int slideOffset;
    /**
     * slideOffset grows by slideSpeed per update tick and paintSubScreen divides it back by
     * slideSpeed, so the panel moves GameConfig.slideStep pixels per tick whatever value this has.
     */
    int slideSpeed = 15;
    int slideMode = 0;

    // 设置面板布局: 宽, 高, 左边距, 选项间距, 行间距
    int[] settingsLayout;

    // 设置页面选中行 (0 声音, 1 语言)
    int selectedSide;

    // 排行榜: 名字, 分数, 以及各自的滚动位置 (-1 表示不滚动)
    String[] leftItems;
    String[] rightItems;
    /**
     * The four ranking arrays are parallel and indexed by row; the sort in onMenuCommand swaps all
     * four together to keep each name with its score. A scroll value other than -1 is the count of
     * leading characters cut off before drawing.
     */
    int[] rightScroll;
    int[] leftScroll;

    /**
     * Ranking geometry, filled in by initScrollBar: rowHeight is one small-font line plus lineGap
     * and listHeight is the height of all rows together.
     */
    int rowHeight;
    int listHeight;
    /**
     * Top-left of the header strip, which sits listInsets[1] above the first row area.
     */
    int headerX;
    int headerY;
    int listWidth;
    int listX;
    int listTop;
    /**
     * Index of the first ranking row drawn; onPageCommand moves it by one and paintList starts
     * from it.
     */
    int topRow;
    /**
     * Height available for ranking rows, from onEnter or onSizeChanged; paintList stops before a
     * row that would pass it.
     */
    int listViewHeight;

    // 开场动画每步的时间
    int frameTime = 15;

    int textViewHeight;
    /**
     * Full wrapped text height, read from TextPager right after init, before any scrolling; scroll
     * bar offsets are the scrolled-past part of it.
     */
    int textHeight;
    TiledBar scrollBar;
    /**
     * Length in pixels of the scroll bar track, the view height plus one line gap; bar offsets are
     * scaled into this range.
     */
    int scrollTrackLength;

    // 开场动画
    int iconBaseY;
    /**
     * The icon bounce travels iconSteps * GameConfig.iconStep pixels between its peak and its
     * resting place.
     */
    int iconSteps = 10;
    /**
     * Extra time in milliseconds between the figure arriving and the icon starting to drop.
     */
    int introPause = 500;
    /**
     * Each duration is its travel distance over the pixels moved per frame, times frameTime, in
     * integer arithmetic; e.g. a height of 150 with a step of 10 gives 15 frames, 225 ms at
     * frameTime 15. onEnter recomputes these initializers.
     */
    int clothDuration = GameConfig.clothHeight / GameConfig.clothStep * frameTime;
    int beautyDuration = GameConfig.beautyWidth / GameConfig.beautyStep * frameTime;
    /**
     * Depends on screenHeight, so it stays 0 until onSizeChanged or onEnter sets it.
     */
    int iconDropDuration;
    int iconBounceDuration = iconSteps * frameTime;

    /**
     * Both logo images are used only by the exit overlay and are not released by releaseImages.
     */
    Image logoImage;
    Image logoTextImage;

    /**
     * Recomputes layout that depends on screen size; onEnter repeats the same formulas, so a
     * change to one should be mirrored in the other.
     */
    public final void onSizeChanged() {
        // Text area height is the screen minus the panel margin top and bottom, one line gap, the
        // title bar and the bottom bar; e.g. 320 - 2*5 - 4 - 30 - 30 = 246.
        textViewHeight = screenHeight - GameConfig.panelMargin * 2 - GameConfig.lineGap - GameConfig.titleHeight
                - GameConfig.bottomBarHeight;
        // The ranking list also loses the header strip (listInsets[1]) and one more gap.
        listViewHeight = textViewHeight - GameConfig.listInsets[1] - GameConfig.lineGap;
        // Half the horizontal inset is left on each side and the scroll bar width comes off the
        // right, so listWidth is screenWidth minus listInsets[0] rounded down to even, minus
        // scrollBarWidth.
        listX = GameConfig.listInsets[0] / 2;
        listWidth = screenWidth - 2 * listX - GameConfig.scrollBarWidth;
        // Resting place of the icon's bottom edge: above the Chinese-sized menu button with the
        // bottom margin counted twice.
        iconBaseY = screenHeight - GameConfig.buttonBottomMargin * 2 - GameConfig.buttonHeightCn;
        // Drop time covers the distance from the top down to the bounce peak (iconBaseY less the
        // bounce height) in whole iconStep frames; e.g. iconBaseY 260 with 10 steps of 5 px: (260
        // - 50) / 5 * 15 = 630 ms.
        iconDropDuration = (iconBaseY - iconSteps * GameConfig.iconStep) / GameConfig.iconStep * frameTime;
    }

    /**
     * Entry to the screen: recomputes layout and durations, returns to the carousel on item 0,
     * restarts timers, and resumes menu music except on the first visit, when onDraw starts it
     * instead.
     */
    public final void onEnter() {
        textViewHeight = screenHeight - GameConfig.panelMargin * 2 - GameConfig.lineGap - GameConfig.titleHeight
                - GameConfig.bottomBarHeight;
        listViewHeight = textViewHeight - GameConfig.listInsets[1] - GameConfig.lineGap;
        listX = GameConfig.listInsets[0] / 2;
        listWidth = screenWidth - 2 * listX - GameConfig.scrollBarWidth;
        iconBaseY = screenHeight - GameConfig.buttonBottomMargin * 2 - GameConfig.buttonHeightCn;
        clothDuration = GameConfig.clothHeight / GameConfig.clothStep * frameTime;
        beautyDuration = GameConfig.beautyWidth / GameConfig.beautyStep * frameTime;
        iconBounceDuration = iconSteps * frameTime;
        iconDropDuration = (iconBaseY - iconSteps * GameConfig.iconStep) / GameConfig.iconStep * frameTime;
        // resetMap must run before resetAnim, because resetAnim may open the ranking page in
        // ranking-only mode and resetMap would otherwise send currentPage back to -1.
        resetMap();
        resetAnim();
        // On the first visit the music is left to onDraw, which also zeroes the timers at that
        // moment.
        if (!firstVisit && soundEnabled) {
            playMusic("menu_music.mid");
        }
    }

    /**
     * Clears the animation timers and held keys. In ranking-only mode it selects item 1 and fires
     * it; onCommand ignores that FIRE while the intro plays or the exit overlay is open, and
     * onPageCommand ignores FIRE when a subpage is already current.
     */
    private final void resetAnim() {
        frameTimer = 0;
        elapsedTime = 0;
        resetKeys();
        if (rankingOnly) {
            // 直接打开排行榜
            selectedItem = 1;
            onCommand(999, FIRE);
        }
    }

    /**
     * Returns to the carousel with the first item selected and no arrow pressed.
     */
    private final void resetMap() {
        arrowPressed = 0;
        selectedItem = 0;
        currentPage = -1;
    }

    // 返回 true 表示需要重绘
    public final boolean onUpdate(int elapsed) {
        boolean redraw = false;
        if (exitConfirmOpen) {
            return false;
        }

        if (introPlaying) {
            // 开场动画
            int step;
            // During the intro real time is quantized to one, two or three frameTime steps, so a
            // slow frame moves the animation at most three steps; e.g. with frameTime 15, elapsed
            // 20 gives 15, 35 gives 30 and 100 gives 45.
            if (elapsed < 2 * frameTime) {
                step = frameTime;
            } else if (elapsed >= 2 * frameTime && elapsed < 3 * frameTime) {
                step = 2 * frameTime;
            } else {
                step = 3 * frameTime;
            }
            elapsedTime += step;
            // The intro ends after cloth, figure, drop, three bounce phases and the pause; held
            // keys are reset so a key pressed during the intro is not carried into the menu.
            if (elapsedTime >= clothDuration + beautyDuration + iconDropDuration + iconBounceDuration * 3
                    + introPause) {
                GameCanvas.setIntroPlaying(false);
                resetKeys();
            }
            redraw = true;
        } else if (currentPage == STATE_INIT) {
            elapsedTime += elapsed;
            // While an arrow shows its pressed cell, comparing arrowTimer / 40 before and after
            // repaints only when a 40 ms boundary is crossed (35 to 45 repaints, 45 to 70 does
            // not); at 300 ms the arrow is released.
            if (arrowPressed != 0) {
                int oldTimer = arrowTimer;
                arrowTimer += elapsed;
                if (arrowTimer >= 300) {
                    arrowPressed = 0;
                    redraw = true;
                } else if (arrowTimer / 40 != oldTimer / 40) {
                    redraw = true;
                }
            } else {
                // Otherwise repaint every 100 ms for the arrow sway; subtracting 100 instead of
                // zeroing keeps the leftover time.
                frameTimer += elapsed;
                if (frameTimer >= 100) {
                    frameTimer -= 100;
                    redraw = true;
                }
            }
        } else if (currentPage == STATE_SETTING && slideMode != 0) {
            // 设置面板 滑动中
            slideOffset += slideSpeed;
            frameTimer = 0;
            redraw = true;
            // The slide advances one tick per update call, not per elapsed time, and ends after
            // (screenWidth - settingsMargin) / slideStep ticks; e.g. width 240, margin 20, step 20
            // gives 11 ticks, an offset of 165 at speed 15. After a slide-out the carousel returns
            // with the settings item selected.
            if (slideOffset >= (screenWidth - GameConfig.settingsMargin) / GameConfig.slideStep * slideSpeed) {
                if (slideMode == 2) {
                    selectedItem = currentPage;
                    currentPage = -1;
                }
                slideMode = 0;
                slideOffset = 0;
            }
        } else if (currentPage == STATE_RANKING) {
            frameTimer += elapsed;

            // 排行榜 过长的文字每秒滚动一次
            if (frameTimer < 1000) {
                return false;
            }
            frameTimer = 0;
            for (int i = 0; i < leftItems.length; ++i) {
                if (leftScroll[i] != -1 || rightScroll[i] != -1) {
                    // Each tick cuts one more leading character. The position wraps to 0 once the
                    // text after both the previous and the new cut fits in a third of listWidth,
                    // so the first suffix that fits stays visible for one tick; e.g. if the suffix
                    // from index 5 is the first to fit, positions run 1 to 5 and then back to 0.
                    if (leftScroll[i] != -1) {
                        ++leftScroll[i];
                        if (smallFont.stringWidth(leftItems[i].substring(leftScroll[i] - 1)) < listWidth / 3
                                && smallFont.stringWidth(leftItems[i].substring(leftScroll[i])) < listWidth / 3) {
                            leftScroll[i] = 0;
                        }
                        redraw = true;
                    }
                    // The score column follows the same rule as the name column.
                    if (rightScroll[i] != -1) {
                        ++rightScroll[i];
                        if (smallFont.stringWidth(rightItems[i].substring(rightScroll[i] - 1)) < listWidth / 3
                                && smallFont.stringWidth(rightItems[i].substring(rightScroll[i])) < listWidth / 3) {
                            rightScroll[i] = 0;
                        }
                        redraw = true;
                    }
                }
            }
        }
        return redraw;
    }

    // 触屏点击
    public final void onTap(int x, int y) {
        if (exitConfirmOpen) {
            // Bottom-corner targets are at least 30 by 30 even before the first paint has measured
            // the buttons. The left corner sends 99 (leave) and the right 98 (stay), swapped when
            // soft keys are swapped, matching where onDraw places the Yes and No labels.
            int tapWidth = confirmButtonWidth > 30 ? confirmButtonWidth : 30;
            int tapHeight = confirmButtonHeight > 30 ? confirmButtonHeight : 30;
            if (isInside(x, y, 0, screenHeight - tapHeight, tapWidth, tapHeight)) {
                onCommand(-1, softKeysSwapped ? 98 : 99);
            }

            if (isInside(x, y, screenWidth - tapWidth, screenHeight - tapHeight, tapWidth, tapHeight)) {
                onCommand(-1, softKeysSwapped ? 99 : 98);
            }
            // Returning here means taps behind the overlay have no effect.
            return;
        }

        // Button size depends on language: the Chinese label is two character cells wide.
        // paintMenuButtons computes the same rectangle, so both must change together.
        int iButtonHeight = localizedMenu ? GameConfig.buttonHeightCn : GameConfig.buttonHeightEn;
        int iButtonWidth = localizedMenu ? 2 * GameConfig.charWidthCn : GameConfig.buttonWidthEn;
        int iButtonX = (screenWidth - iButtonWidth) >> 1;
        int iButtonY = screenHeight - iButtonHeight - GameConfig.buttonBottomMargin;

        // 主页面
        if (currentPage == STATE_INIT) {

            // 点击中间按钮
            if (isInside(x, y, iButtonX, iButtonY, iButtonWidth, iButtonHeight)) {
                // Tapping the centre button fires the selected item exactly as the FIRE key does.
                onCommand(999, FIRE);
            }

            // 点击左边箭头
            if (isInside(x, y, iButtonX - GameConfig.arrowSwing - GameConfig.arrowGap - GameConfig.arrowWidth,
                    iButtonY, GameConfig.arrowSwing + GameConfig.arrowWidth, iButtonHeight)) {
                // Each arrow's hit box covers the arrow width plus its full sway distance, placed
                // beyond the gap next to the button, so a tap lands wherever the swaying arrow
                // currently is.
                onCommand(-1, LEFT);
            }

            // 点击右边箭头
            if (isInside(x, y, iButtonX + iButtonWidth + GameConfig.arrowGap, iButtonY,
                    GameConfig.arrowSwing + GameConfig.arrowWidth, iButtonHeight)) {
                onCommand(-1, RIGHT);
            }
            return;
        }

        // On ranking, help and about only the back soft key answers taps, bottom right normally or
        // bottom left when soft keys are swapped; scrolling on those pages is done by dragging.
        switch (currentPage) {
            case STATE_RANKING:
            case STATE_HELP:
            case STATE_ABOUT:
                // 右边软按键 返回
                if (isInside(x, y, screenWidth - GameConfig.softKeyWidth, screenHeight - GameConfig.softKeyHeight,
                        GameConfig.softKeyWidth, GameConfig.softKeyHeight) && !softKeysSwapped) {
                    onCommand(999, 98);
                    return;
                }

                // 左边软按键 返回
                if (isInside(x, y, 0, screenHeight - GameConfig.softKeyHeight, GameConfig.softKeyWidth,
                        GameConfig.softKeyHeight) && softKeysSwapped) {
                    onCommand(999, 98);
                    return;
                }
                break;

            // 游戏设置
            case STATE_SETTING: {
                // On settings the back key sits at the bottom corner of the centred panel rather
                // than of the screen: panel left is (screenWidth - settingsLayout[0]) / 2 and
                // panel top is (screenHeight - settingsLayout[1]) / 2.
                if (isInside(x, y,
                        ((screenWidth - settingsLayout[0]) >> 1) + settingsLayout[0] - GameConfig.softKeyWidth,
                        ((screenHeight - settingsLayout[1]) >> 1) + settingsLayout[1] - GameConfig.softKeyHeight,
                        GameConfig.softKeyWidth, GameConfig.softKeyHeight) && !softKeysSwapped) {
                    onCommand(999, 98);
                    return;
                }

                if (isInside(x, y, (screenWidth - settingsLayout[0]) >> 1,
                        ((screenHeight - settingsLayout[1]) >> 1) + settingsLayout[1] - GameConfig.softKeyHeight,
                        GameConfig.softKeyWidth, GameConfig.softKeyHeight) && softKeysSwapped) {
                    onCommand(999, 98);
                    return;
                }

                // Option rows are placed as paintSide draws them: margin, title, two row gaps and
                // the label give the sound row, and the language row lies two more gaps, an option
                // height and a label lower. Each option box spans the marker, its gap and the
                // option text.
                int iSettingX = ((screenWidth - settingsLayout[0]) >> 1) + GameConfig.panelMargin + settingsLayout[2];
                int iLabelHeight = localizedMenu ? GameConfig.settingLabelHeightCn : GameConfig.settingLabelHeightEn;
                int iOptionWidth = localizedMenu ? GameConfig.optionWidthCn : GameConfig.optionWidthEn;
                int iOptionHeight = localizedMenu ? GameConfig.optionHeightCn : GameConfig.optionHeightEn;
                int iSoundY = ((screenHeight - settingsLayout[1]) >> 1) + GameConfig.panelMargin
                        + GameConfig.titleHeight + GameConfig.rowGap * 2 + iLabelHeight;

                // 声音 开
                if (isInside(x, y, iSettingX, iSoundY,
                        GameConfig.markerWidth + GameConfig.markerGap + iOptionWidth, iOptionHeight)) {
                    // selectedSide is set before the call because onPageCommand toggles whichever
                    // row is selected. The toggle runs only when the tapped option differs from
                    // the current value, so tapping the active option just moves the highlight.
                    selectedSide = 0;
                    if (!soundEnabled) {
                        onPageCommand(999, LEFT);
                    }
                }

                // 声音 关
                if (isInside(x, y,
                        iSettingX + GameConfig.markerWidth + GameConfig.markerGap + iOptionWidth + settingsLayout[3],
                        iSoundY, GameConfig.markerWidth + GameConfig.markerGap + iOptionWidth, iOptionHeight)) {
                    // The second option box starts after the first box plus the spacing in
                    // settingsLayout[3].
                    selectedSide = 0;
                    if (soundEnabled) {
                        onPageCommand(999, RIGHT);
                    }
                }

                // Language options sit one label, one option row and two row gaps below the sound
                // options.
                int iLangY = iSoundY + (GameConfig.rowGap * 2 + iOptionHeight + iLabelHeight);

                // 语言 中文
                if (isInside(x, y, iSettingX, iLangY,
                        GameConfig.markerWidth + GameConfig.markerGap + iOptionWidth, iOptionHeight)) {
                    // Same pattern as the sound row, with localizedMenu as the current value.
                    selectedSide = 1;
                    if (!localizedMenu) {
                        onPageCommand(999, LEFT);
                    }
                }

                // 语言 英文
                if (isInside(x, y,
                        iSettingX + GameConfig.markerWidth + GameConfig.markerGap + iOptionWidth + settingsLayout[3],
                        iLangY, GameConfig.markerWidth + GameConfig.markerGap + iOptionWidth, iOptionHeight)) {
                    selectedSide = 1;
                    if (localizedMenu) {
                        onPageCommand(999, RIGHT);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    // 触屏拖动
    public final void onPointerDrag(int iStartX, int iStartY, int iDragX, int iDragY, int timeElapsed) {
        switch (currentPage) {
            case STATE_RANKING:
                if (iStartY > iDragY) {
                    onPageCommand(-1, DOWN);
                    return;
                }
                onPageCommand(-1, UP);
                return;

            case STATE_HELP:
            case STATE_ABOUT:
                // The bar offset is the scrolled-past share of textHeight mapped onto the track;
                // e.g. text 600 with 150 left, track 250: (600 - 150) * 250 / 600 = 187.
                TextPager.scrollBy(iStartY, iDragY);
                if (scrollBar == null) {
                    break;
                }
                scrollBar.setOffset((textHeight - TextPager.remainingHeight()) * scrollTrackLength / textHeight);
                GameCanvas.repaintNow(false);
                return;

            default:
                break;
        }

        onTap(iDragX, iDragY);
    }

    /**
     * Single entry for keys and commands: ignored during the intro. While the exit overlay is open
     * only 98 (stay) and 99 (leave) are acted on and every other action is swallowed.
     */
    public final void onCommand(int keyCode, int action) {
        if (introPlaying) {
            return;
        }
        if (exitConfirmOpen) {
            switch (action) {
                case 98:
                    // 取消退出
                    if (soundEnabled) {
                        playMusic("menu_music.mid");
                    }
                    // resetAnim runs while exitConfirmOpen is still true, so any FIRE it sends in
                    // ranking-only mode is swallowed here.
                    resetAnim();
                    exitConfirmOpen = false;
                    break;
                case 99:
                    // 确认退出
                    if (embeddedMode) {
                        GameMidlet.instance.exit(true);
                        return;
                    }
                    GameCanvas.stopThread(GameThread.THREAD_MAIN);
                    GameCanvas.stopThread(GameThread.THREAD_PAINT);
                    GameCanvas.setTitleMode(true);
                    GameCanvas.repaintNow(false);
                    return;
                default:
                    break;
            }
            return;
        }
        if (currentPage == STATE_INIT) {
            onMenuCommand(keyCode, action);
            return;
        }
        onPageCommand(keyCode, action);
    }

    // 主菜单上的按键
    private final void onMenuCommand(int keyCode, int action) {
        switch (action) {
            case LEFT:
                arrowPressed = 1;
                arrowTimer = 0;
                // From 0, left wraps to 6. In embedded mode item 4 (more games) is skipped: left
                // from 5 lands on 3 and right from 3 lands on 5.
                if (selectedItem - 1 < 0) {
                    selectedItem = menuItemCount - 1;
                } else {
                    --selectedItem;
                }
                if (embeddedMode && selectedItem == 4) {
                    selectedItem = 3;
                    return;
                }
                break;
            case RIGHT:
                arrowPressed = 2;
                arrowTimer = 0;
                ++selectedItem;
                selectedItem %= menuItemCount;
                if (embeddedMode && selectedItem == 4) {
                    selectedItem = 5;
                    return;
                }
                break;
            case FIRE:
            case 99:
                switch (selectedItem) {
                    case 0:
                        // 开始游戏
                        stopMusic();
                        // Starting the game stops the music and drops all cached images before
                        // switching to screen 2.
                        releaseImages();
                        GameCanvas.showScreen(2);
                        break;
                    case STATE_RANKING: {
                        currentPage = selectedItem; // 切换至排行榜页面

                        // Reads the ranking records: each string read has its first two characters
                        // dropped and the rest split at the first '#' into name and score; e.g. a
                        // record ending 'AB#1200' gives name 'AB' and score '1200'.
                        RecordStorage localRecordStorage;
                        (localRecordStorage = new RecordStorage()).open("lclhkg");

                        // 从 RMS 读取所有排名数据
                        Vector record = localRecordStorage.readRecordsWithPrefix("ph");
                        localRecordStorage.close();

                        this.leftItems = new String[record.size()];
                        this.rightItems = new String[record.size()];
                        // 每条记录滚动状态
                        this.leftScroll = new int[record.size()];
                        this.rightScroll = new int[record.size()];

                        for (int i = 0; i < record.size(); i++) {
                            String information = ((String) record.elementAt(i)).substring(2);
                            int index = information.indexOf("#");

                            this.leftItems[i] = information.substring(0, index); // 名字
                            this.rightItems[i] = information.substring(index + 1); // 分数

                            this.leftScroll[i] = -1; // 即不滚动
                            // A cell scrolls (position 0) only when its full text is wider than a
                            // third of listWidth, the column width paintList uses.
                            if (smallFont.stringWidth(this.leftItems[i]) > listWidth / 3) {
                                this.leftScroll[i] = 0; // 即开始滚动
                            }
                            this.rightScroll[i] = -1;
                            if (smallFont.stringWidth(this.rightItems[i]) > listWidth / 3) {
                                this.rightScroll[i] = 0;
                            }
                        }

                        // 对分数排序（降序排列）
                        for (int i = 0; i < this.rightItems.length; ++i) {
                            for (int j = i + 1; j < this.rightItems.length; ++j) {
                                if (Integer.parseInt(this.rightItems[j]) > Integer.parseInt(this.rightItems[i])) {
                                    String temp = this.rightItems[i];
                                    this.rightItems[i] = this.rightItems[j];
                                    this.rightItems[j] = temp;

                                    String tempName = this.leftItems[i];
                                    this.leftItems[i] = this.leftItems[j];
                                    this.leftItems[j] = tempName;

                                    int tempScroll = this.leftScroll[i];
                                    this.leftScroll[i] = this.leftScroll[j];
                                    this.leftScroll[j] = tempScroll;
                                    tempScroll = this.rightScroll[i];
                                    this.rightScroll[i] = this.rightScroll[j];
                                    this.rightScroll[j] = tempScroll;
                                }
                            }
                        }
                        // resetAnim zeroes frameTimer so the one-second scroll tick starts fresh;
                        // initScrollBar then sizes the list bar from the loaded arrays.
                        resetAnim();
                        initScrollBar(null);
                        GameCanvas.repaintNow(false);
                        break;
                    }
                    // The panel starts its slide-in from the left, and applySettings is given the
                    // stored sound and language values so the panel starts from them.
                    // computeSideLayout runs afterwards because its sizes depend on the language
                    // flag.
                    case STATE_SETTING:
                        currentPage = selectedItem;
                        selectedSide = 0;
                        slideOffset = 0;
                        slideMode = 1;
                        GameCanvas.applySettings(savedSoundEnabled, savedLocalizedMenu, false);
                        computeSideLayout();
                        break;

                    // Help and about share the text pager; the page text is fetched by its key and
                    // wrapped and measured by initScrollBar.
                    case STATE_HELP:
                    case STATE_ABOUT: {
                        currentPage = selectedItem;
                        TextPager.reset();
                        String szInfoText;
                        if (selectedItem == STATE_ABOUT) {
                            szInfoText = TextPager.getHelpText("关于我们");
                        } else {
                            szInfoText = TextPager.getHelpText("游戏帮助");
                        }
                        initScrollBar(szInfoText);
                        GameCanvas.repaintNow(false);
                        break;
                    }
                    case STATE_MORE_GAME:
                        // More games only opens GameConfig.gameUrl; currentPage stays -1, so the
                        // carousel keeps painting.
                        GameCanvas.openUrl(GameConfig.gameUrl);
                        break;
                    case 6:
                        // 退出
                        exitConfirmOpen = true;
                        confirmButtonWidth = -1;
                        confirmButtonHeight = -1;
                        GameCanvas.repaintNow(false);
                        break;
                    default:
                        break;
                }
                return;

            case 98:
                exitConfirmOpen = true;
                confirmButtonWidth = -1;
                confirmButtonHeight = -1;
                GameCanvas.repaintNow(false);
                break;

            default:
                break;
        }
    }

    // 刷新滚动条
    private final void initScrollBar(String info) {
        scrollBar = null;

        int scrollX = screenWidth - GameConfig.panelMargin - GameConfig.scrollBarWidth;
        int scrollTop = 0;
        // The track ends above the bottom bar and margin; scrollTop is chosen per page below.
        int scrollBottom = screenHeight - GameConfig.bottomBarHeight - GameConfig.panelMargin;
        int scrollLength = 0;

        if (selectedItem != STATE_HELP && selectedItem != STATE_ABOUT) {
            if (selectedItem == STATE_RANKING) {
                // 排行榜
                topRow = 0;
                scrollTrackLength = listViewHeight + GameConfig.lineGap;
                rowHeight = smallFontHeight + GameConfig.lineGap;
                listHeight = rightItems.length * rowHeight;
                scrollTop = GameConfig.panelMargin + GameConfig.titleHeight + GameConfig.lineGap
                        + GameConfig.listInsets[1];
                headerX = listX;
                // The header strip sits listInsets[1] above scrollTop and rows start one lineGap
                // below it.
                headerY = scrollTop - GameConfig.listInsets[1];
                listTop = scrollTop + GameConfig.lineGap;
                // Bar length is track * view / max(content, view); e.g. track 250, view 246: ten
                // rows of 20 px (200) give 250, so no bar, and forty rows (800) give 250 * 246 /
                // 800 = 76.
                scrollLength = scrollTrackLength * listViewHeight
                        / (listHeight > listViewHeight ? listHeight : listViewHeight);
            }
        } else {
            // 游戏帮助/关于我们
            scrollTrackLength = textViewHeight + GameConfig.lineGap;
            scrollTop = GameConfig.panelMargin + GameConfig.titleHeight;
            // Text wraps to the screen width less the horizontal inset and the scroll bar,
            // starting half the inset from the left and one gap below the title.
            TextPager.init(info, screenWidth - GameConfig.listInsets[0] - GameConfig.scrollBarWidth, textViewHeight,
                    GameConfig.listInsets[0] / 2, scrollTop + GameConfig.lineGap, Graphics.TOP | Graphics.LEFT, smallFont, 0);
            // Read immediately after init, before any scrolling, so this is the full text height.
            textHeight = TextPager.remainingHeight();
            scrollLength = scrollTrackLength * textViewHeight
                    / (textHeight > textViewHeight ? textHeight : textViewHeight);
        }

        // 内容放得下时不显示滚动条
        if (scrollLength < scrollTrackLength) {
            scrollBar = new TiledBar(scrollX, scrollTop, scrollBottom, scrollLength);
        }
    }

    /**
     * Builds settingsLayout as panel width, panel height, left padding, gap between the two
     * options, and row gap. The width left over after margins and two marker-plus-option pairs is
     * split so a quarter pads the left and a half separates the options; e.g. 100 spare pixels
     * give padding 25 and gap 50, leaving 25 on the right.
     */
    private final void computeSideLayout() {
        int labelHeight = localizedMenu ? GameConfig.settingLabelHeightCn : GameConfig.settingLabelHeightEn;
        int optionWidth = localizedMenu ? GameConfig.optionWidthCn : GameConfig.optionWidthEn;
        int optionHeight = localizedMenu ? GameConfig.optionHeightCn : GameConfig.optionHeightEn;
        int freeWidth = screenWidth - (GameConfig.panelMargin + GameConfig.settingsMargin + GameConfig.markerWidth
                + optionWidth + GameConfig.markerGap) * 2;
        // Height stacks the two margins, title, a line gap, two labels, four row gaps, two option
        // rows and the bottom bar; it is rebuilt after a language change because label and option
        // sizes differ per language.
        settingsLayout = new int[] { screenWidth - 2 * GameConfig.settingsMargin,
                GameConfig.panelMargin * 2 + GameConfig.titleHeight + GameConfig.lineGap + labelHeight * 2
                        + GameConfig.rowGap * 4 + optionHeight * 2 + GameConfig.bottomBarHeight,
                freeWidth >> 2, freeWidth >> 1, GameConfig.rowGap };
    }

    // 子页面上的按键
    private final void onPageCommand(int keyCode, int action) {
        switch (action) {
            // 上
            case UP:
                switch (currentPage) {
                    case STATE_RANKING:
                        // topRow stops at 0. The bar offset is topRow * rowHeight * track /
                        // listHeight, e.g. row 5 at 20 px in an 800 px list with track 250 gives
                        // 31; a bar exists only when listHeight exceeds the view, so the division
                        // is never by zero.
                        if (topRow > 0) {
                            --topRow;
                        }
                        if (scrollBar == null) {
                            break;
                        }
                        scrollBar.setOffset(topRow * rowHeight * scrollTrackLength / listHeight);
                        GameCanvas.repaintNow(false);
                        break;
                    case STATE_SETTING:
                        // Input is ignored while the panel slides; with two rows, up and down both
                        // just flip selectedSide.
                        if (slideMode != 0) {
                            break;
                        }
                        selectedSide++;
                        selectedSide %= 2;
                        GameCanvas.repaintNow(false);
                        break;
                    case STATE_HELP:
                    case STATE_ABOUT:
                        // Scrolls the text one step back; the bar offset is computed as in
                        // onPointerDrag.
                        TextPager.scroll(-1);
                        if (scrollBar == null) {
                            break;
                        }
                        scrollBar.setOffset((textHeight - TextPager.remainingHeight()) * scrollTrackLength
                                / textHeight);
                        GameCanvas.repaintNow(false);
                        break;
                    default:
                        break;
                }
                return;

            // 左
            case LEFT:
                switch (currentPage) {
                    case STATE_SETTING:
                        if (slideMode != 0) {
                            return;
                        }
                        // Left and right both flip the selected setting. A language change also
                        // nulls these language-dependent images so paint reloads the other file,
                        // and rebuilds the panel layout for the new sizes.
                        if (selectedSide == 0) {
                            // 声音
                            GameCanvas.applySettings(!soundEnabled, localizedMenu, false);
                        } else {
                            // 语言
                            GameCanvas.applySettings(soundEnabled, !localizedMenu, false);
                            szsxImage = null;
                            szFontImage = null;
                            infoTitleImage = null;
                            scrollFontImage = null;
                            fontImage = null;
                            gameIconMid = null;
                            computeSideLayout();
                        }
                        GameCanvas.repaintNow(false);
                        return;
                    default:
                        return;
                }

            // 右
            case RIGHT:
                // Identical to the left case.
                switch (currentPage) {
                    case STATE_SETTING:
                        if (slideMode != 0) {
                            return;
                        }
                        if (selectedSide == 0) {
                            // 声音
                            GameCanvas.applySettings(!soundEnabled, localizedMenu, false);
                        } else {
                            // 语言
                            GameCanvas.applySettings(soundEnabled, !localizedMenu, false);
                            szsxImage = null;
                            szFontImage = null;
                            infoTitleImage = null;
                            scrollFontImage = null;
                            fontImage = null;
                            gameIconMid = null;
                            computeSideLayout();
                        }
                        GameCanvas.repaintNow(false);
                        return;
                    default:
                        return;
                }

            // 下
            case DOWN:
                switch (currentPage) {
                    case STATE_RANKING:
                        // Advances only while the rows from topRow onward are taller than the
                        // view, so the last screen stays full; e.g. 40 rows of 20 px with view 246
                        // stop at topRow 28, where 12 * 20 = 240 fits.
                        if ((rightItems.length - topRow) * rowHeight > listViewHeight) {
                            ++topRow;
                        }
                        if (scrollBar == null) {
                            return;
                        }
                        scrollBar.setOffset(topRow * rowHeight * scrollTrackLength / listHeight);
                        GameCanvas.repaintNow(false);
                        return;
                    case STATE_SETTING:
                        if (slideMode != 0) {
                            return;
                        }
                        selectedSide++;
                        selectedSide %= 2;
                        GameCanvas.repaintNow(false);
                        return;
                    case STATE_HELP:
                    case STATE_ABOUT:
                        // Scrolls the text one step forward; the bar offset is computed as in
                        // onPointerDrag.
                        TextPager.scroll(1);
                        if (scrollBar == null) {
                            return;
                        }
                        scrollBar.setOffset((textHeight - TextPager.remainingHeight()) * scrollTrackLength
                                / textHeight);
                        GameCanvas.repaintNow(false);
                        return;
                    default:
                        return;
                }

            // 返回
            case 98:
                // Leaving settings starts or stops the music only when the sound flag differs from
                // the stored one, writes the settings between loadRecords and closeRecords, then
                // begins the slide-out; onUpdate returns to the carousel when the slide ends.
                if (currentPage == STATE_SETTING) {
                    if (!savedSoundEnabled && soundEnabled) {
                        playMusic("menu_music.mid");
                    }
                    if (savedSoundEnabled && !soundEnabled) {
                        stopMusic();
                    }
                    GameCanvas.loadRecords();
                    GameCanvas.saveSettings();
                    GameCanvas.closeRecords();

                    // 设置面板滑出
                    slideMode = 2;
                    slideOffset = 0;
                    return;
                }
                // In ranking-only mode back leaves the menu through leaveMenu instead of returning
                // to the carousel.
                if (rankingOnly) {
                    selectedItem = 0;
                    currentPage = -1;
                    resetKeys();
                    GameCanvas.leaveMenu(false);
                    return;
                }
                // Back from other pages returns to the carousel with that page's item still
                // selected.
                selectedItem = currentPage;
                currentPage = -1;
                resetKeys();
                return;

            default:
                break;
        }
    }

    /**
     * Paint order of precedence: exit overlay, then nothing for the more-games page, then the
     * intro, then background, figure, cloth and buttons for the carousel and settings, then the
     * subpage over them.
     */
    public final void onDraw(Graphics g) {
        if (exitConfirmOpen) {
            // Overlay: black screen with two logos, the question centred, and the two answers in
            // the bottom corners 10 px in; the previous colour and font are restored afterwards.
            int iOldColor = g.getColor();
            g.setColor(0);
            g.fillRect(0, 0, screenWidth, screenHeight);

            if (logoImage == null) {
                logoImage = TextPager.loadImage("logo12.png");
            }
            g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            if (logoTextImage == null) {
                logoTextImage = TextPager.loadImage("logo13.png");
            }
            g.drawImage(logoTextImage, screenWidth / 2, screenHeight - 35, Graphics.TOP | Graphics.HCENTER);

            Font fOldFont = g.getFont();
            g.setFont(smallFont);
            g.setColor(0xffffff);

            if (localizedMenu) {

                // 计算选择和取消按钮的宽度
                if (confirmButtonWidth == -1) {
                    // Button width is the wider answer plus 10 and height the small font height
                    // plus 10, measured once per overlay opening and reused by onTap.
                    confirmButtonWidth = (smallFont.stringWidth("是") >= smallFont.stringWidth("否")
                            ? (smallFont.stringWidth("是") + 10)
                            : (smallFont.stringWidth("否") + 10));
                }

                if (confirmButtonHeight == -1) {
                    confirmButtonHeight = smallFontHeight + 10;
                }

                g.drawString("确认退出？", screenWidth / 2, screenHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);

                // Answer sides follow softKeysSwapped, the same rule onTap uses to choose 99 or
                // 98.
                if (!softKeysSwapped) {
                    g.drawString("是", 10, screenHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawString("否", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
                } else {
                    g.drawString("否", 10, screenHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawString("是", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
                }

            } else {
                // 计算选择和取消按钮的宽度
                if (confirmButtonWidth == -1) {
                    confirmButtonWidth = (smallFont.stringWidth("Yes") >= smallFont.stringWidth("No")
                            ? (smallFont.stringWidth("Yes") + 10)
                            : (smallFont.stringWidth("No") + 10));
                }

                if (confirmButtonHeight == -1) {
                    confirmButtonHeight = smallFontHeight + 10;
                }
                g.drawString("Sure To Exit？", screenWidth / 2, screenHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);

                if (!softKeysSwapped) {
                    g.drawString("Yes", 10, screenHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawString("No", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
                } else {
                    g.drawString("No", 10, screenHeight - 10, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawString("Yes", screenWidth - 10, screenHeight - 10, Graphics.BOTTOM | Graphics.RIGHT);
                }
            }

            g.setColor(iOldColor);
            g.setFont(fOldFont);

        } else if (currentPage == STATE_MORE_GAME) {
            return;
        } else {

            // 首次进入 播放菜单音乐
            if (firstVisit && !rankingOnly) {
                elapsedTime = 0;
                frameTimer = 0;
                playMusic("menu_music.mid");
                firstVisit = false;
            }

            // 开场动画
            if (introPlaying) {
                // During the intro only the tiled background and the animation are painted.
                if (backgroundImage == null) {
                    backgroundImage = TextPager.loadImage("menu_back.png");
                }
                TextPager.tileImage(g, backgroundImage, 0, 0, screenWidth, screenHeight);
                paintAnim(g);
                return;
            }

            // Settings keeps the carousel visible behind its panel.
            if (currentPage == STATE_INIT || currentPage == STATE_SETTING) {
                if (backgroundImage == null) {
                    backgroundImage = TextPager.loadImage("menu_back.png");
                }
                TextPager.tileImage(g, backgroundImage, 0, 0, screenWidth, screenHeight);

                if (beautyImage == null) {
                    beautyImage = TextPager.loadImage("menu_beauty.png");
                }
                g.drawImage(beautyImage, 0, 0, Graphics.TOP | Graphics.LEFT);

                if (clothImage == null) {
                    clothImage = TextPager.loadImage("cloth.png");
                }
                g.drawImage(clothImage, screenWidth, 0, Graphics.TOP | Graphics.RIGHT);

                paintMenuButtons(g);
            }

            g.setColor(0);

            // The carousel has nothing more to draw.
            if (currentPage == STATE_INIT) {
                return;
            }

            paintSubScreen(g);
        }
    }

    // 开场动画: 布幕落下, 人物移入, 图标弹跳
    private final void paintAnim(Graphics g) {
        if (elapsedTime < clothDuration) {
            if (clothImage == null) {
                clothImage = TextPager.loadImage("cloth.png");
            }
            // The cloth is anchored by its bottom edge, which moves down clothStep pixels per
            // frame; e.g. 60 ms at frameTime 15 and step 10 puts it at y 40.
            int i1 = elapsedTime / frameTime * GameConfig.clothStep;
            g.drawImage(clothImage, screenWidth, i1, Graphics.BOTTOM | Graphics.RIGHT);
            return;
        }
        if (elapsedTime >= clothDuration && elapsedTime < clothDuration + beautyDuration + introPause) {
            if (clothImage == null) {
                clothImage = TextPager.loadImage("cloth.png");
            }
            g.drawImage(clothImage, screenWidth, 0, Graphics.TOP | Graphics.RIGHT);

            if (beautyImage == null) {
                beautyImage = TextPager.loadImage("menu_beauty.png");
            }
            // The figure's right edge advances beautyStep pixels per frame until beautyDuration
            // has passed, then holds at beautyWidth, fully in, through the pause.
            int i2 = elapsedTime - clothDuration - beautyDuration >= 0 ? GameConfig.beautyWidth
                    : (elapsedTime - clothDuration) / frameTime * GameConfig.beautyStep;
            g.drawImage(beautyImage, i2 - GameConfig.beautyWidth, 0, Graphics.TOP | Graphics.LEFT);
            return;
        }

        if (clothImage == null) {
            clothImage = TextPager.loadImage("cloth.png");
        }
        g.drawImage(clothImage, screenWidth, 0, Graphics.TOP | Graphics.RIGHT);

        if (beautyImage == null) {
            beautyImage = TextPager.loadImage("menu_beauty.png");
        }
        g.drawImage(beautyImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        // i3 is time past the end of the drop. Below 0 the icon falls from the top to the bounce
        // peak; in the first bounce duration it goes on down to iconBaseY, in the second it rises
        // back to the peak, and from the third it falls to rest, arriving as onUpdate ends the
        // intro. The two icon images alternate between phases.
        int i3 = elapsedTime - clothDuration - beautyDuration - iconDropDuration - introPause;

        if (i3 >= 2 * iconBounceDuration) {
            if (gameIconTop == null) {
                if (localizedMenu) {
                    gameIconTop = TextPager.loadImage("game_icon1.png");
                } else {
                    gameIconTop = TextPager.loadImage("game_icon11.png");
                }
            }
            g.drawImage(gameIconTop, screenWidth / 2, iconBaseY - iconSteps * GameConfig.iconStep
                    + (i3 - 2 * iconBounceDuration) / frameTime * GameConfig.iconStep, Graphics.BOTTOM | Graphics.HCENTER);
            return;
        }
        if (i3 >= iconBounceDuration && i3 < 2 * iconBounceDuration) {
            if (gameIconMid == null) {
                if (localizedMenu) {
                    gameIconMid = TextPager.loadImage("game_icon.png");
                } else {
                    gameIconMid = TextPager.loadImage("game_icon10.png");
                }
            }
            g.drawImage(gameIconMid, screenWidth / 2,
                    iconBaseY - (i3 - iconBounceDuration) / frameTime * GameConfig.iconStep, Graphics.BOTTOM | Graphics.HCENTER);
            return;
        }
        if (i3 < iconBounceDuration && i3 >= 0) {
            if (gameIconTop == null) {
                if (localizedMenu) {
                    gameIconTop = TextPager.loadImage("game_icon1.png");
                } else {
                    gameIconTop = TextPager.loadImage("game_icon11.png");
                }
            }
            g.drawImage(gameIconTop, screenWidth / 2,
                    iconBaseY - (iconBounceDuration - i3) / frameTime * GameConfig.iconStep, Graphics.BOTTOM | Graphics.HCENTER);
            return;
        }
        if (i3 < 0) {
            if (gameIconMid == null) {
                if (localizedMenu) {
                    gameIconMid = TextPager.loadImage("game_icon.png");
                } else {
                    gameIconMid = TextPager.loadImage("game_icon10.png");
                }
            }
            // i4 runs from 0 up to iconDropDuration, so y goes from 0 to the peak height.
            int i4 = i3 + iconDropDuration;
            g.drawImage(gameIconMid, screenWidth / 2, i4 / frameTime * GameConfig.iconStep, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    // 主菜单按钮和左右箭头
    private final void paintMenuButtons(Graphics g) {
        if (buttonImage == null) {
            buttonImage = TextPager.loadImage("menu_anniu.png");
        }

        if (fontImage == null) {
            if (localizedMenu) {
                fontImage = TextPager.loadImage("menu_font.png");
            } else {
                fontImage = TextPager.loadImage("menu_font1.png");
            }
        }

        int fontFrames = localizedMenu ? fontFramesCn : fontFramesEn;
        int button_width = localizedMenu ? GameConfig.charWidthCn * 2 : GameConfig.buttonWidthEn;
        int button_height = localizedMenu ? GameConfig.buttonHeightCn : GameConfig.buttonHeightEn;

        int iButtonX = (screenWidth - button_width) >> 1;
        int iButtonY = screenHeight - button_height - GameConfig.buttonBottomMargin;

        // 左箭头 (按下时换帧)
        if (arrowPressed != 1) {
            // The arrow sheet is passed as a 4-by-1 grid: the left arrow uses cell 0, or 2 when
            // pressed, and the right arrow cell 1 or 3. The left arrow's right edge sits arrowGap
            // plus the sway left of the button.
            TextPager.drawClippedImage(g, buttonImage, iButtonX - GameConfig.arrowGap
                    - elapsedTime / 100 % GameConfig.arrowSwing * (currentPage == -1 ? 1 : 0)
                    - buttonImage.getWidth() / 4, iButtonY + ((button_height - buttonImage.getHeight()) >> 1), 4, 1,
                    0, 0);
        } else {
            TextPager.drawClippedImage(g, buttonImage, iButtonX - GameConfig.arrowGap
                    - elapsedTime / 100 % GameConfig.arrowSwing * (currentPage == -1 ? 1 : 0)
                    - buttonImage.getWidth() / 4, iButtonY + ((button_height - buttonImage.getHeight()) >> 1), 4, 1,
                    2, 0);
        }

        // 菜单项文字
        switch (selectedItem) {
            // In English one cell holds the whole label; in Chinese the label is two cells side by
            // side, each half the button wide, and cells are shared between items. iButtonX moves
            // past the label so the right arrow follows it.
            case 0:
                if (!localizedMenu) {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 0);
                    iButtonX += button_width;
                } else {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 0);
                    TextPager.drawClippedImage(g, fontImage, iButtonX + button_width / 2, iButtonY, fontColumns,
                            fontFrames, 0, 1);
                    iButtonX += button_width;
                }
                break;
            case STATE_RANKING:
                if (!localizedMenu) {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 6);
                    iButtonX += button_width;
                } else {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 1);
                    TextPager.drawClippedImage(g, fontImage, iButtonX + button_width / 2, iButtonY, fontColumns,
                            fontFrames, 0, 8);
                    iButtonX += button_width;
                }
                break;
            case STATE_SETTING:
                if (!localizedMenu) {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 1);
                    iButtonX += button_width;
                } else {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 1);
                    TextPager.drawClippedImage(g, fontImage, iButtonX + button_width / 2, iButtonY, fontColumns,
                            fontFrames, 0, 2);
                    iButtonX += button_width;
                }
                break;
            case STATE_HELP:
                if (!localizedMenu) {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 2);
                    iButtonX += button_width;
                } else {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 1);
                    TextPager.drawClippedImage(g, fontImage, iButtonX + button_width / 2, iButtonY, fontColumns,
                            fontFrames, 0, 3);
                    iButtonX += button_width;
                }
                break;
            case STATE_MORE_GAME:
                if (!localizedMenu) {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 4);
                    iButtonX += button_width;
                } else {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 6);
                    TextPager.drawClippedImage(g, fontImage, iButtonX + button_width / 2, iButtonY, fontColumns,
                            fontFrames, 0, 1);
                    iButtonX += button_width;
                }
                break;
            case STATE_ABOUT:
                if (!localizedMenu) {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 3);
                    iButtonX += button_width;
                } else {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 4);
                    TextPager.drawClippedImage(g, fontImage, iButtonX + button_width / 2, iButtonY, fontColumns,
                            fontFrames, 0, 5);
                    iButtonX += button_width;
                }
                break;
            case 6:
                if (!localizedMenu) {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 5);
                    iButtonX += button_width;
                } else {
                    TextPager.drawClippedImage(g, fontImage, iButtonX, iButtonY, fontColumns, fontFrames, 0, 7);
                    TextPager.drawClippedImage(g, fontImage, iButtonX + button_width / 2, iButtonY, fontColumns,
                            fontFrames, 0, 1);
                    iButtonX += button_width;
                }
                break;
            default:
                break;
        }

        // 右箭头 (按下时换帧)
        if (arrowPressed != 2) {
            TextPager.drawClippedImage(g, buttonImage, iButtonX + GameConfig.arrowGap
                    + elapsedTime / 100 % GameConfig.arrowSwing * (currentPage == -1 ? 1 : 0),
                    iButtonY + ((button_height - buttonImage.getHeight()) >> 1), 4, 1, 1, 0);
        } else {
            TextPager.drawClippedImage(g, buttonImage, iButtonX + GameConfig.arrowGap
                    + elapsedTime / 100 % GameConfig.arrowSwing * (currentPage == -1 ? 1 : 0),
                    iButtonY + ((button_height - buttonImage.getHeight()) >> 1), 4, 1, 3, 0);
        }

        // The icon rests with its bottom edge one buttonBottomMargin above the button; in Chinese
        // mode that equals iconBaseY, where the intro leaves it.
        if (gameIconMid == null) {
            if (localizedMenu) {
                gameIconMid = TextPager.loadImage("game_icon.png");
            } else {
                gameIconMid = TextPager.loadImage("game_icon10.png");
            }
        }

        g.drawImage(gameIconMid, screenWidth / 2, iButtonY - GameConfig.buttonBottomMargin, Graphics.BOTTOM | Graphics.HCENTER);
    }

    // 子页面: 排行榜, 设置, 游戏帮助, 关于我们
    private final void paintSubScreen(Graphics g) {
        if (currentPage == STATE_SETTING) {
            TextPager.fillTranslucentRect(g, 0, 0, screenWidth, screenHeight, 8, false);
        }

        if (cmdBackImage == null) {
            cmdBackImage = TextPager.loadImage("cmd_back.png");
        }
        if (bottomBarImage == null) {
            bottomBarImage = TextPager.loadImage("jpr.png");
        }

        int i0 = 0;
        int i1 = 0;
        int j0 = screenWidth;
        int j1 = screenHeight;

        g.setColor(0, 180, 238);

        // 设置页面是居中的面板, 可滑入滑出
        if (currentPage == STATE_SETTING) {
            j0 = settingsLayout[0];
            j1 = settingsLayout[1];
            i0 = (screenWidth - j0) >> 1;
            i1 = (screenHeight - j1) >> 1;

            if (slideMode == 1) {
                // Slide-in starts screenWidth - settingsMargin to the left of centre and moves
                // slideStep per tick; slide-out moves right from centre by the same steps. E.g.
                // width 240, margin 20: the centred panel is 200 wide at x 20, and at offset 0 its
                // left edge is at 20 + 20 - 240 = -200.
                i0 += slideOffset / slideSpeed * GameConfig.slideStep + GameConfig.settingsMargin - screenWidth;
            } else if (slideMode == 2) {
                i0 += slideOffset / slideSpeed * GameConfig.slideStep;
            }
        }

        g.fillRect(i0, i1, j0, j1);

        // The frame stops above the bottom bar; paintFrame is given right and bottom coordinates
        // in its width and height parameters.
        paintFrame(g, i0, i1, i0 + j0, i1 + j1 - GameConfig.bottomBarHeight);

        g.drawImage(cmdBackImage, i0, i1 + j1, Graphics.BOTTOM | Graphics.LEFT);
        // The back key (cell 2 of three) goes on the right unless soft keys are swapped, matching
        // the back hit boxes in onTap.
        if (!softKeysSwapped) {
            TextPager.drawClippedImage(g, bottomBarImage, i0 + j0 - bottomBarImage.getWidth() / 3,
                    i1 + j1 - bottomBarImage.getHeight(), 3, 1, 2, 0);
        } else {
            TextPager.drawClippedImage(g, bottomBarImage, i0, i1 + j1 - bottomBarImage.getHeight(), 3, 1, 2, 0);
        }

        if (infoTitleImage == null) {
            if (localizedMenu) {
                infoTitleImage = TextPager.loadImage("inf2_title.png");
            } else {
                infoTitleImage = TextPager.loadImage("inf2_title1.png");
            }
        }

        if (infoBackImage == null) {
            infoBackImage = TextPager.loadImage("inf2_back.png");
        }

        int i4 = i0 + GameConfig.panelMargin;
        int i5 = i1 + GameConfig.panelMargin;

        // 标题栏背景
        TextPager.tileImage(g, infoBackImage, i4, i5, j0 - GameConfig.panelMargin * 2, GameConfig.titleHeight);

        // The title sheet has four cells: ranking uses 0 and settings 3, while help and about swap
        // cells 1 and 2 between the Chinese and English files.
        switch (currentPage) {
            case STATE_RANKING:
                TextPager.drawClippedImage(g, infoTitleImage, i0 + ((j0 - infoTitleImage.getWidth()) >> 1),
                        i5 + ((GameConfig.titleHeight
                                - (localizedMenu ? GameConfig.titleTextHeightCn : GameConfig.titleTextHeightEn)) >> 1),
                        1, 4, 0, 0);

                paintList(g);
                // Ranking returns after painting its scroll bar.
                if (scrollBar != null) {
                    if (scrollBarImage == null) {
                        scrollBarImage = TextPager.loadImage("inf2_scroll.png");
                    }
                    scrollBar.paint(g, scrollBarImage);
                    return;
                }
                break;

            case STATE_SETTING:
                TextPager.drawClippedImage(g, infoTitleImage, i0 + ((j0 - infoTitleImage.getWidth()) >> 1),
                        i5 + ((GameConfig.titleHeight
                                - (localizedMenu ? GameConfig.titleTextHeightCn : GameConfig.titleTextHeightEn)) >> 1),
                        1, 4, 0, 3);

                paintSide(g, i0, i1);
                return;

            // 游戏帮助
            // 关于我们
            case STATE_HELP:
            case STATE_ABOUT:
                if (currentPage == STATE_HELP) {
                    if (localizedMenu) {
                        TextPager.drawClippedImage(g, infoTitleImage, i0 + ((j0 - infoTitleImage.getWidth()) >> 1),
                                i5 + ((GameConfig.titleHeight - (localizedMenu ? GameConfig.titleTextHeightCn
                                        : GameConfig.titleTextHeightEn)) >> 1), 1, 4, 0, 2);
                    } else {
                        TextPager.drawClippedImage(g, infoTitleImage, i0 + ((j0 - infoTitleImage.getWidth()) >> 1),
                                i5 + ((GameConfig.titleHeight - (localizedMenu ? GameConfig.titleTextHeightCn
                                        : GameConfig.titleTextHeightEn)) >> 1), 1, 4, 0, 1);
                    }
                } else if (localizedMenu) {
                    TextPager.drawClippedImage(g, infoTitleImage, i0 + ((j0 - infoTitleImage.getWidth()) >> 1),
                            i5 + ((GameConfig.titleHeight - (localizedMenu ? GameConfig.titleTextHeightCn
                                    : GameConfig.titleTextHeightEn)) >> 1), 1, 4, 0, 1);
                } else {
                    TextPager.drawClippedImage(g, infoTitleImage, i0 + ((j0 - infoTitleImage.getWidth()) >> 1),
                            i5 + ((GameConfig.titleHeight - (localizedMenu ? GameConfig.titleTextHeightCn
                                    : GameConfig.titleTextHeightEn)) >> 1), 1, 4, 0, 2);
                }

                TextPager.paint(g);

                if (scrollBar != null) {
                    if (scrollBarImage == null) {
                        scrollBarImage = TextPager.loadImage("inf2_scroll.png");
                    }
                    scrollBar.paint(g, scrollBarImage);
                }
                break;

            default:
                break;
        }
    }

    // 排行榜列表: 排名, 名字, 分数
    private final void paintList(Graphics g) {
        if (scrollBackImage == null) {
            scrollBackImage = TextPager.loadImage("jfb_back.png");
        }
        if (scrollFontImage == null) {
            if (localizedMenu) {
                scrollFontImage = TextPager.loadImage("phb_font.png");
            } else {
                scrollFontImage = TextPager.loadImage("phb_font1.png");
            }
        }

        int iOldClipX = g.getClipX();
        int iOldClipY = g.getClipY();
        int iOldClipWidth = g.getClipWidth();
        int iOldClipHeight = g.getClipHeight();

        int iBackImageWidth = scrollBackImage.getWidth() / 3;
        int iFontImageWidth = scrollFontImage.getWidth() / 3;
        int iFontHeight = scrollFontImage.getHeight();

        // 表头背景: 左端, 中间平铺, 右端
        TextPager.drawClippedImage(g, scrollBackImage, headerX, headerY, 3, 1, 0, 0);

        // Clipping the middle lets the loop draw one extra tile without covering the right cap;
        // e.g. a 150 px middle with 40 px tiles gives iTiles 3, so four tiles covering 160 px, cut
        // back to 150.
        g.setClip(headerX + iBackImageWidth, headerY, listWidth - 2 * iBackImageWidth, GameConfig.listInsets[1]);

        int iTiles = (listWidth - 2 * iBackImageWidth) / iBackImageWidth;

        for (int j = 0; j <= iTiles; ++j) {
            TextPager.drawClippedImage(g, scrollBackImage, headerX + iBackImageWidth + j * iBackImageWidth,
                    headerY, 3, 1, 1, 0);
        }

        g.setClip(iOldClipX, iOldClipY, iOldClipWidth, iOldClipHeight);

        TextPager.drawClippedImage(g, scrollBackImage, headerX + listWidth - iBackImageWidth, headerY, 3, 1, 2,
                0);

        int iColumnWidth = listWidth / 3;

        int iHeaderTextY = headerY + ((GameConfig.listInsets[1] - iFontHeight) >> 1) + 1;

        // 排名
        TextPager.drawClippedImage(g, scrollFontImage, headerX + ((iColumnWidth - iFontImageWidth) >> 1),
                iHeaderTextY, 3, 1, 0, 0);
        // 名字
        TextPager.drawClippedImage(g, scrollFontImage,
                headerX + iColumnWidth + ((iColumnWidth - iFontImageWidth) >> 1), iHeaderTextY, 3, 1, 1, 0);
        // 分数
        TextPager.drawClippedImage(g, scrollFontImage,
                headerX + 2 * iColumnWidth + ((iColumnWidth - iFontImageWidth) >> 1), iHeaderTextY, 3, 1, 2, 0);

        int iOldColor = g.getColor();
        g.setColor(0);

        Font fOldFont = g.getFont();
        g.setFont(smallFont);
        int i3 = 0;
        // Rows are added only while the next one fits in listViewHeight, so a partial row is never
        // drawn.
        for (int j0 = topRow; j0 < rightItems.length; ++j0) {
            if (i3 + rowHeight > listViewHeight) {
                break;
            }

            // The rank shown is the position in the sorted arrays plus one.
            String strIndex = new StringBuffer().append("").append(j0 + 1).toString();
            g.drawString(strIndex, listX + ((iColumnWidth - smallFont.stringWidth(strIndex)) >> 1), listTop + i3,
                    Graphics.TOP | Graphics.LEFT);

            String strName = leftItems[j0];

            // Short text is centred in its column; scrolled text starts at the column's left edge
            // with its first leftScroll characters removed, is clipped to the column, and the
            // previous clip is restored.
            if (leftScroll[j0] == -1) {
                g.drawString(strName,
                        listX + iColumnWidth + ((iColumnWidth - smallFont.stringWidth(strName)) >> 1),
                        listTop + i3, Graphics.TOP | Graphics.LEFT);
            } else {
                // 过长的文字 按滚动位置截取并裁剪
                String strScroll = strName.substring(leftScroll[j0]);
                g.setClip(listX + iColumnWidth, 0, iColumnWidth, screenHeight);
                g.drawString(strScroll, listX + iColumnWidth, listTop + i3, Graphics.TOP | Graphics.LEFT);
                g.setClip(iOldClipX, iOldClipY, iOldClipWidth, iOldClipHeight);
            }

            String strScore = rightItems[j0];

            if (rightScroll[j0] == -1) {
                g.drawString(strScore,
                        listX + 2 * iColumnWidth + ((iColumnWidth - smallFont.stringWidth(strScore)) >> 1),
                        listTop + i3, Graphics.TOP | Graphics.LEFT);
            } else {
                String strScroll = strScore.substring(rightScroll[j0]);
                g.setClip(listX + 2 * iColumnWidth, 0, iColumnWidth, screenHeight);
                g.drawString(strScroll, listX + 2 * iColumnWidth, listTop + i3, Graphics.TOP | Graphics.LEFT);
                g.setClip(iOldClipX, iOldClipY, iOldClipWidth, iOldClipHeight);
            }

            i3 += rowHeight;
        }

        g.setFont(fOldFont);
        g.setColor(iOldColor);
    }

    // 设置页面: 声音 开/关, 语言 中文/英文
    private final void paintSide(Graphics g, int iFrameTopX, int iFrameTopY) {

        int iSetFrontX = iFrameTopX + GameConfig.panelMargin;
        int iSetFrontY = iFrameTopY + GameConfig.panelMargin;

        if (szsxImage == null) {
            if (localizedMenu) {
                szsxImage = TextPager.loadImage("szsx.png");
            } else {
                szsxImage = TextPager.loadImage("szsx1.png");
            }
        }
        if (selectedImage == null) {
            selectedImage = TextPager.loadImage("selected_bz.png");
        }
        if (szFontImage == null) {
            if (localizedMenu) {
                szFontImage = TextPager.loadImage("sz_font.png");
            } else {
                szFontImage = TextPager.loadImage("sz_font1.png");
            }
        }

        int i0 = iSetFrontY + (settingsLayout[4] + GameConfig.titleHeight);
        int labelHeight = localizedMenu ? GameConfig.settingLabelHeightCn : GameConfig.settingLabelHeightEn;
        int optionWidth = localizedMenu ? GameConfig.optionWidthCn : GameConfig.optionWidthEn;
        int optionHeight = localizedMenu ? GameConfig.optionHeightCn : GameConfig.optionHeightEn;

        // 声音 选中行高亮
        if (selectedSide == 0) {
            // The band reaches a third of the row gap above and below the label; e.g. rowGap 9
            // starts it 3 px above and makes it 6 px taller than the label.
            TextPager.fillTranslucentRect(g, iSetFrontX, i0 - settingsLayout[4] / 3,
                    settingsLayout[0] - 2 * GameConfig.panelMargin, labelHeight + settingsLayout[4] / 3 * 2, 4,
                    false);
        }

        int i3 = iSetFrontX + settingsLayout[2];
        if (!localizedMenu) {
            // The label sheet has two cells whose order differs between the language files, so the
            // sound and language rows swap cell indices between Chinese and English.
            TextPager.drawClippedImage(g, szsxImage, i3, i0, 1, 2, 0, 0);
        } else {
            TextPager.drawClippedImage(g, szsxImage, i3, i0, 1, 2, 0, 1);
        }

        int i4 = i0 + (settingsLayout[4] + labelHeight);

        // Marker cell 0 marks the active option and cell 1 the inactive one; the first option of
        // the sound row is active while sound is enabled.
        if (soundEnabled) {
            TextPager.drawClippedImage(g, selectedImage, i3,
                    i4 + ((optionHeight - selectedImage.getHeight()) >> 1), 2, 1, 0, 0);
        } else {
            TextPager.drawClippedImage(g, selectedImage, i3,
                    i4 + ((optionHeight - selectedImage.getHeight()) >> 1), 2, 1, 1, 0);
        }

        int i5 = i3 + (GameConfig.markerGap + GameConfig.markerWidth);
        // Option text cells are 0 Chinese, 1 English, then 2 and 3 for the two sound options.
        TextPager.drawClippedImage(g, szFontImage, i5, i4, 1, 4, 0, 2);

        int i6 = i5 + (optionWidth + settingsLayout[3]);

        if (!soundEnabled) {
            TextPager.drawClippedImage(g, selectedImage, i6,
                    i4 + ((optionHeight - selectedImage.getHeight()) >> 1), 2, 1, 0, 0);
        } else {
            TextPager.drawClippedImage(g, selectedImage, i6,
                    i4 + ((optionHeight - selectedImage.getHeight()) >> 1), 2, 1, 1, 0);
        }

        int i7 = i6 + (GameConfig.markerGap + GameConfig.markerWidth);
        TextPager.drawClippedImage(g, szFontImage, i7, i4, 1, 4, 0, 3);

        int i8 = i4 + (optionHeight + settingsLayout[4]);
        int i9 = iFrameTopX + GameConfig.panelMargin;

        // 语言 选中行高亮
        if (selectedSide == 1) {
            TextPager.fillTranslucentRect(g, i9, i8 - settingsLayout[4] / 3,
                    settingsLayout[0] - 2 * GameConfig.panelMargin, labelHeight + settingsLayout[4] / 3 * 2, 4,
                    false);
        }

        int i10 = i9 + settingsLayout[2];
        if (!localizedMenu) {
            TextPager.drawClippedImage(g, szsxImage, i10, i8, 1, 2, 0, 1);
        } else {
            TextPager.drawClippedImage(g, szsxImage, i10, i8, 1, 2, 0, 0);
        }

        int i11 = i8 + (settingsLayout[4] + labelHeight);
        // The Chinese option is marked active while localizedMenu is set.
        if (localizedMenu) {
            TextPager.drawClippedImage(g, selectedImage, i10,
                    i11 + ((optionHeight - selectedImage.getHeight()) >> 1), 2, 1, 0, 0);
        } else {
            TextPager.drawClippedImage(g, selectedImage, i10,
                    i11 + ((optionHeight - selectedImage.getHeight()) >> 1), 2, 1, 1, 0);
        }

        int i12 = i10 + (GameConfig.markerGap + GameConfig.markerWidth);

        // 中文
        TextPager.drawClippedImage(g, szFontImage, i12, i11, 1, 4, 0, 0);

        int i13 = i12 + (optionWidth + settingsLayout[3]);

        if (!localizedMenu) {
            TextPager.drawClippedImage(g, selectedImage, i13,
                    i11 + ((optionHeight - selectedImage.getHeight()) >> 1), 2, 1, 0, 0);
        } else {
            TextPager.drawClippedImage(g, selectedImage, i13,
                    i11 + ((optionHeight - selectedImage.getHeight()) >> 1), 2, 1, 1, 0);
        }

        int i14 = i13 + (GameConfig.markerGap + GameConfig.markerWidth);

        // 英文
        TextPager.drawClippedImage(g, szFontImage, i14, i11, 1, 4, 0, 1);
    }

    // 边框: 四个角和横竖边
    private final void paintFrame(Graphics g, int x, int y, int width, int height) {
        if (cornerLtImage == null) {
            cornerLtImage = TextPager.loadImage("lt1.png");
        }
        if (cornerRtImage == null) {
            cornerRtImage = TextPager.loadImage("rt1.png");
        }
        if (cornerRdImage == null) {
            cornerRdImage = TextPager.loadImage("rd1.png");
        }
        if (cornerLdImage == null) {
            cornerLdImage = TextPager.loadImage("ld1.png");
        }
        if (edgeVImage == null) {
            edgeVImage = TextPager.loadImage("v1.png");
        }
        if (edgeHImage == null) {
            edgeHImage = TextPager.loadImage("h1.png");
        }

        TextPager.drawFrame(g, cornerLtImage, cornerRtImage, cornerLdImage, cornerRdImage, edgeHImage,
                edgeVImage, x, y, width, height);
    }

    /**
     * Drops every cached image field except the two exit logos, so each paint method reloads what
     * it needs; onMenuCommand calls it when starting the game.
     */
    public final void releaseImages() {
        this.backgroundImage = null;
        this.buttonImage = null;
        this.fontImage = null;
        this.bottomBarImage = null;
        this.cornerLtImage = null;
        this.cornerRtImage = null;
        this.cornerLdImage = null;
        this.cornerRdImage = null;
        this.edgeHImage = null;
        this.edgeVImage = null;
        this.cmdBackImage = null;
        this.gameIconMid = null;
        this.beautyImage = null;
        this.clothImage = null;
        this.gameIconTop = null;
        this.scrollBackImage = null;
        this.scrollFontImage = null;
        this.infoBackImage = null;
        this.infoTitleImage = null;
        this.scrollBarImage = null;
        this.selectedImage = null;
        this.szsxImage = null;
        this.szFontImage = null;
    }
}
