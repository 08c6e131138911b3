/*
 * Builds a fixed catalogue of achievements when constructed and serves it by id or as a whole
 * list. Each entry is stored under the same id the Achievement carries, and its display name and
 * icon come from here. Callers can look entries up by id or copy them all out. The map is filled
 * once in the constructor and never changed afterwards by this class.
 */
package org.dalrara.cowandpig.cowandpiggohome.achievements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalrara.cowandpig.cowandpiggohome.Textures;

public class AchievementFactory {

	/**
	 * Keyed by the ids from Achievements. A second put with the same id would replace the earlier
	 * entry, so each key must appear once.
	 */
	HashMap<String, Achievement> mAchievements = new HashMap<String, Achievement>();
	
	public AchievementFactory() {
		// The pig and cow count achievements get their own icons. The rest share the default icon.
		mAchievements.put(Achievements.ONE_PIG_SAVED, new Achievement(Achievements.ONE_PIG_SAVED, "1猪召回!", Textures.ACHIEVEMENTS_1_PIG_CAUGHT_ICON));
		mAchievements.put(Achievements.TEN_PIGS_SAVED, new Achievement(Achievements.TEN_PIGS_SAVED, "10猪召回!", Textures.ACHIEVEMENTS_10_PIG_CAUGHT_ICON));
		mAchievements.put(Achievements.TWENTY_PIGS_SAVED, new Achievement(Achievements.TWENTY_PIGS_SAVED, "20猪召回!", Textures.ACHIEVEMENTS_20_PIG_CAUGHT_ICON));
		// From here on, each entry uses the default icon.
		mAchievements.put(Achievements.BRIDGING_THE_GAP, new Achievement(Achievements.BRIDGING_THE_GAP, "架个桥!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		mAchievements.put(Achievements.A_BIG_JUMP, new Achievement(Achievements.A_BIG_JUMP, "大跳!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		mAchievements.put(Achievements.DIG_IT, new Achievement(Achievements.DIG_IT, "挖它!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		mAchievements.put(Achievements.BIG_DROP, new Achievement(Achievements.BIG_DROP, "大空降!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		mAchievements.put(Achievements.SWING, new Achievement(Achievements.SWING, "摇摆!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		mAchievements.put(Achievements.PIG_FROM_ABOVE, new Achievement(Achievements.PIG_FROM_ABOVE, "上面的猪!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		mAchievements.put(Achievements.DRAWN_TO_A_COW, new Achievement(Achievements.DRAWN_TO_A_COW, "画到一只牛!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		mAchievements.put(Achievements.PIGS_ON_A_PEDESTAL, new Achievement(Achievements.PIGS_ON_A_PEDESTAL, "猪在崇拜!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		mAchievements.put(Achievements.JUMPED_THE_COW, new Achievement(Achievements.JUMPED_THE_COW, "跳牛!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
		
		mAchievements.put(Achievements.ONE_COWS_SAVED, new Achievement(Achievements.ONE_COWS_SAVED, "1牛召回!", Textures.ACHIEVEMENTS_1_COW_CAUGHT_ICON));
		mAchievements.put(Achievements.TEN_COWS_SAVED, new Achievement(Achievements.TEN_COWS_SAVED, "10牛召回!", Textures.ACHIEVEMENTS_10_COW_CAUGHT_ICON));
		mAchievements.put(Achievements.TWENTY_COWS_SAVED, new Achievement(Achievements.TWENTY_COWS_SAVED, "20牛召回!", Textures.ACHIEVEMENTS_20_COW_CAUGHT_ICON));
		
		// Episodes
		mAchievements.put(Achievements.EPISODE_1_COMPLETE, new Achievement(Achievements.EPISODE_1_COMPLETE, "第1章完成!", Textures.ACHIEVEMENTS_DEFAULT_ICON));
	}
	
	/**
	 * Copies the map's values into a new list, so callers can change the list without touching the
	 * catalogue. The entries inside are the same shared objects. The order follows HashMap
	 * iteration and is not fixed.
	 */
	public List<Achievement> getAllAchievements() {
		List<Achievement> achievements = new ArrayList<Achievement>();
		achievements.addAll(mAchievements.values());
		return achievements;
	}
	
	/**
	 * Returns null for an unknown or null id. Values are never null, so this gives the same result
	 * as a plain get.
	 */
	public Achievement getAchievement(String achievementId) {
		return mAchievements.containsKey(achievementId) ? mAchievements.get(achievementId) : null;
	}
}
