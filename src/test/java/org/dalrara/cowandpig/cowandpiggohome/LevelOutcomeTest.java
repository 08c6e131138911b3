/*
 * Plays real levels through GameDriver and checks what winning, failing, pausing and finishing the
 * episode leave behind: splashes, scores, saved progress, sounds and scene changes. Each test
 * starts at the main menu. playFirstLevel or playFromSelection brings a level to RUNNING through
 * running(). driveToTheBarn holds the right button until the level is won, and after() waits for
 * the next level scene to run. Private state is read by field name through GameDriver.field. mData
 * is the activity's own data manager, so tests can both seed saved progress and check it.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.dalrara.cowandpig.cowandpiggohome.LevelState.LevelStatus;
import org.dalrara.cowandpig.cowandpiggohome.achievements.Achievement;
import org.dalrara.cowandpig.cowandpiggohome.achievements.AchievementFactory;
import org.dalrara.cowandpig.cowandpiggohome.achievements.Achievements;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.dalrara.cowandpig.cowandpiggohome.entity.AchievementsSplash;
import org.dalrara.cowandpig.cowandpiggohome.entity.EpisodeCompleteScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.IScoreDataProvider;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelSelectionScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.MainMenuScene;
import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;
import org.dalrara.cowandpig.cowandpiggohome.entity.PlayerActor;
import org.dalrara.cowandpig.cowandpiggohome.entity.WinSplash;
import org.dalrara.cowandpig.cowandpiggohome.ui.PagedContainer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Winning, failing, pausing and finishing the episode, played as a player plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelOutcomeTest {
	/**
	 * Ids handed to mGame.button to find the on-screen buttons these tests tap or hold.
	 */
	private static final int PLAY = 37, RIGHT = 39, HUD_MENU = 46, NEXT = 42, AGAIN = 40, MAIN_MENU = 41, CONTINUE = 47, JUMP = 22;

	/**
	 * A new GameDriver is built for each test, and Robolectric gives each test fresh app data, so
	 * every test begins as a fresh install.
	 */
	private final GameDriver mGame = new GameDriver();
	private final GameDataManager mData;

	public LevelOutcomeTest() {
		mGame.waitForScene(MainMenuScene.class);
		// The activity's own GameDataManager, rather than a second one, so seeded progress and
		// recorded wins are the ones the running game uses.
		mData = GameDriver.field(mGame.activity, "mGameDataManager");
	}

	@After
	public void close() {
		mGame.close();
	}

	/** Play on a fresh install: the story, then level 1, until its clock runs. */
	private LevelScene playFirstLevel() {
		mGame.tap(mGame.button(PLAY));
		// Centre taps on the 800x480 screen go through the story until the game has built a
		// LevelScene.
		while (!(mGame.scene() instanceof LevelScene)) {
			mGame.tap(400, 240);
		}
		return running((LevelScene) mGame.scene());
	}

	/** A tap on a level's icon in the level selection. */
	private LevelScene playFromSelection(final int pLevel) {
		mGame.tap(mGame.button(PLAY));
		final LevelSelectionScene selection = mGame.waitForScene(LevelSelectionScene.class);
		mGame.tap(levelIcon(selection, pLevel));
		return running(mGame.waitForScene(LevelScene.class));
	}

	private static IEntity levelIcon(final LevelSelectionScene pSelection, final int pLevel) {
		// Level icons are children of the first page in level order, so level n is child n - 1;
		// only levels on page 0 can be reached this way.
		return ((PagedContainer) GameDriver.field(pSelection, "mPagedContainer")).getPage(0).getChild(pLevel - 1);
	}

	/** The level that the game builds after the given one, once its clock runs. */
	private LevelScene after(final LevelScene pLevel) {
		// Comparing against pLevel itself means a restart of the same level also counts, because
		// Again builds a new LevelScene object.
		mGame.runUntil("a new level", () -> mGame.scene() instanceof LevelScene && mGame.scene() != pLevel);
		return running((LevelScene) mGame.scene());
	}

	private LevelScene running(final LevelScene pLevel) {
		// Each poll taps the centre while the level shows its instructions, so the level moves on
		// to RUNNING; the same scene is returned.
		mGame.runUntil("the level to run", () -> {
			if (pLevel.getLevelState().getLevelStatus() == LevelStatus.INSTRUCTIONS) {
				mGame.tap(400, 240);
			}
			return pLevel.getLevelState().getLevelStatus() == LevelStatus.RUNNING;
		});
		return pLevel;
	}

	private void driveToTheBarn(final LevelScene pLevel) {
		final IEntity right = mGame.button(RIGHT);
		final float[] centre = right.getSceneCenterCoordinates();
		// The button is held down, not tapped, so the truck keeps driving right until the level is
		// won; the touch is then lifted.
		mGame.touch(MotionEvent.ACTION_DOWN, centre[0], centre[1]);
		mGame.runUntil("the end of the level", () -> pLevel.getLevelState().getLevelStatus() == LevelStatus.WIN);
		mGame.touch(MotionEvent.ACTION_UP, centre[0], centre[1]);
	}

	private static boolean shown(final IEntity pSplash) {
		// A splash counts as shown only at (0,0), because it can exist off screen before show()
		// moves it there.
		return pSplash != null && pSplash.getX() == 0 && pSplash.getY() == 0;
	}

	@Test
	public void winningShowsAchievementsAndBonusesAndNextRecordsTheWin() {
		final LevelScene level = playFirstLevel();
		// The level's top scores were loaded as it started.
		assertTrue(GameDriver.<Map<Integer, ?>>field(GameDriver.field(mGame.activity, "mLeaderboardManager"), "mScores").containsKey(1));
		driveToTheBarn(level);

		// Both first-rescue achievements are new, so their splash comes first.
		mGame.runUntil("the achievements", () -> GameDriver.field(level, "mAchievementsSplash") != null);
		assertTrue(mData.isAchievementUnlocked("1069762"));
		assertTrue(mData.isAchievementUnlocked("1069772"));
		mGame.tap(mGame.button(NEXT));
		// The splash is assigned before show() fills it in and moves it on screen.
		mGame.runUntil("the win splash", () -> shown(GameDriver.field(level, "mWinSplash")));
		final WinSplash win = GameDriver.field(level, "mWinSplash");

		// Worked example: if 80 is left on the clock, the time bonus is 8000 and the total is 1000
		// + 8000 + 2000 = 11000.
		final int timeLeft = GameDriver.field(level, "mTimeRemaining");
		assertEquals(1000, level.getScore());
		assertEquals(timeLeft * 100, level.getTimeBonus());
		assertEquals(2 * 1000, level.getToolBonus());
		final long total = level.getTotalScore();
		assertEquals(1000 + timeLeft * 100 + 2000, total);
		// Nobody had scored on this leaderboard, so the total beats the top score.
		assertTrue(((IEntity) GameDriver.field(win, "mHighScoreSprite")).isVisible());

		mGame.tap(mGame.button(NEXT));
		// Next builds level 2. Only then are the win's records checked: level 2 unlocked, the
		// total as local top score, and one pig and one cow saved.
		final LevelScene next = after(level);
		assertEquals(2, next.getLevelId());
		assertTrue(mData.isLevelUnlocked(1, 2));
		assertEquals(total, mData.getLocalTopScore(1, 1));
		assertEquals(1, mData.getNumberOfAnimalsSaved(NinjaType.PIG));
		assertEquals(1, mData.getNumberOfAnimalsSaved(NinjaType.COW));
		final List<Long> submitted = new ArrayList<Long>();
		// submitted is only filled if onSuccess runs before getScores returns, and the assertion
		// below depends on that.
		new Leaderboard("1").getScores(new Leaderboard.GetScoresCB() {
			@Override
			public void onSuccess(List<Score> scores) {
				scores.forEach(s -> submitted.add(s.score));
			}
		});
		assertTrue(submitted.contains(total));
	}

	@Test
	public void theWinBannerFollowsTheRemoteThenTheLocalTopScore() {
		playFirstLevel();
		// total, remote top, local top, banner shown
		final long[][] cases = {{5001, 5000, 4000, 0}, {5000, 5000, 4000, 1}, {4000, 5000, 4000, 2}};
		// now is the same array as cases[0]. The stub reads it on every call, so copying each case
		// into it changes what show() sees. Only the first three values are copied; the fourth is
		// the expected banner.
		final long[] now = cases[0];
		final WinSplash win = new WinSplash(1, 1, mGame.activity, null, GameDriver.field(mGame.activity, "mTextureRegionLibrary"),
				GameDriver.field(mGame.activity, "mFontLibrary"), null, GameDriver.field(mGame.activity, "mSoundLibrary"),
				GameDriver.field(mGame.activity, "mCameraProxy"), mGame.activity, new IScoreDataProvider() {
					public int getTimeBonus() { return 0; }
					public int getToolBonus() { return 0; }
					public int getScore() { return 0; }
					public long getTotalScore() { return now[0]; }
					public boolean willBeLocalTopScore(int episode, int level, int score) { return false; }
					public boolean willBeRemoteTopScore(int episode, int level, int score) { return false; }
					public long getRemoteTopScore(int episode, int level) { return now[1]; }
					public long getLocalTopScore(int episode, int level) { return now[2]; }
				});
		// construct is called once, before any show().
		win.construct(new HUD());
		final String[] banners = {"mHighScoreSprite", "mPersonalBestSprite", "mLevelClearedSprite"};
		// The cases show that a tie does not win a banner. 5001 beats the remote top of 5000, so
		// the high-score banner shows. 5000 only ties it but beats the local 4000, so personal
		// best shows. 4000 ties the local top too, so only level cleared shows.
		for (final long[] c : cases) {
			System.arraycopy(c, 0, now, 0, 3);
			win.show();
			for (int i = 0; i < 3; i++) {
				// Exactly one of the three banners must be visible: the one whose index is the
				// case's fourth value.
				assertEquals(c[0] + " against " + c[1] + "/" + c[2], i == c[3], ((IEntity) GameDriver.field(win, banners[i])).isVisible());
			}
		}
	}

	@Test
	public void timeUpFailsTheLevelAndAgainRestartsIt() throws Exception {
		final LevelScene level = playFirstLevel();
		// Moves the game on far enough for the level's clock to run out.
		mGame.fastForward(95);
		mGame.runUntil("the fail splash", () -> shown(GameDriver.field(level, "mFailSplash")));
		assertEquals(LevelStatus.FAIL, level.getLevelState().getLevelStatus());
		// The clock stops at zero.
		assertEquals(0, (int) GameDriver.field(level, "mTimeRemaining"));
		// The on-screen clock text must match this literal exactly.
		assertEquals("时间: 0", GameDriver.<Text>field(level, "mTimeText").getText());
		assertFalse(shown(GameDriver.field(level, "mInGameControls")));
		// One failure is now saved for episode 1, level 1, under this preference key.
		assertEquals(1, android.preference.PreferenceManager.getDefaultSharedPreferences(mGame.activity)
				.getInt("preference.episode.1.level.1.failed", 0));

		mGame.tap(mGame.button(AGAIN));
		// Again rebuilds level 1 as a new scene, which after() waits for.
		assertEquals(1, after(level).getLevelId());
	}

	@Test
	public void reachingTheBarnWithAnimalsLeftFailsAndMenuLeaves() {
		final LevelScene level = playFirstLevel();
		final PlayerActor truck = GameDriver.field(level, "mPlayerActor");
		final float[] right = mGame.button(RIGHT).getSceneCenterCoordinates();
		final float[] jump = mGame.button(JUMP).getSceneCenterCoordinates();
		mGame.touch(MotionEvent.ACTION_DOWN, right[0], right[1]);
		// Over the pig: the truck is 170 wide and the pig stands at x 600.
		mGame.runUntil("the truck near the pig", () -> truck.getPrincipleShape().getX() > 280);
		mGame.touch(MotionEvent.ACTION_UP, right[0], right[1]);
		// A single jump tap before driving on leaves the pig uncollected, so the level fails when
		// the truck reaches the end.
		mGame.tap(jump[0], jump[1]);
		mGame.touch(MotionEvent.ACTION_DOWN, right[0], right[1]);
		mGame.runUntil("the fail splash", () -> shown(GameDriver.field(level, "mFailSplash")));
		mGame.touch(MotionEvent.ACTION_UP, right[0], right[1]);
		assertEquals(LevelStatus.FAIL, level.getLevelState().getLevelStatus());
		assertFalse(level.getLevelState().getAnimalsCollected().contains(NinjaType.PIG));
		assertEquals(1, android.preference.PreferenceManager.getDefaultSharedPreferences(mGame.activity)
				.getInt("preference.episode.1.level.1.failed", 0));
		final TiledSprite menu = mGame.button(MAIN_MENU);
		// The main menu button on the fail splash is sized to Constants.MENU_BUTTON_WIDTH.
		assertEquals(Constants.MENU_BUTTON_WIDTH, menu.getWidth(), 0);
		mGame.tap(menu);
		mGame.waitForScene(MainMenuScene.class);
	}

	@Test
	public void thePauseMenuStopsPlayAndContinueResumesIt() {
		final LevelScene level = playFirstLevel();
		mGame.tap(mGame.button(HUD_MENU));
		mGame.runUntil("the pause menu", () -> shown(GameDriver.field(level, "mPauseMenuSplash")));
		// While the pause menu shows, physics is off and the clock holds, even across
		// mGame.run(1500).
		assertFalse(level.getPhysicsEnabled());
		final int time = GameDriver.field(level, "mTimeRemaining");
		mGame.run(1500);
		assertEquals(time, (int) GameDriver.field(level, "mTimeRemaining"));

		mGame.tap(mGame.button(CONTINUE));
		// Continue turns physics back on, hides the menu and gives the camera back to the level's
		// own areas-of-interest strategy, the same object.
		assertTrue(level.getPhysicsEnabled());
		assertFalse(shown(GameDriver.field(level, "mPauseMenuSplash")));
		assertSame(GameDriver.field(level, "mAreasOfInterestCameraControllerStrategy"), GameDriver.field(GameDriver.field(mGame.activity, "mCameraProxy"), "mCameraControllerStrategy"));
		// The clock runs again after Continue.
		mGame.runUntil("the clock", () -> (int) GameDriver.field(level, "mTimeRemaining") < time);

		// The back key opens it too; Restart builds the level anew and Main menu leaves.
		mGame.key(KeyEvent.KEYCODE_BACK);
		mGame.runUntil("the pause menu", () -> shown(GameDriver.field(level, "mPauseMenuSplash")));
		mGame.tap(mGame.button(AGAIN));
		final LevelScene restarted = after(level);
		// The level left behind lets its world go.
		assertEquals(0, ((org.jbox2d.dynamics.World) GameDriver.field(GameDriver.field(GameDriver.field(level, "mPhysicsWorld"), "mWorld"), "mWorld")).getBodyCount());
		// The menu key opens the pause menu just as back does, here on the restarted level.
		mGame.key(KeyEvent.KEYCODE_MENU);
		mGame.runUntil("the pause menu", () -> shown(GameDriver.field(restarted, "mPauseMenuSplash")));
		mGame.tap(mGame.button(MAIN_MENU));
		mGame.waitForScene(MainMenuScene.class);
	}

	@Test
	public void pausingTheActivityPausesTheLevelsSounds() {
		final LevelScene level = playFirstLevel();
		final MediaPlayer ambient = GameDriver.field(level, "mAmbientSoundMediaPlayer");
		assertTrue(ambient.isPlaying());
		// The truck's engine sound loops from its first update and fades in.
		final Sound engine = GameDriver.<SoundLibrary>field(mGame.activity, "mSoundLibrary").get(1);
		assertTrue((boolean) GameDriver.field(engine, "mLooping"));
		assertTrue((int) GameDriver.field(engine, "mStreamId") != 0);
		mGame.runUntil("the engine sound to fade in", () -> engine.getVolume() > 0.5f);
		// Pausing the activity pauses the level's ambient player, and resuming restarts it. The
		// menu theme stays silent throughout.
		mGame.controller.pause();
		assertFalse(ambient.isPlaying());
		mGame.controller.resume();
		assertTrue(ambient.isPlaying());
		assertFalse(((MediaPlayer) GameDriver.field(GameDriver.field(mGame.activity, "mTheme"), "mMediaPlayer")).isPlaying());
	}

	@Test
	public void aLevelsOwnAchievementIsEarnedOnceAndTheLastLevelCompletesTheEpisode() {
		// Seeding level 2 as unlocked and the first play as done makes Play open level selection,
		// where level 2 can be tapped.
		mData.unlockLevel(1, 2);
		mData.playedForFirstTime();
		final LevelScene second = playFromSelection(2);
		driveToTheBarn(second);
		mGame.runUntil("the achievements", () -> GameDriver.field(second, "mAchievementsSplash") != null);
		// The splash is assigned before its list is set.
		final AchievementsSplash splash = GameDriver.field(GameDriver.field(second, "mAchievementsSplash"), "mAchievementsSplash");
		mGame.runUntil("the achievements listed", () -> GameDriver.field(splash, "mAchievements") != null);
		final List<Achievement> earned = GameDriver.field(splash, "mAchievements");
		// Both first-rescue achievements come first, then the level's own one, in this order.
		assertEquals(Arrays.asList(Achievements.ONE_PIG_SAVED, Achievements.ONE_COWS_SAVED, Achievements.SWING),
				earned.stream().map(Achievement::getId).collect(Collectors.toList()));
		// The level's own achievement is one the scores screen lists, under the same name.
		assertEquals(new AchievementFactory().getAchievement(Achievements.SWING).getName(), earned.get(2).getName());
		// Next moves from the achievements splash to the win splash, and Next there builds the
		// following level.
		mGame.tap(mGame.button(NEXT));
		mGame.runUntil("the win splash", () -> GameDriver.field(second, "mWinSplash") != null);
		mGame.tap(mGame.button(NEXT));

		// Nothing new is earned on the last level, so its win splash comes straight away.
		final LevelScene last = after(second);
		driveToTheBarn(last);
		mGame.runUntil("the win splash", () -> GameDriver.field(last, "mWinSplash") != null);
		// mAchievementsSplash stays null when nothing new is earned.
		assertEquals(null, GameDriver.field(last, "mAchievementsSplash"));
		mGame.tap(mGame.button(NEXT));
		mGame.waitForScene(EpisodeCompleteScene.class);
		// The ambient player is released when the episode-complete scene replaces the level.
		assertEquals(null, GameDriver.field(last, "mAmbientSoundMediaPlayer"));
		// The finished level is no longer played, so the back key would lead to the menu.
		assertEquals("EPISODE_COMPLETE", String.valueOf(GameDriver.<Object>field(mGame.activity, "mState")));
		// Next on the episode-complete scene returns to the main menu.
		mGame.tap(mGame.button(NEXT));
		mGame.waitForScene(MainMenuScene.class);
	}
}
