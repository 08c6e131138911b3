/*
 * A pooled runnable that holds a level scene, a stroke and a physics world, set through its
 * setters. When it runs, it removes the stroke from touch handling and from the scene, then
 * disposes of it against the world.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.util.pool.RunnablePoolItem;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.Stroke;

public class StrokeRemoveRunnablePoolItem extends RunnablePoolItem {
	private PhysicsWorld mPhysicsWorld;
	private Stroke mStroke;
	private LevelScene mLevelScene;
	
	public void setLevelScene(final LevelScene pLevelScene) {
		this.mLevelScene = pLevelScene;
	}

	public void setStroke(final Stroke pStroke) {
		this.mStroke = pStroke;
	}

	public void setPhysicsWorld(final PhysicsWorld pPhysicsWorld) {
		this.mPhysicsWorld = pPhysicsWorld;
	}
	
	@Override
	public void run() {
		// Any exception, including one from a field that was never set, is caught and dropped, and
		// the steps after it are skipped.
		try {
			mLevelScene.unregisterTouchArea(mStroke);
			mLevelScene.detachChild(mStroke);
			mStroke.dispose(mPhysicsWorld);
		} catch (Exception e) {
			
		}
	}
}
