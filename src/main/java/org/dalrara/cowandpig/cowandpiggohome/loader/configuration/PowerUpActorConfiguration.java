/*
 * Binds one powerUp element: the inherited position plus a required toolType attribute, read as a
 * ToolType constant name.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.dalrara.cowandpig.cowandpiggohome.entity.ToolType;

@Root(name = "powerUp")
public class PowerUpActorConfiguration extends PositionConfiguration {
	@Attribute
	private ToolType toolType;

	public ToolType getToolType() {
		return toolType;
	}
}
