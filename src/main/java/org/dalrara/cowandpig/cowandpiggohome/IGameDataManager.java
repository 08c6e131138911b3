/*
 * Contract for reading and writing saved player progress, keyed by episode and level numbers,
 * achievement ids and animal types; GameDataManager implements it with shared preferences.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;

public interface IGameDataManager {

	void unlockLevel(int episode, int pLevel);

	long getLocalTopScore(int episode, int level);

	boolean willBeLocalTopScore(int episode, int level, long score);

	void setLocalTopScoreLevel(int episode, int level, long pScore);

	/**
	 * In GameDataManager, level 1 is unlocked in every episode.
	 */
	boolean isLevelUnlocked(int episode, int pLevel);

	boolean isFirstLevel(int pLevel);

	int getNumberOfLevels(int episode);

	void incrementFail(int episode, int level);

	boolean isAchievementUnlocked(String achievementId);

	void unlockAchievement(String achievementId);
	
	void incrementNumberOfAnimalsSaved(NinjaType ninjaType);
	
	int getNumberOfAnimalsSaved(NinjaType ninjaType);
	
}
