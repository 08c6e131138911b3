package org.dalrara.cowandpig.cowandpiggohome;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.FixedStepEngine;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.SimplePreferences;
import org.anddev.andengine.util.levelstats.LevelStatsDBConnector;
import org.dalrara.cowandpig.cowandpiggohome.achievements.AchievementFactory;
import org.dalrara.cowandpig.cowandpiggohome.achievements.AchievementManager;
import org.dalrara.cowandpig.cowandpiggohome.achievements.AchievementRecorderFacade;
import org.dalrara.cowandpig.cowandpiggohome.achievements.IAchievementManager;
import org.dalrara.cowandpig.cowandpiggohome.achievements.IAchievementRecorder;
import org.dalrara.cowandpig.cowandpiggohome.achievements.IAchievementStrategy;
import org.dalrara.cowandpig.cowandpiggohome.achievements.LocalAchievementRecorder;
import org.dalrara.cowandpig.cowandpiggohome.achievements.NumberOfAnimalsCollectedAchievementStrategy;
import org.dalrara.cowandpig.cowandpiggohome.achievements.OpenFeintAchievementRecorder;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.entity.AchievementsScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.EpisodeCompleteScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.ILevelListener;
import org.dalrara.cowandpig.cowandpiggohome.entity.IMainMenuListener;
import org.dalrara.cowandpig.cowandpiggohome.entity.InstructionsScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelSelectionScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.MainMenuScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;
import org.dalrara.cowandpig.cowandpiggohome.entity.ResourceLoadingScene;
import org.dalrara.cowandpig.cowandpiggohome.leaderboard.ILeaderboardManager;
import org.dalrara.cowandpig.cowandpiggohome.leaderboard.OpenFeintLeaderboardManager;
import org.dalrara.cowandpig.cowandpiggohome.loader.EpisodeConfigurationLoader;
import org.dalrara.cowandpig.cowandpiggohome.loader.LevelLoader;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.EpisodeConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.sound.MediaPlayerFactoryLibrary;
import org.dalrara.cowandpig.cowandpiggohome.ui.SlideShowContainer;

/**
 * Implements the listener interfaces of the level, main menu, resource loading, level selection
 * and slideshow, so each scene built here reports back to this activity. The activity then picks
 * the next scene and records results through GameDataManager and the leaderboard manager.
 */
public class GameActivity extends BaseGameActivity implements ILevelListener, IMainMenuListener, IResourcesLoadedListener, LevelSelectionScene.ILevelSelectionListener, SlideShowContainer.ISlideShowContainerListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private enum State{
		/**
		 * mState holds one of these values. onResume and onPause treat LEVEL_PLAYING apart from
		 * all the others. onKeyDown sends the back and menu keys to the level's pause in
		 * LEVEL_PLAYING, back to the main menu in any other non-menu state, and to the superclass
		 * only in MAIN_MENU.
		 */
		MAIN_MENU,LEVEL_PLAYING,LEVEL_SELECTION,ACHIEVEMENTS,INSTRUCTIONS,EPISODE_COMPLETE
	}
	
	
	// ===========================================================
	// Fields
	// ===========================================================

	private float mCameraWidth = 800;
	/**
	 * Used both as the camera size and as the aspect ratio for RatioResolutionPolicy, so the
	 * 800x480 (5:3) view is scaled to fit the screen. Scenes that take mCameraProxy lay themselves
	 * out against these numbers.
	 */
	private float mCameraHeight = 480;	
	/**
	 * One proxy serves every scene. Before a new scene is shown it is reset, and most switches
	 * also give it a fresh HUD, so controls from the previous scene do not stay on screen.
	 */
	private CameraProxy mCameraProxy;
	/**
	 * mEpisode and mLevel together name the level being played. They start at episode 1, level 1,
	 * and are overwritten by playLevel. proceedToNextLevel moves mLevel forward by one, and the
	 * level callbacks use both to record fails, unlocks and top scores.
	 */
	private int mEpisode = 1;
	private int mLevel = 1;
	
	/**
	 * Stays null until the first scene switch sets it. Null is not LEVEL_PLAYING, so an early
	 * onResume takes the theme branch, which does nothing while mTheme is still null.
	 */
	private State mState;
	
	/**
	 * Keyed store of every texture region loaded in loadResources and onLoadResources. It is
	 * handed to each scene and to the level loader, which look up regions by Textures keys.
	 */
	private TextureRegionLibrary mTextureRegionLibrary = new TextureRegionLibrary();
	/**
	 * Holds the short effects created in loadResources under Sounds keys. Scenes and the level
	 * loader receive it together with mSoundManager.
	 */
	private SoundLibrary mSoundLibrary = new SoundLibrary();
	private SoundManager mSoundManager = new SoundManager();
	/**
	 * Holds the fonts registered in loadResources under Fonts keys, for the scenes and the level
	 * loader to share.
	 */
	private FontLibrary mFontLibrary = new FontLibrary();
	
	private ColorBackground mBackground;
	/**
	 * Looping theme created in loadResources. Until then it is null, which is why onResume and
	 * onPause test it before use. It plays on the main menu and is paused when a level loads.
	 */
	private Music mTheme;
	/**
	 * Reads per-episode configuration. It is used by GameDataManager, by the level loader, by the
	 * level selection scene, and in proceedToNextLevel to count an episode's levels.
	 */
	private EpisodeConfigurationLoader mEpisodeConfigurationLoader;
	private GameDataManager mGameDataManager;
	private ILeaderboardManager mLeaderboardManager;
	/**
	 * Built last in loadResources because it needs the libraries, the camera, the data and
	 * leaderboard managers and the configuration loader. loadLevel and loaded() both depend on it
	 * existing.
	 */
	private LevelLoader mLevelLoader;
	/**
	 * The most recently applied level scene. It is kept after a level ends so that onLevelFinished
	 * can read its state and level id. It is disposed when a new level replaces it, when the
	 * episode completes, or when the menu is shown.
	 */
	private LevelScene mLevelScene;
	private LevelStatsDBConnector mLevelStatsDBConnector;
	private IAchievementManager mAchievementManager;
	/**
	 * Created in loadResources with the background noise asset registered in it, then passed to
	 * the level loader.
	 */
	private MediaPlayerFactoryLibrary mMediaPlayerFactoryLibrary;
	
	/**
	 * Looper.prepare throws if the calling thread already has a looper, so this flag makes sure
	 * the activity calls it at most once, whether from loadLevel or from loaded().
	 */
	private boolean looperPrepared = false;
	/**
	 * Set to true once a level has been applied in loadLevel, and back to false whenever a
	 * selection, instructions, scores or menu scene is built.
	 */
	private boolean isPlaying = false;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLoadComplete() {
	      // Runs once loading is complete. OpenFeint is started without logging in, so no login
	      // screen appears at launch. showOpenFeintDashboard relies on this having run.
	      OpenFeintSettings settings = new OpenFeintSettings("Cow and Pig Go Home!", "YOUR_PRODUCT_KEY",
                  "YOUR_PRODUCT_SECRET", "YOUR_APP_ID" );

	      // The delegate passed here overrides no callbacks, so OpenFeint events are not handled
	      // by this activity.
	      OpenFeint.initializeWithoutLoggingIn(this, settings,
	              new OpenFeintDelegate(){});
	}
	
	/**
	 * Music and level playback never run together. Outside a level the theme resumes; inside a
	 * level the level scene resumes itself and the theme stays paused, as loadLevel left it. Both
	 * branches check for null because resume can happen before resources or a level exist.
	 */
	@Override
	protected void onResume() {		
		super.onResume();

		
		if(mState != State.LEVEL_PLAYING){
			if(mTheme!=null)
				mTheme.resume();
		}else{
			if(mLevelScene!=null)
				mLevelScene.onResume();
		}
	}


	/**
	 * The theme is paused in every state, because pausing music that is already paused does no
	 * harm. The level scene is paused only while a level is playing, matching the branch in
	 * onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		if(mTheme!=null)
			mTheme.pause();
		
		if(mState==State.LEVEL_PLAYING){
			if(mLevelScene!=null)
				mLevelScene.onPause();
		}
	}

	/**
	 * Example: back pressed during a level calls pauseGame(true) and returns false. Pressed on
	 * instructions, scores, level selection or the episode-complete screen, it goes to the menu.
	 * Only on the main menu does the key reach the superclass and its default handling.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if(pKeyCode == KeyEvent.KEYCODE_BACK || pKeyCode == KeyEvent.KEYCODE_MENU){
			if(mState == State.LEVEL_PLAYING){				
				mLevelScene.pauseGame(true);
				return false;
			}else if(mState != State.MAIN_MENU){
				onGotoMenu();
				return false;
			}
		}
		
		return super.onKeyDown(pKeyCode, pEvent);
	}
	
	/**
	 * Called first by the engine. It sets up the camera proxy and the engine that every later
	 * scene uses.
	 */
	@Override
	public Engine onLoadEngine() {
		mCameraProxy = new CameraProxy(0,0,mCameraWidth, mCameraHeight);
		// With bounds enabled, camera movement is limited to the bounds the level scenes set, so
		// the view cannot scroll past the level edges.
		mCameraProxy.setBoundsEnabled(true);

        final RatioResolutionPolicy ratioResolutionPolicy = new RatioResolutionPolicy(this.mCameraWidth, this.mCameraHeight);
        // The first argument asks for fullscreen, and the orientation is fixed to landscape to
        // match the 800x480 camera.
        final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, ratioResolutionPolicy, mCameraProxy);
        // The music and sound flags have to be set here. loadResources later asks the engine for
        // its music manager and sound manager, and AndEngine only provides them when these options
        // are on.
        engineOptions.setNeedsMusic(true);
        engineOptions.setNeedsSound(true);
		// FixedStepEngine updates at a steady 60 steps per second instead of once per drawn frame,
		// which keeps level physics and timing independent of the device's frame rate.
		return new FixedStepEngine(engineOptions, 60);
	}

	/**
	 * Runs on the update thread, queued by onLoadScene while the loading scene is on screen. For
	 * each image it creates a power-of-two texture big enough to hold it, cuts a region at 0,0,
	 * stores the region under its Textures key and then loads the texture. After the images it
	 * creates the theme music, the sound effects and the loaders. The loaders come last because
	 * the level loader needs everything loaded above it.
	 */
	private void loadResources() {
		// Plain black background, kept for scenes that have no background image.
		mBackground = new ColorBackground(0.0f, 0.0f, 0.0f);		
		
		TextureManager textureManager = mEngine.getTextureManager();
		FontManager fontManager = getEngine().getFontManager();
		
		//HUD score font
		Texture fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The stroke variant draws white glyphs at size 50 with a 3-pixel black outline, with
		// antialiasing on. Each font gets its own 512x512 texture, which has to be loaded by both
		// the texture manager and the font manager before text can be drawn.
		Font font = FontFactory.createStrokeFromAsset(fontTexture, this, "gfx/foo.ttf", 50, true, Color.WHITE, 3, Color.BLACK);

		textureManager.loadTexture(fontTexture);
		fontManager.loadFont(font);
		
		// HUD, WIN_SPLASH_TEXT_SMALL, FAIL_SPLASH_TEXT_SMALL, POINTS and TOOL_BUTTON_COUNT all use
		// the same 50/3 settings. Each is still a separate Font on its own texture, so changing
		// one key's settings later does not affect the others.
		mFontLibrary.put(Fonts.HUD, font);

		//achievement badge font
		fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The badge font is the only one without a stroke: black glyphs at size 25, drawn on the
		// lighter badge artwork.
		font = FontFactory.createFromAsset(fontTexture, this, "gfx/foo.ttf", 25, true, Color.BLACK);

		textureManager.loadTexture(fontTexture);
		fontManager.loadFont(font);
		
		mFontLibrary.put(Fonts.ACHIEVEMENT_BADGE, font);
		
		//win splash font
		fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The large splash fonts double the size and outline of the standard 50/3 fonts, to size
		// 100 with a 4-pixel outline. Glyphs this size need more of the 512x512 texture than the
		// smaller fonts do.
		font = FontFactory.createStrokeFromAsset(fontTexture, this, "gfx/foo.ttf", 100, true, Color.WHITE, 4, Color.BLACK);

		textureManager.loadTexture(fontTexture);
		fontManager.loadFont(font);
		
		mFontLibrary.put(Fonts.WIN_SPLASH_TEXT_LARGE, font);
		
		//win splash small font
		fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createStrokeFromAsset(fontTexture, this, "gfx/foo.ttf", 50, true, Color.WHITE, 3, Color.BLACK);

		textureManager.loadTexture(fontTexture);
		fontManager.loadFont(font);
		
		mFontLibrary.put(Fonts.WIN_SPLASH_TEXT_SMALL, font);

		//fail splash font
		fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createStrokeFromAsset(fontTexture, this, "gfx/foo.ttf", 100, true, Color.WHITE, 4, Color.BLACK);

		textureManager.loadTexture(fontTexture);
		fontManager.loadFont(font);
		
		mFontLibrary.put(Fonts.FAIL_SPLASH_TEXT_LARGE, font);
		
		//fail splash small font
		fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createStrokeFromAsset(fontTexture, this, "gfx/foo.ttf", 50, true, Color.WHITE, 3, Color.BLACK);

		textureManager.loadTexture(fontTexture);
		fontManager.loadFont(font);
		
		mFontLibrary.put(Fonts.FAIL_SPLASH_TEXT_SMALL, font);

		//points font
		fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createStrokeFromAsset(fontTexture, this, "gfx/foo.ttf", 50, true, Color.WHITE, 3, Color.BLACK);

		textureManager.loadTexture(fontTexture);
		fontManager.loadFont(font);
		
		mFontLibrary.put(Fonts.POINTS, font);

		//tool button count font
		fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createStrokeFromAsset(fontTexture, this, "gfx/foo.ttf", 50, true, Color.WHITE, 3, Color.BLACK);
		
		textureManager.loadTexture(fontTexture);
		fontManager.loadFont(font);
		
		mFontLibrary.put(Fonts.TOOL_BUTTON_COUNT, font);

		// Every asset name below is resolved under gfx/. onLoadResources sets the same path
		// earlier, so the call here only matters if another part of the code has changed the path
		// in between.
		TextureRegionFactory.setAssetBasePath("gfx/");
		
		//backgrounds
		Texture backgroundTexture = new Texture(1024, 512,TextureOptions.DEFAULT);
		TextureRegion backgroundTextureRegion = TextureRegionFactory.createFromAsset(backgroundTexture, this, "sky.png",0, 0);
		mTextureRegionLibrary.put(Textures.Background,backgroundTextureRegion);
		textureManager.loadTexture(backgroundTexture);

		backgroundTexture = new Texture(1024, 512,TextureOptions.DEFAULT);
		backgroundTextureRegion = TextureRegionFactory.createFromAsset(backgroundTexture, this, "mountains.png",0, 0);
		mTextureRegionLibrary.put(Textures.ParallaxLayer1,backgroundTextureRegion);
		textureManager.loadTexture(backgroundTexture);
		
		backgroundTexture = new Texture(1024, 512,TextureOptions.DEFAULT);
		backgroundTextureRegion = TextureRegionFactory.createFromAsset(backgroundTexture, this, "mid.png",0, 0);
		mTextureRegionLibrary.put(Textures.ParallaxLayer2,backgroundTextureRegion);
		textureManager.loadTexture(backgroundTexture);
		
		backgroundTexture = new Texture(1024, 512,TextureOptions.DEFAULT);
		backgroundTextureRegion = TextureRegionFactory.createFromAsset(backgroundTexture, this, "fore.png",0, 0);
		mTextureRegionLibrary.put(Textures.ParallaxLayer3,backgroundTextureRegion);
		textureManager.loadTexture(backgroundTexture);
		
		backgroundTexture = new Texture(1024, 512,TextureOptions.DEFAULT);
		backgroundTextureRegion = TextureRegionFactory.createFromAsset(backgroundTexture, this, "trees.png",0, 0);
		mTextureRegionLibrary.put(Textures.ParallaxLayer4,backgroundTextureRegion);
		textureManager.loadTexture(backgroundTexture);
		
		// REPEATING_BILINEAR sets the texture to wrap, so a soil region stretched wider than 256
		// pixels tiles the image instead of smearing its edge pixels.
		backgroundTexture = new Texture(256,256,TextureOptions.REPEATING_BILINEAR);
		TextureRegion textureRegionSoil = TextureRegionFactory.createFromAsset(backgroundTexture, this, "soil2.png",0, 0);
		mTextureRegionLibrary.put(Textures.SOIL,textureRegionSoil);
		textureManager.loadTexture(backgroundTexture);
		
		
		//PICKUP ITEMS
		Texture texture = new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion wheel1TextureRegion = TextureRegionFactory.createFromAsset(texture, this, "pickup_wheel.png",0, 0);
		mTextureRegionLibrary.put(Textures.PlayerWheel1, wheel1TextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// PlayerWheel2 loads the same image as PlayerWheel1, but into its own texture, so the two regions are
		// separate objects.
		TextureRegion wheel2TextureRegion = TextureRegionFactory.createFromAsset(texture, this, "pickup_wheel.png",0, 0);
		mTextureRegionLibrary.put(Textures.PlayerWheel2, wheel2TextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion chassisFrontPickupTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "pickup_chasis.png",0, 0);
		mTextureRegionLibrary.put(Textures.PlayerChasis, chassisFrontPickupTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion chassisRearPickupTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "pickup_chasis_reverse.png",0, 0);
		mTextureRegionLibrary.put(Textures.PlayerChasisReverse, chassisRearPickupTextureRegion);
		textureManager.loadTexture(texture);
		
		
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion openFeintBadgeTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "openfient_badge.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.OPEN_FEINT_BUTTON, openFeintBadgeTiledTextureRegion);
		textureManager.loadTexture(texture);		
		
		//NINJA
		texture = new Texture(256, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion ninjaTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "ninjasheet.png", 0, 0, 4, 6);
		mTextureRegionLibrary.put(Textures.Ninja, ninjaTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ninjaTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "ninjapig.png", 0, 0, 4, 1);
		mTextureRegionLibrary.put(Textures.NINJA_PIG, ninjaTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ninjaTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "ninjacow.png", 0, 0, 4, 1);
		mTextureRegionLibrary.put(Textures.NINJA_COW, ninjaTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ninjaTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "ninjasheep.png", 0, 0, 4, 1);
		mTextureRegionLibrary.put(Textures.NINJA_SHEEP, ninjaTiledTextureRegion);
		textureManager.loadTexture(texture);

		//Barn
		texture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion barnTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "barn.png", 0, 0, 1, 1);
		mTextureRegionLibrary.put(Textures.BARN, barnTiledTextureRegion);
		textureManager.loadTexture(texture);

		//Signs
		texture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion signTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "leftsign.png", 0, 0, 1, 1);
		mTextureRegionLibrary.put(Textures.SIGN_LEFT, signTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		signTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "rightsign.png", 0, 0, 1, 1);
		mTextureRegionLibrary.put(Textures.SIGN_RIGHT, signTiledTextureRegion);
		textureManager.loadTexture(texture);

		
		//ArrowButtons
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion arrowButtonTiledLeftTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "leftbuttoncontrol.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.TOOL_BUTTON_LEFT, arrowButtonTiledLeftTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion arrowButtonTiledRightTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "rightbuttoncontrol.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.TOOL_BUTTON_RIGHT, arrowButtonTiledRightTextureRegion);
		textureManager.loadTexture(texture);
		
		//Tool button
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion toolButtonBackgroundTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "toolbuttonbackground.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.TOOL_BUTTON_BACKGROUND, toolButtonBackgroundTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion inkControlButtonTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "inkLevelButton.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.TOOL_INK_LEVEL_BUTTON, inkControlButtonTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion jumpButtonTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "jumpbuttoncontrol.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.TOOL_BUTTON_JUMP, jumpButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion reverseButtonTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "reversebuttoncontrol.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.TOOL_BUTTON_REVERSE, reverseButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
			
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion gravityButtonTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "gravitybuttoncontrol.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.TOOL_BUTTON_GRAVITY, gravityButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion pauseButtonTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "pausebuttoncontrol.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.TOOL_BUTTON_PAUSE, pauseButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		//Power Ups
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion powerUpTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "gravitypowerup.png", 0, 0, 1, 1);
		mTextureRegionLibrary.put(Textures.POWER_UP_GRAVITY, powerUpTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		//FX
		texture = new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion dustTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "dust.png", 0, 0);
		mTextureRegionLibrary.put(Textures.DUST_PARTICLE, dustTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion fxPoofTextureRegion =
			TextureRegionFactory.createTiledFromAsset(texture, this, "poof.png", 0, 0,6,1);
		mTextureRegionLibrary.put(Textures.POOF, fxPoofTextureRegion);
		textureManager.loadTexture(texture);

		
		//Main Menu
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion mainMenuTitleTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "titlewithsun.png",0, 0);
		mTextureRegionLibrary.put(Textures.MAIN_MENU_TITLE, mainMenuTitleTextureRegion);
		textureManager.loadTexture(texture);
				
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The menu, social, splash and instruction buttons are cut into 2 frames side by side,
		// while the in-level controls above use 3.
		TiledTextureRegion mainMenuButtonTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "playbutton.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.MAIN_MENU_PLAY_BUTTON, mainMenuButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
				
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainMenuButtonTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "settingsbutton.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.MAIN_MENU_SETTINGS_BUTTON, mainMenuButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
				
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainMenuButtonTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "scoresbutton.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.MAIN_MENU_SCORES_BUTTON, mainMenuButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		//Instructions
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion instructionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instruction_howto1.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_HOW_TO_1, instructionTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		instructionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instruction_howto2.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_HOW_TO_2, instructionTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		instructionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instruction_howtodrive.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_HOW_TO_DRIVE, instructionTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		instructionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instruction_howtodraw1.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_HOW_TO_DRAW1, instructionTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		instructionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instruction_howtodraw2.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_HOW_TO_DRAW2, instructionTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		instructionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instruction_howtodraw3.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_HOW_TO_DRAW3, instructionTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		instructionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instruction_howtopause.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_HOW_TO_PAUSE, instructionTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		instructionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instruction_howtojump.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_HOW_TO_JUMP, instructionTextureRegion);
		textureManager.loadTexture(texture);

		//Social Buttons
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion socialButtonTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "socialbutton.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.MAIN_MENU_SOCIAL_BUTTON, socialButtonTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		socialButtonTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "facebook.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.FACEBOOK_BUTTON, socialButtonTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		socialButtonTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "twitter.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.TWITTER_BUTTON, socialButtonTextureRegion);
		textureManager.loadTexture(texture);
		
		
		//Instructions Button
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion instructionsButtonTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "instructionsbutton.png", 0, 0, 2, 1);
		mTextureRegionLibrary.put(Textures.MAIN_MENU_INSTRUCTIONS_BUTTON, instructionsButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		
		//Splash Screens
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion loseButtonTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "againbutton.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.TRY_AGAIN_BUTTON, loseButtonTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion loseMenuButtonTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "mainmenubutton.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.MAIN_MENU_BUTTON, loseMenuButtonTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion winButtonTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "continuebutton.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.CONTINUE_BUTTON, winButtonTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion winNextButtonTextureRegion = TextureRegionFactory.createTiledFromAsset(texture, this, "nextbutton.png",0, 0,2,1);
		mTextureRegionLibrary.put(Textures.NEXT_LEVEL_BUTTON, winNextButtonTextureRegion);
		textureManager.loadTexture(texture);
		
		
		//In-Game Menu
		texture = new Texture(512, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion menuButtonTiledTextureRegion = 
			TextureRegionFactory.createTiledFromAsset(texture, this, "menubuttoncontrol.png", 0, 0, 3, 1);
		mTextureRegionLibrary.put(Textures.MENU_BUTTON, menuButtonTiledTextureRegion);
		textureManager.loadTexture(texture);
		
		
		//Level Selection
		texture = new Texture(1024, 512,TextureOptions.DEFAULT);
		// Like the other full-screen backgrounds, the level selection image uses DEFAULT options
		// instead of the premultiplied-alpha options used for sprites.
		TextureRegion levelSelectionTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "level_selection.png",0, 0);
		mTextureRegionLibrary.put(Textures.LEVEL_SELECTION_BACKGROUND, levelSelectionTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion levelSelectionIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "levelselectionpigicon.png",0, 0);
		mTextureRegionLibrary.put(Textures.LEVEL_SELECTION_PIG_ICON, levelSelectionIconTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(128, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion levelSelectionLockIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "levelselectionlock.png",0, 0);
		mTextureRegionLibrary.put(Textures.LEVEL_SELECTION_LOCK_ICON, levelSelectionLockIconTextureRegion);
		textureManager.loadTexture(texture);
		
		
		//Level Win
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion winContainerTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "win_container.png",0, 0);
		mTextureRegionLibrary.put(Textures.WIN_CONTAINER, winContainerTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion winTextTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "win_text.png",0, 0);
		mTextureRegionLibrary.put(Textures.WIN_TEXT, winTextTextureRegion);
		textureManager.loadTexture(texture);
		
		
		//Top scores
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion levelClearedTextRegion = TextureRegionFactory.createFromAsset(texture, this, "level_cleared_text.png",0, 0);
		mTextureRegionLibrary.put(Textures.LEVEL_CLEARED_TEXT, levelClearedTextRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion levelTopScoreTextRegion = TextureRegionFactory.createFromAsset(texture, this, "level_top_score.png",0, 0);
		mTextureRegionLibrary.put(Textures.LEVEL_HIGH_SCORE_TEXT, levelTopScoreTextRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(512, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion personalBestScoreTextRegion = TextureRegionFactory.createFromAsset(texture, this, "personalbest.png",0, 0);
		mTextureRegionLibrary.put(Textures.LEVEL_PERSONAL_BEST_TEXT, personalBestScoreTextRegion);
		textureManager.loadTexture(texture);
		
		//StoryScene
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion storyTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "story.png",0, 0);
		mTextureRegionLibrary.put(Textures.STORY, storyTextureRegion);
		textureManager.loadTexture(texture);
		
		//Instructions
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion instructions1TextureRegion = TextureRegionFactory.createFromAsset(texture, this, "instructions1.png",0, 0);
		mTextureRegionLibrary.put(Textures.INSTRUCTIONS_1, instructions1TextureRegion);
		textureManager.loadTexture(texture);
		
		
		//Achievement Scene
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievementsSplashTitleTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_splash_title.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_SPLASH_BADGES_COLLECTED_TITLE, achievementsSplashTitleTextureRegion);
		textureManager.loadTexture(texture);
	
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievementsSplashSunTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_splash_sun.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_SPLASH_SUN, achievementsSplashSunTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievementsLockedIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_locked.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_LOCKED_ICON, achievementsLockedIconTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievementsDefaultIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_default_icon.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_DEFAULT_ICON, achievementsDefaultIconTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievementsSplashBadgeContainerTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_splash_badges_container.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_SPLASH_BADGES_CONTAINER, achievementsSplashBadgeContainerTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievements10PigCaughtIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_10_pig_caught_icon.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_10_PIG_CAUGHT_ICON, achievements10PigCaughtIconTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievements1PigCaughtIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_1_pig_caught_icon.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_1_PIG_CAUGHT_ICON, achievements1PigCaughtIconTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievements20PigCaughtIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_20_pig_caught_icon.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_20_PIG_CAUGHT_ICON, achievements20PigCaughtIconTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievements1CowCaughtIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_1_cow_caught_icon.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_1_COW_CAUGHT_ICON, achievements1CowCaughtIconTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievements10CowCaughtIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_10_cow_caught_icon.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_10_COW_CAUGHT_ICON, achievements10CowCaughtIconTextureRegion);
		textureManager.loadTexture(texture);
		
		texture = new Texture(256, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievements20CowCaughtIconTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_20_cow_caught_icon.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_20_COW_CAUGHT_ICON, achievements20CowCaughtIconTextureRegion);
		textureManager.loadTexture(texture);
		
		
		texture = new Texture(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion achievementSceneBackgroundTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "achievements_scene_background.png",0, 0);
		mTextureRegionLibrary.put(Textures.ACHIEVEMENTS_SCENE_BACKGROUND, achievementSceneBackgroundTextureRegion);
		textureManager.loadTexture(texture);
		
		
		//Episode 1 Complete Scene
		texture = new Texture(1024, 512,TextureOptions.DEFAULT);
		TextureRegion episode1CompleteBackgroundTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "episode1completebackground.png",0, 0);
		mTextureRegionLibrary.put(Textures.EPISODE1_COMPLETE_BACKGROUND, episode1CompleteBackgroundTextureRegion);
		textureManager.loadTexture(texture);
		
		
		texture = new Texture(1024, 512,TextureOptions.DEFAULT);
		TextureRegion episode1CompleteForegroundTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "episode1completeforeground.png",0, 0);
		mTextureRegionLibrary.put(Textures.EPISODE1_COMPLETE_FOREGROUND, episode1CompleteForegroundTextureRegion);
		textureManager.loadTexture(texture);
		
		

		// Music and sound assets live under sfx/. Both factories need this base path before any
		// createFromAsset call.
		MusicFactory.setAssetBasePath("sfx/");
		try {
			// If creation throws, the stack trace is printed and mTheme keeps its previous value
			// instead of the exception leaving this method.
			mTheme = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "corncob.ogg");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		// Looping makes the theme repeat for as long as the menus are shown, until loadLevel
		// pauses it.
		mTheme.setLooping(true);		

		SoundFactory.setAssetBasePath("sfx/");

		// Effects are created on the sound manager this activity gets from the engine, which
		// exists because onLoadEngine set the needsSound option.
		SoundManager soundManager = getSoundManager();
		
		//****MediaPlayerFactories*****
		mMediaPlayerFactoryLibrary = new MediaPlayerFactoryLibrary();
		
		try {
			
			// Unlike SoundFactory, this registration is given the whole path including sfx/,
			// because the SoundFactory base path does not apply to it.
			mMediaPlayerFactoryLibrary.registerAsset(this,Sounds.BACKGROUND,"sfx/background_noise_cbr.ogg");
			
			//*** SoundFactories **
			Sound snd = SoundFactory.createSoundFromAsset(soundManager, this, "idle_cbr.ogg");
			mSoundLibrary.put(Sounds.IDLE, snd);
			
			snd = SoundFactory.createSoundFromAsset(soundManager, this, "pop_cbr.ogg");
			mSoundLibrary.put(Sounds.ANIMAL_CAUGHT_POP, snd);

			snd = SoundFactory.createSoundFromAsset(soundManager, this, "oink_question_cbr.ogg");
			mSoundLibrary.put(Sounds.ANIMAL_OINK, snd);

			snd = SoundFactory.createSoundFromAsset(soundManager, this, "oink_deep_cbr.ogg");
			mSoundLibrary.put(Sounds.ANIMAL_OINK_DEEP, snd);
			
			snd = SoundFactory.createSoundFromAsset(soundManager, this, "oink_depressed_cbr.ogg");
			mSoundLibrary.put(Sounds.ANIMAL_OINK_DEPRESSED, snd);
			
			snd = SoundFactory.createSoundFromAsset(soundManager, this, "win_cbr.ogg");
			mSoundLibrary.put(Sounds.WIN, snd);
			
			snd = SoundFactory.createSoundFromAsset(soundManager, this, "loose_cbr.ogg");
			mSoundLibrary.put(Sounds.LOOSE, snd);
			
			snd = SoundFactory.createSoundFromAsset(soundManager, this, "cow_cbr.ogg");
			mSoundLibrary.put(Sounds.ANIMAL_MOO, snd);


		} catch (final IOException e) {
			e.printStackTrace();
		}

		// Built in dependency order. GameDataManager takes the configuration loader, and the level
		// loader takes both managers, so reordering these lines would pass null references.
		mEpisodeConfigurationLoader = new EpisodeConfigurationLoader(this);
		mGameDataManager = new GameDataManager(this,mEpisodeConfigurationLoader);
		mLeaderboardManager = new OpenFeintLeaderboardManager();
		
		// The activity is passed in twice, once as the context and once as a listener, so level
		// events from scenes built by the loader come back to this class.
		mLevelLoader = new LevelLoader(this, textureManager, mTextureRegionLibrary, mFontLibrary,mMediaPlayerFactoryLibrary, mSoundManager, mSoundLibrary, mCameraProxy,  this, mGameDataManager ,mLeaderboardManager, mEpisodeConfigurationLoader);
	}

	/**
	 * Loads only the splash logo (USVSTHEMICON), so the loading scene can show it straight away.
	 * Everything else waits for loadResources.
	 */
	@Override
	public void onLoadResources() {
		//show logo!	
		TextureManager textureManager = mEngine.getTextureManager();
		
		TextureRegionFactory.setAssetBasePath("gfx/");
		
		//splash screen
		Texture texture = new Texture(1024, 512,TextureOptions.DEFAULT);
		// Only this image is loaded before the first scene exists, so the loading scene can show
		// it right away.
		TextureRegion splashTextureRegion = TextureRegionFactory.createFromAsset(texture, this, "usvsthemgamesicon.png",0, 0);
		mTextureRegionLibrary.put(Textures.USVSTHEMICON, splashTextureRegion);
		textureManager.loadTexture(texture);
	}
		
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	}
	
	/**
	 * Returns the loading scene at once and queues loadResources on the update thread, so the
	 * heavy loading runs after the engine starts and the splash stays visible meanwhile. The scene
	 * also receives this activity as a callback target.
	 */
	@Override
	public Scene onLoadScene() {
		
	       
		//show logo and load resources while displaying logo
		Scene splashScene = new ResourceLoadingScene(this,mEngine.getTextureManager(), mTextureRegionLibrary, mSoundManager, mSoundLibrary, mEngine.getFontManager(), mFontLibrary, this );
	
		mEngine.runOnUpdateThread(new Runnable() {			

			@Override
			public void run() {
				loadResources();
				
			}
		});
		
		return splashScene;
	}

	//Main Methods
	
	
	private void applyLevelScene(LevelScene pLevelScene) {

		mLevelScene = pLevelScene;
		
		mEngine.setScene(pLevelScene);
		
		pLevelScene.start();
		Log.d("START", "Scene set");
	}

	/**
	 * Reloads whatever mEpisode and mLevel currently name. It serves both the reset callback and
	 * proceedToNextLevel after it has moved mLevel forward.
	 */
	public void reloadCurrentLevel(){
		loadLevel(mEpisode, mLevel);
	}
	
	/**
	 * Puts a blank scene and a fresh HUD in place, wires up achievements, builds the level through
	 * the loader, disposes the old level scene and applies the new one. Any exception is logged
	 * and swallowed. Since the state is set first, a failed load leaves mState at LEVEL_PLAYING
	 * with the blank scene shown.
	 */
	public void loadLevel(int pEpisode, int pLevel){
		try {
			mState = State.LEVEL_PLAYING;
            if (!looperPrepared) {
              Looper.prepare();
              looperPrepared = true;
            }     
            
			// The empty Scene(0) takes the previous scene off screen while the new level is built,
			// so it is not drawn during the load.
			mEngine.setScene(new Scene(0));	
			HUD hud = new HUD();
			mCameraProxy.setHUD(hud);
			mCameraProxy.reset();
					
			//Setup Achievements
			ILevelState levelState = new LevelState();
			
			IAchievementRecorder localAchievementRecorder = new LocalAchievementRecorder(mGameDataManager);
			IAchievementRecorder openFeintAchievementRecorder = new OpenFeintAchievementRecorder();
			// The facade passes each unlock to both the local recorder, backed by GameDataManager,
			// and the OpenFeint recorder.
			IAchievementRecorder achievementRecorderFacade = new AchievementRecorderFacade(localAchievementRecorder, openFeintAchievementRecorder);
			
			AchievementFactory achievementsFactory = new AchievementFactory();
			List<IAchievementStrategy> achievementStrategies = new ArrayList<IAchievementStrategy>();
			
			//Rescue 1, 10 and 20 pigs, then 1, 10 and 20 cows
			IAchievementStrategy achievementStrategy = new NumberOfAnimalsCollectedAchievementStrategy(mGameDataManager, achievementsFactory.getAchievement("1069762") , levelState , NinjaType.PIG , 1);
			achievementStrategies.add(achievementStrategy);
			achievementStrategy = new NumberOfAnimalsCollectedAchievementStrategy(mGameDataManager, achievementsFactory.getAchievement("1082592") , levelState , NinjaType.PIG , 10);
			achievementStrategies.add(achievementStrategy);
			achievementStrategy = new NumberOfAnimalsCollectedAchievementStrategy(mGameDataManager, achievementsFactory.getAchievement("1153222") , levelState , NinjaType.PIG , 20);
			achievementStrategies.add(achievementStrategy);
			achievementStrategy = new NumberOfAnimalsCollectedAchievementStrategy(mGameDataManager, achievementsFactory.getAchievement("1069772") , levelState , NinjaType.COW , 1);
			achievementStrategies.add(achievementStrategy);
			achievementStrategy = new NumberOfAnimalsCollectedAchievementStrategy(mGameDataManager, achievementsFactory.getAchievement("1153242") , levelState , NinjaType.COW , 10);
			achievementStrategies.add(achievementStrategy);
			achievementStrategy = new NumberOfAnimalsCollectedAchievementStrategy(mGameDataManager, achievementsFactory.getAchievement("1153252") , levelState , NinjaType.COW , 20);
			achievementStrategies.add(achievementStrategy);
			// A new manager and new strategies are built on every load, so no achievement state
			// carries over from one level attempt to the next apart from what the recorders store.
			IAchievementManager achievementsManager = new AchievementManager(achievementStrategies, achievementRecorderFacade);
			
			
			// The loader builds the LevelScene for the requested episode and level, passing in the
			// level state and the achievement manager set up above.
			LevelScene levelScene = mLevelLoader.loadLevel(pEpisode, pLevel, levelState, achievementsManager);
			//check for top score
			mLeaderboardManager.loadLevelTopScores(levelScene.getLevelId(), new ILeaderboardManager.ILeaderboardTopScoreCallback() {
				@Override
				public void success(List<Long> pTopScores) {
					
				}
			});
			
			// The old scene is disposed only after the new one has loaded, but before it is
			// applied, so the level being replaced stays in memory during the load.
			if(mLevelScene != null)
				mLevelScene.dispose();
			
			this.applyLevelScene(levelScene);		
			
			
			//check for instructional settings
			final String KEY_LEVEL_INSTRUCTIONAL = 
				"preference.level.{level}.instructional".replace(
						"{level}",String.valueOf(pLevel));
			
			
				
			int instructionalAccessCount = SimplePreferences.getAccessCount(this, KEY_LEVEL_INSTRUCTIONAL);
			// The count is raised only while it is 0, so after a level's first play it sits at 1
			// and never climbs higher.
			if(instructionalAccessCount == 0){
				SimplePreferences.incrementAccessCount(this, KEY_LEVEL_INSTRUCTIONAL);
			}
			
			isPlaying = true;
			
			
			// The theme is paused once the level has been applied, which agrees with onResume
			// leaving music off during LEVEL_PLAYING.
			mTheme.pause();
		} catch (Exception e) {
			Log.d("LEVEL", "The level could not be loaded", e);
		}
	}
	
	
	
	
	//Level Callbacks
	
	@Override
	public int getLevel() {
		return 0;
	}

	/**
	 * Only the fail counter for the current episode and level changes here. Switching scenes after
	 * a failure is left to other calls.
	 */
	@Override
	public void onLevelFailed() {
		mGameDataManager.incrementFail(mEpisode,mLevel);
	}

	/**
	 * The work is posted to the update thread so it does not run alongside scene updates. Its
	 * order is: count rescued animals, unlock the next level, store a local best if the score
	 * beats it, send the score online, then move on. proceedToNextLevel has to come last, because
	 * it can dispose mLevelScene, whose state and id are read first.
	 */
	@Override
	public void onLevelFinished(final long score) {
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				
				ILevelState levelState = mLevelScene.getLevelState();
				
				
				//increment number of rescues
				for(NinjaType n : levelState.getAnimalsCollected()){
					mGameDataManager.incrementNumberOfAnimalsSaved(n);
				}
				
				//update local db 
				mGameDataManager.unlockLevel(mEpisode, mLevel+1);
				
				// The score is checked against the stored best before it is written, so a lower
				// score never replaces a higher one.
				if(mGameDataManager.willBeLocalTopScore(mEpisode, mLevel, score)){
					//set new top score if is top score
					mGameDataManager.setLocalTopScoreLevel(mEpisode, mLevel, score);
				}
				//update online db
				mLeaderboardManager.setUsersScore(mLevelScene.getLevelId(), score);
			    
				proceedToNextLevel();
			}			
		});			
	}
	
	/**
	 * Compares mLevel with the episode's level count. With 5 levels, finishing level 3 moves
	 * mLevel to 4 and loads it, while finishing level 5 shows the episode-complete scene. If
	 * reading the configuration throws, levels stays 0, so the episode-complete branch runs.
	 */
	private void proceedToNextLevel(){
		EpisodeConfiguration ec = null;
		int levels = 0;
		try{
			ec = mEpisodeConfigurationLoader.loadEpisodeConfiguration(mEpisode);
			levels = mEpisodeConfigurationLoader.getNumberOfLevels(mEpisode);
		}catch(Exception e){
			e.printStackTrace();
		}
		//load next level
		if( mLevel < levels ){
			// The increment has to happen before reloadCurrentLevel, which loads whatever mLevel
			// holds.
			mLevel++;
			reloadCurrentLevel();
		}else{
			//all levels complete
			//game complete            
			// The finished level is let go, so its sounds stop and the back key returns to the menu.
			mLevelScene.dispose();
			mState = State.EPISODE_COMPLETE;

            // Same camera reset as the other scene switches, so no level HUD or camera offset
            // carries over into the closing scene.
            HUD hud = new HUD();
            mCameraProxy.setHUD(hud);
            mCameraProxy.reset();
			
			// Gets the episode configuration loaded above, and this activity as its callback
			// target.
			EpisodeCompleteScene episodeCompleteScene = new EpisodeCompleteScene(ec,this, mEngine.getTextureManager(), mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy, this);
			mEngine.setScene(episodeCompleteScene);
		}
		
	}

	/**
	 * Posted to the update thread, it reloads the same episode and level from scratch, with fresh
	 * achievements and level state.
	 */
	@Override
	public void onLevelReset() {
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				reloadCurrentLevel();
			}			
		});
	}

	/**
	 * Shows the blank scene, a fresh HUD and the camera reset, then builds the selection scene
	 * from the current episode's configuration. If the configuration fails to load, the exception
	 * is printed and the blank scene stays on screen. The selection scene reports its choice
	 * through playLevel.
	 */
	private void showLevelSelection(){
		//show selection		
		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				isPlaying = false;
				mEngine.setScene(new Scene(0));		
				HUD hud = new HUD();
				mCameraProxy.setHUD(hud);
				mCameraProxy.reset();
				
				try {
					mState = State.LEVEL_SELECTION;
					EpisodeConfiguration episodeConfiguration = mEpisodeConfigurationLoader.loadEpisodeConfiguration(mEpisode);
					LevelSelectionScene levelSelectionScene = new LevelSelectionScene(episodeConfiguration,GameActivity.this, mEngine.getTextureManager(), mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy,  mGameDataManager, GameActivity.this);
					mEngine.setScene(levelSelectionScene);					
				} catch (Exception e) {			
					e.printStackTrace();
				}		
			}
		});
	}

	//Game Callbacks
	@Override
	public void playLevel(final int pEpisode, final int pLevel) {

		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				mEpisode = pEpisode;
				mLevel = pLevel;
				loadLevel(pEpisode,pLevel);				
			}
		});	
	}
	
	//MainMenu Callbacks
	@Override
	public void play() {
		
		if(mGameDataManager.isFirstTime()){
			showInstructions(new SlideShowContainer.ISlideShowContainerListener() {			
				@Override
				public void complete() {
					playLevel(1, 1);				
				}
			}, true, false);
			mGameDataManager.playedForFirstTime();
		}else{
			showLevelSelection();
		}
	}


	@Override
	public void loaded() {

		if (!looperPrepared) {
            Looper.prepare();
            looperPrepared = true;
          }
		
		// Unlike the other scene switches, this load is posted to the UI thread instead of the
		// update thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					IAchievementManager achievementsManager = new AchievementManager(new List<IAchievementStrategy>() {
						
						@Override
						public void add(int location, IAchievementStrategy object) {
							
						}
						
						@Override
						public boolean add(IAchievementStrategy object) {
							return false;
						}
						
						@Override
						public boolean addAll(Collection<? extends IAchievementStrategy> arg0) {
							return false;
						}
						
						@Override
						public boolean addAll(int arg0, Collection<? extends IAchievementStrategy> arg1) {
							return false;
						}
						
						@Override
						public void clear() {
							
						}
						
						@Override
						public boolean contains(Object object) {
							return false;
						}
						
						@Override
						public boolean containsAll(Collection<?> arg0) {
							return false;
						}
						
						@Override
						public IAchievementStrategy get(int location) {
							return null;
						}
						
						@Override
						public int indexOf(Object object) {
							return 0;
						}
						
						@Override
						public boolean isEmpty() {
							return false;
						}
						
						@Override
						public Iterator<IAchievementStrategy> iterator() {
							return null;
						}
						
						@Override
						public int lastIndexOf(Object object) {
							return 0;
						}
						
						@Override
						public ListIterator<IAchievementStrategy> listIterator() {
							return null;
						}
						
						@Override
						public ListIterator<IAchievementStrategy> listIterator(int location) {
							return null;
						}
						
						@Override
						public IAchievementStrategy remove(int location) {
							return null;
						}
						
						@Override
						public boolean remove(Object object) {
							return false;
						}
						
						@Override
						public boolean removeAll(Collection<?> arg0) {
							return false;
						}
						
						@Override
						public boolean retainAll(Collection<?> arg0) {
							return false;
						}
						
						@Override
						public IAchievementStrategy set(int location,IAchievementStrategy object) {
							return null;
						}
						
						@Override
						public int size() {
							return 0;
						}
						
						@Override
						public List<IAchievementStrategy> subList(int start, int end) {
							return null;
						}
						
						@Override
						public <T> T[] toArray(T[] array) {
							return null;
						}
						
						@Override
						public Object[] toArray() {
							return null;
						}
					}, new IAchievementRecorder() {
						
						@Override
						public boolean isAchievementUnlocked(String achievementID) {
							return false;
						}
						
						@Override
						public void unlockAchievement(String achievementID) {
							
						}					
					});
					 // The returned scene is never applied or stored, so nothing from it is shown.
					 // onGotoMenu is inside the same try, so if the load throws, the stack trace
					 // is printed and the menu is never requested.
					 mLevelLoader.loadLevel(1, 1, new LevelState(), achievementsManager);
					 onGotoMenu();
				} catch (Exception e) {
				
					e.printStackTrace();
				}
				
			}
		});
		
	}


	/**
	 * Posted to the update thread: sets the state, starts the theme, disposes the last level
	 * scene, clears the camera strategy and resets the camera, then shows a new main menu. Setting
	 * the strategy to null stops the camera from following anything the level had set it to track.
	 * Unlike the other switches, no new HUD is set here.
	 */
	@Override
	public void onGotoMenu() {
		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
					
					//Show main menu
					mState = State.MAIN_MENU;
					
					//play theme
					mTheme.play();
					
					if(mLevelScene != null)
						mLevelScene.dispose();
					
					isPlaying = false;
	
					mCameraProxy.setStrategy(null);
					mCameraProxy.reset();
					
					MainMenuScene mainMenuScene = new MainMenuScene(GameActivity.this, mEngine.getTextureManager(), mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy, GameActivity.this );
		            
					mEngine.setScene(mainMenuScene);
			}
		});
		
	}


	/**
	 * The menu's instructions entry shows the instructions without the story, and this activity is
	 * the listener, so complete() returns to the menu when the slideshow ends.
	 */
	@Override
	public void showInstructions() {
		showInstructions(this, false , true);		
		
	}
	
	/**
	 * Shows a slideshow scene that includes the story pages, the instruction pages, or both,
	 * depending on the flags. When it ends, the scene calls pListener's complete(), which lets
	 * play() chain straight into level 1 instead of the menu.
	 */
	private void showInstructions(final SlideShowContainer.ISlideShowContainerListener pListener, final boolean showStory, final boolean showInstructions) {
		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				mState = State.INSTRUCTIONS;
				
				isPlaying = false;
				
				// Here the camera is reset before the HUD is replaced, the reverse of loadLevel.
				// Both orders end with a reset camera and an empty HUD.
				mCameraProxy.reset();
				mCameraProxy.setHUD(new HUD());
				
				InstructionsScene instructionsScene = new InstructionsScene(GameActivity.this, mEngine.getTextureManager(), mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy, pListener, showStory, showInstructions );
				
				mEngine.setScene(instructionsScene);
			}
		});
	}


	/**
	 * Reached when a slideshow started with this activity as its listener finishes, and leads back
	 * to the main menu.
	 */
	@Override
	public void complete() {
		//Show main menu
		onGotoMenu();
	}


	/**
	 * Shows the achievements scene on the update thread, with the camera reset and an empty HUD.
	 * The scene reads its progress from GameDataManager and reports back to this activity.
	 */
	@Override
	public void showScores() {
		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				mState = State.ACHIEVEMENTS;
				
				isPlaying = false;
				
				mCameraProxy.reset();
				mCameraProxy.setHUD(new HUD());
				
				AchievementsScene achievementsScene = new AchievementsScene(GameActivity.this, mEngine.getTextureManager(), mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy,mGameDataManager,GameActivity.this);
				
				mEngine.setScene(achievementsScene);
			}
		});
	}


	@Override
	public void showOpenFeintDashboard() {
		Dashboard.open();
	}

}
