package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.dalrara.cowandpig.cowandpiggohome.entity.ToolType;

@Root(name = "powerUp")
public class PowerUpActorConfiguration {
	@Attribute
	private float x;
	@Attribute
	private float y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
	@Attribute
	private ToolType toolType;

	public ToolType getToolType() {
		return toolType;
	}
}
