/*
 * Moves the camera to a target point and calls a handler once when the centre comes near it.
 * scrollCameraTo sets the target and handler and re-arms the notice, and must come before
 * onUpdate, which calls that handler. onUpdate sets the unclamped target as the centre every
 * frame; the delta getters instead measure from the current centre to a target clamped inside the
 * bounds.
 */
package org.dalrara.cowandpig.cowandpiggohome.camera;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollToCameraControllerStrategy implements
		ICameraControllerStrategy {

	private CameraProxy mCamera;
	/**
	 * Completion band on each axis; the bounds are exclusive, so a centre exactly 10 away does not
	 * count.
	 */
	final float X_TOLERANCE = 10f;
	final float Y_TOLERANCE = 10f;
	private float mTargetX;
	private float mTargetY;
	/**
	 * Set once the handler has been told; cleared by each new target.
	 */
	private boolean mCompleted;
	private ICameraMotionHandler mCameraMotionHandler;

	public void scrollCameraTo(float targetX, float targetY,
			ICameraMotionHandler pCameraMotionHandler) {
		mTargetX = targetX;
		mTargetY = targetY;
		mCameraMotionHandler = pCameraMotionHandler;
		mCompleted = false;
	}

	public ScrollToCameraControllerStrategy(CameraProxy pCamera) {
		mCamera = pCamera;
		mCompleted = false;
	}

	@Override
	public void applySceneToCameraSceneOffset(TouchEvent pSceneTouchEvent) {

	}

	/**
	 * Measured to the target of scrollCameraTo. The target x is clamped so a camera-wide view stays
	 * inside the bounds. Example: width 800, bounds 2000, target x 1900 gives 1600 and delta 1600
	 * minus centre.
	 */
	public float getDeltaX() {
		float targetX = mTargetX;

		float boundsOffset = mTargetX + (mCamera.getWidth() / 2);

		if (boundsOffset > mCamera.getBoundsWidth()) {
			targetX = mCamera.getBoundsWidth() - mCamera.getWidth() / 2;
		}

		if (mTargetX - (mCamera.getWidth() / 2) < 0) {
			targetX = (mCamera.getWidth() / 2);
		}

		float deltaX = targetX - mCamera.getCenterX();
		return deltaX;
	}

	/**
	 * Same clamping as getDeltaX, using height; the lower clamp is checked last, so it wins when
	 * the view is taller than the bounds.
	 */
	public float getDeltaY() {
		float targetY = mTargetY;

		float boundsOffset = mTargetY + (mCamera.getHeight() / 2);

		if (boundsOffset > mCamera.getBoundsHeight()) {
			targetY = mCamera.getBoundsHeight() - mCamera.getHeight() / 2;
		}

		if (mTargetY - (mCamera.getHeight() / 2) < 0) {
			targetY = (mCamera.getHeight() / 2);
		}

		float deltaY = targetY - mCamera.getCenterY();
		return deltaY;
	}

	public void getTargetY() {

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Example: target 500 and centre 492 is inside the band, so the handler runs and further
		// frames do not call it again.
		mCamera.setCenter(mTargetX, mTargetY);

		// Notify once when the camera centre is within tolerance of the target
		if (!mCompleted
				&& (mCamera.getCenterX() > mTargetX - X_TOLERANCE && mCamera.getCenterX() < mTargetX + X_TOLERANCE)
				&& (mCamera.getCenterY() > mTargetY - Y_TOLERANCE && mCamera.getCenterY() < mTargetY + Y_TOLERANCE)) {
			mCompleted = true;
			mCameraMotionHandler.cameraMotionComplete();
		}
	}

	public interface ICameraMotionHandler {
		public void cameraMotionComplete();
	}
}
