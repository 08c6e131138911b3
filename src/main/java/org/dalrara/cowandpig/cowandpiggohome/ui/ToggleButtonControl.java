/*
 * A button with an on/off state that flips on each press and shows tile 1 when on and tile 0 when
 * off.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import android.view.MotionEvent;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ToggleButtonControl extends ButtonControl {
	private boolean mIsOn = false;

	public ToggleButtonControl(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	@Override
	protected void render() {
		super.render();

		if (mIsOn) {
			// Set after super.render so the on/off tile replaces whatever tile the base chose.
			setCurrentTileIndex(1);
		} else {
			setCurrentTileIndex(0);
		}
	}

	public void setOn(boolean on) {
		mIsOn = on;
		stateChanged();
	}

	public boolean isOn() {
		return mIsOn;
	}

	@Override
	public Boolean onDown(MotionEvent e) {
		mIsOn = !mIsOn;
		return super.onDown(e);
	}
}
