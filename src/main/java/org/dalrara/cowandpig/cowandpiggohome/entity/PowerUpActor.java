/*
 * Places a collectable power-up in a level as a static circular Box2D body with an animated sprite
 * on the level scene's actor layer. A PhysicsConnector keeps the sprite on the body, and the
 * body's user data points back to the actor. When a PlayerActor touches the body, the actor flags
 * itself destroyed and deactivates the body. dispose later detaches the sprite, destroys the body
 * and unregisters the connector. The tool the power-up grants is read from its configuration.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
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
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.PowerUpActorConfiguration;

public class PowerUpActor implements IActor {
	/**
	 * Radius in pixels, shared by the body position, the circle fixture and the sprite size.
	 */
	private static float POWERUP_RADIUS = 32; 
	private Body mPowerUpBody;
	private PowerUpActorConfiguration mPowerUpActorConfiguration;
	private PhysicsFixtureFactory mPhysicsFixtureFactory;
	private AnimatedSprite mPowerUpSprite;
	private PhysicsConnector mPowerUpPhysicsConnector;
	private PhysicsWorld mPhysicsWorld;
	private LevelScene mLevelScene;
	private TextureRegionLibrary mTextureRegionLibrary;
	private TextureManager mTextureManager;
	private FontLibrary mFontLibrary;
	private Context mContext;
	private SoundManager mSoundManager;
	private SoundLibrary mSoundLibrary;
	private CameraProxy mCameraProxy;
	private boolean mIsDestroyed = false;
	
	public PowerUpActor(Context pContext, LevelScene pLevelScene, PhysicsWorld pPhysicsWorld, PowerUpActorConfiguration pPowerUpActorConfiguration, TextureManager pTextureManager,
			TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary, SoundManager pSoundManager, SoundLibrary pSoundLibrary, CameraProxy pCameraProxy) {
		this.mPowerUpActorConfiguration = pPowerUpActorConfiguration;
		this.mPhysicsFixtureFactory = new PhysicsFixtureFactory();
		this.mPhysicsWorld = pPhysicsWorld;
		this.mLevelScene = pLevelScene;
		this.mTextureRegionLibrary = pTextureRegionLibrary;
		
		// Needs mPhysicsWorld and mPowerUpActorConfiguration already set, because
		// constructPowerUpBody reads both.
		mPowerUpBody = constructPowerUpBody();

		// The sprite starts off-screen until the physics connector moves it onto
		// the body. Its size is twice the radius, 64 by 64.
		this.mPowerUpSprite = new AnimatedSprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, 2 * POWERUP_RADIUS, 2 * POWERUP_RADIUS, mTextureRegionLibrary.getTiled(Textures.POWER_UP_GRAVITY));
		
		this.mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(this.mPowerUpSprite);
		
		// The two flags make the sprite follow both the body's position and its rotation.
		this.mPowerUpPhysicsConnector = new PhysicsConnector(this.mPowerUpSprite, mPowerUpBody, true, true);
		this.mPhysicsWorld.registerPhysicsConnector(this.mPowerUpPhysicsConnector);
		// Lets any code holding the body reach this actor through getUserData.
		this.mPowerUpBody.setUserData(this);
	}
	
	public ToolType getToolType(){
		return this.mPowerUpActorConfiguration.getToolType();
	}
	
	private Body constructPowerUpBody() {
		BodyDef powerUpBodyDef = new BodyDef();
		// A static body is never moved by the simulation, so the sprite stays where the
		// configuration placed it.
		powerUpBodyDef.type = BodyDef.BodyType.StaticBody;
		// The configured point is the top-left corner in pixels, so adding the radius gives the
		// centre: x 100 becomes 132 pixels, which is then divided by the pixel-to-metre ratio for
		// Box2D.
		powerUpBodyDef.position.x = (mPowerUpActorConfiguration.getX() + POWERUP_RADIUS) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		powerUpBodyDef.position.y = (mPowerUpActorConfiguration.getY() + POWERUP_RADIUS) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		Body powerUpBody = this.mPhysicsWorld.createBody(powerUpBodyDef);
		
		FixtureDef powerUpFixtureDef = this.mPhysicsFixtureFactory.createCircleFixture(POWERUP_RADIUS, 2f, 0.2f, 10f);

		powerUpBody.createFixture(powerUpFixtureDef);
		return powerUpBody;
	}
	
	@Override
	public void dispose() {
		this.mLevelScene.getChild(LevelScene.ACTOR_INDEX).detachChild(this.mPowerUpSprite);
		this.mPhysicsWorld.destroyBody(this.mPowerUpBody);
		this.mPhysicsWorld.unregisterPhysicsConnector(this.mPowerUpPhysicsConnector);
	}

	@Override
	public void handleContactWithActor(IActor pActor, Body pThisActorsBody, Body pThatActorsBody) {
		// Only the player collects the power-up; contact with any other actor changes nothing.
		if (pActor instanceof PlayerActor) {
			this.mIsDestroyed = true;
			// Deactivating stops further collisions, while the body and sprite remain in place
			// until dispose removes them.
			this.mPowerUpBody.setActive(false);
		}
	}
	
	@Override
	public void handleEndContactWithActor(IActor pActor, Body pThisActorsBody, Body pThatActorsBody) {
		
	}

	@Override
	public boolean isDestroyed() {
		return mIsDestroyed;
	}

	@Override
	public Body getPrincipleBody() {
		return this.mPowerUpBody;
	}

	@Override
	public IShape getPrincipleShape() {
		return this.mPowerUpSprite;
	}

	@Override
	public String getId() {
		// Power-ups carry no id, so this is always null.
		return null;
	}
}
