/*
 * Four no-argument callbacks that a main menu screen calls for its actions.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

public interface IMainMenuListener {
	public void play();
	public void showInstructions();
	public void showOpenFeintDashboard();
	public void showScores();
}
