/*
 * Builds a level's static ground once, in the constructor: a brown rectangle backed by a Box2D
 * static box body, plus a soil sprite, both added to the level scene's foreground layer. The actor
 * reacts to no contacts, is never destroyed and has nothing to dispose. It returns null for its
 * shape and id, so only its body is of use to callers.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.PhysicsFixtureFactory;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.LevelConfiguration;

public class GroundActor implements IActor {

	/*
	 * Resources
	 */
	private Context mContext;
	private TextureManager mTextureManager;
	private SoundManager mSoundManager;

	private TextureRegionLibrary mTextureRegionLibrary;
	private FontLibrary mFontLibrary;
	private SoundLibrary mSoundLibrary;
	/*
	 * Mechanics
	 */
	private PhysicsFixtureFactory mPhysicsFixtureFactory;
	private PhysicsWorld mPhysicsWorld;

	private Body mBody;
	private String mId;

	/*
	 * Entities
	 */
	private LevelConfiguration mLevelConfiguration;
	private LevelScene mLevelScene;

	/*
	 * Camera
	 */
	private CameraProxy mCameraProxy;
	

	public GroundActor(Context pContext, LevelScene pLevelScene,
			PhysicsWorld pPhysicsWorld,
			LevelConfiguration pLevelConfiguration,
			TextureManager pTextureManager,
			TextureRegionLibrary pTextureRegionLibrary,
			FontLibrary pFontLibrary,
			SoundManager pSoundManager,
			SoundLibrary pSoundLibrary,
			CameraProxy pCameraProxy) {
		mContext = pContext;
		mLevelConfiguration = pLevelConfiguration;
		mPhysicsFixtureFactory = new PhysicsFixtureFactory();
		mPhysicsWorld = pPhysicsWorld;
		mLevelScene = pLevelScene;
		mTextureRegionLibrary = pTextureRegionLibrary;
		mTextureManager = pTextureManager;
		constructGround();
	}

	private void constructGround() {
		// The ground runs 1000 units past each side of the level, so for a level 3000 wide it
		// spans x -1000 to 4000.
		int xGive = 2000;
		int width = mLevelConfiguration.getWidth();
		int height = mLevelConfiguration.getHeight();
		Shape ground = new Rectangle(
				-xGive/2,
				mLevelConfiguration.getHeight() - 80,
				mLevelConfiguration.getWidth() + xGive,
				512);
		ground.setColor(0.5234f, 0.351f, 0.2148f, 1.0f);
		// The fixture has density 0, elasticity 0.5 and friction 1.0, and a static body is not
		// moved by the physics step.
		final FixtureDef groundFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f,
				1.0f);
		// The box takes the rectangle's place and size at this moment, so its top edge is at level
		// height minus 80.
		mBody = PhysicsFactory.createBoxBody(
				mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, groundFixtureDef);

		TextureRegion groundTextureRegion = mTextureRegionLibrary
				.get(Textures.SOIL);
		// This sets the soil region to level width plus 2000 by 256, and the sprite below takes
		// that size.
		groundTextureRegion.setWidth(width + xGive);
		groundTextureRegion.setHeight(256);
		Sprite groundSprite = new Sprite(-xGive/2,
				height - 85, groundTextureRegion);

		// Only the drawn rectangle moves down 100, to level height plus 20. The body made earlier
		// stays where it was, since nothing here links the two.
		ground.setPosition(ground.getX(), ground.getY() + 100);
		mLevelScene.getChild(LevelScene.FOREGROUND_INDEX).attachChild(ground);
		// Added after the rectangle, the soil sprite draws over it, from level height minus 85
		// down by 256.
		mLevelScene.getChild(LevelScene.FOREGROUND_INDEX).attachChild(
				groundSprite);
		// The body's user data points back to this actor, so code holding only the body can find
		// it.
		mBody.setUserData(this);
	}

	@Override
	public void handleContactWithActor(IActor pActor, Body pThisActorsBody, Body pThatActorsBody) {
		// NOP
	}

	@Override
	public void handleEndContactWithActor(IActor pActor, Body pThisActorsBody, Body pThatActorsBody) {
		// NOP
	}

	@Override
	public boolean isDestroyed() {
		return false;
	}

	@Override
	public void dispose() {
		// Nothing to dispose
	}

	@Override
	public Body getPrincipleBody() {
		return mBody;
	}

	@Override
	public IShape getPrincipleShape() {
		return null;
	}

	@Override
	public String getId() {
		return null;
	}
}
