/*
 * Keeps the player's progress in the activity's shared preferences: unlocked levels, top scores,
 * fail counts, achievements, animals saved and a first-run flag. Each public method builds its key
 * by filling the placeholders of a Constants template, then reads or writes through
 * SimplePreferences, committing every write at once. Level counts come from the episode
 * configuration loader instead of preferences.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import android.app.Activity;
import android.content.SharedPreferences;

import org.anddev.andengine.util.SimplePreferences;
import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;
import org.dalrara.cowandpig.cowandpiggohome.loader.EpisodeConfigurationLoader;

public class GameDataManager implements IGameDataManager {
	private Activity mActivity;
	private EpisodeConfigurationLoader mEpisodeConfigurationLoader;

	public GameDataManager(Activity activity,
			EpisodeConfigurationLoader episodeConfigurationLoader) {
		this.mActivity = activity;
		this.mEpisodeConfigurationLoader = episodeConfigurationLoader;
	}

	/**
	 * For episode 2, level 3 this stores true under preference.episode.2.level.3.unlocked.
	 */
	public void unlockLevel(int episode, int pLevel) {
		SharedPreferences.Editor editor = SimplePreferences
				.getEditorInstance(mActivity);
		editor.putBoolean(
				getLevelUnlockPreferenceKey(episode, pLevel), true)
				.commit();
	}

	/**
	 * Returns 0 when no score has been saved for the level yet.
	 */
	public long getLocalTopScore(int episode, int level) {
		String prefKey = getLevelTopScorePreferenceKey(episode, level);
		long currentScore = SimplePreferences.getInstance(mActivity).getLong(
				prefKey, 0);
		return currentScore;
	}

	/**
	 * The comparison is strict, so tying the saved score, or scoring 0 on a first play, does not
	 * count as a new top score.
	 */
	public boolean willBeLocalTopScore(int episode, int level, long score) {
		long currentScore = getLocalTopScore(episode, level);
		return score > currentScore;
	}

	public void setLocalTopScoreLevel(int episode, int level, long pScore) {
		SharedPreferences.Editor editor = SimplePreferences
				.getEditorInstance(mActivity);
		String prefKey = getLevelTopScorePreferenceKey(episode, level);
		editor.putLong(prefKey, pScore).commit();
	}

	private String getAchievementPreferenceKey(String achievementId) {
		String pref = Constants.PREFERENCE_ACHIEVEMENT_UNLOCKED
				.replace(Constants.PREFERENCE_ACHIEVEMENT_PLACEHOLDER,
						String.valueOf(achievementId));
		return pref;
	}

	private String getLevelUnlockPreferenceKey(int episode, int pLevel) {
		String pref = Constants.PREFERENCE_LEVEL_UNLOCKED.replace(
				Constants.PREFERENCE_LEVEL_PLACEHOLDER,
				String.valueOf(pLevel)).replace(
				Constants.PREFERENCE_EPISODE_PLACEHOLDER,
				String.valueOf(episode));
		return pref;
	}

	private String getLevelTopScorePreferenceKey(int episode, int pLevel) {
		String pref = Constants.PREFERENCE_LEVEL_TOPSCORE.replace(
				Constants.PREFERENCE_LEVEL_PLACEHOLDER,
				String.valueOf(pLevel)).replace(
				Constants.PREFERENCE_EPISODE_PLACEHOLDER,
				String.valueOf(episode));
		return pref;
	}
	
	private String getLevelFailedPreferenceKey(int episode, int level) {
		String pref = Constants.PREFERENCE_LEVEL_FAILED
				.replace(Constants.PREFERENCE_LEVEL_PLACEHOLDER,
						String.valueOf(level))
				.replace(Constants.PREFERENCE_EPISODE_PLACEHOLDER,
						String.valueOf(episode));
		return pref;
	}	
	
	/**
	 * The key uses the type's toString text, so renaming a type starts a new counter.
	 */
	private String getAnimalSavedPreferenceKey(NinjaType ninjaType) {
		String pref = Constants.PREFERENCE_ANIMALS_SAVED
				.replace(Constants.PREFERENCE_ANIMAL_PLACEHOLDER,
						String.valueOf(ninjaType));
		return pref;
	}	
	
	/**
	 * Reads true until playedForFirstTime has stored false.
	 */
	public boolean isFirstTime() {
		return SimplePreferences.getInstance(mActivity).getBoolean(Constants.PREFERENCE_IS_FIRST_TIME, true);
	}
	
	public void playedForFirstTime() {
		SharedPreferences.Editor editor = SimplePreferences
				.getEditorInstance(mActivity);
		editor.putBoolean(Constants.PREFERENCE_IS_FIRST_TIME, false).commit();
	}

	/**
	 * Check whether a level is unlocked
	 * 
	 * @param pLevel
	 *            The level to check
	 * @return True if unlocked, false otherwise
	 */
	public boolean isLevelUnlocked(int episode, int pLevel) {
		boolean unlocked = false;
		// Level 1 counts as unlocked in every episode without reading any preference.
		if (isFirstLevel(pLevel)) {
			// the first level is always unlocked.
			unlocked = true;
		} else {
			String pref = getLevelUnlockPreferenceKey(episode, pLevel);
			unlocked = SimplePreferences.getInstance(mActivity).getBoolean(
					pref, false);
		}

		return unlocked;
	}

	/**
	 * Check whether the level provided is the first level
	 * 
	 * @param pLevel
	 * @return True if the level is the first level, otherwise false
	 */
	public boolean isFirstLevel(int pLevel) {
		return pLevel == 1;
	}

	/**
	 * Get the number of levels in the provided episode
	 * 
	 * @param episode
	 *            The episode to examine
	 * @return The number of levels in the episode
	 */
	public int getNumberOfLevels(int episode) {
		// Any exception from the loader is printed and 0 is returned, so callers see an episode
		// with no levels instead of a failure.
		int numLevels = 0;
		try {
			numLevels = mEpisodeConfigurationLoader.getNumberOfLevels(episode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return numLevels;
	}
	
	/**
	 * Bumps the counter stored under this level's failed key.
	 */
	public void incrementFail(int episode, int level) {
		String pref = getLevelFailedPreferenceKey(episode, level);
		SimplePreferences.incrementAccessCount(mActivity, pref);
	}

	public boolean isAchievementUnlocked(String achievementId) {
		String pref = getAchievementPreferenceKey(achievementId);
		return SimplePreferences.getInstance(mActivity).getBoolean(pref, false);
	}

	public void unlockAchievement(String achievementId) {
		String pref = getAchievementPreferenceKey(achievementId);
		SharedPreferences.Editor editor = SimplePreferences
				.getEditorInstance(mActivity);
		editor.putBoolean(pref, true).commit();
	}
	
	/**
	 * Bumps the per-type counter that getNumberOfAnimalsSaved reads back with getInt, defaulting
	 * to 0.
	 */
	public void incrementNumberOfAnimalsSaved(NinjaType ninjaType) {
		String pref = this.getAnimalSavedPreferenceKey(ninjaType);
		SimplePreferences.incrementAccessCount(mActivity, pref);
	}
	
	public int getNumberOfAnimalsSaved(NinjaType ninjaType) {
		String pref = this.getAnimalSavedPreferenceKey(ninjaType);
		return SimplePreferences.getInstance(mActivity).getInt(pref, 0);
	}
	
	
}
