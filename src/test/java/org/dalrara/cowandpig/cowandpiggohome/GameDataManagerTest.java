/*
 * Exercises GameDataManager against a fresh Robolectric activity and a real
 * EpisodeConfigurationLoader. It covers level unlocks, local top scores, saved-animal counters,
 * failure counts kept in the default shared preferences, the first-time flag and achievement
 * unlocks. The field initialisers give each test its own activity and manager.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;
import org.dalrara.cowandpig.cowandpiggohome.loader.EpisodeConfigurationLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDataManagerTest {
	private final Activity mActivity = Robolectric.buildActivity(Activity.class).get();
	private final GameDataManager mData = new GameDataManager(mActivity, new EpisodeConfigurationLoader(mActivity));

	@Test
	public void levelOneIsAlwaysUnlockedAndUnlocksArePerEpisodeAndLevel() {
		assertTrue(mData.isLevelUnlocked(1, 1));
		assertTrue(mData.isLevelUnlocked(2, 1));
		// Level 2 starts locked. Unlocking it in episode 1 leaves level 2 of episode 2 and level 3
		// of episode 1 locked, so an unlock does not spread.
		assertFalse(mData.isLevelUnlocked(1, 2));
		mData.unlockLevel(1, 2);
		assertTrue(mData.isLevelUnlocked(1, 2));
		assertFalse(mData.isLevelUnlocked(2, 2));
		assertFalse(mData.isLevelUnlocked(1, 3));
	}

	@Test
	public void aTopScoreCountsOnlyWhenStrictlyHigher() {
		assertEquals(0, mData.getLocalTopScore(1, 1));
		assertTrue(mData.willBeLocalTopScore(1, 1, 1));
		mData.setLocalTopScoreLevel(1, 1, 500);
		// A score equal to the stored 500 is not a new top score; only 501 and above count.
		assertFalse(mData.willBeLocalTopScore(1, 1, 500));
		assertTrue(mData.willBeLocalTopScore(1, 1, 501));
		// Scores are kept per level: level 2 still reads 0 after level 1 was set.
		assertEquals(0, mData.getLocalTopScore(1, 2));
	}

	@Test
	public void countersFlagsAndAchievementsAreStored() {
		mData.incrementNumberOfAnimalsSaved(NinjaType.PIG);
		mData.incrementNumberOfAnimalsSaved(NinjaType.PIG);
		assertEquals(2, mData.getNumberOfAnimalsSaved(NinjaType.PIG));
		assertEquals(0, mData.getNumberOfAnimalsSaved(NinjaType.COW));

		mData.incrementFail(1, 1);
		mData.incrementFail(1, 1);
		// Reading this key directly ties the test to the preference name that incrementFail writes
		// under.
		assertEquals(2, android.preference.PreferenceManager.getDefaultSharedPreferences(mActivity)
				.getInt("preference.episode.1.level.1.failed", 0));

		assertTrue(mData.isFirstTime());
		mData.playedForFirstTime();
		assertFalse(mData.isFirstTime());

		assertFalse(mData.isAchievementUnlocked("1069762"));
		mData.unlockAchievement("1069762");
		assertTrue(mData.isAchievementUnlocked("1069762"));
		assertFalse(mData.isAchievementUnlocked("1069772"));
		// Expects episode 1 of the bundled episode configuration to list three levels.
		assertEquals(3, mData.getNumberOfLevels(1));
	}
}
