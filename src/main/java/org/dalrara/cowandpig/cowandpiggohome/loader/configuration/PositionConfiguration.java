package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;

/**
 * The x and y attributes, in pixels, that every placed actor of a level file carries.
 */
public abstract class PositionConfiguration {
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
