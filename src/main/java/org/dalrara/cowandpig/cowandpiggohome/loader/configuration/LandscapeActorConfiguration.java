/*
 * Binds one landscape element: the inherited position, an optional id, a required static flag, an
 * optional angle and density, and a required vertex list.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "landscape")
public class LandscapeActorConfiguration extends PositionConfiguration {
	@Attribute(required = false)
	private String id;
	/**
	 * The XML name "static" is a Java keyword, so the field takes another name and the annotation
	 * maps it.
	 */
	@Attribute(name = "static")
	private boolean isStatic;
	@Attribute(required = false)
	private float angle;
	/**
	 * Density defaults to 1 and angle to 0 when left out.
	 */
	@Attribute(required = false)
	private float density = 1f;
	@ElementList(name = "vertices", entry = "vertex")
	private List<VertexConfiguration> vertices;

	public String getId() {
		return id;
	}

	public boolean getStatic() {
		return isStatic;
	}

	public float getAngle() {
		return angle;
	}

	public float getDensity() {
		return density;
	}

	public List<VertexConfiguration> getVertexConfiguration() {
		return vertices;
	}
}
