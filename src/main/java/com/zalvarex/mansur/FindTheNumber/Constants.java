/*
 * Holds three public static step limits, one per game mode name.
 */
package com.zalvarex.mansur.FindTheNumber;

public class Constants {
	public static int ALLOW_STEPS_CLAS = 8;
	public static int ALLOW_STEPS_FREE = 8;
	public static int ALLOW_STEPS_BEG = 6;
}
