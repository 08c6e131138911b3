/*
 * Checks that AchievementManager reports an achievement only once its strategy's animal count is
 * reached, records it as unlocked, and never reports it again. Two pig strategies, with thresholds
 * 1 and 10, read the shared level state and the saved data, and unlocked achievements are recorded
 * both locally and through OpenFeint.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.dalrara.cowandpig.cowandpiggohome.GameDataManager;
import org.dalrara.cowandpig.cowandpiggohome.LevelState;
import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;
import org.dalrara.cowandpig.cowandpiggohome.loader.EpisodeConfigurationLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementManagerTest {
	private final Activity mActivity = Robolectric.buildActivity(Activity.class).get();
	private final GameDataManager mData = new GameDataManager(mActivity, new EpisodeConfigurationLoader(mActivity));
	private final LevelState mLevelState = new LevelState();
	private final AchievementFactory mFactory = new AchievementFactory();
	private final AchievementManager mManager;

	public AchievementManagerTest() {
		List<IAchievementStrategy> strategies = new ArrayList<IAchievementStrategy>();
		// Both strategies count only pigs. The last argument is the number of pigs needed.
		strategies.add(new NumberOfAnimalsCollectedAchievementStrategy(mData, mFactory.getAchievement(Achievements.ONE_PIG_SAVED), mLevelState, NinjaType.PIG, 1));
		strategies.add(new NumberOfAnimalsCollectedAchievementStrategy(mData, mFactory.getAchievement(Achievements.TEN_PIGS_SAVED), mLevelState, NinjaType.PIG, 10));
		mManager = new AchievementManager(strategies, new AchievementRecorderFacade(new LocalAchievementRecorder(mData), new OpenFeintAchievementRecorder()));
	}

	@Test
	public void thresholdsCountSavedAndCollectedAnimalsAndReportEachOnce() {
		assertTrue(mManager.getAchievementsAndRecordAsUnlocked().isEmpty());
		mLevelState.incrementAnimalsCollected(NinjaType.COW);
		// A collected cow counts for neither pig strategy.
		assertTrue(mManager.getAchievementsAndRecordAsUnlocked().isEmpty());

		mLevelState.incrementAnimalsCollected(NinjaType.PIG);
		List<Achievement> unlocked = mManager.getAchievementsAndRecordAsUnlocked();
		assertEquals(1, unlocked.size());
		assertEquals(Achievements.ONE_PIG_SAVED, unlocked.get(0).getId());
		assertTrue(mData.isAchievementUnlocked(Achievements.ONE_PIG_SAVED));
		// Once recorded as unlocked, an achievement is not returned again.
		assertTrue(mManager.getAchievementsAndRecordAsUnlocked().isEmpty());

		// Nine saved pigs plus the one collected in this level make ten, which reaches the second
		// threshold. The first achievement is not reported again.
		for (int i = 0; i < 9; i++) {
			mData.incrementNumberOfAnimalsSaved(NinjaType.PIG);
		}
		unlocked = mManager.getAchievementsAndRecordAsUnlocked();
		assertEquals(1, unlocked.size());
		assertEquals(Achievements.TEN_PIGS_SAVED, unlocked.get(0).getId());
		assertTrue(mManager.getAchievementsAndRecordAsUnlocked().isEmpty());
	}
}
