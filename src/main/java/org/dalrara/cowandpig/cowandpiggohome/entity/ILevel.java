/*
 * Lets callers read a level's state and pause or resume play.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.dalrara.cowandpig.cowandpiggohome.ILevelState;

public interface ILevel {
	public ILevelState getLevelState() ;
	public void pauseGame(Boolean pPaused);
}
