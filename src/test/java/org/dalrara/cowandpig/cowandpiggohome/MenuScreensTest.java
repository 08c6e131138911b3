/*
 * Plays the screens outside levels from the main menu, tapping at the HUD positions listed above
 * and checking the scenes, slides, intents and saved data that result. Each test gets a new game
 * waiting at the menu. Slides and badges are identified by comparing their texture regions with
 * regions taken from the activity's TextureRegionLibrary by id. saved writes progress the running
 * game then acts on, such as a completed first play.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.achievements.AchievementFactory;
import org.dalrara.cowandpig.cowandpiggohome.entity.AchievementsScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.AchievementsSplash;
import org.dalrara.cowandpig.cowandpiggohome.entity.InstructionsScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelSelectionScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.MainMenuScene;
import org.dalrara.cowandpig.cowandpiggohome.loader.EpisodeConfigurationLoader;
import org.dalrara.cowandpig.cowandpiggohome.ui.PagedContainer;
import org.dalrara.cowandpig.cowandpiggohome.ui.SlideShowContainer;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screens outside levels, played from the start. Menu HUD places (MainMenuScene's centred rows):
 * Play (322,245), Instructions (460,245), Scores (333,325), Facebook (460,325), Twitter (522,325),
 * OpenFeint badge (744,50).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuScreensTest {
	private final GameDriver game = new GameDriver();
	private final MainMenuScene menu = game.waitForScene(MainMenuScene.class);
	/**
	 * Regions are compared by identity, so they must come from the same library the game draws
	 * with.
	 */
	private final TextureRegionLibrary textures = GameDriver.field(game.activity, "mTextureRegionLibrary");
	/** The install's saved data, as earlier plays left it. */
	private final GameDataManager saved = new GameDataManager(game.activity, new EpisodeConfigurationLoader(game.activity));

	@After
	public void close() {
		game.close();
	}

	private BaseTextureRegion slide() {
		// The slide show is the current scene's fifth child. The shown slide is the texture of the
		// first sprite in its image rectangle.
		SlideShowContainer show = (SlideShowContainer) game.scene().getChild(4);
		IEntity image = GameDriver.field(show, "mImageRectangle");
		try {
			return ((Sprite) image.getChild(0)).getTextureRegion();
		} catch (IndexOutOfBoundsException e) {
			return null; // the update thread is changing slides
		}
	}

	private void waitForSlide(int pRegion) {
		// Waits until the slide on screen uses the library's region with id pRegion.
		game.runUntil("slide " + pRegion, () -> slide() == textures.get(pRegion));
	}

	@Test
	public void mainMenuScrollsAndItsBadgeAndSocialButtonsWork() {
		Camera camera = game.activity.getEngine().getCamera();
		AnimatedSprite cow = GameDriver.<List<AnimatedSprite>>field(menu, "mNinjas").get(0);
		float start = camera.getCenterX();
		// The first cow, placed at x 200, leaves on the left and comes back in on the right.
		game.runUntil("the cow wraps", () -> cow.getX() > 200);
		// Having gone off the left side, the cow reappears more than 700 right of the camera's
		// left edge, after the camera itself has moved more than 200 right.
		assertTrue(cow.getX() > camera.getMinX() + 700 && camera.getCenterX() > start + 200);
		// The parallax value is the camera's left edge of that update, before the camera eases 1 px on.
		game.runUntil("the background follows the camera", () -> Math.abs(((ParallaxBackground) menu.getBackground()).getParallaxValue() - camera.getMinX()) <= 1);

		ToggleButtonControl badge = GameDriver.field(menu, "mOpenFeintButton");
		// Pressing the badge turns it on, and releasing it turns it off again here.
		game.touch(MotionEvent.ACTION_DOWN, 744, 50);
		game.runUntil("badge on", badge::isOn);
		game.touch(MotionEvent.ACTION_UP, 744, 50);
		game.runUntil("offline badge off", () -> !badge.isOn());

		String[][] social = {{"460", "http://www.facebook.com/pages/Example-Studio/100000000000000"}, {"522", "http://mobile.twitter.com/examplestudio"}};
		// Each social button is tapped at its x on the row at y 325 and must start an ACTION_VIEW
		// intent for its page.
		for (String[] button : social) {
			game.tap(Float.parseFloat(button[0]), 325);
			Intent intent = shadowOf(game.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(button[1], intent.getDataString());
		}
		// Following the links never leaves the main menu.
		assertSame(menu, game.scene());
	}

	@Test
	public void firstPlayShowsTheStoryThenLevelOneAndTheNextPlayGoesToLevelSelection() {
		game.tap(322, 245);
		game.waitForScene(InstructionsScene.class);
		// The first Play goes through two story slides, each advanced by a centre tap, before
		// level 1 is built.
		waitForSlide(78);
		game.tap(400, 240);
		waitForSlide(57);
		game.tap(400, 240);
		LevelScene level = game.waitForScene(LevelScene.class);
		assertEquals(1, (int) GameDriver.field(game.activity, "mLevel"));

		game.runUntil("the intro", () -> level.getLevelState().getLevelStatus() == LevelState.LevelStatus.INTRO);
		game.key(KeyEvent.KEYCODE_BACK);
		game.tap(400, 240); // the pause menu's main menu button
		game.waitForScene(MainMenuScene.class);
		// Once a level has been started, Play opens level selection instead of the story.
		game.tap(322, 245);
		game.waitForScene(LevelSelectionScene.class);
	}

	@Test
	public void instructionsAdvanceByTouchAndEndAtTheMenu() {
		game.tap(460, 245);
		game.waitForScene(InstructionsScene.class);
		// Each instruction slide must appear in this order before the tap that advances it; the
		// tap on the last one returns to the menu.
		for (int page : new int[] {100, 101, 94, 95, 97, 96, 98, 99}) {
			waitForSlide(page);
			game.tap(400, 240);
		}
		game.waitForScene(MainMenuScene.class);
	}

	@Test
	public void scoresShowEveryAchievementOverItsPagesAndReturnToTheMenu() {
		// Exactly one achievement is unlocked beforehand, so all badges but one should be locked.
		saved.unlockAchievement("1069762");
		game.tap(333, 325);
		Scene scene = game.waitForScene(AchievementsScene.class);
		PagedContainer pages = null;
		// If there were more than one AchievementsSplash child, the last one found would be used.
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof AchievementsSplash) {
				pages = GameDriver.field(scene.getChild(i), "mPagedContainer");
			}
		}
		// The page's right edge in scene coordinates. An entry's point at local x 125 must not
		// pass it, or the entry would lie under the scroll bar.
		float pageRight = pages.convertLocalToSceneCoordinates(pages.getPageWidth(), 0)[0];
		List<Sprite> badges = new ArrayList<Sprite>();
		// Each of the two pages holds a layout of rows of entries, and each entry's first child is
		// its badge sprite.
		for (int p = 0; p < 2; p++) {
			IEntity layout = pages.getPage(p).getChild(0);
			for (int r = 0; r < layout.getChildCount(); r++) {
				for (int e = 0; e < layout.getChild(r).getChildCount(); e++) {
					IEntity entry = layout.getChild(r).getChild(e);
					assertTrue("entry left of the scroll bar on page " + p, entry.convertLocalToSceneCoordinates(125, 0)[0] <= pageRight);
					badges.add((Sprite) entry.getChild(0));
				}
			}
		}
		// The two pages together list every achievement the factory knows.
		assertEquals(new AchievementFactory().getAllAchievements().size(), badges.size());
		int locked = 0;
		for (Sprite badge : badges) {
			locked += badge.getTextureRegion() == textures.get(72) ? 1 : 0;
			// Each badge uses one of two regions; region 72 is counted as locked.
			assertTrue(badge.getTextureRegion() == textures.get(72) || badge.getTextureRegion() == textures.get(89));
		}
		assertEquals(badges.size() - 1, locked);

		// A swipe up turns to the second page.
		game.touch(MotionEvent.ACTION_DOWN, 340, 400);
		game.run(50);
		game.touch(MotionEvent.ACTION_MOVE, 340, 250);
		game.touch(MotionEvent.ACTION_UP, 340, 250);
		PagedContainer container = pages;
		game.runUntil("page 2", () -> (int) GameDriver.field(container, "mPage") == 2 && !container.isScrolling());

		// This tap leaves the scores screen for the main menu.
		game.tap(712, 435);
		game.waitForScene(MainMenuScene.class);
	}

	@Test
	public void levelSelectionStartsOnlyUnlockedLevelsOnRelease() {
		// Marking the first play as done makes Play open level selection.
		saved.playedForFirstTime();
		game.tap(322, 245);
		LevelSelectionScene selection = game.waitForScene(LevelSelectionScene.class);
		IEntity page = GameDriver.<PagedContainer>field(selection, "mPagedContainer").getPage(0);
		int levels = saved.getNumberOfLevels(1);
		// The first page has one icon per level. Level 1's icon leads with a Text, while each
		// later one shows the lock region.
		assertEquals(levels, page.getChildCount());
		assertTrue(page.getChild(0).getChild(0) instanceof Text);
		for (int level = 2; level <= levels; level++) {
			assertSame("lock on " + level, textures.get(50), ((Sprite) page.getChild(level - 1).getChild(0)).getTextureRegion());
		}
		// Level 2's icon (locked on a fresh install; absent while the manifest lists one level).
		game.tap(294, 184);
		// Holding level 1's icon does not start it, even after 300 of run time; the level starts
		// only when the touch is released.
		game.touch(MotionEvent.ACTION_DOWN, 122, 184);
		game.run(300);
		assertSame(selection, game.scene());
		game.touch(MotionEvent.ACTION_UP, 122, 184);
		game.waitForScene(LevelScene.class);
		assertEquals(1, (int) GameDriver.field(game.activity, "mLevel"));
	}

	@Test
	public void keysReturnToTheMenuFromOtherScreensAndPauseResumesTheTheme() {
		MediaPlayer theme = GameDriver.field(GameDriver.<Music>field(game.activity, "mTheme"), "mMediaPlayer");
		game.controller.pause();
		assertFalse(theme.isPlaying());
		game.controller.resume();
		assertTrue(theme.isPlaying());

		saved.playedForFirstTime();
		// Each screen is entered by its menu button and left by a key: back from the instructions,
		// menu from the scores, back from level selection.
		float[][] buttons = {{460, 245}, {333, 325}, {322, 245}};
		List<Class<? extends Scene>> screens = Arrays.asList(InstructionsScene.class, AchievementsScene.class, LevelSelectionScene.class);
		int[] keys = {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BACK};
		for (int i = 0; i < 3; i++) {
			game.tap(buttons[i][0], buttons[i][1]);
			game.waitForScene(screens.get(i));
			game.press(keys[i]);
			game.waitForScene(MainMenuScene.class);
		}
		assertFalse(game.activity.isFinishing());
		// Back on the main menu itself is not handled, so it finishes the activity.
		game.press(KeyEvent.KEYCODE_BACK); // the default: the activity leaves
		assertTrue(game.activity.isFinishing());
	}
}
