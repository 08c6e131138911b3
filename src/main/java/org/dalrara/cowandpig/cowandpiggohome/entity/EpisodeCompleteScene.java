/*
 * Builds the episode-complete screen in its constructor: a white background, an 800 by 480 picture
 * with a sun burst and a foreground picture layered on it, and one button near the top-right
 * corner. Pressing that button calls the level listener's onGotoMenu. The WIN sound plays as soon
 * as the scene is built.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.util.GLHelper;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.Sounds;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.EpisodeConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;

public class EpisodeCompleteScene extends Scene {
	/* region library */
	private TextureRegionLibrary mTextureRegionLibrary;

	private CameraProxy mCameraProxy;

	public EpisodeCompleteScene(EpisodeConfiguration episodeConfiguration, Context pContext,
			TextureManager pTextureManager,
			TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary,
			SoundManager pSoundManager, SoundLibrary pSoundLibrary,
			CameraProxy pCameraProxy, final ILevelListener levelListener) {
		super(4);

		mTextureRegionLibrary = pTextureRegionLibrary;
		mCameraProxy = pCameraProxy;
		// This turns off the proxy's bounds, and nothing in this scene turns them on again.
		mCameraProxy.setBoundsEnabled(false);

		ColorBackground background = new ColorBackground(1, 1, 1, 1);
		setBackground(background);

		// Each draw setup turns on textures, texture coordinate arrays and dithering after the
		// base setup has run.
		Sprite backgroundSprite = new Sprite(0, 0, 800, 480, pTextureRegionLibrary.get(Textures.EPISODE1_COMPLETE_BACKGROUND)) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		attachChild(backgroundSprite);
		
		// The sun burst is attached to the background sprite before the foreground. As a child it
		// draws after the background and under the foreground, in that sprite's coordinates.
		SunBurst sunBurst = new SunBurst(-220, -280, 1200);
		backgroundSprite.attachChild(sunBurst);
		
		Sprite foregroundSprite = new Sprite(0, 0, 800, 480, pTextureRegionLibrary.get(Textures.EPISODE1_COMPLETE_FOREGROUND)) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		backgroundSprite.attachChild(foregroundSprite);
		
		ToggleButtonControl nextButton = new ToggleButtonControl(670f, 10f, Constants.NEXT_BUTTON_WIDTH, Constants.NEXT_BUTTON_HEIGHT, pTextureRegionLibrary.getTiled(Textures.NEXT_LEVEL_BUTTON));
		attachChild(nextButton);
		// The button is registered as a touch area so the scene passes touches to it, and ending a
		// press calls onGotoMenu.
		registerTouchArea(nextButton);
		nextButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener() {
			@Override
			public void onPressEnd() {
				levelListener.onGotoMenu();
			}			
		});
		
		// The sound plays once, at full left and right volume, each time this scene is
		// constructed.
		final Sound sound = pSoundLibrary.get(Sounds.WIN);
		sound.setVolume(1.0f, 1.0f);
		sound.play();
	}

}
