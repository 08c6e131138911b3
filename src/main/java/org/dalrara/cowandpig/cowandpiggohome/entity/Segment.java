package org.dalrara.cowandpig.cowandpiggohome.entity;

import com.badlogic.gdx.math.Vector2;

import org.dalrara.cowandpig.cowandpiggohome.GeometryHelper;

// A line segment that can measure its distance to a point.
public class Segment {

	private GeometryHelper mGeometryHelper = new GeometryHelper();
	private Vector2 mV1;
	private Vector2 mV2;
	public Segment(Vector2 v1, Vector2 v2) {
		mV1 = v1;
		mV2 = v2;
	}
	/**
	 * Uses the endpoint vectors as given. They are not copied, so changing them later moves the
	 * segment.
	 */
	public float distanceTo(Vector2 pt) {
		return mGeometryHelper.distanceFromPointToLineSegment(mV1, mV2, pt);
	}
	
}
