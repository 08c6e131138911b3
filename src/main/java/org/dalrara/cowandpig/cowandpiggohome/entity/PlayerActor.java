/*
 * Builds and drives the player's vehicle in a Box2D world. A dynamic chassis body carries box and
 * cabin polygon fixtures, two circle-fixture wheel bodies are tied to it by line joints that act
 * as suspension, and physics connectors keep the sprites in step with the bodies. Public methods
 * such as startEngine, jump, applyBrakes and reverse only set flags. onUpdate, run once per frame,
 * reads those flags to apply forces, swap the chassis fixtures for a mirrored set, and drive the
 * idle engine sound and a dust emitter. Wheel contact is held in mWheelInContact, written by the
 * contact callbacks and rescanned every half second by a timer that onUpdate ticks.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;
import android.opengl.GLES10;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.LineJointDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.PhysicsFixtureFactory;
import org.dalrara.cowandpig.cowandpiggohome.Sounds;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.PlayerActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.sound.Fader;
import org.dalrara.cowandpig.cowandpiggohome.sound.MediaPlayerFactoryLibrary;

public class PlayerActor implements IActor, IUpdateHandler
{
	private static float HEAD_WIDTH = 56;
	private static float HEAD_HEIGHT = 64;
	/**
	 * Wheel radius in pixels. It gives the circle fixture radius and the wheel sprite size, 2 * 27
	 * = 54 pixels square.
	 */
	private static float WHEEL_RADIUS = 27f;

	private static float WHEEL1_RESTITUTION = 0.8f;
	private static float WHEEL2_RESTITUTION = 1f;

	/**
	 * Chassis size in pixels, used for the sprite size and to put the body origin at the chassis
	 * centre (half of 170 and half of 167).
	 */
	private static float CHASIS_WIDTH = 170;
	private static float CHASIS_HEIGHT = 167;
	/**
	 * Passed to the fixture factory for every fixture of this vehicle. In Box2D, fixtures that
	 * share a negative group index do not collide with one another.
	 */
	private static short PLAYER_ACTOR_GROUP_INDEX = -1;

	private static float CHASIS_DENSITY = 21f;
	/**
	 * A Box2D fixture with zero density adds no mass, so the cabin shape collides but does not
	 * weigh the body down.
	 */
	private static float CABIN_DENSITY = 0f;
	private static float WHEEL1_DENSITY = 28f;
	private static float WHEEL2_DENSITY = 26f;
	private static float HEAD_DENSITY = 0.001f;

	/**
	 * Pixel size of the repeating soil texture built in createLandscapeShape.
	 */
	private static int SOIL_IMAGE_WIDTH = 256;
	private static int SOIL_IMAGE_HEIGHT = 128;

	/**
	 * Last computed engine sound rate, kept so setRate is called only when the rate changes.
	 */
	private float mCachedSampleRate;

	/**
	 * Request flags set by the public methods and acted on in onUpdate, so physics changes happen
	 * during the frame update.
	 */
	private boolean mEngineRunning = false;
	private boolean mApplyBrakes = false;
	private boolean mJump = false;
	private boolean mReverse = false;
	private boolean mRebuildChasis = false;
	private boolean mStop = false;

	private boolean mCanPlayCrashSound = true;
	/**
	 * True until the first onUpdate, which starts the looping idle sound.
	 */
	private boolean mStartSounds = true;

	/**
	 * Written by the contact callbacks and by the half-second timer scan; read by the engine sound
	 * and dust logic.
	 */
	private Boolean mWheelInContact = false;

	/**
	 * Drive forces, -70 along x when reversing and +70 otherwise. Body.applyForce reads the second
	 * vector as a world point in meters.
	 */
	private Vector2 reverseForce = new Vector2(-70.0f, 0.00f);
	private Vector2 forwardForce = new Vector2(70f, 0.00f);
	private Vector2 reverseForceApplicationPoint = new Vector2(0.0f, 5.0f);
	private Vector2 forwardForceApplicationPoint = new Vector2(0.0f, 5.0f);

	/**
	 * The engine pushes only while the chassis speed is below this many meters per second.
	 */
	float maxSpeed = 10.0f;

	private PlayerActorConfiguration mPlayerActorConfiguration;

	private PhysicsFixtureFactory mPhysicsFixtureFactory;
	private TextureRegionLibrary mTextureRegionLibrary;
	private PhysicsWorld mPhysicsWorld;
	private LevelScene mLevelScene;

	private SoundLibrary mSoundLibrary;

	private Fader mFader;

	private TextureManager mTextureManager;

	private Context mContext;

	/**
	 * One body serves both chassis sprites; its fixtures are destroyed and recreated when the
	 * direction flips.
	 */
	private Body mChasisBody;

	private IShape mReverseChasisShape;
	private IShape mChasisShape;

	private PhysicsConnector mChasisPhysicsConnector;
	private PhysicsConnector mReverseChasisPhysicsConnector;

	private Body mWheel1Body;
	private IShape mWheel1Shape;
	private PhysicsConnector mWheel1PhysicsConnector;

	private Body mWheel2Body;

	private IShape mWheel2Shape;
	private PhysicsConnector mWheel2PhysicsConnector;

	private Joint mWheel1SuspensionLineJoint;
	private Joint mWheel2SuspensionLineJoint;

	private Body mHeadBody;
	private IShape mHeadShape;
	private PhysicsConnector mHeadPhysicsConnector;
	private Joint mHeadLineJoint;

	/**
	 * Not registered with the engine here; onUpdate ticks it by hand each frame.
	 */
	private TimerHandler mIsInContactTimerHandler;

	ParticleSystem mParticleSystem;

	PointParticleEmitter mPointParticleEmitter;

	public PlayerActor(Context pContext, LevelScene pLevelScene, final PhysicsWorld pPhysicsWorld,
			PlayerActorConfiguration pPlayerActorConfiguration, final TextureManager pTextureManager,
			final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary,
			MediaPlayerFactoryLibrary pMediaPlayerFactoryLibrary, final SoundManager pSoundManager,
			SoundLibrary pSoundLibrary, CameraProxy pCameraProxy)
	{
		// These fields must be set before the construct helpers run, because those helpers read
		// the configuration, physics world, fixture factory and texture library from fields.
		mPlayerActorConfiguration = pPlayerActorConfiguration;
		mPhysicsFixtureFactory = new PhysicsFixtureFactory();
		mTextureRegionLibrary = pTextureRegionLibrary;
		mPhysicsWorld = pPhysicsWorld;
		mLevelScene = pLevelScene;
		mSoundLibrary = pSoundLibrary;
		mFader = new Fader(pSoundLibrary);
		mTextureManager = pTextureManager;
		mContext = pContext;

		// Construct the chassis
		mChasisBody = constructChasisBody(0, -76);

		// Add in all the default fixtures
		ArrayList<FixtureDef> chasisFixtures = constructChasisFixtureDef(false);
		for (FixtureDef f : chasisFixtures)
		{
			mChasisBody.createFixture(f);
		}

		// Create the shapes
		mReverseChasisShape = new Sprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, CHASIS_WIDTH, CHASIS_HEIGHT,
				mTextureRegionLibrary.get(Textures.PlayerChasisReverse));
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(mReverseChasisShape);

		mChasisShape = new Sprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, CHASIS_WIDTH, CHASIS_HEIGHT,
				pTextureRegionLibrary.get(Textures.PlayerChasis));
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(mChasisShape);

		// Make visible the non-reverse chasis
		mReverseChasisShape.setVisible(false);
		// Only one chassis sprite shows at a time; onUpdate swaps them when the direction changes.
		mChasisShape.setVisible(true);

		// Connect the shape to the body
		mChasisPhysicsConnector = new PhysicsConnector(mChasisShape, mChasisBody, true, true);
		mPhysicsWorld.registerPhysicsConnector(mChasisPhysicsConnector);

		// Both sprites follow the same body with position and rotation updates on. The hidden
		// sprite therefore stays aligned and can be shown at once after a reverse.
		mReverseChasisPhysicsConnector = new PhysicsConnector(mReverseChasisShape, mChasisBody, true, true);
		mPhysicsWorld.registerPhysicsConnector(mReverseChasisPhysicsConnector);

		// Construct all the wheel bodies
		mWheel1Body = constructWheelBody(5, 59, WHEEL1_DENSITY, WHEEL1_RESTITUTION, 10);
		// Wheel centres fall at X + 27 + 5 = X + 32 and X + 27 + 116 = X + 143, which is 53 pixels
		// behind and 58 pixels ahead of the chassis centre at X + 85.
		mWheel1Shape = new Sprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, 2 * WHEEL_RADIUS, 2 * WHEEL_RADIUS,
				pTextureRegionLibrary.get(Textures.PlayerWheel1));
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(mWheel1Shape);
		mWheel1PhysicsConnector = new PhysicsConnector(mWheel1Shape, mWheel1Body, true, true);
		mPhysicsWorld.registerPhysicsConnector(mWheel1PhysicsConnector);

		mWheel2Body = constructWheelBody(116, 59, WHEEL2_DENSITY, WHEEL2_RESTITUTION, 10);
		mWheel2Shape = new Sprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, 2 * WHEEL_RADIUS, 2 * WHEEL_RADIUS,
				pTextureRegionLibrary.get(Textures.PlayerWheel2));
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(mWheel2Shape);
		mWheel2PhysicsConnector = new PhysicsConnector(mWheel2Shape, mWheel2Body, true, true);
		mPhysicsWorld.registerPhysicsConnector(mWheel2PhysicsConnector);

		// Add in the suspension joints
		mWheel1SuspensionLineJoint = constructLineJoint(mWheel1Body, mChasisBody, -0.1f, 0.1f);
		// Each wheel may slide only from -0.1 to 0.1 along the vertical axis set in
		// constructLineJoint.
		mWheel2SuspensionLineJoint = constructLineJoint(mWheel2Body, mChasisBody, -0.1f, 0.1f);

		// Set the user data so that collision detection can be done
		mChasisBody.setUserData(this);
		// The chassis and both wheels map back to this actor. handleContactWithActor therefore
		// compares the bodies it is given with the wheel bodies to tell wheel contact from chassis
		// contact.
		mWheel1Body.setUserData(this);
		mWheel2Body.setUserData(this);

		constructDustParticleSystem();

		// Run every half second
		mIsInContactTimerHandler = new TimerHandler(0.5f, true, new ITimerCallback()
		{

			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				// Repeats every 0.5 s. Whatever the begin and end callbacks last wrote is replaced
				// by a fresh scan of wheel 2 at most half a second later.
				mWheelInContact = isInContact();
			}

		});
	}

	/**
	 * The emitter starts off-screen and onUpdate moves it to the trailing wheel each frame. The
	 * system spawns 10 to 20 particles per second, holds at most 50, and uses alpha blending.
	 */
	private void constructDustParticleSystem()
	{
		mPointParticleEmitter = new PointParticleEmitter(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y);
		mParticleSystem = new ParticleSystem(mPointParticleEmitter, 10f, 20f, 50,
				mTextureRegionLibrary.get(Textures.DUST_PARTICLE));
		mParticleSystem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		mParticleSystem.addParticleInitializer(new AlphaInitializer(0.5f));
		mParticleSystem.addParticleModifier(new ExpireModifier(3f, 6f)); // expire
		// Negative y velocity sends dust upward on screen, with little sideways spread (-2 to 2).
		mParticleSystem.addParticleInitializer(new VelocityInitializer(-2, 2, -40, -20));
		mParticleSystem.addParticleModifier(new ScaleModifier(1, 2, 0, 5));
		// Fade runs from 0.5 to 0 over 10 s, but particles expire after 3 to 6 s. A particle that
		// lives 6 s still has alpha 0.5 - 0.5 * 6 / 10 = 0.2.
		mParticleSystem.addParticleModifier(new AlphaModifier(0.5f, 0.0f, 0, 10));
		mParticleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		mLevelScene.getChild(LevelScene.DUST_INDEX).attachChild(mParticleSystem);
		mParticleSystem.setParticlesSpawnEnabled(true);
	}

	/**
	 * Converts the pixel position (configured position + half chassis size + offset) to meters by
	 * dividing by AndEngine's pixel-to-meter ratio.
	 */
	private Body constructChasisBody(float pXOffset, float pYOffset)
	{
		// Define a bodydef
		BodyDef chasisBodyDef = new BodyDef();
		chasisBodyDef.type = BodyType.DynamicBody;
		chasisBodyDef.position.x = (mPlayerActorConfiguration.getX() + CHASIS_WIDTH / 2 + pXOffset) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		chasisBodyDef.position.y = (mPlayerActorConfiguration.getY() + CHASIS_HEIGHT / 2 + pYOffset) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

		// Create the body
		final Body chasisBody = mPhysicsWorld.createBody(chasisBodyDef);
		return chasisBody;
	}

	/**
	 * The outline gets the input vertices flattened as x, y pairs. The ear-clipping triangulator
	 * returns three vertices per triangle, so a four-vertex quad gives 2 triangles, 6 vertices and
	 * 12 floats. Those floats are scaled up by the pixel-to-meter ratio, while the outline floats
	 * are not.
	 */
	private Outline createLandscapeShape(ArrayList<Vector2> verticesToTriangulate)
	{
		float[] verticesForOutline = new float[verticesToTriangulate.size() * 2];

		// Get all the vertices into the floats
		int count = 0;
		for (Vector2 v : verticesToTriangulate)
		{
			verticesForOutline[count++] = v.x;
			verticesForOutline[count++] = v.y;
		}

		// Create a triangulator object
		ITriangulationAlgoritm triangulationAlgoritm = new EarClippingTriangulator();
		List<Vector2> triangles = triangulationAlgoritm.computeTriangles(verticesToTriangulate);

		// Get all the triangles into a vector of floats
		float[] triangulatedVertices = new float[triangles.size() * 2];
		int j = 0;
		for (int i = 0; i < triangles.size(); i++)
		{
			Vector2 v = triangles.get(i);
			triangulatedVertices[j] = v.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			triangulatedVertices[j + 1] = v.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			j += 2;
		}

		// Create a texture for the terrain
		Texture texture = new Texture(SOIL_IMAGE_WIDTH, SOIL_IMAGE_HEIGHT, TextureOptions.REPEATING_BILINEAR);
		texture.addTextureSource(new AssetTextureSource(mContext, "gfx/soil.png"), 0, 0);

		mTextureManager.loadTexture(texture);
		PolygonTextureRegion textureRegion = new PolygonTextureRegion(texture, 0, 0, SOIL_IMAGE_WIDTH, SOIL_IMAGE_HEIGHT,
				triangulatedVertices);

		// create an outline
		Outline p = new Outline(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, triangulatedVertices, textureRegion, verticesForOutline);
		return p;

	}

	/**
	 * The bottom rectangle spans x -85 to 85 and y 15 to 85, symmetric about x = 0, so only the
	 * cabin needs mirroring. Facing right, the cabin spans x -85 to 27; reversed, factor -1 makes
	 * it span -27 to 85.
	 */
	private ArrayList<FixtureDef> constructChasisFixtureDef(boolean pReverse)
	{
		// Build the chasis
		ArrayList<Vector2> chasis = new ArrayList<Vector2>();
		chasis.add(new Vector2(85, 85));
		chasis.add(new Vector2(85, 15));
		chasis.add(new Vector2(-85, 15));
		chasis.add(new Vector2(-85, 85));
		// The chassis box and the cabin are built as separate polygon groups with different
		// densities and frictions, then joined into one list of fixture defs.
		ArrayList<FixtureDef> chasisFixtureDefs = mPhysicsFixtureFactory.createPolygonFixtures(chasis, CHASIS_DENSITY,
				0.2f, 10, PLAYER_ACTOR_GROUP_INDEX);

		// Build the cabin
		int factor = 1;
		if (pReverse)
		{
			factor = -1;
		}
		ArrayList<Vector2> cabin = new ArrayList<Vector2>();
		cabin.add(new Vector2((factor) * 27, -17));
		cabin.add(new Vector2((factor) * 27, -83));
		cabin.add(new Vector2(((factor) * -30), -83));
		cabin.add(new Vector2(((factor) * -30), -33));
		cabin.add(new Vector2(((factor) * -85), -33));
		cabin.add(new Vector2(((factor) * -85), -17));

		ArrayList<FixtureDef> cabinFixtureDefs = mPhysicsFixtureFactory.createPolygonFixtures(cabin, CABIN_DENSITY, 0.1f,
				10, PLAYER_ACTOR_GROUP_INDEX);

		// Combine the two into a list of FixtureDefs
		ArrayList<FixtureDef> all = new ArrayList<FixtureDef>();
		all.addAll(chasisFixtureDefs);
		all.addAll(cabinFixtureDefs);

		return all;
	}

	/**
	 * The factor mirrors the shape when reversed. Facing right, the vertices are (106, 114), (106,
	 * -83), (50, -83) and (50, -17), from HEAD_WIDTH + 50 and HEAD_HEIGHT + 50.
	 */
	private ArrayList<FixtureDef> constructHeadFixture(boolean reverse)
	{
		int factor = 1;
		if (reverse)
		{
			factor = -1;
		}
		float xOffset = 50.0f;
		float yOffset = 50.0f;
		ArrayList<Vector2> headFixtures = new ArrayList<Vector2>();
		headFixtures.add(new Vector2((HEAD_WIDTH+ xOffset) * factor, (HEAD_HEIGHT+ yOffset) * factor));
		headFixtures.add(new Vector2((HEAD_WIDTH+xOffset) * factor, (-83)));
		headFixtures.add(new Vector2((factor) * xOffset, (-83)));
		headFixtures.add(new Vector2((factor) * xOffset, (-17)));
		ArrayList<FixtureDef> headFixtureDefs = mPhysicsFixtureFactory.createPolygonFixtures(headFixtures, CABIN_DENSITY,
				0.1f, 10, PLAYER_ACTOR_GROUP_INDEX);
		return headFixtureDefs;
	}

	/**
	 * Places the wheel centre at the configured position + radius + offset, converted to meters,
	 * and gives it one circle fixture with the given density, restitution and friction.
	 */
	private Body constructWheelBody(float pXOffset, float pYOffset, float pDensity, float pRestitution,
			float pFriction)
	{
		// Define a bodydef
		BodyDef wheelBodyDef = new BodyDef();
		wheelBodyDef.type = BodyType.DynamicBody;
		wheelBodyDef.position.x = (mPlayerActorConfiguration.getX() + WHEEL_RADIUS + pXOffset) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		wheelBodyDef.position.y = (mPlayerActorConfiguration.getY() + WHEEL_RADIUS + pYOffset) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

		// Create the body
		final Body wheelBody = mPhysicsWorld.createBody(wheelBodyDef);

		// Create the fixture and add it to the body
		FixtureDef wheelFixtureDef = mPhysicsFixtureFactory.createCircleFixture(WHEEL_RADIUS, pDensity, pRestitution,
				pFriction, PLAYER_ACTOR_GROUP_INDEX);
		wheelBody.createFixture(wheelFixtureDef);

		return wheelBody;
	}

	private Joint constructLineJoint(Body pWheel, Body pChassis, float pLowerTranslation, float pUpperTranslation)
	{
		LineJointDef lineJointDef = new LineJointDef();
		// The anchor is the wheel's world centre and the axis is (0, 1), so the wheel may slide
		// only vertically relative to the chassis.
		lineJointDef.initialize(pChassis, pWheel, pWheel.getWorldCenter(), new Vector2(0.0f, 1.0f));
		lineJointDef.collideConnected = false;
		lineJointDef.lowerTranslation = pLowerTranslation;
		lineJointDef.upperTranslation = pUpperTranslation;
		// With the limit on, the motor (speed 50, at most 100 force) drives the wheel along the
		// axis toward a limit. Load has to exceed that force to move it back, which gives a sprung
		// suspension.
		lineJointDef.enableMotor = true;
		lineJointDef.enableLimit = true;
		lineJointDef.motorSpeed = 50;
		lineJointDef.maxMotorForce = 100;
		return mPhysicsWorld.createJoint(lineJointDef);
	}

	@Override
	public void dispose()
	{
		// Stops only the idle engine sound.
		mSoundLibrary.get(Sounds.IDLE).stop();
	}

	@Override
	public void reset()
	{
	}

	public void startEngine()
	{
		mEngineRunning = true;
	}

	public void stopEngine()
	{
		mEngineRunning = false;
	}

	public void applyBrakes()
	{
		mApplyBrakes = true;
	}

	/**
	 * Uses a fresh contact scan rather than the cached mWheelInContact, so the answer reflects the
	 * current step.
	 */
	public boolean canJump()
	{
		return isInContact();
	}

	public void jump()
	{
		mJump = true;
	}

	public void stop()
	{
		mStop = true;
	}

	public boolean isFacingRight()
	{
		return !mReverse;
	}

	/**
	 * Two calls before the next update leave mReverse unchanged but still trigger a rebuild with
	 * the same fixtures.
	 */
	public void reverse()
	{
		mReverse = !mReverse;
		mRebuildChasis = true;
	}

	/**
	 * Only one wheel is driven: wheel 2 when facing right and wheel 1 when reversed. The limit
	 * uses the length of the full velocity, so fast vertical motion also cuts the drive.
	 */
	private void applyEngineForces()
	{
		if (mEngineRunning && mChasisBody.getLinearVelocity().len() < maxSpeed)
		{
			if (mReverse)
			{
				mWheel1Body.applyForce(reverseForce, reverseForceApplicationPoint);
			}
			else
			{
				mWheel2Body.applyForce(forwardForce, forwardForceApplicationPoint);
			}
		}
	}

	/**
	 * Rate = 1 + |wheel 2 angular velocity| / 20; for example, 10 rad/s gives 1.5. The rate is
	 * pushed to the sound only while a wheel is in contact, but the cache updates either way.
	 */
	private void applyEngineSound()
	{
		float wheel2AngularVelocity = Math.abs(mWheel2Body.getAngularVelocity());
		float minSampleRate = 1.0f;
		float sampleRate = minSampleRate + wheel2AngularVelocity / 20.0f;
		if (mWheelInContact && sampleRate != mCachedSampleRate)
		{
			mSoundLibrary.get(Sounds.IDLE).setRate(sampleRate);
		}
		mCachedSampleRate = sampleRate;
	}

	/**
	 * Walks every contact in the world and counts only wheel 2, so wheel 1 alone touching the
	 * ground returns false.
	 */
	private boolean isInContact()
	{
		final List<Contact> contacts = mWheel2Body.getWorld().getContactList();
		for (Contact c : contacts)
		{
			Body fixtureABody = c.getFixtureA().getBody();
			Body fixtureBBody = c.getFixtureB().getBody();
			// The list also holds contacts whose bounding boxes only overlap; they do not count.
			if (c.isTouching() && ((fixtureABody == mWheel2Body) || (fixtureBBody == mWheel2Body)))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		if (mStartSounds)
		{
			// The idle engine sound starts looping on the first update and fades in.
			mStartSounds = false;
			mSoundLibrary.get(Sounds.IDLE).setVolume(0.2f);
			mSoundLibrary.get(Sounds.IDLE).setLooping(true);
			mSoundLibrary.get(Sounds.IDLE).play();
			mFader.fadeIn(Sounds.IDLE, 0.1f);
		}
		// The fader advances every frame so the fade-in started above progresses.
		mFader.onUpdate(pSecondsElapsed);
		applyEngineSound();

		// Ticking here makes the half-second contact scan run in step with this actor's updates.
		mIsInContactTimerHandler.onUpdate(pSecondsElapsed);

		applyEngineForces();

		// mApplyBrakes is not cleared here, so once set, wheel 1 is stopped again on every later
		// update.
		if (mApplyBrakes)
		{
			mWheel1Body.setAngularVelocity(0);
		}

		if (mJump)
		{
			// Clearing the flag first means one jump request gives at most one push. The push is a
			// single frame of -250000 along y, which is upward on screen, at the chassis centre.
			mJump = false;
			// Is the wheel in contact with the ground?
			if (isInContact())
			{
				mChasisBody.applyForce(new Vector2(0.0f, -250000.0f), mChasisBody.getWorldCenter());
			}
		}

		if (mRebuildChasis)
		{
			mRebuildChasis = false;
			// New fixture defs are built before the old fixtures are removed, and the sprite
			// visibility is swapped to match the direction.
			ArrayList<FixtureDef> fixturesToAdd = null;
			if (mReverse)
			{
				fixturesToAdd = constructChasisFixtureDef(true);
				mReverseChasisShape.setVisible(true);
				mChasisShape.setVisible(false);
			}
			else
			{
				fixturesToAdd = constructChasisFixtureDef(false);
				mReverseChasisShape.setVisible(false);
				mChasisShape.setVisible(true);
			}

			// Iterating over a copy is required because destroyFixture removes entries from the
			// body's own fixture list, which would break a loop over that list.
			ArrayList<Fixture> fixturesToRemove = (ArrayList<Fixture>) mChasisBody.getFixtureList().clone();
			for (Fixture f : fixturesToRemove)
			{
				mChasisBody.destroyFixture(f);
			}

			for (FixtureDef f : fixturesToAdd)
			{
				mChasisBody.createFixture(f);
			}

			mWheel1Body.setAwake(false);
			mWheel1Body.setAwake(true);
			mWheel2Body.setAwake(false);
			mWheel2Body.setAwake(true);

		}

		// Dust spawns only while wheel 2 turns faster than 1 rad/s in either direction and a wheel
		// is in contact; otherwise spawning stops.
		if ((mWheel2Body.getAngularVelocity() > 1.0f) || (mWheel2Body.getAngularVelocity() < -1.0f))
		{
			if (mWheelInContact)
			{
				mParticleSystem.setParticlesSpawnEnabled(true);
			}
			else
			{
				mParticleSystem.setParticlesSpawnEnabled(false);
			}
		}
		else
		{
			mParticleSystem.setParticlesSpawnEnabled(false);
		}

		// The emitter follows the trailing wheel: wheel 2 when reversed, wheel 1 when facing
		// right. It sits WHEEL_RADIUS below the sprite's y.
		if (mReverse)
		{
			mPointParticleEmitter.setCenter(mWheel2Shape.getX(), mWheel2Shape.getY() + WHEEL_RADIUS);
		}
		else
		{
			mPointParticleEmitter.setCenter(mWheel1Shape.getX(), mWheel1Shape.getY() + WHEEL_RADIUS);
		}

	}

	private void rebuildChasis()
	{
	}

	@Override
	public void handleContactWithActor(IActor pActor, Body body1, Body body2)
	{
		// Stop the vehicle when it reaches the barn
		if (pActor != null)
		{
			if (pActor instanceof BarnActor)
			{
				stopEngine();
				applyBrakes();
			}
		}

		// Is the wheel in contact with the ground?
		if (body1 == mWheel1Body || body1 == mWheel2Body || body2 == mWheel1Body || body2 == mWheel2Body)
		{
			mWheelInContact = true;
		}
	}

	@Override
	public void handleEndContactWithActor(IActor pActor, Body body1, Body body2)
	{
		// Is the wheel in contact with the ground?
		if (body1 == mWheel1Body || body1 == mWheel2Body || body2 == mWheel1Body || body2 == mWheel2Body)
		{
			mWheelInContact = false;
		}
	}

	@Override
	public String getId()
	{
		// Callers always get null as this actor's id.
		return null;
	}

	@Override
	public boolean isDestroyed()
	{
		return false;
	}

	@Override
	public Body getPrincipleBody()
	{
		// The chassis body and the forward-facing chassis sprite stand for the whole vehicle, even
		// while the reverse sprite is the one shown.
		return mChasisBody;
	}

	@Override
	public IShape getPrincipleShape()
	{
		return mChasisShape;
	}

	public void onPause()
	{
		// Only the idle sound is paused and resumed with the game.
		mSoundLibrary.get(Sounds.IDLE).pause();
	}

	public void onResume()
	{
		mSoundLibrary.get(Sounds.IDLE).resume();
	}

}
