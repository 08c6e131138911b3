/*
 * Places an animated ninja in a level as a dynamic Box2D body tied to a sprite, makes it blink,
 * and plays a random voice sound now and then until a player touches it. The constructor builds
 * the body from the configured top-left position and the type properties' size. It attaches the
 * sprite to the scene's actor layer and links sprite and body with a physics connector. Shouting
 * runs off a one-shot timer that reschedules itself, and that timer advances only while onUpdate
 * is called and the actor is not destroyed. Contact with a PlayerActor marks the ninja destroyed,
 * and dispose removes the sprite, body and connector.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.List;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.PhysicsFixtureFactory;
import org.dalrara.cowandpig.cowandpiggohome.Sounds;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.NinjaActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.sound.MediaPlayerFactoryLibrary;

public class NinjaActor implements IActor, IUpdateHandler {
	
	/**
	 * Frames 0 to 2 show for 60 ms each and frame 3 holds for 5600 ms, so one blink cycle lasts
	 * 5780 ms.
	 */
	private static int[] BLINK_ANIMATION_FRAMES = {0, 1, 2, 3};
	private static long[] BLINK_ANIMATION_FRAME_DURATIONS = {60,60,60,5600};
	private Context mContext;
	private INinjaTypeProperties mNinjaTypeProperties;
	private NinjaActorConfiguration mNinjaActorConfiguration;
	private TextureManager mTextureManager;
	private TextureRegionLibrary mTextureRegionLibrary;
	private TimerHandler mShoutTimerHandler;
	private FontLibrary mFontLibrary;
	private AnimatedSprite mNinjaSprite;
	private PhysicsFixtureFactory mPhysicsFixtureFactory;
	private Body mNinjaBody;
	private PhysicsConnector mNinjaPhysicsConnector;
	/**
	 * Set by a player contact; it stops onUpdate from ticking the shout timer and is reported
	 * through isDestroyed.
	 */
	private boolean mIsDestroyed = false;
	private CameraProxy mCameraProxy;
	private float mNextShout;
	private MediaPlayer mPopMediaPlayer;
	private SoundManager mSoundManager;
	private SoundLibrary mSoundLibrary;
	private PhysicsWorld mPhysicsWorld;
	private LevelScene mLevelScene;
	/**
	 * Only mutes shouts; the shout timer keeps counting and rescheduling while paused.
	 */
	private boolean mIsPaused = false;

	public NinjaActor(Context pContext, LevelScene pLevelScene, PhysicsWorld pPhysicsWorld, NinjaActorConfiguration pNinjaActorConfiguration, TextureManager pTextureManager, 
			TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary,
			MediaPlayerFactoryLibrary mediaPlayerFactoryLibrary, SoundManager pSoundManager, SoundLibrary pSoundLibrary, CameraProxy pCameraProxy, 
			INinjaTypeProperties pNinjaTypeProperties) {
		mSoundLibrary = pSoundLibrary;
		mSoundManager = pSoundManager;
		mNinjaActorConfiguration = pNinjaActorConfiguration;
		mPhysicsFixtureFactory = new PhysicsFixtureFactory();
		mPhysicsWorld = pPhysicsWorld;
		mLevelScene = pLevelScene;
		mTextureRegionLibrary = pTextureRegionLibrary;
		mNinjaTypeProperties = pNinjaTypeProperties;
		mNinjaBody = constructNinjaBody();
		// The sprite starts parked off-screen; the physics connector moves it to the body's
		// position once the world updates.
		mNinjaSprite = new AnimatedSprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, mNinjaTypeProperties.getWidth(), mNinjaTypeProperties.getHeight(), mNinjaTypeProperties.getTiledTextureRegion());
		// The sprite goes on the scene's actor layer, so dispose has to detach it from that same
		// layer.
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(mNinjaSprite);
		mNinjaPhysicsConnector = new PhysicsConnector(mNinjaSprite, mNinjaBody, true, true);
		mPhysicsWorld.registerPhysicsConnector(mNinjaPhysicsConnector);
		// Stores this actor as the body's user data, so code holding only the body can get back to
		// the actor.
		mNinjaBody.setUserData(this);
		startBlinkAnimation();
		// The first shout comes after 0 to 9 whole seconds.
		scheduleShout(new Random().nextInt(10));
	}
	
	/**
	 * The timer is one-shot: its callback shouts and then replaces mShoutTimerHandler with a fresh
	 * timer of 10 to 19 seconds, so shouts repeat for as long as onUpdate keeps ticking it.
	 * Nothing here registers the timer with the engine; onUpdate drives it directly.
	 */
	public void scheduleShout(int pDelaySeconds) {
		mShoutTimerHandler = new TimerHandler(pDelaySeconds, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				shout();
				Random r = new Random();
				scheduleShout(r.nextInt(10) + 10);
			}
		});
	}
	
	public void shout() {
		if (!mIsPaused) {
			Random random = new Random();
			List<Integer> soundIds = mNinjaTypeProperties.getSoundIds();
			if (soundIds != null) {
				// nextInt returns 0 to size-1, so each of the type's sounds is equally likely.
				int soundIndex = random.nextInt(soundIds.size());
				if (soundIndex == soundIds.size()) {
					soundIndex--;
				}
				Sound s = mSoundLibrary.get(soundIds.get(soundIndex));
				// Shouts play quietly at 0.15 volume, unlike the full-volume pop on capture.
				s.setVolume(0.15f);
				s.play();
			}
		}
	}
	
	public NinjaType getNinjaType() {
		return mNinjaTypeProperties.getNinjaType();
	}
	
	private void startBlinkAnimation() {
		// The blink sequence is given a loop count of 1000.
		mNinjaSprite.animate(BLINK_ANIMATION_FRAME_DURATIONS, BLINK_ANIMATION_FRAMES, 1000);
	}

	private Body constructNinjaBody() {
		BodyDef ninjaBodyDef = new BodyDef();
		ninjaBodyDef.type = BodyDef.BodyType.DynamicBody;
		// Turns the configured top-left pixel corner into the body's centre in metres. For
		// example, the 115-wide pig at x 200 is centred at 257.5 px before dividing by the
		// pixel-to-meter ratio.
		ninjaBodyDef.position.x = (mNinjaActorConfiguration.getX() + mNinjaTypeProperties.getWidth()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		ninjaBodyDef.position.y = (mNinjaActorConfiguration.getY() + mNinjaTypeProperties.getHeight()/2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		Body ninjaBody = mPhysicsWorld.createBody(ninjaBodyDef);		
		FixtureDef ninjaFixtureDef = mPhysicsFixtureFactory.createRectangleFixture(mNinjaTypeProperties.getWidth(), mNinjaTypeProperties.getHeight(), 2.0f, 0.2f, 10.0f);
		ninjaBody.createFixture(ninjaFixtureDef);
		return ninjaBody;
	}

	@Override
	public void dispose() {
		// Undoes the three steps the constructor took: the sprite attachment, the body creation
		// and the connector registration.
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).detachChild(mNinjaSprite);
		mPhysicsWorld.destroyBody(mNinjaBody);
		mPhysicsWorld.unregisterPhysicsConnector(mNinjaPhysicsConnector);
	}
	@Override
	public void handleContactWithActor(IActor pActor,Body b1, Body b2) {
		Log.d("CONTACT","NINJA - START");
    	// Only a PlayerActor captures the ninja; any other contact just logs.
    	if (pActor != null && pActor instanceof PlayerActor) {
    		mIsDestroyed = true;
			Sound pop = mSoundLibrary.get(Sounds.ANIMAL_CAUGHT_POP);
			pop.setVolume(1.0f);
			pop.play();
		}
	}
	@Override
	public boolean isDestroyed() {
		return mIsDestroyed;
	}

	@Override
	public void reset() {
		// NA
	}

	@Override
	public Body getPrincipleBody() {
		return mNinjaBody;
	}

	@Override
	public IShape getPrincipleShape() {
		return mNinjaSprite;
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public void handleEndContactWithActor(IActor pActor, Body b1, Body b2) {
		Log.d("CONTACT","NINJA - END");
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Once destroyed, the shout timer freezes, so a caught ninja never shouts again.
		if (!mIsDestroyed) {
			mShoutTimerHandler.onUpdate(pSecondsElapsed);
		}
	}

	public void onPause() {
		mIsPaused = true;
	}
	
	public void onResume() {
		mIsPaused = false;
	}
}
