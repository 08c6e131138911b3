/*
 * Implements the leaderboard contract on OpenFeint, using the level id's decimal string as the
 * leaderboard id. Each level's loaded score list is cached in a map. The callback form of
 * getTopScore serves from the cache or loads first. A successful submit drops that level's entry,
 * so the next lookup reloads. The synchronous getTopScore only reads the cache and never triggers
 * a load.
 */
package org.dalrara.cowandpig.cowandpiggohome.leaderboard;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenFeintLeaderboardManager implements ILeaderboardManager {
	private HashMap<Integer, List<Long>> mScores;
	
	public OpenFeintLeaderboardManager() {
		mScores = new HashMap<Integer, List<Long>>();
	}
	
	@Override
	public void setUsersScore(final int levelId, long scoreValue)
	{
		Score score = new Score(scoreValue, null);
		Leaderboard leaderboard = new Leaderboard(String.valueOf(levelId));
		score.submitTo(leaderboard, new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {
				// The level's entry is dropped so that the next callback lookup fetches a list
				// that includes the submitted score instead of the stale one.
				if (mScores.containsKey(levelId))
				{
					mScores.remove(levelId);
				}
			}
		});
	}
	
	@Override
	public void loadLevelTopScores(final int levelId, final ILeaderboardTopScoreCallback topScoreCallback) { 
		Leaderboard leaderboard = new Leaderboard(String.valueOf(levelId));
		leaderboard.getScores(new Leaderboard.GetScoresCB() {
			@Override
			public void onSuccess(List<Score> scores) {
				List<Long> results = new ArrayList<Long>();
				
				for(Score s : scores) {
					results.add(s.score);
				}
				
				mScores.put(levelId, results);
				topScoreCallback.success(results);
			}
		
			@Override
			public void onFailure(String exceptionMessage) {
				// A failed load is reported through success() with an empty list, but nothing is
				// cached, so later lookups for this level load again.
				topScoreCallback.success(new ArrayList<Long>());
			};
		});
	}
	
	@Override
	public void getTopScore(final int levelId, final ILeaderboardTopScoreCallback topScoreCallback) {
		if (mScores.containsKey(levelId))
		{
			topScoreCallback.success(mScores.get(levelId));
		}
		else
		{			
			loadLevelTopScores(levelId, topScoreCallback);
		}
	}
	
	@Override
	public boolean isLeaderboardAvailable(int levelId)
	{
		// Always reports false, whatever the level id.
		return false;
	}
	
	@Override
	public long getTopScore(int levelId)
	{
		// if not loaded yet, return a score of one billion
		return mScores.containsKey(levelId) ? mScores.get(levelId).size() > 0 ? mScores.get(levelId).get(0) : 0l : 1000000000l;  
	}
}
