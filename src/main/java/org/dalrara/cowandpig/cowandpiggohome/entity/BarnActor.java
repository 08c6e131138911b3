/*
 * Static barn scenery: the constructor places a fixed-size animated barn sprite at the configured
 * x and y on the level scene's actor layer, and dispose detaches it from that same layer. The barn
 * has no physics body, so getPrincipleBody returns null, the contact and update handlers do
 * nothing, and getId returns null. Other code can test overlap through collidesWith or through the
 * sprite returned by getPrincipleShape. isDestroyed reports false, because no method here sets the
 * flag.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.PhysicsFixtureFactory;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.BarnActorConfiguration;

public class BarnActor implements IActor, IUpdateHandler{
	/**
	 * The sprite is always drawn at 373x388, whatever the size of the tiled texture region.
	 */
	private static float BARN_WIDTH = 373;
	private static float BARN_HEIGHT = 388;

	/* Data */
	private boolean mIsDestroyed = false;
	private Body mBarnBody;
	private boolean mSetIsInactive = false;
	private BarnActorConfiguration mBarnActorConfiguration;

	/* AndEngineResources */
	private Context mContext;
	private FontLibrary mFontLibrary;
	private PhysicsFixtureFactory mPhysicsFixtureFactory;
	private TextureManager mTextureManager;
	private TextureRegionLibrary mTextureRegionLibrary;
	private SoundManager mSoundManager;
	private SoundLibrary mSoundLibrary;
	private CameraProxy mCameraProxy;
	private LevelScene mLevelScene;

	/* AndEngine Entities & Components */
	private AnimatedSprite mBarnSprite;
	private PhysicsConnector mBarnPhysicsConnector;

	public BarnActor(Context pContext, final LevelScene pLevelScene, final PhysicsWorld pPhysicsWorld, final BarnActorConfiguration pBarnActorConfiguration, final TextureManager pTextureManager, final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, final SoundManager pSoundManager, final SoundLibrary pSoundLibrary, final CameraProxy pCameraProxy){
		mBarnActorConfiguration = pBarnActorConfiguration;
		mPhysicsFixtureFactory = new PhysicsFixtureFactory();
		mLevelScene = pLevelScene;
		mTextureRegionLibrary = pTextureRegionLibrary;
		
		final float x = mBarnActorConfiguration.getX();
		final float y = mBarnActorConfiguration.getY();
		
		mBarnSprite = new AnimatedSprite(x,y,BARN_WIDTH,BARN_HEIGHT,mTextureRegionLibrary.getTiled(Textures.BARN));
		// dispose detaches from the child at ACTOR_INDEX, so the sprite must be attached to that
		// same child.
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(mBarnSprite);
		
	}

	@Override
	public void dispose() {
		mLevelScene.getChild(LevelScene.ACTOR_INDEX).detachChild(mBarnSprite);
	}

	@Override
	public void handleContactWithActor(IActor pActor, Body pBodyA, Body pBodyB) {
		
	}

	@Override
	public void handleEndContactWithActor(IActor pActor, Body pBodyA, Body pBodyB) {
		
	}

	@Override
	public boolean isDestroyed() {
		return mIsDestroyed;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		
	}

	@Override
	public void reset() {
		
	}

	@Override
	public String getId() {
		// The barn returns null as its id, so callers cannot look it up or tell it apart by id.
		return null;
	}

    @Override
    public Body getPrincipleBody() {
        // No physics body is created, so contact-based logic cannot see the barn; overlap tests go
        // through the sprite instead.
        return null;
    }

	@Override
    public IShape getPrincipleShape() { return mBarnSprite; }
	
	/**
	 * Delegates to the sprite's shape test, so overlap is checked against the barn sprite's
	 * 373x388 area.
	 */
	public boolean collidesWith(IShape pShape) {
		return mBarnSprite.collidesWith(pShape);
	}

}
