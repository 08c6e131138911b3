/* Stand-in for AndEngine's Camera, written from the game's callers: a view rectangle (centre and size) with optional
 * bounds that clamp the centre, a HUD, an optional chased entity, and the conversion of surface touches to camera and
 * scene coordinates. Nothing is drawn. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Camera {
	protected final float mWidth;
	protected final float mHeight;
	protected float mCenterX;
	protected float mCenterY;

	protected boolean mBoundsEnabled;
	protected float mBoundsMinX;
	protected float mBoundsMaxX;
	protected float mBoundsMinY;
	protected float mBoundsMaxY;

	private HUD mHUD;
	private IEntity mChaseEntity;

	/** The bounds start as the initial view rectangle. */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
		this.mBoundsMinX = pX;
		this.mBoundsMaxX = pX + pWidth;
		this.mBoundsMinY = pY;
		this.mBoundsMaxY = pY + pHeight;
	}

	/** The visible width in scene units. */
	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public float getMinX() {
		return this.mCenterX - this.getWidth() / 2;
	}

	public float getMaxX() {
		return this.mCenterX + this.getWidth() / 2;
	}

	public float getMinY() {
		return this.mCenterY - this.getHeight() / 2;
	}

	public float getMaxY() {
		return this.mCenterY + this.getHeight() / 2;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		if (this.mBoundsEnabled) {
			this.ensureInBounds();
		}
	}

	public void setBounds(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		this.mBoundsMinX = pMinX;
		this.mBoundsMaxX = pMaxX;
		this.mBoundsMinY = pMinY;
		this.mBoundsMaxY = pMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public float getBoundsWidth() {
		return this.mBoundsMaxX - this.mBoundsMinX;
	}

	public float getBoundsHeight() {
		return this.mBoundsMaxY - this.mBoundsMinY;
	}

	/** Moves the centre so that the visible area stays inside the bounds (centred if the bounds are smaller). */
	protected void ensureInBounds() {
		this.mCenterX = clamp(this.mCenterX, this.mBoundsMinX, this.mBoundsMaxX, this.getWidth());
		this.mCenterY = clamp(this.mCenterY, this.mBoundsMinY, this.mBoundsMaxY, this.getHeight());
	}

	private static float clamp(final float pCenter, final float pMin, final float pMax, final float pSize) {
		if (pMax - pMin <= pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	/** Moves the camera only (onto the chased entity, if any); the engine updates the HUD. */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}

	public void reset() {
	}

	/** Surface pixels to HUD (screen) coordinates: the unzoomed camera size, no offset. A surface size of 0 counts as camera units. */
	public void convertSurfaceToHUDTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		pTouchEvent.set(scale(pTouchEvent.getX(), pSurfaceWidth, this.mWidth, this.mWidth), scale(pTouchEvent.getY(), pSurfaceHeight, this.mHeight, this.mHeight));
	}

	/** Surface pixels to the visible (zoomed) camera size, then the scene offset through applySceneToCameraSceneOffset. */
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		pTouchEvent.set(scale(pTouchEvent.getX(), pSurfaceWidth, this.mWidth, this.getWidth()), scale(pTouchEvent.getY(), pSurfaceHeight, this.mHeight, this.getHeight()));
		this.applySceneToCameraSceneOffset(pTouchEvent);
	}

	private static float scale(final float pValue, final int pSurfaceSize, final float pBaseSize, final float pSize) {
		return pValue * pSize / (pSurfaceSize > 0 ? pSurfaceSize : pBaseSize);
	}

	protected void applySceneToCameraSceneOffset(final TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.offset(this.getMinX(), this.getMinY());
	}
}
