/*
 * Binds one level entry of an episode to the required file attribute naming that level's file.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "level")
public class EpisodeLevelConfiguration {
	@Attribute
	private String file;

	public String getFile() {
		return file;
	}
}
