/*
 * Builds the achievements screen: a white color background under an 800x480 background sprite, an
 * AchievementsSplash overlay, and a menu button that calls the level listener's onGotoMenu when a
 * press ends. Each achievement from AchievementFactory is flagged achieved when GameDataManager
 * reports its id unlocked, and the full list is handed to the splash, which lays out the badges
 * when shown. The splash's construct must run before setAchievements and show, because construct
 * creates the paged container that show fills.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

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
import org.dalrara.cowandpig.cowandpiggohome.GameDataManager;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.achievements.Achievement;
import org.dalrara.cowandpig.cowandpiggohome.achievements.AchievementFactory;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;

public class AchievementsScene extends Scene {
	/*
	 * CONSTRUCTORS
	 */
	public AchievementsScene(final Context pContext, final TextureManager pTextureManager, final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, final SoundManager pSoundManager, final SoundLibrary pSoundLibrary, final CameraProxy pCameraProxy, final GameDataManager gameDataManager, final ILevelListener levelListener) {
		super(4);
		
		final ColorBackground background = new ColorBackground(1.0f, 1.0f, 1.0f, 1.0f);
		this.setBackground(background);
		
		final Sprite backgroundSprite = new Sprite(0, 0, 800, 480, pTextureRegionLibrary.get(Textures.ACHIEVEMENTS_SCENE_BACKGROUND)) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				// GL state carries over between draws, and shapes such as BasePolygon switch
				// texturing and texture coordinates off, so this sprite turns them back on before
				// it draws.
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		attachChild(backgroundSprite);

		final AchievementsSplash achievementsSplash = new AchievementsSplash(pContext, pTextureManager, pTextureRegionLibrary, pFontLibrary, pSoundManager, pSoundLibrary, pCameraProxy);
		// Attaches the splash to this scene and registers its paged container as a touch area;
		// show below depends on that container existing.
		achievementsSplash.construct(this);
		
		/* Main menu button */
		final ToggleButtonControl menuButton = new ToggleButtonControl(649, 400, Constants.MENU_BUTTON_WIDTH, Constants.MENU_BUTTON_HEIGHT, pTextureRegionLibrary.getTiled(Textures.MAIN_MENU_BUTTON));
		menuButton.setOnPressEndListener(new ButtonControl.IOnPressEndListener(){
			public void onPressEnd() {
				levelListener.onGotoMenu();
			}
		});
		attachChild(menuButton);
		// Without registering the button as a touch area, its press listener would never fire.
		registerTouchArea(menuButton);	
		
		final List<Achievement> achievements = new ArrayList<Achievement>();
		final AchievementFactory achievementFactory = new AchievementFactory();
		for(Achievement achievement : achievementFactory.getAllAchievements()){
			// Only unlocked ids set the flag; every other achievement keeps whatever state the
			// factory gave it, and locked ones are still listed.
			if(gameDataManager.isAchievementUnlocked(achievement.getId())){
				achievement.setIsAchieved(true);
			}
			achievements.add(achievement);
		}
		achievementsSplash.setAchievements(achievements);
		// Moves the splash on-screen and builds the badge pages from the list just set.
		achievementsSplash.show();
	}

}
