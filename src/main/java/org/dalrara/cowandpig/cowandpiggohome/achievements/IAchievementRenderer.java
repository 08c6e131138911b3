/*
 * Takes one Achievement to display, using its name and texture id.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

public interface IAchievementRenderer {
	void render(Achievement achievement);
}
