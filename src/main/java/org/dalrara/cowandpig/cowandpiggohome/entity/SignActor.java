package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.dalrara.cowandpig.cowandpiggohome.PhysicsFixtureFactory;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.SignActorConfiguration;

/**
 * Places a non-physical sign sprite in the level's actor layer, using the configured direction to
 * pick between the right- and left-facing tiled textures. It has no body or id, and its update,
 * contact and reset methods do nothing. The sprite is its principal shape and its collidesWith
 * test, and dispose detaches the sprite from the same layer it was attached to.
 */
public class SignActor implements IActor, IUpdateHandler {
	
	/**
	 * The sprite size in scene units is fixed here, whatever the texture's own size.
	 */
	private static float SIGN_WIDTH = 145.0f;
	private static float SIGN_HEIGHT = 198.0f;
	
	/**
	 * Nothing in this class sets this to true, so isDestroyed always returns false.
	 */
	private boolean mIsDestroyed = false;
	private boolean mSetIsInactive = false;
	
	private Context mContext;
	private SignActorConfiguration mSignActorConfiguration;
	private LevelScene mLevelScene;
	
	private CameraProxy mCameraProxy;
	
	private PhysicsFixtureFactory mPhysicsFixtureFactory;
	
	private TextureManager mTextureManager;
	private TextureRegionLibrary mTextureRegionLibrary;
	private FontLibrary mFontLibrary;
	private SoundManager mSoundManager;
	private SoundLibrary mSoundLibrary;
	
	private AnimatedSprite mSignSprite;
	
	public SignActor(Context pContext, LevelScene pLevelScene, PhysicsWorld pPhysicsWorld, SignActorConfiguration pSignActorConfiguration, 
			TextureManager pTextureManager, TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary, 
			SoundManager pSoundManager, SoundLibrary pSoundLibrary, CameraProxy pCameraProxy) {
		mSignActorConfiguration = pSignActorConfiguration;
		mLevelScene = pLevelScene;
		mTextureRegionLibrary = pTextureRegionLibrary;
		
		SignDirection signDirection = pSignActorConfiguration.getDirection();
		TiledTextureRegion signTextureRegion = null;
		// RIGHT selects SIGN_RIGHT and LEFT selects SIGN_LEFT.
		if(signDirection == SignDirection.RIGHT) {
			signTextureRegion = mTextureRegionLibrary.getTiled(Textures.SIGN_RIGHT);
		} else if(signDirection == SignDirection.LEFT) {
			signTextureRegion = mTextureRegionLibrary.getTiled(Textures.SIGN_LEFT);
		}
		
		mSignSprite = new AnimatedSprite(mSignActorConfiguration.getX(), mSignActorConfiguration.getY(), SIGN_WIDTH, SIGN_HEIGHT, 
				signTextureRegion);
		
		// dispose detaches the sprite from the child at this same ACTOR_INDEX, so the two indices
		// must stay equal.
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(mSignSprite);
	}

	@Override
	public boolean isDestroyed() {
		return mIsDestroyed;
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}
	
	@Override
	public void dispose() {
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).detachChild(mSignSprite);
	}
	
	@Override
	public void handleContactWithActor(IActor pActor, Body b1, Body b2) {
	}

	@Override
	public void handleEndContactWithActor(IActor pActor,Body b1, Body b2) {
	}

	@Override
	public Body getPrincipleBody() {
		// The sign takes no part in physics, which is why the contact handlers are empty.
		return null;
	}

	@Override
	public IShape getPrincipleShape() {
		return mSignSprite;
	}
	
	/**
	 * The test is delegated to the sprite, so it uses the sprite's position and its 145 × 198
	 * size.
	 */
	public boolean collidesWith(IShape pShape) {
		return mSignSprite.collidesWith(pShape);
	}

	@Override
	public void reset() {
	}

	@Override
	public String getId() {
		return null;
	}
}
