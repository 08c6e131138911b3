/* Stand-in for libgdx's Box2D PolygonShape, written from the game's callers: reads and writes a jbox2d polygon (metres, body frame). */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	public PolygonShape() {
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	/** Wraps the shape a fixture owns, so the getters read the fixture's own vertices. */
	PolygonShape(final org.jbox2d.collision.shapes.PolygonShape pShape) {
		super(pShape);
	}

	private org.jbox2d.collision.shapes.PolygonShape polygon() {
		return (org.jbox2d.collision.shapes.PolygonShape) this.mShape;
	}

	/** jbox2d builds the convex hull of the points, so their winding does not matter. */
	public void set(final Vector2[] pVertices) {
		final Vec2[] vertices = new Vec2[pVertices.length];
		for (int i = 0; i < pVertices.length; i++) {
			vertices[i] = new Vec2(pVertices[i].x, pVertices[i].y);
		}
		this.polygon().set(vertices, vertices.length);
	}

	public void setAsBox(final float pHalfWidth, final float pHalfHeight) {
		this.polygon().setAsBox(pHalfWidth, pHalfHeight);
	}

	/** Vertex 0 is the rotated (-hx,-hy) corner, vertex 1 (hx,-hy), then (hx,hy) and (-hx,hy). */
	public void setAsBox(final float pHalfWidth, final float pHalfHeight, final Vector2 pCenter, final float pAngle) {
		this.polygon().setAsBox(pHalfWidth, pHalfHeight, new Vec2(pCenter.x, pCenter.y), pAngle);
	}

	public int getVertexCount() {
		return this.polygon().getVertexCount();
	}

	public void getVertex(final int pIndex, final Vector2 pVertex) {
		final Vec2 vertex = this.polygon().getVertex(pIndex);
		pVertex.x = vertex.x;
		pVertex.y = vertex.y;
	}
}
