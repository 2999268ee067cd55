package app.ui;

public final class GameConfig{
	public static String  gameUrl="http://portal.example/gamecms/go/jpgd";
	public static int configN=31;
	public static int configE=24;
	public static int configJ=7;
	public static int configA=6;
	public static int configM=20;
	public static int configI=249;
	public static int configZ=5;
	public static int configC=128;
	public static int configLowC=6;
	public static int configLowI=10;
	public static int configU=63;
	public static int configW=144;
	public static int configLowA=33;
	public static int configLowB=42;
	public static int configY=6;
	public static int configO=45;
	public static int configD=31;
	
	public static int configH=26;
	
	public static int configX=24;
	
	public static int configG=4;
	public static int configFUpper=0;
	public static int configGUpper=10;
	public static int configR=15;
	public static int configS=12;
	public static int configF=9;
	public static int configL=6;
	
	public static int configLowD=28;
	public static int configB=29;
	public static int configP=22;
	public static int configLowE=57;
	public static int configV=25;
	

	public static int configHUpper=76;
	public static int configT=6;
	public static int[]configTable=new int[]{
	2*(configG+6),
	26,
	};
}
