/*
 * Pooled runnable that detaches each line entity in a list from a level scene. Both setLevelScene
 * and setLines must be called before run; a null list or scene throws a NullPointerException.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.pool.RunnablePoolItem;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelScene;

public class LinesRemoveRunnablePoolItem extends RunnablePoolItem {
	
	private List<Entity> mLines;
	private LevelScene mLevelScene;

	public void setLevelScene(LevelScene pLevelScene) {
		this.mLevelScene = pLevelScene;
	}
	
	public void setLines(List<Entity> pLines) {
		this.mLines = pLines;
	}

	@Override
	public void run() {
		for (final Entity line : mLines) {
			mLevelScene.detachChild(line);
		}
	}

}
