/*
 * Drag-to-scroll control. Touches reach the surface scroll detector through
 * applySceneToCameraSceneOffset, and each scroll it reports moves the camera by that step from the
 * cached centre. The largest recent step is kept, and onUpdate applies it again every frame while
 * mIsScrolling is set, so the view keeps moving until the next press clears the flag.
 */
package org.dalrara.cowandpig.cowandpiggohome.camera;

import android.view.MotionEvent;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;

public class ScrollCameraControllerStrategy implements
		ICameraControllerStrategy, ScrollDetector.IScrollDetectorListener {

	private Camera mCamera;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Centre after the last applied step; each new step is added to it.
	 */
	private float mCachedX, mCachedY;
	private float mCacheDeltaX = 0;
	private float mCacheDeltaY = 0;
	private Boolean mIsScrolling = false;

	public ScrollCameraControllerStrategy(Camera pCamera) {

		mCamera = pCamera;

		mScrollDetector = new SurfaceScrollDetector(this);
		// A drag must cover 50 units before the detector reports any scroll.
		mScrollDetector.setTriggerScrollMinimumDistance(50.0f);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mIsScrolling) {
			applyDelta(mCacheDeltaX, mCacheDeltaY);
		}
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {

		// Ignore scrolls that start in the top 200 pixels of the visible area
		float viewTop = mCamera.getCenterY() - mCamera.getHeight() / 2;
		// dy is the distance below the top edge of the visible area, in scene coordinates.
		float dy = pTouchEvent.getY() - viewTop;
		if (dy < 200) {
			return;
		}

		mIsScrolling = true;
		// The cached step only grows while this step has its sign. Otherwise this step replaces it.
		if (sameSign(pDistanceX, mCacheDeltaX)) {
			if (Math.abs(pDistanceX) > Math.abs(mCacheDeltaX)) {
				mCacheDeltaX = pDistanceX;
			}
		} else {
			mCacheDeltaX = pDistanceX;
		}

		if (sameSign(pDistanceY, mCacheDeltaY)) {
			if (Math.abs(pDistanceY) > Math.abs(mCacheDeltaY)) {
				mCacheDeltaY = pDistanceY;
			}
		} else {
			mCacheDeltaY = pDistanceY;
		}

		applyDelta(pDistanceX, pDistanceY);
	}

	private void applyDelta(float pDeltaX, float pDeltaY) {
		// The centre is read back instead of summed, so the cache follows whatever centre the
		// camera reports.
		mCamera.setCenter(mCachedX + pDeltaX, mCachedY + pDeltaY);
		mCachedX = mCamera.getCenterX();
		mCachedY = mCamera.getCenterY();
	}

	public Boolean sameSign(float x, float y) {
		// Zero counts as non-negative, so it matches any positive value.
		return (x < 0) == (y < 0);
	}

	@Override
	public void applySceneToCameraSceneOffset(TouchEvent pSceneTouchEvent) {
		// A press stops the repeated motion, re-bases the cache on the current centre and
		// re-enables the detector before it sees the touch.
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			mIsScrolling = false;
			mCachedX = mCamera.getCenterX();
			mCachedY = mCamera.getCenterY();
			mScrollDetector.setEnabled(true);		
		}
		mScrollDetector.onTouchEvent(pSceneTouchEvent);
	}
}
