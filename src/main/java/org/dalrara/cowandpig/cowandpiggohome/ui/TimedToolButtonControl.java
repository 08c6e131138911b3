/*
 * A tool button whose tool stays active for a set time, shown as a red pie that fills up over the
 * button. The first release applies the tool through the parent's onUp and starts a repeating 0.05
 * s TimerHandler that widens the pie. When the pie reaches 360 degrees, or a second release
 * arrives first, the timer stops, the pie hides and onTimerEnd removes the tool.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import android.view.MotionEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.dalrara.cowandpig.cowandpiggohome.entity.Ellipse;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.ToolConfiguration;

public class TimedToolButtonControl extends ToolButtonControl {

	private float mLockTime = 5.0f;

	private float mIncrementsEvery = 0.05f;

	private TimerHandler mTimerHandler;

	private boolean mIsTiming = false;

	private Ellipse mEllipse;

	private boolean mPaused = false;

	private boolean mAllowOneMorePress = false;

	public TimedToolButtonControl(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			FontLibrary pFontLibrary, ToolConfiguration pToolConfiguration, float lockTime) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,
				pFontLibrary, pToolConfiguration);
		
		mLockTime = lockTime;
		
		final float shadowWidth = 8;
		
		final float ellipseX = pX + (pTileWidth / 2);
		final float ellipseY = pY + ((pTileHeight - shadowWidth) / 2);
		final float ellipseWidth = pTileWidth / 2;
		final float ellipseHeight = (pTileHeight - shadowWidth) / 2;

		mEllipse = new Ellipse(ellipseX, ellipseY, ellipseWidth, ellipseHeight, 0.0, 0.0,
				0.0, 360.0, 1.0f, true, 50);
		mEllipse.setAlpha(0.5f);
		mEllipse.setColor(1, 0, 0);
		mEllipse.setVisible(false);
		this.attachChild(mEllipse);
	}
	
	public void pause(boolean pause) {
		mPaused = pause;
	}

	@Override
	public boolean ignoreTouchEvents() {
		// While a timer runs, touches are still accepted with no tools left, so the active tool
		// can be ended early.
		if(mNumTools == 0 && mIsTiming)
			return false;
		else
			return super.ignoreTouchEvents();
	}

	// Subclasses should override this to do any processing
	public void onTimerStart() {

	}

	public void onTimerEnd() {
		mApplyToolStrategy.removeTool();		
	}

	@Override
	public Boolean onUp(MotionEvent e) {
		if (mIsTiming) {
			// A second release while timing ends the tool at once instead of applying another.
			mTimerHandler.setAutoReset(false);
			mEllipse.setVisible(false);
			mIsTiming = false;
			onTimerEnd();
			mIsPressed = false;
			stateChanged();
			return true;
		}

		onTimerStart();
		mIsTiming = true;
		boolean result = super.onUp(e);
		mEllipse.setVisible(true);

		// Degrees added per tick; a lock time of 5 gives 100 ticks of 3.6 degrees.
		final double increments = 360 / (mLockTime / mIncrementsEvery);

		if (mTimerHandler != null) {
			// Only one timer is kept registered at a time.
			unregisterUpdateHandler(mTimerHandler);
		}

		mEllipse.setAngleEnd(0);
		mTimerHandler = new TimerHandler(mIncrementsEvery, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// While paused the tick is skipped, so paused time does not count toward
						// the lock time.
						if (mPaused) {
							return;
						}
						mEllipse.setAngleEnd(mEllipse.getAngleEnd()
								+ (increments));
						
						if (mEllipse.getAngleEnd() >= 360.0f) {
							mTimerHandler.setAutoReset(false);
							mEllipse.setVisible(false);
							mIsTiming = false;
							onTimerEnd();
							stateChanged();
						}
					}
				});

		registerUpdateHandler(mTimerHandler);

		return result;
	}
}
