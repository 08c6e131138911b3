package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * ApplyGravityToolStrategy implements IApplyToolStrategy and IUpdateHandler. The
 * gravity of the physics world is switched off and back on from onUpdate, on a
 * frame by frame basis.
 */
public class ApplyGravityToolStrategy implements IApplyToolStrategy, IUpdateHandler{
    private static final Vector2 GRAVITY = new Vector2(0, SensorManager.GRAVITY_EARTH);
    private boolean mSwitchOffGravity = false;
    private boolean mSwitchOnGravity = false;
    private Vector2 mCachedGravity;
    private PhysicsWorld mPhysicsWorld;
    private TimerHandler mTimerHandler;

    public ApplyGravityToolStrategy(final PhysicsWorld pPhysicsWorld){
        mPhysicsWorld = pPhysicsWorld;
    }

    @Override
    public boolean applyTool() {
        mCachedGravity = mPhysicsWorld.getGravity();
        // The flags are acted on in the next onUpdate, so gravity changes on the update pass, not
        // in the caller. Clearing the switch-on flag cancels a restore that was pending from an
        // earlier use.
        mSwitchOffGravity = true;
        mSwitchOnGravity = false;

        /* Set up the timer for reinstating gravity */
        mTimerHandler = new TimerHandler(ToolTimes.GRAVITY_OFF_TOOL_TIME, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
            	mSwitchOnGravity = true;
            }
        });
        return true;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // Switch-off is handled before switch-on, so if both are set in the same frame, gravity
        // ends up on.
        if(mSwitchOffGravity){
            mSwitchOffGravity = false;
            mPhysicsWorld.setGravity(new Vector2(0.0f, 0.0f));
        }

        if(mSwitchOnGravity){
            mSwitchOnGravity = false;
            mPhysicsWorld.setGravity(GRAVITY);
        }

        // The timer advances only while this handler receives updates.
        if(mTimerHandler != null){
            mTimerHandler.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void reset() {
    }

	@Override
	public void removeTool() {
		// Ended early: gravity comes back on at the next update and the timer is dropped.
		mSwitchOnGravity = true;
		mTimerHandler = null;
	}

}
