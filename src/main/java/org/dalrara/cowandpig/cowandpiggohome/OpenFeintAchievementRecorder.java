/*
 * Achievement recorder whose unlockAchievement does nothing and whose isAchievementUnlocked
 * returns false for every id.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.dalrara.cowandpig.cowandpiggohome.achievements.IAchievementRecorder;

public class OpenFeintAchievementRecorder implements IAchievementRecorder {

	public OpenFeintAchievementRecorder() {

	}

	@Override
	public void unlockAchievement(String achievementId) {

	}

	@Override
	public boolean isAchievementUnlocked(String achievementId) {
		return false;
	}

}
