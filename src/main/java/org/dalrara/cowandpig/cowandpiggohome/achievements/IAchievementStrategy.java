/*
 * A condition that says whether it is met and which achievements it then grants.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import java.util.List;

public interface IAchievementStrategy 
{
	boolean isAchieved();
	List<Achievement> getAchievements();
}
