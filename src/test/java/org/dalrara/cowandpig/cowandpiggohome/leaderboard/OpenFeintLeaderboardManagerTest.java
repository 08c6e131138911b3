/*
 * Checks what OpenFeintLeaderboardManager gives as a level's top score before scores are loaded,
 * after loading and after the user's scores are submitted.
 */
package org.dalrara.cowandpig.cowandpiggohome.leaderboard;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OpenFeintLeaderboardManagerTest {
	private final OpenFeintLeaderboardManager mManager = new OpenFeintLeaderboardManager();
	private final List<Long> mLoaded = new ArrayList<Long>();
	private final ILeaderboardManager.ILeaderboardTopScoreCallback mCallback = new ILeaderboardManager.ILeaderboardTopScoreCallback() {
		@Override
		public void success(List<Long> scores) {
			mLoaded.clear();
			mLoaded.addAll(scores);
		}
	};

	@Test
	public void topScoreBeforeLoadingAfterLoadingAndAfterASubmit() {
		// 1000000000 is returned before any load; after a load that found no scores, the result is
		// 0.
		assertEquals(1000000000L, mManager.getTopScore(4711));
		mManager.loadLevelTopScores(4711, mCallback);
		assertEquals(0L, mManager.getTopScore(4711));

		mManager.setUsersScore(4711, 300);
		mManager.setUsersScore(4711, 900);
		mManager.setUsersScore(4711, 500);
		// Submitted scores do not show in the plain getTopScore until the callback version is
		// called.
		assertEquals(1000000000L, mManager.getTopScore(4711));
		mManager.getTopScore(4711, mCallback);
		assertEquals(900L, mManager.getTopScore(4711));
		// The callback receives the submitted scores highest first.
		assertEquals(List.of(900L, 500L, 300L), mLoaded);
	}
}
