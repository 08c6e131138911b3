/*
 * Records and queries the unlocked state of achievements by their string id.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

public interface IAchievementRecorder {
	void unlockAchievement(String achievementId);
	boolean isAchievementUnlocked(String achievementId);
}
