/*
 * A faint black overlay the size of the camera that waits off-screen until show. construct must
 * run first for anything to appear: it lays out a centered "Fail!" text above a try-again button
 * and a main-menu button, registers both buttons as touch areas of the given scene and attaches
 * the overlay to that scene. show moves the overlay to the origin, and hide does nothing. The
 * buttons report to the level listener through onLevelReset and onGotoMenu.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.Fonts;
import org.dalrara.cowandpig.cowandpiggohome.Sounds;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;

public class FailSplash extends Rectangle implements ISplash {

	/* Resources */
	private Context mContext;
	private TextureManager mTextureManager;

	/* Level game data */
	private int mLevel;
	private int mEpisode;

	/* region library */
	private TextureRegionLibrary mTextureRegionLibrary;
	
	/* font library*/
	private FontLibrary mFontLibrary;

	/* sound library */
	private SoundLibrary mSoundLibrary;
	
	/* Listener */
	private ILevelListener mLevelListener;

	/* Camera */
	private CameraProxy mCameraProxy;

	/**
	 * The overlay's size is the unzoomed camera size, while construct lays out its content against
	 * width and height times the zoom factor.
	 */
	public FailSplash(final int episode, final int level, Context pContext, TextureManager pTextureManager,
							TextureRegionLibrary pTextureRegionLibrary,
							FontLibrary pFontLibrary, SoundManager pSoundManager,
							SoundLibrary pSoundLibrary, CameraProxy pCameraProxy,
							ILevelListener pLevelListener) {
		// It starts off-screen so it stays out of view between construct and show.
		super(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, pCameraProxy.getWidth(), pCameraProxy.getHeight());
		mEpisode = episode;
		mLevel = level;
		mContext = pContext;
		mTextureManager = pTextureManager;
		mTextureRegionLibrary = pTextureRegionLibrary;
		mLevelListener = pLevelListener;
		mCameraProxy = pCameraProxy;
		mFontLibrary = pFontLibrary;
		mSoundLibrary = pSoundLibrary;
		
	}
	
	@Override
    public void construct(Scene parent) {
    	
		setColor(0,0,0);
    	// Black at alpha 0.1 dims the level only slightly behind the text and buttons.
    	setAlpha(0.1f);
    	float zoom = mCameraProxy.getZoomFactor();
    	float screenWidth = mCameraProxy.getWidth() * zoom;
    	float screenHeight = mCameraProxy.getHeight() * zoom;
    	
    	Font font = mFontLibrary.get(Fonts.FAIL_SPLASH_TEXT_LARGE);
    	ChangeableText statusText = new ChangeableText(0, 0, font, "Fail!");

    	float h = statusText.getHeight();
    	float vPadding = 10;
    	float totalHeight = h + vPadding;
    	
    	float buttonHeight = Constants.AGAIN_BUTTON_HEIGHT;
    	// The content height counts only the again button's height; the menu button's own height
    	// is not part of the vertical centering.
    	float contentHeight = totalHeight + buttonHeight;
    	
    	float menuButtonWidth = Constants.MENU_BUTTON_WIDTH;
    	float hPadding = 10;
    	float totalWidth = menuButtonWidth + hPadding + Constants.AGAIN_BUTTON_WIDTH;
    	
    	// Example: an 800 by 480 screen at zoom 1, with text 60 high and an again button 80 high,
    	// gives contentHeight 150 and starty 165. With both buttons 100 wide, totalWidth is 210,
    	// so the again button starts at x 295 and the menu button at x 405, both at y 235.
    	float startx = screenWidth / 2f - statusText.getWidth() / 2;
    	float starty = screenHeight / 2 - contentHeight / 2f;
    	float buttonsY = statusText.getHeight() + starty + vPadding;
    	float resetstartx = screenWidth / 2 - totalWidth / 2;
    	float mainstartx = resetstartx + Constants.AGAIN_BUTTON_WIDTH + hPadding;
    	float mainstarty = buttonsY;
    	// Positions are in this rectangle's coordinates, so they land on screen only after show
    	// moves it to 0, 0.
    	statusText.setPosition(startx, starty);
    	attachChild(statusText);
    	
    	ToggleButtonControl resetButton = new ToggleButtonControl(resetstartx, 
    			buttonsY, 
    			Constants.AGAIN_BUTTON_WIDTH, 
    			Constants.AGAIN_BUTTON_HEIGHT, 
    			mTextureRegionLibrary.getTiled(Textures.TRY_AGAIN_BUTTON));
    	resetButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				mLevelListener.onLevelReset();
			}
    	});
    	parent.registerTouchArea(resetButton);
    	attachChild(resetButton);
    	
    	ToggleButtonControl mainMenuButton = new ToggleButtonControl(mainstartx, 
    			mainstarty, 
    			menuButtonWidth, 
    			Constants.MENU_BUTTON_HEIGHT, 
    			mTextureRegionLibrary.getTiled(Textures.MAIN_MENU_BUTTON));
    	mainMenuButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				mLevelListener.onGotoMenu();
			}
    	});
    	parent.registerTouchArea(mainMenuButton);
    	attachChild(mainMenuButton);
    	
    	// Attaching happens last, and each call of construct adds another text, another pair of
    	// buttons and another attach to parent.
    	parent.attachChild(this);
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {
		// Moves onto the screen and plays the LOOSE sound on every call.
		setPosition(0, 0);
		
		final Sound fail = mSoundLibrary.get(Sounds.LOOSE);
		fail.setVolume(1.0f, 1.0f);
		fail.play();
	}


}
