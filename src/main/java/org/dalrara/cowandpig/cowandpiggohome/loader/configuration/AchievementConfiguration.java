/*
 * Maps one achievement element of a level file to its required id and name attributes, both read
 * as strings.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "achievement")
public class AchievementConfiguration {
	@Attribute
	private String id;
	@Attribute
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
