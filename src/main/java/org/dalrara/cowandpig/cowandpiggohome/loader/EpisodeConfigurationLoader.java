/*
 * Reads an episode's manifest from the app assets at episodes/<episode>/manifest.xml and parses it
 * with Simple XML into an EpisodeConfiguration. The result is cached per episode number, so each
 * manifest is parsed at most once per loader. getNumberOfLevels goes through the same cache and
 * counts the manifest's level entries.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.EpisodeConfiguration;

public class EpisodeConfigurationLoader {
	private Context mContext;
	private HashMap<Integer, EpisodeConfiguration> episodeConfigurations;
	
	public EpisodeConfigurationLoader(final Context pContext) {
		mContext = pContext;
		episodeConfigurations = new HashMap<Integer, EpisodeConfiguration>();
	}
	
	public EpisodeConfiguration loadEpisodeConfiguration(int episode) throws Exception {
		EpisodeConfiguration config;
		if (episodeConfigurations.containsKey(episode))
		{
			config = episodeConfigurations.get(episode);
		}
		else
		{
			AssetManager assetManager = mContext.getAssets();
			// try-with-resources closes the asset stream even when parsing throws. In that case
			// nothing is cached, so a later call tries the file again.
			try (InputStream stream = assetManager.open("episodes/" + episode + "/manifest.xml")) {
				config = loadEpisodeFromStream(episode, stream);
			}
			episodeConfigurations.put(episode, config);
		}
		
		return config;
	}
	
	private EpisodeConfiguration loadEpisodeFromStream(int episode, InputStream inputStream) throws Exception {
		Serializer serializer = new Persister();
		EpisodeConfiguration episodeConfiguration = serializer.read(EpisodeConfiguration.class, inputStream);
		return episodeConfiguration;
	}
	
	public int getNumberOfLevels(int episode) throws Exception {
		EpisodeConfiguration config = loadEpisodeConfiguration(episode);
		return config.getEpisodeLevelConfiguration().size();
	}
}
