/*
 * Builds Box2D FixtureDef objects for circles, boxes and polygons, turning pixel sizes into meters
 * by dividing by AndEngine's default pixel-to-meter ratio. Each shape method gets density,
 * restitution and friction from PhysicsFactory.createFixtureDef and then attaches a newly made
 * shape. The overloads that take a group index call the matching base method and then set
 * filter.groupIndex on what it returned. A polygon is ear-clipped into triangles, with one fixture
 * per triangle. No state is kept between calls.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;

public class PhysicsFixtureFactory {
	/**
	 * The radius is given in pixels and stored in meters; for example, if the ratio is 32, a 64 px
	 * radius becomes 2 m.
	 */
	public FixtureDef createCircleFixture(final float pRadius, final float pDensity, final float pRestitution, final float pFriction) {
		float pixelToMeterRatio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(pDensity, pRestitution, pFriction);

		final CircleShape circleShape = new CircleShape();
		final float radius = pRadius / pixelToMeterRatio;
		circleShape.setRadius(radius);

		fixtureDef.shape = circleShape;

		return fixtureDef;
	}
	
	/**
	 * In Box2D, fixtures that share a positive group index always collide with each other, and
	 * fixtures that share a negative one never do.
	 */
	public FixtureDef createCircleFixture(final float pRadius, final float pDensity, final float pRestitution, final float pFriction, final short pGroupIndex) {
		final FixtureDef fixtureDef = createCircleFixture(pRadius, pDensity, pRestitution, pFriction);
		fixtureDef.filter.groupIndex = pGroupIndex;

		return fixtureDef;
	}


	public FixtureDef createRectangleFixture(final float pWidth, final float pHeight, final float pDensity, final float pRestitution, final float pFriction) {
		float pixelToMeterRatio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(pDensity, pRestitution, pFriction);

		final PolygonShape boxPoly = new PolygonShape();

		// setAsBox expects half extents, so each size is halved before scaling; for example, a 100
		// x 50 px box at ratio 32 gives half sizes of 1.5625 m and 0.78125 m.
		final float halfWidth = pWidth * 0.5f / pixelToMeterRatio;
		final float halfHeight = pHeight * 0.5f / pixelToMeterRatio;

		boxPoly.setAsBox(halfWidth, halfHeight);

		fixtureDef.shape = boxPoly;

		return fixtureDef;
	}
	
	public FixtureDef createRectangleFixture(final float pWidth, final float pHeight, final float pDensity, final float pRestitution, final float pFriction, final short pGroupIndex) {
		final FixtureDef fixtureDef = createRectangleFixture(pWidth, pHeight, pDensity, pRestitution, pFriction);
		fixtureDef.filter.groupIndex = pGroupIndex;

		return fixtureDef;
	}

	/**
	 * Sets the group on the list built by the other overload, changing its fixtures in place, and
	 * returns that same list.
	 */
	public ArrayList<FixtureDef> createPolygonFixtures(final ArrayList<Vector2> pVertices, final float pDensity, final float pRestitution, final float pFriction, final short pGroupIndex) {
		final ArrayList<FixtureDef> fixtures = createPolygonFixtures(pVertices, pDensity, pRestitution, pFriction);
		for (FixtureDef f : fixtures) {
			f.filter.groupIndex = pGroupIndex;
		}
		return fixtures;
	}

	public ArrayList<FixtureDef> createPolygonFixtures(final ArrayList<Vector2> pVertices, final float pDensity, final float pRestitution, final float pFriction) {
		// This one three-slot array is refilled before every set call in the loop below.
		final Vector2[] triangle = new Vector2[3];
		float pixelToMeterRatio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final List<Vector2> verticesToTriangulate = new ArrayList<Vector2>();
		for (final Vector2 v : pVertices) {
			// Each input point is copied into a new scaled vector, so the caller's vertices stay
			// in pixels.
			verticesToTriangulate.add(new Vector2(v.x / pixelToMeterRatio, v.y / pixelToMeterRatio));
		}

		final ITriangulationAlgoritm triangulationAlgoritm = new EarClippingTriangulator();
		// The result is a flat list in which each three consecutive points form one triangle.
		final List<Vector2> triangles = triangulationAlgoritm.computeTriangles(verticesToTriangulate);

		ArrayList<FixtureDef> fixtures = new ArrayList<FixtureDef>();
		// Each pass uses three points, so the count must be a multiple of three, or get throws on
		// the last partial triangle.
		for (int i = 0, vertexCount = triangles.size(); i < vertexCount;) {
			PolygonShape triangleShape = new PolygonShape();
			final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(pDensity, pRestitution, pFriction);
			// The points are stored in reverse order, so a triangle listed as a, b, c is set as
			// [c, b, a].
			triangle[2] = triangles.get(i++);
			triangle[1] = triangles.get(i++);
			triangle[0] = triangles.get(i++);
			triangleShape.set(triangle);
			fixtureDef.shape = triangleShape;
			fixtures.add(fixtureDef);
		}
		return fixtures;
	}
	
	
}
