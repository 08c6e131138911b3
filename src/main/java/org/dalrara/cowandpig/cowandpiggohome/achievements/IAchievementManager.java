/*
 * Gives newly earned achievements once each and accepts more strategies to check.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import java.util.List;

public interface IAchievementManager {
	List<Achievement> getAchievementsAndRecordAsUnlocked();
	void addStrategy(IAchievementStrategy achievementStrategy);
}
