/*
 * Splash that shows a level's instruction images as a slide show. It starts as a camera-sized
 * rectangle parked at (1000, -1000). construct() must run before show() or hide(), because it
 * creates the SlideShowContainer those methods use.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.LevelConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.ui.SlideShowContainer;

public class LevelSpecificInstructionsSplash extends Rectangle implements
		ISplash, SlideShowContainer.ISlideShowContainerListener {

	private LevelConfiguration mLevelConfiguration;
	private SlideShowContainer mSlideShowContainer;
	private TextureRegionLibrary mTextureRegionLibrary;

	public LevelSpecificInstructionsSplash(
			LevelConfiguration levelConfiguration, Context pContext,
			TextureManager pTextureManager,
			TextureRegionLibrary pTextureRegionLibrary,
			FontLibrary pFontLibrary, SoundManager pSoundManager,
			SoundLibrary pSoundLibrary, CameraProxy pCameraProxy) {
		// Created off screen at (1000, -1000), the same spot hide() returns it to.
		super(1000.0f, -1000.0f, pCameraProxy.getWidth(), pCameraProxy
				.getHeight());
		mTextureRegionLibrary = pTextureRegionLibrary;
		mLevelConfiguration = levelConfiguration;
	}

	@Override
	public void complete() {

	}

	@Override
	public void construct(Scene parent) {
		// The container covers the full 800x480 screen and gets this splash as its listener.
		this.mSlideShowContainer = new SlideShowContainer(0.0f, 0.0f,
				800.0f, 480.0f,
				mTextureRegionLibrary, this);
		this.mSlideShowContainer.setColor(0, 0, 0);
		// Black tint at 30% opacity.
		this.mSlideShowContainer.setAlpha(0.3f);

		parent.attachChild(mSlideShowContainer);
		parent.registerTouchArea(mSlideShowContainer);

		// Slide index matches the position in the instruction list, and each slide's region is
		// looked up by the instruction's id.
		for (int i = 0; i < mLevelConfiguration.getInstructions().size(); i++) {
			this.mSlideShowContainer.addTextureRegion(i, this.mTextureRegionLibrary
					.get(mLevelConfiguration.getInstructions().get(i).getId()));
		}
	}

	@Override
	public void show() {
		this.mSlideShowContainer.show();
	}

	@Override
	public void hide() {
		// move off screen
		this.setPosition(1000.0f, -1000.0f);
		// Moves the container as well, since it was attached to the scene rather than to this
		// rectangle.
		this.mSlideShowContainer.setPosition(1000.0f, -1000.0f);
	}

}
