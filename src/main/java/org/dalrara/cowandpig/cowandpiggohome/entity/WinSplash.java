/*
 * A full-screen win overlay that is built once and then moved on and off screen rather than
 * attached and detached. construct() must run first: it tints this rectangle, adds the background,
 * sun burst, three heading sprites and four score texts, wires three buttons to the level
 * listener, and attaches the overlay to the scene. show() fills the texts from the score provider,
 * right-aligns them, makes one heading visible, moves the overlay to the origin and plays the win
 * sound. hide() parks it back off screen, and the buttons stay registered as touch areas.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.util.GLHelper;
import org.dalrara.cowandpig.cowandpiggohome.Fonts;
import org.dalrara.cowandpig.cowandpiggohome.Sounds;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;

public class WinSplash extends Rectangle implements ISplash
{
	private TextureRegionLibrary mTextureRegionLibrary;
	private ILevelListener mLevelListener;
	private ToggleButtonControl mWinNextButton;
	private ToggleButtonControl mMainMenuButton;
	private ToggleButtonControl mResetButton;
	private Sprite mLevelClearedSprite;
	private Sprite mPersonalBestSprite;
	private Sprite mHighScoreSprite;
	private IScoreDataProvider mScoreDataProvider;
	private ChangeableText mScoreText;
	private ChangeableText mTimeBonusText;
	private ChangeableText mToolBonusText;
	private ChangeableText mTotalText;
	private FontLibrary mFontLibrary;
	private SoundLibrary mSoundLibrary;
	/**
	 * Episode and level are kept only as keys for the remote and local top-score lookups in
	 * show().
	 */
	private int mEpisode;
	private int mLevel;
	
	public WinSplash(final int episode, final int level, final Context pContext, final TextureManager pTextureManager,
			final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, 
			final SoundManager pSoundManager, final SoundLibrary pSoundLibrary,
			final CameraProxy pCameraProxy,
			final ILevelListener pLevelListener, 
			final IScoreDataProvider pScoreDataProvider) {
		// The overlay starts at the off-screen position with the camera's size, so nothing is
		// visible until show() moves it to (0, 0).
		super(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, pCameraProxy.getWidth(), pCameraProxy.getHeight());
		
		mEpisode = episode;
		mLevel = level;
		mTextureRegionLibrary = pTextureRegionLibrary;
		mLevelListener = pLevelListener;
		mScoreDataProvider = pScoreDataProvider;
		mFontLibrary = pFontLibrary;
		mSoundLibrary = pSoundLibrary;
	}
	
	@Override
	public void construct(Scene pScene) {
		Font font = mFontLibrary.get(Fonts.WIN_SPLASH_TEXT_SMALL);
		
		// A black fill at 10% alpha puts a faint tint over the level behind the overlay.
		setColor(0f,0f,0f);
		setAlpha(0.1f);
		
		final Sprite winContainerSprite = new Sprite(0, 0, 800, 480, mTextureRegionLibrary.get(Textures.WIN_CONTAINER));
		attachChild(winContainerSprite);
		
		final SunBurst sunBurst = new SunBurst(-270f,-500f,1200f);
		winContainerSprite.attachChild(sunBurst);
		
		// This anonymous subclass switches on texturing, the texture-coordinate array and
		// dithering after the default draw setup, each time it draws.
		final Sprite winText = new Sprite(0, 0, 800, 480, mTextureRegionLibrary.get(Textures.WIN_TEXT)) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		attachChild(winText);
		
		// All three heading sprites sit on the row at y = 130, so they overlap; show() makes only
		// one of them visible.
		mLevelClearedSprite = new Sprite(156, 130, 319, 48, mTextureRegionLibrary.get(Textures.LEVEL_CLEARED_TEXT));
		attachChild(mLevelClearedSprite);
		
		mPersonalBestSprite = new Sprite(156, 130, 331, 52, mTextureRegionLibrary.get(Textures.LEVEL_PERSONAL_BEST_TEXT));
		attachChild(mPersonalBestSprite);
		
		mHighScoreSprite = new Sprite(126, 130, 389, 49, mTextureRegionLibrary.get(Textures.LEVEL_HIGH_SCORE_TEXT));
		attachChild(mHighScoreSprite);
		
		// In AndEngine the initial string's length sets how many characters the text can hold
		// later. These values therefore allow four digits for each part and six for the total.
		mScoreText = new ChangeableText(0, 0, font,"1000");
		attachChild(mScoreText);
		
		mTimeBonusText = new ChangeableText(0, 0, font,"1000");
		attachChild(mTimeBonusText);
		
		mToolBonusText = new ChangeableText(0, 0, font,"1000");
		attachChild(mToolBonusText);
		
		mTotalText = new ChangeableText(0, 0, font, "100000");
		attachChild(mTotalText);
		
		// Releasing Next passes the provider's current total score to onLevelFinished. The button
		// is registered with the scene so that scene touches reach it.
		mWinNextButton = new ToggleButtonControl(600, 100, Constants.NEXT_BUTTON_WIDTH, Constants.NEXT_BUTTON_HEIGHT, mTextureRegionLibrary.getTiled(Textures.NEXT_LEVEL_BUTTON));
		mWinNextButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				mLevelListener.onLevelFinished(mScoreDataProvider.getTotalScore());
			}
		});
		attachChild(mWinNextButton);
		pScene.registerTouchArea(mWinNextButton);
		
		mResetButton = new ToggleButtonControl(591, 320, Constants.AGAIN_BUTTON_WIDTH, Constants.AGAIN_BUTTON_HEIGHT, mTextureRegionLibrary.getTiled(Textures.TRY_AGAIN_BUTTON));
		mResetButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				mLevelListener.onLevelReset();
			}
		});
		attachChild(mResetButton);
		pScene.registerTouchArea(mResetButton);
		
		mMainMenuButton = new ToggleButtonControl(597, 210, Constants.MENU_BUTTON_WIDTH, Constants.MENU_BUTTON_HEIGHT, mTextureRegionLibrary.getTiled(Textures.MAIN_MENU_BUTTON));
		mMainMenuButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				mLevelListener.onGotoMenu();
			}
		});
		attachChild(mMainMenuButton);
		pScene.registerTouchArea(mMainMenuButton);
		
		// The overlay attaches itself last, after all its children exist, so it is drawn above the
		// scene's earlier children.
		pScene.attachChild(this);
	}
	
	@Override
	public void show() {
		mScoreText.setText(String.valueOf(this.mScoreDataProvider.getScore()));
		// Right-aligns each number at x = 500. For example, a text 60 wide is placed at x = 440,
		// so its right edge stays at 500 whatever the digit count.
		mScoreText.setPosition(500 - mScoreText.getWidth(), 190);
		
		mTimeBonusText.setText(String.valueOf(this.mScoreDataProvider.getTimeBonus()));
		mTimeBonusText.setPosition(500 - mTimeBonusText.getWidth(), 235);
		
		mToolBonusText.setText(String.valueOf(this.mScoreDataProvider.getToolBonus()));
		mToolBonusText.setPosition(500 - mToolBonusText.getWidth(), 280);
		
		mTotalText.setText(String.valueOf(this.mScoreDataProvider.getTotalScore()));
		mTotalText.setPosition(500 - mTotalText.getWidth(), 330);
		
		// set the level cleared text depending on the scores
		if(this.mScoreDataProvider.getTotalScore() > this.mScoreDataProvider.getRemoteTopScore(mEpisode, mLevel))
		{
			this.mLevelClearedSprite.setVisible(false);
			this.mHighScoreSprite.setVisible(true);
			this.mPersonalBestSprite.setVisible(false);
		}
		else if(this.mScoreDataProvider.getTotalScore() > this.mScoreDataProvider.getLocalTopScore(mEpisode, mLevel))
		{
			this.mLevelClearedSprite.setVisible(false);
			this.mHighScoreSprite.setVisible(false);
			this.mPersonalBestSprite.setVisible(true);
		}
		else
		{
			this.mLevelClearedSprite.setVisible(true);
			this.mHighScoreSprite.setVisible(false);
			this.mPersonalBestSprite.setVisible(false);
		}
		

		// Moving to the origin is the only thing that brings the overlay on screen, because hide()
		// only moves it off again.
		setPosition(0, 0);
		Sound winSound = mSoundLibrary.get(Sounds.WIN);
		winSound.setVolume(1.0f, 1.0f);
		winSound.play();
	}
	
	@Override
	public void hide() {
		setPosition(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y);
	}
	
}
