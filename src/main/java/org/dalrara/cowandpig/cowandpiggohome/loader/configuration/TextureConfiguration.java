/*
 * Binds one instruction element to its required integer id attribute.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "instruction")
public class TextureConfiguration {
	@Attribute
	private int id;

	public int getId() {
		return id;
	}
}
