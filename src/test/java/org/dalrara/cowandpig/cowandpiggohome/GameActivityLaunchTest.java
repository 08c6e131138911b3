/*
 * Launches the game through GameDriver on an 800x480 landscape screen and waits for the main menu.
 * It then checks by reflection what loading left behind: the scene order, the count of loaded
 * textures, the fonts, sounds and a media player factory, the preloaded first level, and the
 * looping theme music.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.dalrara.cowandpig.cowandpiggohome.entity.MainMenuScene;
import org.dalrara.cowandpig.cowandpiggohome.sound.MediaPlayerFactoryLibrary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameActivityLaunchTest {
	@Test
	public void launchShowsTheLogoLoadsEverythingThenTheMenuWithItsTheme() {
		GameDriver game = new GameDriver();
		game.waitForScene(MainMenuScene.class);
		// noteScreen adds a name only when it differs from the previous one, so each scene shows
		// up once per stay.
		assertEquals(Arrays.asList("ResourceLoadingScene", "MainMenuScene"), game.screens);

		List<?> textures = GameDriver.field(game.activity.getEngine().getTextureManager(), "mTexturesLoaded");
		assertEquals(83, textures.size());
		FontLibrary fonts = GameDriver.field(game.activity, "mFontLibrary");
		for (int key = 0; key < 8; key++) {
			assertNotNull("font " + key, fonts.get(key));
		}
		SoundLibrary sounds = GameDriver.field(game.activity, "mSoundLibrary");
		for (int key : new int[] {1, 4, 5, 6, 7, 8, 9, 10}) {
			assertNotNull("sound " + key, sounds.get(key));
		}
		MediaPlayerFactoryLibrary players = GameDriver.field(game.activity, "mMediaPlayerFactoryLibrary");
		assertNotNull(players.getMediaPlayerFactoryForAsset(3));

		// The inner map for episode 1 must hold key 1. That is the only sign of preloading this
		// test checks.
		HashMap<Integer, HashMap<Integer, ?>> preloaded = GameDriver.field(GameDriver.field(game.activity, "mLevelLoader"), "episodes");
		assertTrue(preloaded.get(1).containsKey(1));

		Music theme = GameDriver.field(game.activity, "mTheme");
		MediaPlayer player = GameDriver.field(theme, "mMediaPlayer");
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Closing pauses, stops and destroys the activity, which ends the engine's thread before
		// the next test.
		game.close();
	}
}
