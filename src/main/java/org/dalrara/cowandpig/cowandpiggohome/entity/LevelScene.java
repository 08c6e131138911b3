/*
 * Runs one playable level: the constructor builds the physics world, terrain, barn, signs,
 * power-ups, player, ropes, HUD, splashes and the ninjas, each ninja with a prepared poof sprite,
 * and registers the update handlers that step physics, poll for destroyed ninjas and power-ups,
 * and refresh the HUD while checking win and fail every quarter second. After construction,
 * start() must be called; it shows any instructions, then intro() scrolls the camera, fades the
 * controls in and startLevel() sets RUNNING and starts the one-second countdown. Touch draws
 * strokes that cost ink from a shared volume and become physics bodies on the update thread;
 * double tapping a stroke removes it and refunds its length. Removals of actors, strokes and
 * preview lines are posted to runnable pools and run on a later update, and Box2D contacts are
 * passed to actors through body user data.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.pool.RunnablePoolItem;
import org.anddev.andengine.util.pool.RunnablePoolUpdateHandler;
import org.dalrara.cowandpig.cowandpiggohome.ActorRemoveRunnablePoolItem;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.Fonts;
import org.dalrara.cowandpig.cowandpiggohome.GameActivity;
import org.dalrara.cowandpig.cowandpiggohome.GeometryHelper;
import org.dalrara.cowandpig.cowandpiggohome.IGameDataManager;
import org.dalrara.cowandpig.cowandpiggohome.ILevelState;
import org.dalrara.cowandpig.cowandpiggohome.LevelState.LevelStatus;
import org.dalrara.cowandpig.cowandpiggohome.LinesRemoveRunnablePoolItem;
import org.dalrara.cowandpig.cowandpiggohome.LinesRemoveRunnablePoolUpdateHandler;
import org.dalrara.cowandpig.cowandpiggohome.Sounds;
import org.dalrara.cowandpig.cowandpiggohome.StrokeRemoveRunnablePoolItem;
import org.dalrara.cowandpig.cowandpiggohome.StrokeRemoveRunnablePoolUpdateHandler;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.achievements.Achievement;
import org.dalrara.cowandpig.cowandpiggohome.achievements.IAchievementManager;
import org.dalrara.cowandpig.cowandpiggohome.camera.AreasOfInterestCameraControllerStrategy;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.camera.ScrollToCameraControllerStrategy;
import org.dalrara.cowandpig.cowandpiggohome.leaderboard.ILeaderboardManager;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.AreasOfInterestCameraConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.LandscapeActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.LevelConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.NinjaActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.PowerUpActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.RopeActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.SignActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.ToolConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.sound.MediaPlayerFactoryLibrary;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ControlContainer;
import org.dalrara.cowandpig.cowandpiggohome.ui.InkLevelMeter;
import org.dalrara.cowandpig.cowandpiggohome.ui.TimedToolButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToolButtonControl;

/**
 * Besides being the scene, it acts as the physics contact listener, the score source for the win
 * and fail splashes, and the listener told when the achievements splash has been viewed.
 */
public class LevelScene extends Scene implements ILevel, ContactListener, Scene.IOnSceneTouchListener, IScoreDataProvider, AchievementsSplash.IAchievementsSplashListener {
	/**
	 * Indices of the four layers created by super(4); destroyed-ninja poofs and floating point
	 * texts go on the foreground layer.
	 */
	public static int DUST_INDEX = 0;
	public static int ACTOR_INDEX = 1;
	public static int FOREGROUND_INDEX = 2;
	public static int MESSAGES_INDEX = 3;

    /**
     * Positive y points down the screen in scene coordinates, so this pulls bodies downward with
     * Earth's magnitude; the gravity tool strategy receives the world built with it.
     */
    private static final Vector2 GRAVITY = new Vector2(0, SensorManager.GRAVITY_EARTH);

	private static float MINIMUM_LINE_LENGTH = 40f;
	private static float HUD_MARGIN_X = 10f;
	private static float HUD_MARGIN_Y = 10f;
	private static float HUD_BUTTON_TILE_WIDTH = 83f;
	private static float HUD_BUTTON_TILE_HEIGHT = 90f;
	/**
	 * Places the score just right of the menu button: 10 + 83 + 10 = 103.
	 */
	public static float SCORE_XPOS = HUD_MARGIN_X + HUD_BUTTON_TILE_WIDTH + HUD_MARGIN_X;
	public static float SCORE_YPOS = HUD_MARGIN_Y;
	public static float TIME_XPOS = 600f;
	public static float TIME_YPOS = HUD_MARGIN_Y;

    private WinAchievementsSplash mAchievementsSplash;

    private MediaPlayer mAmbientSoundMediaPlayer;
    private Sound mBackgroundSound;
    /**
     * Not assigned in the constructor; fail controls are shown through mFailSplash.
     */
    Rectangle mFailControlsContainer;
    private Body mGroundBody;
    private HUD mHUD;
    private InkLevelMeter mInkLevelMeter;
	private TouchEvent mLastTouchEvent;
    private Body mLeftWallBody;
    private ToggleButtonControl mGoControl;
    private ButtonControl mMenuButton;
    ButtonControl mMoveRightButton;
    ButtonControl mMoveLeftButton;
    /**
     * Set by the quarter-second HUD handler once the barn overlaps the player's shape; from then
     * on the next win/fail check ends the level either way.
     */
    private boolean mPlayerReturnedToBarn;
	private Body mRightWallBody;
    private ChangeableText mScoreText;
    private TimerHandler mTimeRemainingHandler;
    private List<ToolButtonControl> mToolButtonControls;
    private ToggleButtonControl mToolsControl;
    private ControlContainer mToolsControlContainer;
	private WinSplash mWinSplash;
    /**
     * Raised by 500 for each destroyed ninja; getTotalScore adds the two bonuses below, which are
     * filled only when the level is won.
     */
    private int mScore = 0;
    private int mTimeBonus = 0;
    private int mToolBonus = 0;

    /**
     * Last values written to the HUD texts, so setText runs only when the score or time actually
     * changed.
     */
    private int mRenderedScore = 0;
    private int mRenderedTimeRemaining = 60;
    private ChangeableText mTimeText;
    /**
     * Seconds left, loaded from the level configuration and decremented by the timer created in
     * startLevel; it stops at 0.
     */
    private int mTimeRemaining = 60;
	/**
	 * Ink left for drawing; the meter shows it as a fraction of originalVolumeOfInk.
	 */
	private float volumeOfInk;
	private float originalVolumeOfInk;
	/**
	 * Physics stepping, tool and move buttons, and the countdown can each be switched off
	 * independently; pausing, instructions, winning and failing use these.
	 */
	private Boolean mPhysicsEnabled = true;
	private Boolean mToolsEnabled = false;
	private Boolean mTimerEnabled = true;
	
	/**
	 * Filled through registerActor and read by getActorById; the constructor registers each
	 * landscape here by id.
	 */
	public HashMap<String,IActor> mActors = new HashMap<String,IActor>();
    /**
     * Scratch list reused each frame so destroyed ninjas are taken out of mNinjas after the loop
     * over it, not during it.
     */
    private ArrayList<NinjaActor> mNinjasToRemove = new ArrayList<NinjaActor>();
    /**
     * One prepared poof per ninja; a destroyed ninja takes the first one, so there are never fewer
     * poofs than ninjas still in mNinjas.
     */
    private ArrayList<AnimatedSprite> mPoofs = new ArrayList<AnimatedSprite>();

    private MediaPlayerFactoryLibrary mMediaPlayerFactoryLibrary;
    private ILeaderboardManager mLeaderboardManager;
    private ILevelState mLevelState;
    private IAchievementManager mAchievementManager;
    private IGameDataManager mGameDataManager;
    private int mEpisode;
    private int mLevel;
    private GeometryHelper mGeometryHelper;
    private Context mContext;
    private LevelConfiguration mLevelConfiguration;
    private TextureManager mTextureManager;
    private TextureRegionLibrary mTextureRegionLibrary;
    private FontLibrary mFontLibrary;
    private SoundManager mSoundManager;
    private CameraProxy mCameraProxy;
    private ILevelListener mLevelListener;
    private SoundLibrary mSoundLibrary;
    private ScrollToCameraControllerStrategy mScrollToCameraControllerStrategy;
    private AreasOfInterestCameraControllerStrategy mAreasOfInterestCameraControllerStrategy;
	/**
	 * Each handler is registered with the scene in the constructor, so items posted to it run
	 * during a later scene update.
	 */
	private final RunnablePoolUpdateHandler<ActorRemoveRunnablePoolItem> mActorRemoveRunnablePoolUpdateHandler;
    private final RunnablePoolUpdateHandler<ToolsContainerRemoveRunnablePoolItem> mToolsContainerRemoveRunnablePoolUpdateHandler;
    private final RunnablePoolUpdateHandler<StrokeRemoveRunnablePoolItem> mStrokeRemoveRunnablePoolUpdateHandler;
    private final RunnablePoolUpdateHandler<LinesRemoveRunnablePoolItem> mLinesRemoveRunnablePoolUpdateHandler;
    private PhysicsWorld mPhysicsWorld;
    private ParallaxBackground2d mParallaxBackground;
    private List<LandscapeActor> mLandscapes;
	private BarnActor mBarnActor;
    private List<PowerUpActor> mPowerUps;
	private PlayerActor mPlayerActor;
    private List<RopeActor> mRopeActors;
    private FailSplash mFailSplash;
    private PauseMenuSplash mPauseMenuSplash;
    private List<NinjaActor> mNinjas;
    private List<Vector2> mPoints;
    /**
     * Green preview segments drawn while a stroke is in progress; they are handed to removeLines
     * when the drawing ends.
     */
    private ArrayList<Entity> mLines;


    public LevelScene(final int episode, final int level, final Context pContext, final LevelConfiguration pLevelConfiguration, final TextureManager pTextureManager,
                      final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, MediaPlayerFactoryLibrary pMediaPlayerFactoryLibrary, final SoundManager pSoundManager,
                      final SoundLibrary pSoundLibrary, final CameraProxy pCameraProxy, final ILevelListener pLevelListener, final IGameDataManager gameDataManager,
                      final ILeaderboardManager leaderboardManager, final IAchievementManager achievementManager, ILevelState levelState) {
    	// Creates the four layers named by the *_INDEX constants.
    	super(4);
	    // Sets both the current and the original ink volume, so the meter starts at a full
	    // fraction of 1.
	    setInitialInkVolume(pLevelConfiguration.getInkVolume());

        mMediaPlayerFactoryLibrary = pMediaPlayerFactoryLibrary;
        mLeaderboardManager = leaderboardManager;
        mLevelState = levelState;
        mAchievementManager = achievementManager;
        mGameDataManager = gameDataManager;
        mEpisode = episode;
        mLevel = level;
        // The level stays PONDERING until start() moves it on; the per-frame and HUD handlers do
        // nothing game-related until RUNNING.
        mLevelState.setLevelStatus(LevelStatus.PONDERING);

        mGeometryHelper = new GeometryHelper();


        setOnSceneTouchListener(this);

        mContext = pContext;
        mLevelConfiguration = pLevelConfiguration;
        mTextureManager = pTextureManager;
        mTextureRegionLibrary = pTextureRegionLibrary;
        mFontLibrary = pFontLibrary;
        mSoundManager = pSoundManager;
        mCameraProxy = pCameraProxy;
        // The proxy is shared between levels, so it is reset before this level sets bounds,
        // centre, zoom and strategies on it.
        mCameraProxy.reset();
        mLevelListener = pLevelListener;
        mSoundLibrary = pSoundLibrary;

        mScrollToCameraControllerStrategy = new ScrollToCameraControllerStrategy(mCameraProxy);
        // The level's camera configuration must be an AreasOfInterestCameraConfiguration, or this
        // cast throws; its start and end points drive the intro scroll.
        AreasOfInterestCameraConfiguration aoicc = (AreasOfInterestCameraConfiguration) mLevelConfiguration.getCameraConfiguration();
        mAreasOfInterestCameraControllerStrategy = new AreasOfInterestCameraControllerStrategy(mCameraProxy, aoicc.getAreaOfInterestConfigurations());

        mActorRemoveRunnablePoolUpdateHandler =  new LevelSceneRunnablePoolUpdateHandler();
        registerUpdateHandler(mActorRemoveRunnablePoolUpdateHandler);

        mToolsContainerRemoveRunnablePoolUpdateHandler =  new ToolsContainerRunnablePoolUpdateHandler();
        registerUpdateHandler(mToolsContainerRemoveRunnablePoolUpdateHandler);

        mStrokeRemoveRunnablePoolUpdateHandler =  new StrokeRemoveRunnablePoolUpdateHandler();
        registerUpdateHandler(mStrokeRemoveRunnablePoolUpdateHandler);

        mLinesRemoveRunnablePoolUpdateHandler =  new LinesRemoveRunnablePoolUpdateHandler();
        registerUpdateHandler(mLinesRemoveRunnablePoolUpdateHandler);

        // Sixty fixed steps per second with at most two per update, so a slow frame advances
        // physics by no more than 1/30 s; sleeping bodies are allowed, with 2 velocity and 1
        // position iteration per step.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, 2, GRAVITY, true, 2, 1);

        // Every contact starting or ending in this world is passed to beginContact and endContact
        // below.
        mPhysicsWorld.setContactListener(this);

        mParallaxBackground = constructBackground();
        setBackground(mParallaxBackground);



        // create the terrian
        mLandscapes = new ArrayList<LandscapeActor>();
        // Each landscape is kept in mLandscapes and registered in mActors under its id.
        for (LandscapeActorConfiguration landscapeActorConfiguration : pLevelConfiguration.getLandscapeActorConfigurations()) {
            LandscapeActor landscapeActor = new LandscapeActor(mContext, this, mPhysicsWorld, landscapeActorConfiguration, mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy);
            mLandscapes.add(landscapeActor);
            registerActor(landscapeActor);
        }

        // create the barn
        mBarnActor = new BarnActor(mContext, this, mPhysicsWorld, mLevelConfiguration.getBarnActorConfiguration(), mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy);
        // The barn is updated with the scene and checked for overlap with the player every quarter
        // second.
        registerUpdateHandler(mBarnActor);

        // Sign actors, like the rope bridges below, get the scene and world from their constructor
        // and are not kept in a field here; a null configuration list is skipped.
        if(mLevelConfiguration.getSignActorConfigurations() != null)
        {
            for(SignActorConfiguration signActorConfiguration : mLevelConfiguration.getSignActorConfigurations())
            {
                new SignActor(mContext, this, mPhysicsWorld, signActorConfiguration, mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy);
            }
        }

        // create any power ups
        mPowerUps = new ArrayList<PowerUpActor>();
        // Power-ups are kept in mPowerUps so the per-frame handler can poll isDestroyed on each of
        // them.
        if (pLevelConfiguration.getPowerUpActorConfiguration() != null) {
            for (PowerUpActorConfiguration powerUpActorConfiguration : pLevelConfiguration.getPowerUpActorConfiguration()) {
                PowerUpActor powerUpActor = new PowerUpActor(mContext, this, mPhysicsWorld, powerUpActorConfiguration, mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy);
                mPowerUps.add(powerUpActor);
            }
        }

		// The player must exist before constructHud, because the move buttons and the jump and
		// reverse tool strategies use mPlayerActor.
		mPlayerActor = new PlayerActor(mContext, this, mPhysicsWorld, pLevelConfiguration.getPlayerActorConfiguration(), mTextureManager, mTextureRegionLibrary, mFontLibrary, mMediaPlayerFactoryLibrary, mSoundManager, mSoundLibrary, mCameraProxy);
		registerUpdateHandler(mPlayerActor);

        // add in any rope bridges
        mRopeActors = new ArrayList<RopeActor>();
        // A null rope configuration list means the level has no bridges.
        if(mLevelConfiguration.getRopeActorConfiguration() != null) {
            for(RopeActorConfiguration ropeActorConfiguration : mLevelConfiguration.getRopeActorConfiguration()) {
                new RopeActor(mContext, this, mPhysicsWorld, ropeActorConfiguration, mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy);
            }
        }

        mTimeRemaining = mLevelConfiguration.getTime();
        // Matching the rendered time to the real one keeps the first HUD refresh from rewriting
        // the same text.
        mRenderedTimeRemaining = mTimeRemaining;

        // Builds mHUD, so it has to come before the fail and pause splashes, which attach
        // themselves to it.
        constructHud();

        mFailSplash = new FailSplash(mEpisode, mLevel, mContext, mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy, mLevelListener);
        // Both splashes are built up front and only shown later, on failure or when the menu
        // button pauses the game.
        mFailSplash.construct(mHUD);

        mPauseMenuSplash = new PauseMenuSplash(mContext, mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy, mLevelListener, this);
        mPauseMenuSplash.construct(mHUD);

        mNinjas = new ArrayList<NinjaActor>();
        // A ninja type other than cow, pig or sheep gets null properties from
        // getNinjaTypeProperties.
        for (NinjaActorConfiguration ninjaActorConfiguration : pLevelConfiguration.getNinjaActorConfigurations()) {
            NinjaActor ninjaActor = new NinjaActor(mContext, this, mPhysicsWorld, ninjaActorConfiguration, mTextureManager, mTextureRegionLibrary, mFontLibrary, mMediaPlayerFactoryLibrary, mSoundManager, mSoundLibrary, mCameraProxy, getNinjaTypeProperties(ninjaActorConfiguration.getNinjaType()));
            // poof animation shown when this ninja is removed
            AnimatedSprite poof = new AnimatedSprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, 85f, 85f, mTextureRegionLibrary.getTiled(Textures.POOF));
            poof.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The fade and the animation are set up now but advance only while the poof is
			// attached and updated, so they play when the poof is shown.
			poof.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
            // 80 ms per frame, played once without looping.
            poof.animate(80, false);
            mPoofs.add(poof);
            // Ninjas are updated with the scene and kept in mNinjas, whose size decides win and
            // fail.
            registerUpdateHandler(ninjaActor);
            mNinjas.add(ninjaActor);
        }

        // This handler is used to detect when the ninjas are destroyed
        IUpdateHandler gameHandler = new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
                // Removal is only handled while RUNNING, so nothing is removed during
                // instructions, intro, win or fail.
                if(mLevelState.getLevelStatus() == LevelStatus.RUNNING)	{
                    handleRemovalOfNinjas();
                    handleRemovalOfPowerUps();
                }
			}

			@Override
			public void reset() {}

        };

        // This handler updates the hud once in a while and checks the win/fail conditions
        TimerHandler hudUpdateTimerHandler = new TimerHandler(0.25f, true, new ITimerCallback() {
        	@Override
        	public void onTimePassed(TimerHandler pTimerHandler) {
                LevelScene.this.renderHUDScore();
                LevelScene.this.renderHUDTimeRemaining();
                if(mLevelState.getLevelStatus() == LevelStatus.RUNNING) {
                    // Reaching the barn stops and brakes the player; whether that is a win depends
                    // on whether ninjas are left.
                    if(mBarnActor.collidesWith(mPlayerActor.getPrincipleShape())) {
                        mPlayerReturnedToBarn = true;
                        mPlayerActor.stopEngine();
                        mPlayerActor.applyBrakes();
                    }
                    // Once this sets WIN or FAIL the status is no longer RUNNING, so later ticks
                    // do not run the check again.
                    handleWinFailConditions();
                }
            }
        });
        registerUpdateHandler(hudUpdateTimerHandler);

        registerUpdateHandler(gameHandler);

        constructWalls();

        // Physics is stepped only while enabled; pausing, the instructions splash and the pause
        // tool switch it off.
        IUpdateHandler physicsUpdateHandler = new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(getPhysicsEnabled()) {
					mPhysicsWorld.onUpdate(pSecondsElapsed);
				}
			}

			@Override
			public void reset() {}

        };

        registerUpdateHandler(physicsUpdateHandler);

        mPoints = new ArrayList<Vector2>();
        mLines = new ArrayList<Entity>();

        // Touch input for drawing: the HUD stops taking touches while a stroke is drawn and is
        // given them back when the stroke ends or is cancelled.
        SceneDrawingTouchListener sceneDrawingTouchListener = new SceneDrawingTouchListener() {
            @Override
            public void onDrawingCancelled() {
                enableHud();
            }

            @Override
            public void onDrawingStart() {
                super.onDrawingStart();
                disableHud();
            }

            @Override
            public boolean shouldIgnoreTouch(TouchEvent touch) {
                // Releases any HUD button the finger has slid off before deciding; drawing is
                // refused unless the level is RUNNING.
                resetHUD(touch);
                return mLevelState.getLevelStatus() != LevelStatus.RUNNING;
            }

            @Override
            public boolean onCanDrawSegment(float segmentDistance) {
                // Each segment costs its length in ink; the segment is refused when it would bring
                // the ink to zero or below.
                return removeInk(segmentDistance);
            }

            @Override
            public void onDrawingEnd(final float[] data) {
                ((GameActivity)mContext).runOnUpdateThread(new Runnable() {
                    public void run()
                    {
                        enableHud();
                        // The green preview lines are removed through the pool once the real
                        // stroke replaces them.
                        LevelScene.this.removeLines(mLines);

                        LinePhysics physics = new LinePhysics();
                        Stroke s = new Stroke(physics, mCameraProxy, data)
                        {
                            @Override
							public boolean onDoubleTap(MotionEvent e) {
                                // Refunds the stroke's full length before the stroke is removed.
                                addInk(this.getLength());

                                // Remove the stroke on double tap and give its ink back
                                removeStroke(this);
                                enableHud();
                                return true;
                            }
                        };
                        // Bodies come from the point data passed to onDrawingEnd, before the
                        // stroke is attached and drawn in black.
                        s.createBodies(mPhysicsWorld);

                        s.setColor(0f, 0f, 0f);

                        attachChild(s);
                        // Registering the stroke as a touch area is what lets the double tap reach
                        // onDoubleTap.
                        registerTouchArea(s);
                    }
                });
            }

            @Override
            public void onDrawSegment(float pX1, float pY1, float pX2, float pY2)
            {
                // A 10-wide green preview segment; each one is kept in mLines so the whole preview
                // can be removed when the stroke ends.
                Line line = new Line(pX1, pY1, pX2, pY2, 10);
                line.setColor(0f, 1f, 0f);
                attachChild(line);
                mLines.add(line);
            }
        };

        // Replaces the listener set earlier in the constructor; this drawing listener is the one
        // that takes scene touches.
        this.setOnSceneTouchListener(sceneDrawingTouchListener);

        // Horizontal bounds run from 0 to the level width; the vertical range of plus or minus
        // 10000 leaves height effectively open.
        mCameraProxy.setBounds(0, mLevelConfiguration.getWidth(), -10000f, 10000f);
        mCameraProxy.setBoundsEnabled(true);

        // The camera starts at the configured start point and zoom, with no strategy moving it
        // yet.
        mCameraProxy.setCenterDirect(aoicc.getStartX(), aoicc.getStartY());
        mCameraProxy.setZoomDirect(aoicc.getStartZoom());
        // The camera holds the start point, through any instructions, until intro() scrolls it.
        mCameraProxy.setStrategy(null);
    }

    /**
     * The remote leaderboard is queried by this id rather than by episode and level.
     */
    public int getLevelId() {
        return mLevelConfiguration.getLevelId();
    }

    public Boolean getPhysicsEnabled() {
		return mPhysicsEnabled;
	}

	/**
	 * Affects each tool button and both move buttons; the menu button is left as it is.
	 * constructHud must have run, since the lists and buttons it fills are used here.
	 */
	public void setToolsEnabled(Boolean value) {
		mToolsEnabled = value;
		for(ToolButtonControl b : mToolButtonControls) {
			b.setDisabled(!value);
		}
		mMoveLeftButton.setDisabled(!value);
		mMoveRightButton.setDisabled(!value);
	}

	public void setPhysicsEnabled(Boolean value) {
		mPhysicsEnabled = value;
	}

	public void setTimerEnabled(Boolean value) {
		mTimerEnabled = value;
	}

	public void registerActor(IActor actor) {
        // A second actor with an id already present replaces the first in the map.
        mActors.put(actor.getId(), actor);
	}

    /**
     * Returns null for an id that was never registered.
     */
    public IActor getActorById(String id) {
        return mActors.containsKey(id) ? mActors.get(id) : null;
    }

	@Override
	public void pauseGame(Boolean value) {
        // Acts only while RUNNING or INTRO; in any other status the call does nothing. Passing
        // true stops physics and the countdown and shows the menu; false undoes both and hides it.
        if(mLevelState.getLevelStatus() == LevelStatus.RUNNING || mLevelState.getLevelStatus() == LevelStatus.INTRO) {
    		setPhysicsEnabled(!value);
    		setTimerEnabled(!value);
            if(!value) {
                hideInGameMenu();
                // The menu took the camera strategy away; give back the one for this status.
                mCameraProxy.setStrategy(mLevelState.getLevelStatus() == LevelStatus.INTRO ? mScrollToCameraControllerStrategy : mAreasOfInterestCameraControllerStrategy);
            }
            else {
                showInGameMenu();
            }

            // Timed tool buttons have their own running clocks, which are paused and resumed
            // together with the game.
            for(ToolButtonControl tbc : mToolButtonControls) {
                if(tbc instanceof TimedToolButtonControl) {
                    ((TimedToolButtonControl)tbc).pause(value);
                }
            }
        }
	}

    /**
     * Takes the menu, move and timed tool buttons out of HUD touch handling; plain tool buttons
     * stay registered.
     */
    private void disableHud() {
        mHUD.unregisterTouchArea(mMenuButton);
        mHUD.unregisterTouchArea(mMoveLeftButton);
        mHUD.unregisterTouchArea(mMoveRightButton);
        for(ToolButtonControl tbc : mToolButtonControls) {
            if(tbc instanceof TimedToolButtonControl) {
                mHUD.unregisterTouchArea(tbc);
            }
        }
    }

    private void enableHud() {
        // Unregistering first keeps a button from being registered twice when enableHud runs
        // again, as after a drawing end followed by a double tap.
        disableHud();
        mHUD.registerTouchArea(mMenuButton);
        mHUD.registerTouchArea(mMoveLeftButton);
        mHUD.registerTouchArea(mMoveRightButton);
        for(ToolButtonControl tbc : mToolButtonControls) {
            if(tbc instanceof TimedToolButtonControl) {
                mHUD.registerTouchArea(tbc);
            }
        }
    }

    @Override
    public ILevelState getLevelState() {
        return mLevelState;
    }


	/**
	 * Plays the background loop from a new player; an exception is printed rather than thrown, so
	 * the level can go on without ambient sound.
	 */
	private void playAmbientSounds() {
        MediaPlayerFactoryLibrary.MediaPlayerFactory mpf = mMediaPlayerFactoryLibrary.getMediaPlayerFactoryForAsset(Sounds.BACKGROUND);
        try {
            mAmbientSoundMediaPlayer = mpf.createPlayerInstance();
            mAmbientSoundMediaPlayer.setLooping(true);

            mAmbientSoundMediaPlayer.start();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
	}

	private void stopAmbientSounds() {
		// Stopping, releasing and clearing the field makes a second call harmless and makes
		// onPause and onResume skip the player.
		if(mAmbientSoundMediaPlayer != null) {
			mAmbientSoundMediaPlayer.stop();
            mAmbientSoundMediaPlayer.release();
            mAmbientSoundMediaPlayer = null;
		}
	}

	private void setInitialInkVolume(float volume) {
		this.volumeOfInk = volume;
		this.originalVolumeOfInk = volume;
	}

	private boolean canRemoveInk(float length) {
		// Succeeds only if some ink would be left: with 100 ink, a length of 100 is refused while
		// 99.5 is taken, leaving 0.5.
		return !(volumeOfInk - length <= 0);
	}

	private void addInk(float length) {
		// No upper limit is applied here; the refunded length is simply added back.
		this.volumeOfInk += length;
		updateInkLevelMeter();
	}
	
	private boolean removeInk(float length) {
		if (canRemoveInk(length)) {
			this.volumeOfInk -= length;
			updateInkLevelMeter();
			return true;
		}
		
		return false;
	}
	
	private void updateInkLevelMeter() {
		// The meter gets volume over starting volume, e.g. 125 left of 500 gives 0.25.
		float percentage = this.volumeOfInk/this.originalVolumeOfInk;
		this.mInkLevelMeter.setPercentage(percentage);
	}

	/**
	 * For each destroyed ninja: move the first spare poof onto it, add 500 points, count its type
	 * as collected, float a "500" there and post its removal. Example: two ninjas destroyed in one
	 * frame add 1000 to the score and use two poofs.
	 */
	private void handleRemovalOfNinjas() {
    	mNinjasToRemove.clear();
    	for(NinjaActor n : mNinjas) {
    		if(n.isDestroyed()) {
    			mNinjasToRemove.add(n);
    			AnimatedSprite poof = mPoofs.get(0);
                mPoofs.remove(0);
                poof.setPosition(n.getPrincipleShape());
                getChild(FOREGROUND_INDEX).attachChild(poof);
                mScore += 500;
                mLevelState.incrementAnimalsCollected(n.getNinjaType());
                this.renderPoints(500, n.getPrincipleShape().getX(), n.getPrincipleShape().getY());
    			removeActor(n);
    		}
    	}
    	for(NinjaActor n : mNinjasToRemove) {
    		mNinjas.remove(n);
    	}
    }

    /**
     * A power-up the player touched gives one of its tool to the tool button of that type and
     * leaves the level.
     */
    private void handleRemovalOfPowerUps() {
        // Walking backwards lets remove(i) run without skipping the next power-up. The first tool
        // button of the same type gets one more tool; if none matches, the power-up is still
        // removed.
        for(int i = mPowerUps.size() - 1; i >= 0; i--) {
            PowerUpActor powerUp = mPowerUps.get(i);
            if(powerUp.isDestroyed()) {
                mPowerUps.remove(i);
                for(ToolButtonControl t : mToolButtonControls) {
                    if(t.getToolType() == powerUp.getToolType()) {
                        t.incrementNumTool();
                        break;
                    }
                }
                removeActor(powerUp);
            }
        }
    }

    private void handleWinFailConditions() {
        // Winning needs every ninja gone and the player in the barn; the status is set at once, so
        // the quarter-second check stops re-entering.
        if(mNinjas.size() == 0 && mPlayerReturnedToBarn) {
            mLevelState.setLevelStatus(LevelStatus.WIN);

            ((GameActivity)mContext).runOnUpdateThread(new Runnable() {
                public void run() {
                    // Bonuses are computed on the update thread. Example: 12 seconds left and 2
                    // unused tools give a time bonus of 1200 and a tool bonus of 2000.
                    mTimeBonus = mTimeRemaining * 100;
                    mToolBonus = 0;

                    for(ToolButtonControl t : mToolButtonControls) {
                        mToolBonus += (t.getNumTools() * 1000);
                    }

                    win();
                }
            });

        }
        else if((mNinjas.size() > 0 && mPlayerReturnedToBarn) || mTimeRemaining <= 0) {
            mLevelState.setLevelStatus(LevelStatus.FAIL);
        }

        // The listener is told on this thread; the menu and fail splash are switched on the update
        // thread.
        if(mLevelState.getLevelStatus() == LevelStatus.FAIL) {
            mLevelListener.onLevelFailed();
            ((GameActivity)mContext).runOnUpdateThread(new Runnable() {
                public void run() {
                    LevelScene.this.hideInGameMenu();
                    LevelScene.this.showFailControls();
                }
            });
        }
    }

    /**
     * Calls onUp on any move or menu button that is pressed while the touch is outside it, so
     * sliding a finger off a button releases it.
     */
    public void resetHUD(TouchEvent touch) {
        if(!mMoveRightButton.contains(touch.getX(), touch.getY()) && mMoveRightButton.getIsPressed()) {
            mMoveRightButton.onUp(null);
        }
        if(!mMoveLeftButton.contains(touch.getX(), touch.getY()) && mMoveLeftButton.getIsPressed()) {
            mMoveLeftButton.onUp(null);
        }
        if(!mMenuButton.contains(touch.getX(), touch.getY()) && mMenuButton.getIsPressed()) {
            mMenuButton.onUp(null);
        }
    }

    /**
     * Starts the ambient loop and locks the controls, then shows the instructions splash if the
     * level has any (status INSTRUCTIONS, physics off); finishing it turns physics back on and
     * runs intro(). A level with no instructions goes straight to intro().
     */
    public void start() {

        playAmbientSounds();
        lockInGameControls(true);

        if(mLevelConfiguration.getInstructions() != null && mLevelConfiguration.getInstructions().size() > 0) {
            this.setPhysicsEnabled(false);
            mLevelState.setLevelStatus(LevelStatus.INSTRUCTIONS);
            LevelSpecificInstructionsSplash levelSpecificInstructionsSplash = new  LevelSpecificInstructionsSplash(mLevelConfiguration, mContext, mTextureManager,
                    mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy) {
                @Override
                public void complete() {
                    LevelScene.this.setPhysicsEnabled(true);
                    hide();
                    LevelScene.this.intro();
                }
            };
            levelSpecificInstructionsSplash.construct(mHUD);
            levelSpecificInstructionsSplash.show();
        }
        else {
            intro();
        }
    }

    /**
     * Scrolls the camera from the start point to the configured end point; when the motion ends
     * the controls fade in, and when the fade ends the level starts and the controls unlock.
     */
    private void intro() {
        mLevelState.setLevelStatus(LevelStatus.INTRO);
        AreasOfInterestCameraConfiguration aoicc = (AreasOfInterestCameraConfiguration) mLevelConfiguration.getCameraConfiguration();
        mCameraProxy.setStrategy(mScrollToCameraControllerStrategy);

        mScrollToCameraControllerStrategy.scrollCameraTo(aoicc.getEndX(), aoicc.getEndY(),
            new ScrollToCameraControllerStrategy.ICameraMotionHandler() {
                @Override
                public void cameraMotionComplete() {
                    LevelScene.this.fadeInGameControls(new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            startLevel();
                            lockInGameControls(false);
                        }
                    });
                }
            });
    }

    /**
     * Returns null for a type other than cow, pig or sheep; a null type throws on equals.
     */
    public INinjaTypeProperties getNinjaTypeProperties(NinjaType pNinjaType) {
        INinjaTypeProperties ninjaTypeProperties = null;
        if(pNinjaType.equals(NinjaType.COW)) {
            ninjaTypeProperties = new CowNinjaTypeProperties(mTextureRegionLibrary);
        }
        else if(pNinjaType.equals(NinjaType.PIG)) {
            ninjaTypeProperties = new PigNinjaTypeProperties(mTextureRegionLibrary);
        }
        else if(pNinjaType.equals(NinjaType.SHEEP)) {
            ninjaTypeProperties = new SheepNinjaTypeProperties(mTextureRegionLibrary);
        }
        return ninjaTypeProperties;
    }

    /**
     * A new win splash is built and attached to the HUD each time this runs.
     */
    private void showWinControls() {
        mWinSplash = new WinSplash(mEpisode, mLevel, mContext, mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy, mLevelListener, this);
        mWinSplash.construct(mHUD);

        mWinSplash.show();
    }

	/**
	 * Stops the countdown, freezes the camera and hides the menu and controls. Achievements
	 * unlocked by this win are recorded; if there are none the win splash shows now, otherwise the
	 * achievements splash shows first and onAchievementsViewed brings up the win splash.
	 */
	private void win() {
		this.mTimerEnabled = false;
        mCameraProxy.setStrategy(null);
        hideInGameMenu();
        hideInGameControls();
        List<Achievement> achievements = mAchievementManager.getAchievementsAndRecordAsUnlocked();

        if(achievements.size() == 0) {
            showWinControls();
        }
        else
        {
            mAchievementsSplash = new WinAchievementsSplash(mContext, mTextureManager, mTextureRegionLibrary, mFontLibrary,
                    mSoundManager, mSoundLibrary, mCameraProxy, this);
            mAchievementsSplash.construct(mHUD);
            mAchievementsSplash.setAchievements(achievements);
            mAchievementsSplash.show();
        }
	}

    /**
     * Stops the countdown, hides the controls and freezes the camera before showing the fail
     * splash built in the constructor.
     */
    private void showFailControls() {
        this.mTimerEnabled = false;
        hideInGameControls();
        mCameraProxy.setStrategy(null);
        mFailSplash.show();
    }

    /**
     * Clearing the camera strategy holds the view still while the menu is open; pauseGame gives a
     * strategy back when the menu closes.
     */
    public void showInGameMenu() {
        hideInGameControls();
        mCameraProxy.setStrategy(null);
        mPauseMenuSplash.show();
    }

    private void hideInGameMenu() {
        // Win and fail call this and then hide the controls again, so there it serves to close the
        // pause splash.
        showInGameControls();
        mPauseMenuSplash.hide();
    }

    private void hideInGameControls() {
        // The container is moved off screen rather than detached, so its children stay in place
        // inside it.
        mInGameControls.setPosition(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y);
    }

    private void showInGameControls() {
        // Children return at half alpha, the default alpha the buttons are given.
        mInGameControls.setPosition(0f, 0f);

        int numControls = mInGameControls.getChildCount();
        for(int i = 0; i < numControls; i++) {
            mInGameControls.getChild(i).setAlpha(0.5f);
        }
    }

    /**
     * Applies the lock to ButtonControl children; texts and the ink meter are skipped.
     */
    private void lockInGameControls(boolean lock) {
        int numControls = mInGameControls.getChildCount();
        for(int i = 0; i < numControls; i++) {
            if(mInGameControls.getChild(i) instanceof ButtonControl) {
                ((ButtonControl)mInGameControls.getChild(i)).setLock(lock);
            }
        }
    }

    /**
     * Fades every control from alpha 0 to 0.5 over one second; the optional listener is called
     * when the first control's fade ends.
     */
    private void fadeInGameControls(final IEntityModifier.IEntityModifierListener listener) {
        int numControls = mInGameControls.getChildCount();

        AlphaModifier alphaModifier = new AlphaModifier(1f, 0f, 0.5f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                if(listener != null) {
                    listener.onModifierFinished(pModifier, pItem);
                }
            }
        });

        // Each control gets a modifier of its own, as a modifier keeps one progress; the first one
        // carries the listener.
        for(int i = 0; i < numControls; i++) {
            mInGameControls.getChild(i).registerEntityModifier(i == 0 ? alphaModifier : new AlphaModifier(1f, 0f, 0.5f));
        }
    }

    /**
     * Full-view HUD container holding every in-game control, so they can be shown, hidden, faded
     * or locked together.
     */
    Rectangle mInGameControls;

	private void constructHud() {
		mHUD = new HUD();
        mCameraProxy.setHUD(mHUD);

        // The container covers the camera's view in scene units, its width and height multiplied
        // by the zoom factor.
        float cameraWidth = mCameraProxy.getWidth() * mCameraProxy.getZoomFactor();
        float cameraHeight = mCameraProxy.getHeight() * mCameraProxy.getZoomFactor();

        mInGameControls = new Rectangle(0f, 0f, cameraWidth, cameraHeight);
        // The rectangle itself stays invisible; only its children are drawn.
        mInGameControls.setAlpha(0f);
        mHUD.attachChild(mInGameControls);

        Font scoreFont = mFontLibrary.get(Fonts.HUD);
        // ChangeableText sizes its character buffer from this first text, so the long placeholder
        // leaves room for large scores; the real value is set on the next line.
        mScoreText = new ChangeableText(SCORE_XPOS, SCORE_YPOS, scoreFont, "分数: 9876543210");
		mScoreText.setText(getScoreStringForHUD());
		mScoreText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		mInGameControls.attachChild(mScoreText);

        Font timeFont = mFontLibrary.get(Fonts.HUD);
        mTimeText = new ChangeableText(TIME_XPOS, TIME_YPOS, timeFont, "时间: 9876543210");
        mTimeText.setText(getTimeRemainingStringForHUD());
        mTimeText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        mInGameControls.attachChild(mTimeText);

        mMenuButton = new ButtonControl(HUD_MARGIN_X, HUD_MARGIN_Y,
                HUD_BUTTON_TILE_WIDTH, HUD_BUTTON_TILE_HEIGHT,
                mTextureRegionLibrary.getTiled(Textures.MENU_BUTTON));
        mMenuButton.setDefaultAlpha(0.5f);
        mMenuButton.setPressedAlpha(1f);
        mMenuButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenuButton.setOnPressStartListener(new ButtonControl.IOnPressStartListener()
        {
            @Override
            public void onPressStart() {
                pauseGame(true);
            }
        });
        // The menu button is a touch area of the HUD, not the scene, so it works wherever the
        // camera is.
        mHUD.registerTouchArea(mMenuButton);
        mInGameControls.attachChild(mMenuButton);

        // Sits at the bottom left: y is 480 − 90 − 10 = 380.
        mMoveLeftButton = new ButtonControl(HUD_MARGIN_X,
                480f - HUD_BUTTON_TILE_HEIGHT - HUD_MARGIN_Y,
                HUD_BUTTON_TILE_WIDTH, HUD_BUTTON_TILE_HEIGHT,
                mTextureRegionLibrary.getTiled(Textures.TOOL_BUTTON_LEFT));
        mMoveLeftButton.setDefaultAlpha(0.5f);
        mMoveLeftButton.setPressedAlpha(1f);
        mMoveLeftButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMoveLeftButton.setOnPressStartListener(new ButtonControl.IOnPressStartListener()
        {
            @Override
            public void onPressStart() {
                // Pressing left releases right first, turns the player to face left if needed and
                // starts the engine; releasing it stops the engine.
                if(mMoveRightButton.getIsPressed()) {
                    mMoveRightButton.onUp(null);
                }
                if(mPlayerActor.isFacingRight()) {
                    mPlayerActor.reverse();
                }
                mPlayerActor.startEngine();
            }
        });
        mMoveLeftButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
            @Override
            public void onPressEnd() {
                mPlayerActor.stopEngine();
            }
        });
        mHUD.registerTouchArea(mMoveLeftButton);
        mInGameControls.attachChild(mMoveLeftButton);

        // Placed to the right of the left button at x = 10 + 83 + 10 = 103, with the same y.
        mMoveRightButton = new ButtonControl(HUD_MARGIN_X + HUD_BUTTON_TILE_WIDTH + HUD_MARGIN_X,
                480f - HUD_BUTTON_TILE_HEIGHT - HUD_MARGIN_Y,
                HUD_BUTTON_TILE_WIDTH, HUD_BUTTON_TILE_HEIGHT,
                mTextureRegionLibrary.getTiled(Textures.TOOL_BUTTON_RIGHT));
        mMoveRightButton.setDefaultAlpha(0.5f);
        mMoveRightButton.setPressedAlpha(1f);
        mMoveRightButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMoveRightButton.setOnPressStartListener(new ButtonControl.IOnPressStartListener()
        {
            @Override
            public void onPressStart() {
                // Mirror of the left button: releases left, faces the player right and starts the
                // engine.
                if(mMoveLeftButton.getIsPressed()) {
                    mMoveLeftButton.onUp(null);
                }
                if(!mPlayerActor.isFacingRight()) {
                    mPlayerActor.reverse();
                }
                mPlayerActor.startEngine();
            }
        });
        mMoveRightButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
            @Override
            public void onPressEnd() {
                mPlayerActor.stopEngine();
            }
        });
        mHUD.registerTouchArea(mMoveRightButton);
        mInGameControls.attachChild(mMoveRightButton);

        mToolButtonControls = new ArrayList<ToolButtonControl>();

        // The position given here is temporary; layoutToolButtons moves the meter to the
        // bottom-right corner.
        mInkLevelMeter = new InkLevelMeter(50, 50, HUD_BUTTON_TILE_WIDTH, HUD_BUTTON_TILE_HEIGHT, mCameraProxy, mTextureRegionLibrary);
        mInGameControls.attachChild(mInkLevelMeter);

        // Each tool from the configuration gets a button with its strategy, is made touchable on
        // the HUD and is kept for layout, locking and bonus counting.
        for (ToolConfiguration tool : mLevelConfiguration.getToolConfiguration()) {
            ToolButtonControl tbc = constructAndConfigureToolButtonControl(tool);
            mHUD.registerTouchArea(tbc);
            mInGameControls.attachChild(tbc);
            mToolButtonControls.add(tbc);
        }

        layoutToolButtons(mInkLevelMeter, mToolButtonControls);


        // Every control starts fully transparent until intro() fades them in.
        for(int i = 0; i < mInGameControls.getChildCount(); i++) {
            mInGameControls.getChild(i).setAlpha(0f);
        }
    }

    /**
     * Only rewrites the text when the score has changed since the last refresh.
     */
    private void renderHUDScore() {
        if(mRenderedScore != mScore) {
            mScoreText.setText(getScoreStringForHUD());
            mRenderedScore = mScore;
        }
    }

    private void renderHUDTimeRemaining() {
        if(mRenderedTimeRemaining != mTimeRemaining) {
            mTimeText.setText(getTimeRemainingStringForHUD());
            mRenderedTimeRemaining = mTimeRemaining;
        }
    }

    private String getScoreStringForHUD() {
        return "分数: " + Integer.toString(mScore);
    }

    private String getTimeRemainingStringForHUD() {
        return "时间: " + Integer.toString(mTimeRemaining);
    }

	/**
	 * Puts the ink meter in the bottom-right corner and lines up tool buttons leftward from it,
	 * one tile plus margin apart. Example with an 800 by 480 view at zoom 1: the meter is at (707,
	 * 380), the first tool at 614 and the second at 521.
	 */
	private void layoutToolButtons(InkLevelMeter ilm, List<ToolButtonControl> toolButtonControls) {
		int toolButtonCount = toolButtonControls.size();
        float x = mCameraProxy.getWidth() * mCameraProxy.getZoomFactor() - HUD_MARGIN_X - HUD_BUTTON_TILE_WIDTH;
		float y = mCameraProxy.getHeight() * mCameraProxy.getZoomFactor() - HUD_MARGIN_Y - HUD_BUTTON_TILE_HEIGHT;

		ilm.setPosition(x, y);

		for(int i = 0; i < toolButtonCount; i++) {
			x -= (HUD_BUTTON_TILE_WIDTH + HUD_MARGIN_X);
			ToolButtonControl tbc = toolButtonControls.get(i);
			tbc.setPosition(x, y);
		}
	}

    private ToolButtonControl constructToolButtonControl(ToolConfiguration toolConfiguration) {
        TiledTextureRegion tiledTextureRegion = getToolButtonTextureRegion(toolConfiguration);
        ToolButtonControl tbc;
        // Gravity and pause tools get timed buttons with their own durations; any other type gets
        // a plain tool button.
        if(toolConfiguration.getType() == ToolType.GRAVITY) {
            tbc = new TimedToolButtonControl(0, 0, HUD_BUTTON_TILE_WIDTH, HUD_BUTTON_TILE_HEIGHT, tiledTextureRegion, mFontLibrary, toolConfiguration, ToolTimes.GRAVITY_OFF_TOOL_TIME);
        }
        else if(toolConfiguration.getType() == ToolType.PAUSE) {
            tbc = new TimedToolButtonControl(0, 0, HUD_BUTTON_TILE_WIDTH, HUD_BUTTON_TILE_HEIGHT, tiledTextureRegion, mFontLibrary, toolConfiguration, ToolTimes.PAUSE_TOOL_TIME);
        }
        else {
            tbc = new ToolButtonControl(0, 0, HUD_BUTTON_TILE_WIDTH, HUD_BUTTON_TILE_HEIGHT, tiledTextureRegion, mFontLibrary, toolConfiguration);
        }
        tbc.setDefaultAlpha(0.5f);
        tbc.setPressedAlpha(1f);
        tbc.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        return tbc;
    }

    private ToolButtonControl constructAndConfigureToolButtonControl(ToolConfiguration toolConfiguration) {
        ToolButtonControl tbc = constructToolButtonControl(toolConfiguration);
        IApplyToolStrategy applyToolStrategy = getApplyToolStrategy(toolConfiguration);
        tbc.setApplyToolStrategy(applyToolStrategy);
        return tbc;
    }

    /**
     * A tool type other than the four handled here gets a null texture region.
     */
    private TiledTextureRegion getToolButtonTextureRegion(ToolConfiguration toolConfiguration) {
        TiledTextureRegion tiledTextureRegion = null;
        if(toolConfiguration.getType() == ToolType.JUMP) {
            tiledTextureRegion = mTextureRegionLibrary.getTiled(Textures.TOOL_BUTTON_JUMP);
        }
        else if(toolConfiguration.getType() == ToolType.REVERSE) {
            tiledTextureRegion = mTextureRegionLibrary.getTiled(Textures.TOOL_BUTTON_REVERSE);
        }
        else if(toolConfiguration.getType() == ToolType.GRAVITY) {
            tiledTextureRegion = mTextureRegionLibrary.getTiled(Textures.TOOL_BUTTON_GRAVITY);
        }
		else if(toolConfiguration.getType() == ToolType.PAUSE) {
			tiledTextureRegion = mTextureRegionLibrary.getTiled(Textures.TOOL_BUTTON_PAUSE);
		}
        return tiledTextureRegion;
    }

    /**
     * Jump and reverse act on the player; gravity acts on the world and pause on this scene. The
     * gravity and pause strategies are also update handlers and are registered so they can run
     * over time. Any other type gets null.
     */
    private IApplyToolStrategy getApplyToolStrategy(ToolConfiguration toolConfiguration) {
        IApplyToolStrategy strategy = null;
        if(toolConfiguration.getType() == ToolType.JUMP) {
            strategy = new ApplyJumpToolStrategy(mPlayerActor);
        }
        else if(toolConfiguration.getType() == ToolType.REVERSE) {
            strategy = new ApplyReverseToolStrategy(mPlayerActor);
        }
        else if(toolConfiguration.getType() == ToolType.GRAVITY) {
            strategy = new ApplyGravityToolStrategy(mPhysicsWorld);
            registerUpdateHandler((ApplyGravityToolStrategy)strategy);
        }
		else if(toolConfiguration.getType() == ToolType.PAUSE) {
			strategy = new ApplyPauseToolStrategy(this);
			registerUpdateHandler((ApplyPauseToolStrategy) strategy);
		}
        return strategy;
    }

    private void startLevel()
    {
        // RUNNING enables the per-frame removal handler and the quarter-second win/fail check.
        mLevelState.setLevelStatus(LevelStatus.RUNNING);
        // This handler is used to update the amount of time remaining
        mTimeRemainingHandler = new TimerHandler(1f, true, new ITimerCallback()
        {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Counts down once per second only while the timer is enabled, and never below 0.
                if(LevelScene.this.mTimerEnabled && LevelScene.this.mTimeRemaining > 0)
                {
                    LevelScene.this.mTimeRemaining--;
                }
            }
        });

        LevelScene.this.registerUpdateHandler(mTimeRemainingHandler);

        // From here on the camera follows the player within the configured areas of interest.
        mAreasOfInterestCameraControllerStrategy.setChaseEntity(mPlayerActor.getPrincipleShape());
        mCameraProxy.setStrategy(mAreasOfInterestCameraControllerStrategy);
    }

    /**
     * Four sprite layers with different parallax factors make up the background; a per-frame
     * handler feeds them the camera's x centre and a vertical offset.
     */
    private ParallaxBackground2d constructBackground() {
        float colorCount = 255f;
        ParallaxBackground2d parallaxBackground = new ParallaxBackground2d(colorCount, colorCount, colorCount);
		parallaxBackground.setColor(98, 180, 228);
		parallaxBackground.attachParallaxEntity
		(
			new ParallaxBackground2d.ParallaxBackground2dEntity(0f, -0.65f, new Sprite(0f, -300f, mTextureRegionLibrary.get(Textures.Background)), true, false)
		);

		parallaxBackground.attachParallaxEntity
		(
				new ParallaxBackground2d.ParallaxBackground2dEntity(-0.1f, -0.75f, new Sprite(0f, -75f, mTextureRegionLibrary.get(Textures.ParallaxLayer1)), true, false)
		);

		parallaxBackground.attachParallaxEntity
		(
			new ParallaxBackground2d.ParallaxBackground2dEntity(-0.3f, -0.85f, new Sprite(0f, -20f, mTextureRegionLibrary.get(Textures.ParallaxLayer2)), true, false)
		);

		parallaxBackground.attachParallaxEntity
        (
			new ParallaxBackground2d.ParallaxBackground2dEntity(-0.8f, -0.95f, new Sprite(0f, 0f, mTextureRegionLibrary.get(Textures.ParallaxLayer3)), true, false)
		);

        parallaxBackground.setParallaxValue(10000f, 10000f);

		registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(float pSecondsElapsed) {
                float actualCameraHeight = LevelScene.this.mCameraProxy.getHeight() * LevelScene.this.mCameraProxy.getZoomFactor();

				// The offset is 0 when the bottom edge of the view sits on the bottom of the
				// level. Example: level height 960 and view height 480 give a reference centre of
				// 720, so a camera centre of 600 gives −120.
				float deltaY = LevelScene.this.mCameraProxy.getCenterY() - (LevelScene.this.mLevelConfiguration.getHeight() - actualCameraHeight/2);

				parallaxBackground.setParallaxValue(LevelScene.this.mCameraProxy.getCenterX(), deltaY);
			}

			@Override
			public void reset() {

			}
		});

        return parallaxBackground;
    }

    /**
     * Null until constructWalls has run in the constructor.
     */
    public Body getGroundBody() {
        return this.mGroundBody;
    }

    /**
     * Creates the ground actor and two static walls just outside the level's left and right edges,
     * each 10 wide and as tall as the level.
     */
    private void constructWalls() {
        final GroundActor groundActor = new GroundActor(mContext, this, mPhysicsWorld, mLevelConfiguration, mTextureManager, mTextureRegionLibrary, mFontLibrary, mSoundManager, mSoundLibrary, mCameraProxy);
        mGroundBody = groundActor.getPrincipleBody();

        // Density 0, elasticity 0.5 and friction 1 for both walls.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 1f);

        // left wall
        final Shape leftWall = new Rectangle(-10, -10, 10, mLevelConfiguration.getHeight());
        mLeftWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, leftWall, BodyDef.BodyType.StaticBody, wallFixtureDef);

        // right wall
        final Shape rightWall = new Rectangle(mLevelConfiguration.getWidth(), -10, 10, mLevelConfiguration.getHeight());
        mRightWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, rightWall, BodyDef.BodyType.StaticBody, wallFixtureDef);
    }


	/**
	 * Posts the removal instead of doing it, so the actor is torn down on a later update rather
	 * than while the caller is still iterating over the ninjas or power-ups.
	 */
	private void removeActor(IActor pActor) {
		final ActorRemoveRunnablePoolItem actorRemoveRunnablePoolItem = this.mActorRemoveRunnablePoolUpdateHandler.obtainPoolItem();
		actorRemoveRunnablePoolItem.setActor(pActor);
		this.mActorRemoveRunnablePoolUpdateHandler.postPoolItem(actorRemoveRunnablePoolItem);
    }

    /**
     * The pool item gets the scene and world as well, so it can take away the stroke's bodies and
     * its display on a later update.
     */
    private void removeStroke(Stroke pStroke) {
        final StrokeRemoveRunnablePoolItem strokeRemoveRunnablePoolItem = this.mStrokeRemoveRunnablePoolUpdateHandler.obtainPoolItem();
        strokeRemoveRunnablePoolItem.setLevelScene(this);
        strokeRemoveRunnablePoolItem.setStroke(pStroke);
        strokeRemoveRunnablePoolItem.setPhysicsWorld(mPhysicsWorld);
        this.mStrokeRemoveRunnablePoolUpdateHandler.postPoolItem(strokeRemoveRunnablePoolItem);
    }

    /**
     * The list is passed as is; the pool item removes the preview lines from this scene on a later
     * update.
     */
    private void removeLines(List<Entity> pLines) {
        final LinesRemoveRunnablePoolItem linesRemoveRunnablePoolItem = this.mLinesRemoveRunnablePoolUpdateHandler.obtainPoolItem();
        linesRemoveRunnablePoolItem.setLevelScene(this);
        linesRemoveRunnablePoolItem.setLines(pLines);
        this.mLinesRemoveRunnablePoolUpdateHandler.postPoolItem(linesRemoveRunnablePoolItem);
    }



    /**
     * Allocates fresh items when the pool behind mActorRemoveRunnablePoolUpdateHandler is empty.
     */
    public class LevelSceneRunnablePoolUpdateHandler extends RunnablePoolUpdateHandler<ActorRemoveRunnablePoolItem> {
		@Override
		protected ActorRemoveRunnablePoolItem onAllocatePoolItem() {
			return new ActorRemoveRunnablePoolItem();
    	}
    }

	/**
	 * Allocates items for mToolsContainerRemoveRunnablePoolUpdateHandler.
	 */
	public class ToolsContainerRunnablePoolUpdateHandler extends RunnablePoolUpdateHandler<ToolsContainerRemoveRunnablePoolItem> {

		@Override
		protected ToolsContainerRemoveRunnablePoolItem onAllocatePoolItem() {
			return new ToolsContainerRemoveRunnablePoolItem();
		}
    }

	public class ToolsContainerRemoveRunnablePoolItem extends RunnablePoolItem
	{

		@Override
		public void run() {
            mLevelState.setLevelStatus(LevelStatus.PONDERING);
			mGoControl.setDisabled(false);
            mHUD.detachChild(mToolsControlContainer);
		}

    }

	public void dispose() {
        // Sound is stopped and the player disposed before the handlers and the world go away.
        stopAmbientSounds();
		mPlayerActor.dispose();
        // The world is stepped by a handler of this scene, so the handlers go before the world.
        this.clearUpdateHandlers();
        mPhysicsWorld.dispose();
	}

    /**
     * Each body whose user data is an IActor is told about the contact, with its own body first
     * and the other actor, or null when that body has no user data. Non-null user data is expected
     * to be an IActor, which the casts rely on.
     */
    @Override
    public void beginContact(Contact pContact) {
		Fixture fixtureA = pContact.getFixtureA();
		Fixture fixtureB = pContact.getFixtureB();

        Body body1 = fixtureA.getBody();
        Body body2 = fixtureB.getBody();

        Object object1 = body1.getUserData();
        Object object2 = body2.getUserData();

        boolean isObject1UserDataIActorObject = object1 instanceof IActor;
        boolean isObject2UserDataIActorObject = object2 instanceof IActor;

        if(isObject1UserDataIActorObject) {
			IActor actor2 = object2 == null ? null : (IActor)object2;
            ((IActor)object1).handleContactWithActor(actor2, body1, body2);
		}

        if(isObject2UserDataIActorObject) {
			IActor actor1 = object1 == null ? null : (IActor)object1;
            ((IActor)object2).handleContactWithActor(actor1, body2, body1);
		}
    }

    /**
     * Mirror of beginContact for the end of a contact, with the same argument order and null
     * handling.
     */
    @Override
    public void endContact(Contact pContact) {
		Fixture fixtureA = pContact.getFixtureA();
		Fixture fixtureB = pContact.getFixtureB();

        Body body1 = fixtureA.getBody();
        Body body2 = fixtureB.getBody();

        Object object1 = body1.getUserData();
        Object object2 = body2.getUserData();

        boolean isObject1UserDataIActorObject = object1 instanceof IActor;
        boolean isObject2UserDataIActorObject = object2 instanceof IActor;

        if(isObject1UserDataIActorObject) {
			IActor actor2 = object2 == null ? null : (IActor)object2;
            ((IActor)object1).handleEndContactWithActor(actor2, body1, body2);
		}

        if(isObject2UserDataIActorObject) {
			IActor actor1 = object1 == null ? null : (IActor)object1;
            ((IActor)object2).handleEndContactWithActor(actor1, body2, body1);
		}
    }

    /**
     * Floats the number at the given scene point on the foreground layer, growing from half to
     * full size and fading out over one second.
     */
    public void renderPoints(int pPoints, float pX, float pY)
    {
        Font pointsFont = mFontLibrary.get(Fonts.POINTS);
        final ChangeableText pointsText =  new ChangeableText(pX, pY, pointsFont, Integer.toString(pPoints));
        pointsText.registerEntityModifier(new ScaleModifier(1f, 0.5f, 1f));
        pointsText.registerEntityModifier(new AlphaModifier(1f, 1f, 0f));
        pointsText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        getChild(FOREGROUND_INDEX).attachChild(pointsText);
    }

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return true;
	}

	@Override
	public int getScore() {
		return mScore;
	}

	@Override
	public int getTimeBonus() {
		return mTimeBonus;
	}

	@Override
	public int getToolBonus() {
		return mToolBonus;
	}

    @Override
    public long getLocalTopScore(int episode, int level) {
        return mGameDataManager.getLocalTopScore(episode, level);
    }

    @Override
    public long getRemoteTopScore(int episode, int level) {
        // Episode and level are not used; the lookup is by this level's id.
        return mLeaderboardManager.getTopScore(getLevelId());
    }

    @Override
    public long getTotalScore() {
        // Base score plus both bonuses; the bonuses stay 0 unless the level is won.
        return mScore + mTimeBonus + mToolBonus;
    }

    @Override
    public boolean willBeLocalTopScore(int episode, int level, int score) {
        return mGameDataManager.willBeLocalTopScore(episode, level, score);
    }

    @Override
    public boolean willBeRemoteTopScore(int episode, int level, int score) {
        // A score equal to the remote top does not count as a new top score.
        return score > getRemoteTopScore(episode, level);
    }

    /**
     * Closes the achievements splash and shows the win splash on the update thread, completing the
     * win path started in win().
     */
    @Override
    public void onAchievementsViewed() {
        ((GameActivity)mContext).runOnUpdateThread(new Runnable() {
            public void run()
            {

                mAchievementsSplash.hide();
                showWinControls();
            }
        });

    }

    /**
     * Pauses the ambient player, the player actor and each remaining ninja; the null checks cover
     * a stopped ambient player.
     */
    public void onPause() {
        if(mAmbientSoundMediaPlayer != null) {
            mAmbientSoundMediaPlayer.pause();
        }

        if(mPlayerActor != null) {
            mPlayerActor.onPause();
        }

        for(NinjaActor nA : mNinjas) {
            nA.onPause();
        }
    }

    /**
     * Restarts the ambient player, which continues from where it was paused, then resumes the
     * player and each remaining ninja.
     */
    public void onResume() {
        if(mAmbientSoundMediaPlayer != null) {
            mAmbientSoundMediaPlayer.start();
        }

        if(mPlayerActor != null) {
            mPlayerActor.onResume();
        }

        for(NinjaActor nA : mNinjas) {
            nA.onResume();
        }
    }
}
