/*
 * Declares the string ids of all achievements as constants. The factory keys its catalogue by
 * them, and the recorders pass them to game data and OpenFeint.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

public interface Achievements
{
	/**
	 * Ids are compared as strings, so each value must be unique to keep map entries and unlock
	 * records apart.
	 */
	public final static String ONE_PIG_SAVED = "1069762";
	public final static String TEN_PIGS_SAVED = "1082592";
	public final static String TWENTY_PIGS_SAVED = "1153222";
	public final static String BRIDGING_THE_GAP = "1082582"; 
	public final static String A_BIG_JUMP = "1085322"; 
	public final static String DIG_IT = "1089082"; 
	public final static String BIG_DROP = "1089152"; 
	public final static String HANGING_AROUND = "1089162"; 
	public final static String SWING = "1089172"; 
	public final static String PIG_FROM_ABOVE = "1089202"; 
	public final static String DRAWN_TO_A_COW = "1089212"; 
	public final static String PIGS_ON_A_PEDESTAL = "1111162"; 
	public final static String JUMPED_THE_COW = "1111172"; 
	
	public final static String ONE_COWS_SAVED = "1069772";
	public final static String TEN_COWS_SAVED = "1153242";
	public final static String TWENTY_COWS_SAVED = "1153252";
	
	public final static String EPISODE_1_COMPLETE = "1153352";
}
