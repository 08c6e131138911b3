/* Stand-in for AndEngine's ColorBackground, written from the game's callers: a clear colour, each component clamped
 * to 0..1 (callers pass both 0..1 and 0..255 values). Nothing is drawn. */
package org.anddev.andengine.entity.scene.background;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;

public class ColorBackground implements IBackground {
	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha = 1;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.setColor(pRed, pGreen, pBlue);
	}

	public ColorBackground(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue, pAlpha);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = clamp(pRed);
		this.mGreen = clamp(pGreen);
		this.mBlue = clamp(pBlue);
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = clamp(pAlpha);
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	/**
	 * The getters return clamped values in this stub; AndEngine stores components as given, and
	 * only GL clamps the clear colour.
	 */
	private static float clamp(final float pValue) {
		return Math.max(0, Math.min(1, pValue));
	}

	@Override
	public void onDraw(final GL10 pGL, final Camera pCamera) {
	}
}
