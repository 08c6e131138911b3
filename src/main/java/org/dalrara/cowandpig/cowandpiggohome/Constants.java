/*
 * Holds the shared-preference key templates and the fixed UI sizes and positions used across the
 * game. Key templates contain brace-delimited placeholders that callers fill in with
 * String.replace, as GameDataManager does, giving one key per episode and level, achievement or
 * animal.
 */
package org.dalrara.cowandpig.cowandpiggohome;

public interface Constants {
	/* Shared Preferences */
	public static final String PREFERENCE_EPISODE_PLACEHOLDER = "{episode}";
	public static final String PREFERENCE_LEVEL_PLACEHOLDER = "{level}";
	/**
	 * With episode 2 and level 3 substituted this becomes preference.episode.2.level.3.unlocked;
	 * the topScore and failed keys below follow the same pattern.
	 */
	public static final String PREFERENCE_LEVEL_UNLOCKED = "preference.episode." + PREFERENCE_EPISODE_PLACEHOLDER + ".level." + PREFERENCE_LEVEL_PLACEHOLDER + ".unlocked";
	public static final String PREFERENCE_LEVEL_TOPSCORE = "preference.episode." + PREFERENCE_EPISODE_PLACEHOLDER + ".level." + PREFERENCE_LEVEL_PLACEHOLDER + ".topScore";	
	public static final String PREFERENCE_LEVEL_FAILED = "preference.episode." + PREFERENCE_EPISODE_PLACEHOLDER + ".level." + PREFERENCE_LEVEL_PLACEHOLDER + ".failed";
	public static final String PREFERENCE_ACHIEVEMENT_PLACEHOLDER = "{achievement}";
	public static final String PREFERENCE_ACHIEVEMENT_UNLOCKED = "preference.achievement." + PREFERENCE_ACHIEVEMENT_PLACEHOLDER + ".unlocked";
	public static final String PREFERENCE_ANIMAL_PLACEHOLDER = "{animal}";
	/**
	 * Only the animal placeholder varies here, so each animal type gets its own counter key.
	 */
	public static final String PREFERENCE_ANIMALS_SAVED = "preference.animals." + PREFERENCE_ANIMAL_PLACEHOLDER;
	public static final String PREFERENCE_COWS_SAVED = "preference.cowssaved";
	public static final String PREFERENCE_SHEEP_SAVED = "preference.sheepsaved";
	public static final String PREFERENCE_PIGS_SAVED = "preference.pigssaved";
	/**
	 * Stored as a boolean; GameDataManager treats a missing value as true until playedForFirstTime
	 * writes false.
	 */
	public static final String PREFERENCE_IS_FIRST_TIME = "preference.isfirsttime";
	
	
	public static final float MENU_BUTTON_WIDTH = 127;
	public static final float MENU_BUTTON_HEIGHT = 70;

	public static final float AGAIN_BUTTON_WIDTH = 139;
	public static final float AGAIN_BUTTON_HEIGHT = 70;

	public static final float NEXT_BUTTON_WIDTH = 120;
	public static final float NEXT_BUTTON_HEIGHT = 70;

	public static final float CONTINUE_BUTTON_WIDTH = 204;
	public static final float CONTINUE_BUTTON_HEIGHT = 70;
	
	public static final float HUD_MARGIN_X = 10;
	public static final float HUD_MARGIN_Y = 10;
	
	public static final float HUD_BUTTON_TILE_WIDTH = 112;
	public static final float HUD_BUTTON_TILE_HEIGHT = 120;
	
	/**
	 * This point lies outside an 800 by 480 camera view that starts at the origin, such as the one
	 * LoadingGameActivity builds.
	 */
	public static final float OFF_SCREEN_X = 1000;
	public static final float OFF_SCREEN_Y = -1000;
	
}
