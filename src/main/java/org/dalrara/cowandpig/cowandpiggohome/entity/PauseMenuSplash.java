/*
 * Builds the pause overlay: a faint black rectangle the size of the camera holding a vertical
 * stack of try-again, main-menu and continue buttons. construct lays the buttons out centred in
 * the zoomed camera area, registers each one as a touch area on the given scene and attaches the
 * overlay to that scene. The overlay starts parked off-screen; show moves it to the origin and
 * hide parks it again. The buttons are its children, so they move with it.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;

public class PauseMenuSplash extends Rectangle implements ISplash {

	private TextureManager mTextureManager;
	private TextureRegionLibrary mTextureRegionLibrary;
	private FontLibrary mFontLibrary;
	private SoundManager mSoundManager;
	private SoundLibrary mSoundLibrary;
	private CameraProxy mCameraProxy;
	private Context mContext;
	private ILevelListener mLevelListener;
	private ILevel mLevel;

	public PauseMenuSplash(Context pContext, TextureManager pTextureManager, TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary,
			SoundManager pSoundManager, SoundLibrary pSoundLibrary, CameraProxy pCameraProxy, ILevelListener pLevelListener, ILevel pLevel) {
		// Sized to the unzoomed camera and placed off-screen until show is called.
		super(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, pCameraProxy.getWidth(), pCameraProxy.getHeight());
		mContext = pContext;
		mTextureManager = pTextureManager;
        mTextureRegionLibrary = pTextureRegionLibrary;
        mFontLibrary = pFontLibrary;
        mSoundManager = pSoundManager;
        mSoundLibrary = pSoundLibrary;
        mCameraProxy = pCameraProxy;     
        mLevelListener = pLevelListener;
        mLevel = pLevel;
	}
	
	@Override
	public void construct(Scene parent) {
		// Button layout uses the camera size scaled by its zoom factor.
		final float cameraWidth = mCameraProxy.getWidth() * mCameraProxy.getZoomFactor();
		final float cameraHeight = mCameraProxy.getHeight() * mCameraProxy.getZoomFactor();
		setColor(0,0,0);
		setAlpha(0.1f);
 
		// Height of the three-button stack, including two 10-pixel gaps. Centring puts the stack's
		// top at half the camera height minus half this, for example 90 for a 480 camera and a 300
		// stack.
		float totalHeight = Constants.AGAIN_BUTTON_HEIGHT + 10 + Constants.MENU_BUTTON_HEIGHT + 10 + Constants.CONTINUE_BUTTON_HEIGHT;
     	float resetY = cameraHeight /2 -(totalHeight / 2);
     	float resetX = cameraWidth / 2 - (Constants.AGAIN_BUTTON_WIDTH / 2.0f);
		final ToggleButtonControl resetButton = new ToggleButtonControl(resetX, resetY, Constants.AGAIN_BUTTON_WIDTH, Constants.AGAIN_BUTTON_HEIGHT, mTextureRegionLibrary.getTiled(Textures.TRY_AGAIN_BUTTON));
		resetButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				// Try again passes the reset to the level listener.
				mLevelListener.onLevelReset();
			}
		});
		parent.registerTouchArea(resetButton);
		attachChild(resetButton);
		
		// Each following button starts 10 pixels below the previous button's bottom edge.
		float mainMenuButtonY = resetY + Constants.AGAIN_BUTTON_HEIGHT + 10;
     	float mainMenuButtonX = cameraWidth / 2 - (Constants.MENU_BUTTON_WIDTH / 2.0f);
		final ToggleButtonControl mainMenuButton = new ToggleButtonControl(mainMenuButtonX, mainMenuButtonY, Constants.MENU_BUTTON_WIDTH, Constants.MENU_BUTTON_HEIGHT, mTextureRegionLibrary.getTiled(Textures.MAIN_MENU_BUTTON));
		mainMenuButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				mLevelListener.onGotoMenu();
			}
		});
		parent.registerTouchArea(mainMenuButton);
		attachChild(mainMenuButton);
		
		float continueButtonY = mainMenuButtonY + Constants.MENU_BUTTON_HEIGHT + 10;
     	float continueButtonX = cameraWidth / 2 - (Constants.CONTINUE_BUTTON_WIDTH / 2);
		final ToggleButtonControl continueButton = new ToggleButtonControl(continueButtonX, continueButtonY, Constants.CONTINUE_BUTTON_WIDTH, Constants.CONTINUE_BUTTON_HEIGHT, mTextureRegionLibrary.getTiled(Textures.CONTINUE_BUTTON));
		continueButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				// Continue unpauses the level directly rather than going through the listener.
				mLevel.pauseGame(false);
			}
		});
		parent.registerTouchArea(continueButton);
		attachChild(continueButton);
        
		// Each call adds three more buttons and touch areas, so construct belongs before the first
		// show and should run once.
		parent.attachChild(this);
	}

	@Override
	public void show() {
		this.setPosition(0,0);
	}

	@Override
	public void hide() {
		this.setPosition(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y);
	}
}
