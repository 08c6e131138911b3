/*
 * Builds an animated main menu: the camera scrolls right by one pixel per update over a parallax
 * background, so the blinking actors appear to walk left, and any actor that leaves the left edge
 * is moved to a random point beyond the right edge. The title, buttons and the dashboard toggle
 * sit in a HUD on the camera, so they stay fixed while the scene scrolls. Most buttons forward
 * their press to the listener; the two link buttons instead start an ACTION_VIEW intent from the
 * stored context.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.openfeint.api.OpenFeint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.util.GLHelper;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.RowLayout;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;

public class MainMenuScene extends Scene {
	private static int SOCIAL_BUTTON_WIDTH = 172;

	private static int SCORES_BUTTON_WIDTH = 182;

	private static int INSTRUCTIONS_BUTTON_WIDTH = 135;

	private static int PLAY_BUTTON_WIDTH = 120;

	private static int FACEBOOK_BUTTON_WIDTH = 52;

	private static int TWITTER_BUTTON_WIDTH = 52;

	private static int[] BLINK_ANIMATION_FRAMES = new int[] { 0, 1, 2, 3 };

	/**
	 * Durations are in milliseconds and pair by index with BLINK_ANIMATION_FRAMES: frames 0 to 2
	 * show for 60 ms each and frame 3 holds for 5600 ms, so one cycle lasts 5780 ms with a short
	 * blink at its start.
	 */
	private static long[] BLINK_ANIMATION_FRAME_DURATIONS = new long[] { 60,
			60, 60, 5600 };

	private Context mContext;

	private IMainMenuListener mMainMenuListener;

	private TextureRegionLibrary mTextureRegionLibrary;

	private CameraProxy mCameraProxy;

	private Random mRandom;

	private HUD mHUD;

	private List<AnimatedSprite> mNinjas;

	private ArrayList<INinjaTypeProperties> mNinjaTypes;

	private Sprite mTitleSprite;

	/**
	 * Loop cursor for onUpdate, kept as a field and reset to 0 at the start of every update.
	 */
	private int ninjaIndex = 0;

	private AnimatedSprite ninjaAtIndex;

	private ToggleButtonControl mOpenFeintButton;

	public MainMenuScene(Context pContext, TextureManager pTextureManager,
			final TextureRegionLibrary pTextureRegionLibrary,
			FontLibrary pFontLibrary, SoundManager pSoundManager,
			SoundLibrary pSoundLibrary, CameraProxy pCameraProxy,
			IMainMenuListener pMainMenuListener) {
		super(4);

		mContext = pContext;

		mMainMenuListener = pMainMenuListener;

		mTextureRegionLibrary = pTextureRegionLibrary;

		mCameraProxy = pCameraProxy;
		// Bounds are off because the update handler moves the camera center right by one pixel on
		// every update with no upper limit.
		mCameraProxy.setBoundsEnabled(false);

		final ParallaxBackground background = constructBackground();
		setBackground(background);

		mRandom = new Random();

		mHUD = new HUD();
		// Children of the HUD are drawn relative to the camera, so the menu does not scroll with
		// the scene.
		mCameraProxy.setHUD(mHUD);

		// These two type objects feed only constructRandomActor's random pick; the four starting
		// actors below each get their own fresh property object.
		mNinjaTypes = new ArrayList<INinjaTypeProperties>();
		mNinjaTypes.add(new CowNinjaTypeProperties(pTextureRegionLibrary));
		mNinjaTypes.add(new PigNinjaTypeProperties(pTextureRegionLibrary));

		mNinjas = new ArrayList<AnimatedSprite>();
		// Starting x positions of 200, 350, 550 and 750 px spread the actors across the 800 px
		// wide title area.
		constructActor(new CowNinjaTypeProperties(mTextureRegionLibrary), 200);
		constructActor(new PigNinjaTypeProperties(mTextureRegionLibrary), 350);
		constructActor(new CowNinjaTypeProperties(mTextureRegionLibrary), 200 + 350);
		constructActor(new PigNinjaTypeProperties(mTextureRegionLibrary), 200 + 350 + 200);

		// The draw setup turns texturing, texture coordinate arrays and dithering on before the
		// title is drawn, whatever state an earlier draw left behind.
		mTitleSprite = new Sprite(0, 0, 800, 480,
				mTextureRegionLibrary.get(Textures.MAIN_MENU_TITLE)) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};

		mHUD.attachChild(mTitleSprite);

		// As a child of the title sprite, the sun burst is positioned relative to the title and
		// drawn with it.
		final SunBurst sunBurst = new SunBurst(-170, -470, 1200);
		mTitleSprite.attachChild(sunBurst);

		final RowLayout row1 = new RowLayout(0, 210, 800,
				480);
		mHUD.attachChild(row1);
		row1.setAlpha(0.0f);
		row1.setColor(0, 0, 0);

		final ButtonControl playButton = new ButtonControl(0, 0,
				PLAY_BUTTON_WIDTH, 70, mTextureRegionLibrary.getTiled(Textures.MAIN_MENU_PLAY_BUTTON));
		// Adding a button to a row only places it; the HUD touch area registration is what lets it
		// receive presses.
		mHUD.registerTouchArea(playButton);
		row1.add(playButton);
		playButton
				.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
					@Override
					public void onPressEnd() {
						mMainMenuListener.play();
					}
				});

		final ButtonControl instructionsButton = new ButtonControl(0, 0,
				INSTRUCTIONS_BUTTON_WIDTH, 70, mTextureRegionLibrary
						.getTiled(Textures.MAIN_MENU_INSTRUCTIONS_BUTTON));
		mHUD.registerTouchArea(instructionsButton);
		row1.add(instructionsButton);
		instructionsButton
				.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
					@Override
					public void onPressEnd() {
						mMainMenuListener.showInstructions();
					}
				});

		// Layout runs once after both of the row's buttons have been added.
		row1.layout();

		final RowLayout row2 = new RowLayout(0, 290, 800,
				480);
		mHUD.attachChild(row2);
		row2.setAlpha(0.0f);
		row2.setColor(0, 0, 0);
		
		//openfeint button
		mOpenFeintButton = new ToggleButtonControl(800 - 112f, 0, 112f, 99f, mTextureRegionLibrary.getTiled(Textures.OPEN_FEINT_BUTTON));
		mHUD.registerTouchArea(mOpenFeintButton);
		mHUD.attachChild(mOpenFeintButton);
		
		mOpenFeintButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				Log.d("BUTTON", "BUTTON_onPressEnd");
				// Without a network connection the dashboard is not opened and the toggle is
				// switched back off, so it does not stay in the on state.
				if(OpenFeint.isNetworkConnected()){
					mMainMenuListener.showOpenFeintDashboard();
				}else{
					mOpenFeintButton.setOn(false);
				}
			}
		});
		
		final ButtonControl scoresButton = new ButtonControl(0, 0,
				SCORES_BUTTON_WIDTH, 70, mTextureRegionLibrary.getTiled(Textures.MAIN_MENU_SCORES_BUTTON));
		mHUD.registerTouchArea(scoresButton);
		row2.add(scoresButton);
		scoresButton
				.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
					@Override
					public void onPressEnd() {
						mMainMenuListener.showScores();
					}
				});

		final ButtonControl facebookButton = new ButtonControl(0, 0,
				FACEBOOK_BUTTON_WIDTH, 70, mTextureRegionLibrary.getTiled(Textures.FACEBOOK_BUTTON));
		mHUD.registerTouchArea(facebookButton);
		row2.add(facebookButton);
		facebookButton
				.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
					@Override
					public void onPressEnd() {
						// The link is opened by whichever app handles ACTION_VIEW for it, started
						// from the context given to the constructor.
						final Intent intent = new Intent(
								Intent.ACTION_VIEW)
								.setData(Uri
										.parse("http://www.facebook.com/pages/Example-Studio/100000000000000"));
						MainMenuScene.this.mContext.startActivity(intent);
					}
				});

		final ButtonControl twitterButton = new ButtonControl(0, 0,
				TWITTER_BUTTON_WIDTH, 70, mTextureRegionLibrary.getTiled(Textures.TWITTER_BUTTON));
		mHUD.registerTouchArea(twitterButton);
		row2.add(twitterButton);
		twitterButton
				.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
					@Override
					public void onPressEnd() {
						final Intent intent = new Intent(
								Intent.ACTION_VIEW)
								.setData(Uri
										.parse("http://mobile.twitter.com/examplestudio"));
						MainMenuScene.this.mContext.startActivity(intent);
					}
				});

		row2.layout();

		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			// Each update first recycles actors that are off screen, then scrolls the camera and
			// background.
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Move actors that left the camera back in on the right side
				ninjaIndex = 0;
				while (ninjaIndex < mNinjas.size()) {
					ninjaAtIndex = mNinjas.get(ninjaIndex);
					// An actor is recycled only once its right edge is left of the camera's left
					// edge; with camera min x 300, an actor at x 240 and 50 wide ends at 290, so
					// it is moved, while one at x 260 ends at 310 and stays.
					if (ninjaAtIndex.getX() + ninjaAtIndex.getWidth() < mCameraProxy
							.getMinX()) {
						ninjaAtIndex.setPosition(calculateActorsInitialXPos(),
								ninjaAtIndex.getY());
					}
					ninjaIndex++;
				}

				// Scroll the camera one pixel per update and follow with the
				// background.
				mCameraProxy.setCenter(mCameraProxy.getCenterX() + 1,
						mCameraProxy.getCenterY());
				// Feeding the camera's left edge as the parallax value keeps the layers moving in
				// step with the scroll.
				background.setParallaxValue(mCameraProxy.getMinX());
			}

		});
	}

	private AnimatedSprite constructActor(
			INinjaTypeProperties pNinjaTypeProperties, final int pX) {
		// The sprite is half the type's width and height and placed at y = 432 minus that half
		// height, so its bottom sits at 432; a type 100 px high gives a sprite 50 px high at y
		// 382.
		final AnimatedSprite ninjaSprite = new AnimatedSprite(pX, 432
				- pNinjaTypeProperties.getHeight() / 2f,
				pNinjaTypeProperties.getWidth() / 2f,
				pNinjaTypeProperties.getHeight() / 2f, pNinjaTypeProperties
						.getTiledTextureRegion());
		attachChild(ninjaSprite);

		// The third argument is the loop count, so the blink cycle repeats 1000 times.
		ninjaSprite.animate(BLINK_ANIMATION_FRAME_DURATIONS,
				BLINK_ANIMATION_FRAMES, 1000);

		// Only actors in mNinjas are checked and recycled by the update handler.
		mNinjas.add(ninjaSprite);
		return ninjaSprite;
	}

	private void constructRandomActor() {
		// With two types in the list, nextInt returns 0 or 1, so cow and pig are equally likely.
		final INinjaTypeProperties ninjaTypeProperties = mNinjaTypes
				.get(mRandom.nextInt(mNinjaTypes.size()));
		constructActor(ninjaTypeProperties, calculateActorsInitialXPos());
	}

	private int calculateActorsInitialXPos() {
		// The result lies from the camera's right edge up to one camera width past it; with max x
		// 1000 and width 800 it falls in 1000 to 1799, since nextInt excludes its bound and the
		// cast truncates.
		return (int) (mCameraProxy.getMaxX() + mRandom
				.nextInt((int) mCameraProxy.getWidth()));
	}

	/**
	 * A layer's factor sets how fast it scrolls: the base layer at 0 stays still, and larger
	 * negative factors move faster, so the soil at -1.0 moves most.
	 */
	private ParallaxBackground constructBackground() {
		final ParallaxBackground parallaxBackground = new ParallaxBackground(
				255, 255, 255);

		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite( 
						0, 0, mTextureRegionLibrary.get(Textures.Background))));

		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
				-0.1f, new Sprite( 0,
						250, mTextureRegionLibrary.get(Textures.ParallaxLayer1))));

		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
				-0.3f, new Sprite( 0,
						270, mTextureRegionLibrary.get(Textures.ParallaxLayer2))));

		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
				-0.8f, new Sprite( 0,
						270, mTextureRegionLibrary.get(Textures.ParallaxLayer3))));

		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
				-1.0f, new Sprite( 0,
						430, mTextureRegionLibrary.get(Textures.SOIL))));

		return parallaxBackground;
	}
}
