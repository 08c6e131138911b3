/*
 * Stand-in for an OpenFeint leaderboard: keeps the scores submitted in this process per
 * leaderboard id and answers them best first.
 */
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Leaderboard {
	static final HashMap<String, List<Score>> SCORES = new HashMap<String, List<Score>>();

	public final String resourceID;

	public Leaderboard(final String pId) {
		resourceID = pId;
	}

	public void getScores(final GetScoresCB pCallback) {
		final List<Score> scores;
		synchronized (SCORES) {
			scores = new ArrayList<Score>(scoresOf(resourceID));
		}
		pCallback.onSuccess(scores);
	}

	static List<Score> scoresOf(final String pId) {
		List<Score> scores = SCORES.get(pId);
		if (scores == null) {
			scores = new ArrayList<Score>();
			SCORES.put(pId, scores);
		}
		return scores;
	}

	public static abstract class GetScoresCB {
		public abstract void onSuccess(List<Score> scores);

		public void onFailure(final String exceptionMessage) {
		}
	}
}
