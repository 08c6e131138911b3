/*
 * Binds one areaOfInterest element: a required rectangle given by two corners and a required zoom
 * factor, plus five optional limits and focus coordinates. Simple XML sets only the attributes
 * present in the file, so absent optional ones keep their -1 initialisers. An explicit -1 in the
 * file therefore looks just like an unset value.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "areaOfInterest")
public class AreaOfInterestConfiguration {
	@Attribute
	private float x1;
	@Attribute
	private float y1;
	@Attribute
	private float x2;
	@Attribute
	private float y2;
	@Attribute
	private float zoomFactor;
	// The optional values read -1 when not set.
	@Attribute(required = false)
	private float maxZoomFactorChange = -1f;
	@Attribute(required = false)
	private float maxVelocityX = -1f;
	@Attribute(required = false)
	private float maxVelocityY = -1f;
	@Attribute(required = false)
	private float focusX = -1f;
	@Attribute(required = false)
	private float focusY = -1f;

	public float getX1() {
		return x1;
	}

	public float getY1() {
		return y1;
	}

	public float getX2() {
		return x2;
	}

	public float getY2() {
		return y2;
	}

	public float getZoomFactor() {
		return zoomFactor;
	}

	public float getMaxZoomFactorChange() {
		return maxZoomFactorChange;
	}

	public float getMaxVelocityX() {
		return maxVelocityX;
	}

	public float getMaxVelocityY() {
		return maxVelocityY;
	}

	public float getFocusX() {
		return focusX;
	}

	public float getFocusY() {
		return focusY;
	}
}
