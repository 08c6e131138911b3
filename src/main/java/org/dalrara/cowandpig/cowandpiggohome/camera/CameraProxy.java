/*
 * A SmoothCamera that hands each frame update, and each scene touch before its own offset step, to
 * whichever strategy was last set. The base smoothing runs first in onUpdate, so the centre and
 * zoom a strategy sets are targets the camera eases toward on later frames. reset snaps zoom and
 * centre at once and restores the default speed limits. The chase entity is only stored here for
 * strategies to read; the override never passes it to the base camera.
 */
package org.dalrara.cowandpig.cowandpiggohome.camera;

import android.util.Log;

import java.lang.reflect.Field;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraProxy extends SmoothCamera {

	private static float DEFAULT_MAX_X_VELOCITY = 200f;
	private static float DEFAULT_MAX_Y_VELOCITY = 200f;
	private static float DEFAULT_MAX_ZOOM_CHANGE = .5f;
	private ICameraControllerStrategy mCameraControllerStrategy;
	private IEntity mCopyOfChaseEntity;
	private float zoomDirect = -1;

	public CameraProxy(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, DEFAULT_MAX_X_VELOCITY,
				DEFAULT_MAX_Y_VELOCITY, DEFAULT_MAX_ZOOM_CHANGE);
	}

	public void setStrategy(ICameraControllerStrategy pCameraControllerStrategy) {
		mCameraControllerStrategy = pCameraControllerStrategy;
	}

	@Override
	public void reset() {
		// Zoom and centre are set directly so the reset view appears at once instead of easing
		// back.
		this.setZoomDirect(1f);
		this.setCenterDirect(getWidth() / 2f, getHeight() / 2f);
		this.setMaxVelocityX(DEFAULT_MAX_X_VELOCITY);
		this.setMaxVelocityY(DEFAULT_MAX_Y_VELOCITY);
		this.setMaxZoomFactorChange(DEFAULT_MAX_ZOOM_CHANGE);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mCameraControllerStrategy != null) {
			mCameraControllerStrategy.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The strategy sees the raw scene touch before the base camera offsets its coordinates.
	 */
	@Override
	protected void applySceneToCameraSceneOffset(TouchEvent pSceneTouchEvent) {

		if (mCameraControllerStrategy != null) {
			mCameraControllerStrategy
					.applySceneToCameraSceneOffset(pSceneTouchEvent);
		}
		super.applySceneToCameraSceneOffset(pSceneTouchEvent);
	}

	/**
	 * Reflection writes the current zoom and setZoomFactor sets the target to the same value, so
	 * no easing follows; if reflection throws, only the target changes and the zoom eases there.
	 */
	public void setZoomDirect(float zoom) {
		// Write the current zoom straight into ZoomCamera, bypassing the smooth transition
		try{
		    Field f = ZoomCamera.class.getDeclaredField("mZoomFactor");
		    f.setAccessible(true);
		    f.setFloat(this, zoom);
		} catch (Exception e) {
		    Log.d("CAMERA", e.getMessage());
		}	    
		setZoomFactor(zoom);
	}

	@Override
	public void setChaseEntity(IEntity pChaseEntity) {
		// Not passed to super, so the base camera's own chasing never starts from this call.
		mCopyOfChaseEntity = pChaseEntity;
	}

	public IEntity getChaseEntity() {
		return mCopyOfChaseEntity;
	}
}
