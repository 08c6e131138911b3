package org.dalrara.cowandpig.cowandpiggohome.entity;

/**
 * Score parts for a finished level, plus top-score lookups. The willBe methods ask whether a score
 * would become the top score for that episode and level.
 */
public interface IScoreDataProvider {

	/* 
	 * get the time bonus
	 */
	public int getTimeBonus();

	/* 
	 * get tool bonus
	 */
	public int getToolBonus();

	/* 
	 * get the score
	 */
	public int getScore();
	
	/*
	 * get the total score
	 */
	public long getTotalScore();
	
	/*
	 * is this a local top score
	 */
	public boolean willBeLocalTopScore(final int episode,final int level, int score);

	/*
	 * is this a remote top score
	 */
	public boolean willBeRemoteTopScore(final int episode, final int level, int score);

	/*
	 * What's the current local top score
	 */
	public long getLocalTopScore(final int episode, final int level);

	/* 
	 * What's the current remote top score
	 */
	public long getRemoteTopScore(final int episode, final int level);

}
