/*
 * Binds one vertex element to two required integer attributes, x and y, so the file must give
 * whole numbers.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "vertex")
public class VertexConfiguration {
	@Attribute
	private int x;
	@Attribute
	private int y;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
