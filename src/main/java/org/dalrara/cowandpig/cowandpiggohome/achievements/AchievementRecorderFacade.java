/*
 * Combines a local recorder and an OpenFeint recorder. The local one decides unlocked state, and
 * unlocks go to both.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

public class AchievementRecorderFacade implements IAchievementRecorder {

	private IAchievementRecorder mLocalAchievementRecorder;
	private IAchievementRecorder mOpenFeintAchievementRecorder;
	
	public AchievementRecorderFacade(IAchievementRecorder localAchievementRecorder,
							   		 IAchievementRecorder openFeintAchievementRecorder) {
		mLocalAchievementRecorder = localAchievementRecorder;
		mOpenFeintAchievementRecorder = openFeintAchievementRecorder;
	}
	
	@Override
	public void unlockAchievement(String achievementId) {
		// The local store is written first, so the local answer does not depend on the remote
		// call.
		mLocalAchievementRecorder.unlockAchievement(achievementId);
		mOpenFeintAchievementRecorder.unlockAchievement(achievementId);
	}

	@Override
	public boolean isAchievementUnlocked(String achievementId) {
		// This query has a side effect. Each local hit sends the unlock to OpenFeint again, so
		// achievements unlocked while logged out are synced later. The OpenFeint recorder always
		// reports false, so only the local result is returned.
		boolean isAchievementUnlockedLocally = mLocalAchievementRecorder.isAchievementUnlocked(achievementId);
		if (isAchievementUnlockedLocally) {
			// Make sure the achievement is also unlocked on OpenFeint
			mOpenFeintAchievementRecorder.unlockAchievement(achievementId);
		}
		return isAchievementUnlockedLocally;
	}

}
