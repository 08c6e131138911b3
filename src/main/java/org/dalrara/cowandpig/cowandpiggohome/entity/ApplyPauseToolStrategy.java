/*
 * Pause tool: applyTool switches the level scene's physics and tools off and always reports
 * success, and removeTool switches both back on. onUpdate and reset do nothing, so the pause lasts
 * until removeTool is called.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * ApplyPauseToolStrategy disables physics and tools in the level scene when
 * applied and enables them again when the tool is removed.
 */
public class ApplyPauseToolStrategy implements IApplyToolStrategy, IUpdateHandler{
    private static final Vector2 GRAVITY = new Vector2(0, SensorManager.GRAVITY_EARTH);
    
    private TimerHandler mTimerHandler;
    private LevelScene mLevelScene;
    private Boolean mEnablePhysics = true;

    public ApplyPauseToolStrategy(final LevelScene levelScene){
    	mLevelScene = levelScene;
    }

    @Override
    public boolean applyTool() {
    	mLevelScene.setPhysicsEnabled(false);
    	mLevelScene.setToolsEnabled(false);
        return true;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }

    @Override
    public void reset() {
    }

	@Override
	public void removeTool() {
		// Physics and tools are restored in the same order they were disabled.
		mLevelScene.setPhysicsEnabled(true);
		mLevelScene.setToolsEnabled(true);
	}

}
