package org.dalrara.cowandpig.cowandpiggohome.entity;

/**
 * Listener used for level callbacks
 *
 */
public interface ILevelListener {
	/**
	 * Level callbacks. FailSplash buttons call onLevelReset and onGotoMenu.
	 */
	int getLevel();
	void onGotoMenu();
	void onLevelReset();
	void onLevelFinished(long score);
	void onLevelFailed();
}
