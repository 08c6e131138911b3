/*
 * Binds one episode element: its numeric id, its display name and the levels list, each entry
 * naming a level file. The levels list is required, so an episode element without it fails to
 * parse.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "episode")
public class EpisodeConfiguration {
	@Attribute
	private int episodeId;
	@Attribute
	private String episodeName;
	@ElementList(name = "levels", entry = "level")
	private List<EpisodeLevelConfiguration> levels;

	public int getEpisodeId() {
		return episodeId;
	}

	public String getEpisodeName() {
		return episodeName;
	}

	public List<EpisodeLevelConfiguration> getEpisodeLevelConfiguration() {
		return levels;
	}
}
