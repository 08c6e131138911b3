/*
 * Contract for submitting a player's score to a per-level leaderboard and for reading top scores,
 * either asynchronously as a score list passed to a callback or synchronously as a single value.
 */
package org.dalrara.cowandpig.cowandpiggohome.leaderboard;

import java.util.List;

public interface ILeaderboardManager {	
	public void setUsersScore(int levelId, long score);
	public void loadLevelTopScores(int levelId, ILeaderboardTopScoreCallback topScoreCallback);
	public void getTopScore(int levelId, ILeaderboardTopScoreCallback topScoreCallback);
	public boolean isLeaderboardAvailable(int levelId);
	public long getTopScore(int levelId);
	
	public static interface ILeaderboardTopScoreCallback {
		public void success(List<Long> scores);
	}
}
