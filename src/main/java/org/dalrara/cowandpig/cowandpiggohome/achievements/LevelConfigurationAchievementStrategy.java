/*
 * Grants the achievements listed in a level's configuration. It builds a new Achievement for each
 * configured id and name.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import java.util.ArrayList;
import java.util.List;

import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.AchievementConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.LevelConfiguration;

public class LevelConfigurationAchievementStrategy implements IAchievementStrategy {
	
	private LevelConfiguration mLevelConfiguration;
	
	public LevelConfigurationAchievementStrategy(LevelConfiguration levelConfiguration) {
		mLevelConfiguration = levelConfiguration;
	}

	@Override
	public boolean isAchieved() {
		return true;
	}

	@Override
	public List<Achievement> getAchievements() {
		List<Achievement> achievements = new ArrayList<Achievement>();
		// A level with no achievement list yields an empty list, not null.
		if (mLevelConfiguration.getAchievementConfigurations() != null) {
			for (AchievementConfiguration achievementConfiguration : mLevelConfiguration.getAchievementConfigurations()) {
				// These are new objects with the default icon, separate from the factory's
				// catalogue. Marking them achieved does not change catalogue entries with the same
				// id.
				Achievement achievement = new Achievement(achievementConfiguration.getId(), 
											  			  achievementConfiguration.getName(), 
											  			  Textures.ACHIEVEMENTS_DEFAULT_ICON);
				achievements.add(achievement);
			}
			return achievements;
		} else {
			return achievements;
		}
	}
	
}
