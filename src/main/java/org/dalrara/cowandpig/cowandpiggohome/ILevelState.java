/*
 * View of one level's progress: the animals collected so far and the level's current status.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import java.util.ArrayList;

import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;

public interface ILevelState {
	public ArrayList<NinjaType> getAnimalsCollected();
	public void incrementAnimalsCollected(NinjaType ninjaType);
	public LevelState.LevelStatus getLevelStatus();
	public void setLevelStatus(LevelState.LevelStatus levelStatus);
	
}
