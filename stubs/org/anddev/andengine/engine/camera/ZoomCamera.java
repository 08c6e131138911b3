/* Stand-in for AndEngine's ZoomCamera, written from the game's callers: the current zoom lives in the field
 * mZoomFactor (the game writes it by reflection); the visible width and height are the camera size divided by it.
 * Nothing is drawn. */
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends Camera {
	protected float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		if (this.mBoundsEnabled) {
			this.ensureInBounds();
		}
	}

	@Override
	public float getWidth() {
		return this.mWidth / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return this.mHeight / this.mZoomFactor;
	}
}
