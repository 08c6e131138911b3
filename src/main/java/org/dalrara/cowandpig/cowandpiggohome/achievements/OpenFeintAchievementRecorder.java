/*
 * Sends achievement unlocks to OpenFeint for a logged-in user and never reports anything as
 * unlocked.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import com.openfeint.api.OpenFeint;

public class OpenFeintAchievementRecorder implements IAchievementRecorder {
	@Override
	public void unlockAchievement(String achievementId) {
		// When no user is logged in, the unlock is silently skipped. The facade resends it on a
		// later local query.
		if (OpenFeint.isUserLoggedIn()) {
			com.openfeint.api.resource.Achievement achievement = new com.openfeint.api.resource.Achievement(achievementId);
			achievement.unlock(new com.openfeint.api.resource.Achievement.UnlockCB() {
				@Override
				public void onSuccess(boolean newUnlock) {
					
				}
			});
		}

	}

	@Override
	public boolean isAchievementUnlocked(String achievementId) {
		// Always false, so the unlocked state comes only from the local recorder.
		return false;
	}
}
