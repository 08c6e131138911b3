/*
 * Grants one achievement once the saved total of one animal type, plus the animals of that type
 * collected in the current level, reaches a threshold.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import java.util.ArrayList;
import java.util.List;

import org.dalrara.cowandpig.cowandpiggohome.IGameDataManager;
import org.dalrara.cowandpig.cowandpiggohome.ILevelState;
import org.dalrara.cowandpig.cowandpiggohome.entity.NinjaType;

public class NumberOfAnimalsCollectedAchievementStrategy implements IAchievementStrategy {

	private ILevelState mLevelState;
	private int mThreshold;
	private NinjaType mNinjaType;
	private Achievement mAchievement;
	private IGameDataManager mGameDataManager;
	
	public NumberOfAnimalsCollectedAchievementStrategy(IGameDataManager gameDataManager,
													   Achievement achievement, 
													   ILevelState levelState, 
													   NinjaType ninjaType, 
													   int threshold) {
		mLevelState = levelState;
		mThreshold = threshold;
		mNinjaType = ninjaType;
		mAchievement = achievement;
		mGameDataManager = gameDataManager;
	}
	
	/**
	 * Counts the entries in this level's collected list that match the given type, by reference
	 * equality on the enum.
	 */
	protected int getNumberOfAnimals(NinjaType ninjaType) {
		int count = 0;
		ArrayList<NinjaType> animals = mLevelState.getAnimalsCollected();
		for (NinjaType animal : animals) {
			if (animal == ninjaType)
				count++;
		}
		return count;
	}
	
	@Override
	public boolean isAchieved() {
		// The threshold is inclusive. For example, 8 pigs saved before plus 2 collected now gives
		// 10, and with a threshold of 10 the condition is met.
		int total = mGameDataManager.getNumberOfAnimalsSaved(mNinjaType) + getNumberOfAnimals(mNinjaType);
		return total >= mThreshold;
	}

	@Override
	public List<Achievement> getAchievements() {
		// Returns a new one-element list each time. Its element is the same Achievement instance
		// passed to the constructor.
		List<Achievement> achievements = new ArrayList<Achievement>();
		achievements.add(mAchievement);
		return achievements;
	}
}
