/*
 * Forwards unlock records and unlock queries by id to the game data manager, which keeps the
 * persisted local state that the facade treats as the authority.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import org.dalrara.cowandpig.cowandpiggohome.IGameDataManager;

public class LocalAchievementRecorder implements IAchievementRecorder {
	private IGameDataManager mGameDataManager;
	
	public LocalAchievementRecorder(IGameDataManager gameDataManager) {
		mGameDataManager = gameDataManager;
	}
	
	@Override
	public void unlockAchievement(String achievementId) {
		mGameDataManager.unlockAchievement(achievementId);
	}

	@Override
	public boolean isAchievementUnlocked(String achievementId) {
		return mGameDataManager.isAchievementUnlocked(achievementId);
	}
}
