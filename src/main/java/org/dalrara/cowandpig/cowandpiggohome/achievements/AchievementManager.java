/*
 * Collects achievements from its strategies and returns only those that are not yet recorded as
 * unlocked, recording each one as it goes. Its only state is the strategy list and a recorder,
 * both passed in.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import java.util.ArrayList;
import java.util.List;

public class AchievementManager implements IAchievementManager {
	/**
	 * The caller's list is kept as is, not copied. addStrategy changes it, so it must be
	 * modifiable.
	 */
	private List<IAchievementStrategy> mAchievementStrategies;
	private IAchievementRecorder mAchievementRecorder;
	
	public AchievementManager(List<IAchievementStrategy> achievementStrategies, IAchievementRecorder recorder) {
		mAchievementStrategies = achievementStrategies;
		mAchievementRecorder = recorder;
	}
	
	/*
	 * Run through all achievement strategies and get new Achievements
	 */
	private List<Achievement> executeAchievementStrategies() {
		List<Achievement> newAchievements = new ArrayList<Achievement>();
		for (IAchievementStrategy strategy : mAchievementStrategies) {
			// A strategy whose condition is not met adds nothing. A met one may add several
			// achievements.
			if (strategy.isAchieved()) {
				newAchievements.addAll(strategy.getAchievements());
			}
		}
		return newAchievements;
	}
	
	private boolean isAchievementUnlocked(Achievement achievement) {
		return mAchievementRecorder.isAchievementUnlocked(achievement.getId());
	}
	
	private void unlockAchievement(Achievement achievement) {
		achievement.setIsAchieved(true);
		mAchievementRecorder.unlockAchievement(achievement.getId());
	}
	
	@Override
	public List<Achievement> getAchievementsAndRecordAsUnlocked() {
		List<Achievement> filteredAchievements = new ArrayList<Achievement>();
		List<Achievement> allAchievements = executeAchievementStrategies();
		for (Achievement achievement : allAchievements) {
			if (!isAchievementUnlocked(achievement)) {
				filteredAchievements.add(achievement);
				unlockAchievement(achievement);
			}
		}
		return filteredAchievements;
	}
	
	/*
	 * Add achievement strategy.
	 */
	@Override
	public void addStrategy(IAchievementStrategy strategy) {
		mAchievementStrategies.add(strategy);
	}
}
