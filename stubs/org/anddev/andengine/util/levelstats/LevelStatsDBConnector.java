/* Stand-in for AndEngine's LevelStatsDBConnector, written from the game's callers: the type of an unused field only. */
package org.anddev.andengine.util.levelstats;

public class LevelStatsDBConnector {
}
