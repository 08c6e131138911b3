package org.dalrara.cowandpig.cowandpiggohome.entity;

/**
 * Both are public and not final, so any code may change them.
 */
public class ToolTimes {
	/** Durations of the gravity-off and pause tools. **/
	public static float GRAVITY_OFF_TOOL_TIME = 10; 
	public static float PAUSE_TOOL_TIME = 10;

}
