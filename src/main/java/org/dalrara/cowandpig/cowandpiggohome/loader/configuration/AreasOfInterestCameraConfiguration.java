/*
 * Binds a level's camera element: the camera's start and end points, an optional starting zoom,
 * and the areas of interest in file order. LevelConfiguration asks Simple XML to build this
 * concrete type for its abstract camera field.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "camera")
public class AreasOfInterestCameraConfiguration extends CameraConfiguration {
	@Attribute
	private float startX;
	@Attribute
	private float startY;
	/**
	 * Defaults to 1 when the attribute is absent.
	 */
	@Attribute(required = false)
	private float startZoom = 1f;
	@Attribute
	private float endX;
	@Attribute
	private float endY;
	@ElementList(name = "areasOfInterest", entry = "areaOfInterest")
	private List<AreaOfInterestConfiguration> areasOfInterest;

	public float getStartX() {
		return startX;
	}

	public float getStartY() {
		return startY;
	}

	public float getStartZoom() {
		return startZoom;
	}

	public float getEndX() {
		return endX;
	}

	public float getEndY() {
		return endY;
	}

	public List<AreaOfInterestConfiguration> getAreaOfInterestConfigurations() {
		return areasOfInterest;
	}
}
