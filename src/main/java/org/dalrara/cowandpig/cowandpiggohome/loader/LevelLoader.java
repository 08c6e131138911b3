/*
 * Turns an episode and level number into a new LevelScene. The level's XML file is found through
 * the episode manifest, parsed with Simple XML, and cached per episode and level. Every path ends
 * in loadLevelFromConfiguration, which registers a level-based achievement strategy and builds the
 * scene from the shared managers and libraries given at construction. Levels are numbered from 1,
 * and only parsed configurations are cached; a fresh scene is built on every call.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.dalrara.cowandpig.cowandpiggohome.IGameDataManager;
import org.dalrara.cowandpig.cowandpiggohome.ILevelState;
import org.dalrara.cowandpig.cowandpiggohome.achievements.IAchievementManager;
import org.dalrara.cowandpig.cowandpiggohome.achievements.LevelConfigurationAchievementStrategy;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.entity.ILevelListener;
import org.dalrara.cowandpig.cowandpiggohome.entity.LevelScene;
import org.dalrara.cowandpig.cowandpiggohome.leaderboard.ILeaderboardManager;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.EpisodeConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.LevelConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.sound.MediaPlayerFactoryLibrary;

public class LevelLoader
{
	private Context mContext;
	private TextureManager mTextureManager;
	private TextureRegionLibrary mTextureRegionLibrary;
	private FontLibrary mFontLibrary;
	private MediaPlayerFactoryLibrary mMediaPlayerFactoryLibrary;
	private SoundManager mSoundManager;
	private SoundLibrary mSoundLibrary;
	private CameraProxy mCameraProxy;
	private ILevelListener mLevelListener;
	private IGameDataManager mGameDataManager;
	private ILeaderboardManager mLeaderboardManager;
	/**
	 * Outer key is the episode and inner key is the level. Each value is a parsed configuration
	 * reused by later loads of that level.
	 */
	private HashMap<Integer, HashMap<Integer, LevelConfiguration>> episodes;
	private EpisodeConfigurationLoader mEpisodeConfigurationLoader;
	
	public LevelLoader(
			final Context pContext,
			final TextureManager pTextureManager, 
			final TextureRegionLibrary pTextureRegionLibrary, 
			final FontLibrary pFontLibrary, 
			final MediaPlayerFactoryLibrary pMediaPlayerFactoryLibrary,
			final SoundManager pSoundManager,
			final SoundLibrary pSoundLibrary,
			final CameraProxy pCameraProxy,
			final ILevelListener pLevelListener,
			final IGameDataManager gameDataManager,
			ILeaderboardManager leaderboardManager,
			EpisodeConfigurationLoader episodeConfigurationLoader)
	{
		this.mMediaPlayerFactoryLibrary = pMediaPlayerFactoryLibrary;
		episodes = new HashMap<Integer, HashMap<Integer,LevelConfiguration>>();
		mContext = pContext;
		mTextureManager = pTextureManager;
		mTextureRegionLibrary = pTextureRegionLibrary;
		mFontLibrary = pFontLibrary;
		mSoundManager = pSoundManager;
		mSoundLibrary = pSoundLibrary;
		mCameraProxy = pCameraProxy;
		mLevelListener = pLevelListener;
		mGameDataManager = gameDataManager;
		mEpisodeConfigurationLoader = episodeConfigurationLoader;
		this.mLeaderboardManager = leaderboardManager;
	}
	
	public LevelScene loadLevel(int episode, int level, final ILevelState levelState, final IAchievementManager achievementManager) throws Exception
	{
		// A known episode with an unknown level falls through to the asset load below. An unknown
		// episode gets an empty inner map first, which loadLevelFromStream relies on when it
		// stores the parsed level.
		if (episodes.containsKey(episode))
		{
			HashMap<Integer, LevelConfiguration> episodesLoadedLevels = episodes.get(episode);
			if (episodesLoadedLevels.containsKey(level))
			{
				// The cached path opens no asset and reads no manifest.
				return loadLevelFromConfiguration(episode, level, episodesLoadedLevels.get(level), levelState, achievementManager);
			}
		}
		else
		{
			episodes.put(episode, new HashMap<Integer, LevelConfiguration>());
		}

		AssetManager assetManager = mContext.getAssets();
		EpisodeConfiguration episodeConfiguration = mEpisodeConfigurationLoader.loadEpisodeConfiguration(episode);
		// Levels are 1-based: level 1 uses manifest entry 0 and opens
		// episodes/<episode>/levels/<that entry's file>. A level outside 1 to the entry count
		// fails in the list lookup before any asset is opened.
		try (InputStream stream = assetManager.open("episodes/" + episode + "/levels/" + episodeConfiguration.getEpisodeLevelConfiguration().get(level - 1).getFile())) {
			return loadLevelFromStream(episode, level, levelState, achievementManager, stream);
		}
	}
	
	public LevelScene loadLevelFromConfiguration(int episode, int level, LevelConfiguration levelConfiguration, final ILevelState levelState, final IAchievementManager achievementManager) {
		// A new strategy is added on every call, cached or not, so an achievement manager reused
		// across loads gets one more strategy each time.
		achievementManager.addStrategy(new LevelConfigurationAchievementStrategy(levelConfiguration));
		return new LevelScene(
				episode,
				level,
				mContext,
				levelConfiguration, 
				mTextureManager, 
				mTextureRegionLibrary, 
				mFontLibrary, 
				mMediaPlayerFactoryLibrary,
				mSoundManager,
				mSoundLibrary,
				mCameraProxy,
				mLevelListener,
				mGameDataManager,
				mLeaderboardManager, 
				achievementManager,
				levelState);
	}
	
	/**
	 * Expects loadLevel to have already created the inner map for this episode. If it is called
	 * directly for an episode not yet seen, episodes.get returns null and the put throws. The
	 * caller owns the stream and closes it.
	 */
	public LevelScene loadLevelFromStream(int episode, int level, final ILevelState levelState, final IAchievementManager achievementManager, InputStream inputStream) throws Exception {
		Serializer serializer = new Persister();
		LevelConfiguration levelConfiguration = serializer.read(LevelConfiguration.class, inputStream);
		// The configuration is cached before the scene is built, so a later loadLevel for the same
		// level skips parsing even if building the scene throws.
		episodes.get(episode).put(level, levelConfiguration);
		
		return loadLevelFromConfiguration(episode, level, levelConfiguration, levelState, achievementManager);
	}
}
