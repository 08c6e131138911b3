package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "player")
public class PlayerActorConfiguration {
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
}
