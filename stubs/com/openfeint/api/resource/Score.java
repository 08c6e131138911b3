/* Stand-in for an OpenFeint score: submitting stores it in the leaderboard of this process. */
package com.openfeint.api.resource;

import java.util.List;

public class Score {
	public long score;
	public String displayText;

	public Score(final long pScore, final String pDisplayText) {
		score = pScore;
		displayText = pDisplayText;
	}

	public void submitTo(final Leaderboard pLeaderboard, final SubmitToCB pCallback) {
		final boolean newHighScore;
		synchronized (Leaderboard.SCORES) {
			final List<Score> scores = Leaderboard.scoresOf(pLeaderboard.resourceID);
			int i = 0;
			while (i < scores.size() && scores.get(i).score >= score) {
				i++;
			}
			scores.add(i, this);
			// This is true only for a score above every stored one, not for a tie, and nothing
			// reaches OpenFeint's server.
			newHighScore = i == 0;
		}
		pCallback.onSuccess(newHighScore);
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public void onFailure(final String exceptionMessage) {
		}
	}
}
