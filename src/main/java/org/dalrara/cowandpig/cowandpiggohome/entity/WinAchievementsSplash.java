/*
 * Pairs an AchievementsSplash with a next button that follows its lifecycle: each ISplash call
 * goes to the inner splash first and then acts on the button. Once construct runs, the button
 * stays attached and touchable for good; show and hide only move it between a fixed screen point
 * and the off-screen constants. The listener given to the constructor is the only way the button's
 * press leaves this class.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import java.util.List;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.achievements.Achievement;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;

/**
 * Wraps an AchievementsSplash and adds a next button. Pressing the button tells the listener the
 * achievements were viewed.
 */
public class WinAchievementsSplash implements ISplash {
	// ===========================================================
	// Fields
	// ===========================================================

	private AchievementsSplash mAchievementsSplash;
	/**
	 * Null until construct runs.
	 */
	private ToggleButtonControl nextButton;
	private TextureRegionLibrary mTextureRegionLibrary;
	private AchievementsSplash.IAchievementsSplashListener mAchievementsSplashListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public WinAchievementsSplash(Context pContext, TextureManager pTextureManager, TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary, SoundManager pSoundManager, SoundLibrary pSoundLibrary,
			CameraProxy pCameraProxy, AchievementsSplash.IAchievementsSplashListener achievementsSplashListener) {
		super();

		this.mTextureRegionLibrary = pTextureRegionLibrary;
		// The next button is created only in construct(), so construct() must run before show() or
		// hide().
		this.mAchievementsSplash = new AchievementsSplash(pContext, pTextureManager, pTextureRegionLibrary, pFontLibrary, pSoundManager, pSoundLibrary, pCameraProxy);
		this.mAchievementsSplashListener = achievementsSplashListener;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	@Override
	public void construct(Scene parent) {
		// The inner splash is built into the scene first, so the button is attached after its
		// content.
		this.mAchievementsSplash.construct(parent);

		// Created off-screen; show() moves it into view.
		this.nextButton = new ToggleButtonControl(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, Constants.NEXT_BUTTON_WIDTH, Constants.NEXT_BUTTON_HEIGHT, mTextureRegionLibrary.getTiled(Textures.NEXT_LEVEL_BUTTON));
		this.nextButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				// Fires on each completed press.
				mAchievementsSplashListener.onAchievementsViewed();
			}
		});
		parent.attachChild(this.nextButton);
		// Without this registration the scene would not route touches to the button.
		parent.registerTouchArea(this.nextButton);
	}

	@Override
	public void show() {
		this.mAchievementsSplash.show();
		// Fixed scene position; unlike the off-screen point, it is not taken from Constants.
		this.nextButton.setPosition(649, 400);
	}

	@Override
	public void hide() {
		this.mAchievementsSplash.hide();
		// The button stays attached and registered as a touch area; only its position changes.
		this.nextButton.setPosition(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y);
	}

	/**
	 * Passes the list straight to the inner splash.
	 */
	public void setAchievements(List<Achievement> achievements) {
		mAchievementsSplash.setAchievements(achievements);
	}
}
