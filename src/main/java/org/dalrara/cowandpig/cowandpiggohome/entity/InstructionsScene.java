/*
 * Builds a full-screen slide show of story and instruction pictures, chosen by two flags, and
 * hands it the slide show listener. After the pages are added, the slide show is shown and
 * registered as a touch area, so the scene passes touches to it.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.SlideShowContainer;

public class InstructionsScene extends Scene {

	public InstructionsScene(Context pContext,
			TextureManager pTextureManager,
			TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary,
			SoundManager pSoundManager, SoundLibrary pSoundLibrary,
			CameraProxy pCameraProxy,
			SlideShowContainer.ISlideShowContainerListener pISlideShowContainerListener,
			boolean showStory,
			boolean showInstructions) {
		super(4);

		// The slide show fills the 800 by 480 area from the origin and receives the listener
		// passed in, which this scene does not use itself.
		final SlideShowContainer slideShow = new SlideShowContainer(0, 0, 800, 480, pTextureRegionLibrary, pISlideShowContainerListener);
		slideShow.setColor(1, 1, 1);
		slideShow.setAlpha(1);
		attachChild(slideShow);
		// Pages get consecutive indices from 0 in call order. If showStory is false, instructions
		// start at 0. If both flags are false, the slide show runs with no pages.
		int index = 0;
		// The story adds two pages and the instructions add eight, so with both flags set the
		// pages run from index 0 to 9.
		if (showStory) {
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.STORY));
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_1));
		}
		if (showInstructions) {
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_HOW_TO_1));
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_HOW_TO_2));
			
			// Page order follows these calls, not region id order; DRAW3 comes before DRAW2.
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_HOW_TO_DRIVE));
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_HOW_TO_DRAW1));
			
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_HOW_TO_DRAW3));
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_HOW_TO_DRAW2));
			
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_HOW_TO_PAUSE));
			slideShow.addTextureRegion(index++, pTextureRegionLibrary.get(Textures.INSTRUCTIONS_HOW_TO_JUMP));
		}
		
		slideShow.show();
		// Registering the slide show makes the scene pass touches within its bounds to it.
		registerTouchArea(slideShow);
	}
}
