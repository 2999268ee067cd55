/*
 * Layout sizes in pixels, step values and the game URL, held as static fields shared by the UI
 * classes.
 */
package app.ui;

public final class GameConfig{
	public static String  gameUrl="http://portal.example/gamecms/go/jpgd";
	public static int titleHeight=31;
	public static int bottomBarHeight=24;
	public static int rowGap=7;
	public static int panelMargin=6;
	public static int settingsMargin=20;
	public static int clothHeight=249;
	public static int lineGap=5;
	public static int configC=128;
	public static int configLowC=6;
	public static int iconStep=10;
	public static int optionWidthEn=63;
	public static int beautyWidth=144;
	public static int charWidthCn=33;
	public static int optionWidthCn=42;
	public static int arrowSwing=6;
	public static int softKeyWidth=45;
	public static int buttonHeightCn=31;
	
	public static int titleTextHeightCn=26;
	
	public static int titleTextHeightEn=24;
	
	public static int markerGap=4;
	public static int lineSpacing=0;
	public static int buttonBottomMargin=10;
	public static int clothStep=15;
	public static int beautyStep=12;
	public static int arrowGap=9;
	public static int configL=6;
	
	public static int settingLabelHeightCn=28;
	public static int softKeyHeight=29;
	public static int arrowWidth=22;
	public static int configLowE=57;
	public static int settingLabelHeightEn=25;
	

	public static int buttonWidthEn=76;
	public static int scrollBarWidth=6;
	public static int optionHeightCn=22;
	public static int optionHeightEn=18;
	public static int buttonHeightEn=24;
	public static int markerWidth=16;
	public static int slideStep=20;
	/**
	 * Evaluated once at class load: 2*(4+6) gives 20, so a later change to markerGap does not
	 * update it.
	 */
	public static int[]listInsets=new int[]{
	2*(markerGap+6),
	26,
	};
}
