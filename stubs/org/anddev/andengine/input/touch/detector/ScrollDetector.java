/* Stand-in for AndEngine's ScrollDetector, written from the game's callers: after a down, a drag reports nothing
 * until it has moved the trigger distance on an axis; from then on every move (and the up) reports the distance
 * since the last report. Distances are finger movement (dy < 0 = finger moved up). */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mScrollDetectorListener;
	private float mTriggerScrollMinimumDistance;
	private boolean mEnabled = true;
	private boolean mTouching;
	private boolean mTriggered;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setTriggerScrollMinimumDistance(final float pTriggerScrollMinimumDistance) {
		this.mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	/** A move without a preceding down starts the drag. */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final float x = this.getX(pTouchEvent);
		final float y = this.getY(pTouchEvent);
		final int action = pTouchEvent.getAction();
		if (action == TouchEvent.ACTION_DOWN || (action == TouchEvent.ACTION_MOVE && !this.mTouching)) {
			this.mTouching = true;
			this.mTriggered = false;
			this.mLastX = x;
			this.mLastY = y;
			return true;
		}
		if (!this.mTouching || (action != TouchEvent.ACTION_MOVE && action != TouchEvent.ACTION_UP && action != TouchEvent.ACTION_CANCEL)) {
			return false;
		}
		final float distanceX = x - this.mLastX;
		final float distanceY = y - this.mLastY;
		if (!this.mTriggered && (Math.abs(distanceX) >= this.mTriggerScrollMinimumDistance || Math.abs(distanceY) >= this.mTriggerScrollMinimumDistance)) {
			this.mTriggered = true;
		}
		if (this.mTriggered) {
			this.mLastX = x;
			this.mLastY = y;
			this.mScrollDetectorListener.onScroll(this, pTouchEvent, distanceX, distanceY);
		}
		if (action != TouchEvent.ACTION_MOVE) {
			this.mTouching = false;
		}
		return true;
	}
}
