package com.king.world.game.spower.calculations;

/**
 * Values handed from the input screens to the scanner and the result screens.
 */
public class MyGlobal_Class {
	public static int Current_Age;
	public static int Current_Time_selected;

	public static int Cal_starting_time;
	public static int Cal_current_time;
	public static int Cal_stop_time;
	public static int Cal_avg_time;

	/** Folder under external storage where shared images are written. */
	public static String folder_name = "S_Power_Calculations";
}
