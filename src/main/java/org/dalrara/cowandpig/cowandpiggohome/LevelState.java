/*
 * Holds a level's run-time progress: a growing list of collected animal types and the current
 * status. The list is created empty by the constructor.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import java.util.ArrayList;

import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;

public class LevelState implements ILevelState {
	public enum LevelStatus {
		INSTRUCTIONS,
		INTRO,
		PONDERING,
		VIEWING_TOOLS,
		RUNNING,
		WIN,
		FAIL
	}
	
	private ArrayList<NinjaType> mAnimalsCollected;
	/**
	 * Null until setLevelStatus is first called.
	 */
	private LevelStatus mLevelStatus;
	
	public LevelState() {
		this.mAnimalsCollected = new ArrayList<NinjaType>();
	}

	/**
	 * Returns the live list, so changes made by the caller show up here.
	 */
	public ArrayList<NinjaType> getAnimalsCollected() {
		return mAnimalsCollected;
	}

	public LevelStatus getLevelStatus() {
		return mLevelStatus;
	}

	public void setLevelStatus(LevelStatus levelStatus) {
		this.mLevelStatus = levelStatus;		
	}

	/**
	 * Appends, so duplicates are kept and the list size is the total count.
	 */
	public void incrementAnimalsCollected(NinjaType ninjaType) {
		this.mAnimalsCollected.add(ninjaType);
	}
}
