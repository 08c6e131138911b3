/* Stand-in for libgdx's Box2D Shape, written from the game's callers: the base of CircleShape and PolygonShape, holding the jbox2d shape. */
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape mShape;

	Shape(final org.jbox2d.collision.shapes.Shape pShape) {
		this.mShape = pShape;
	}

	/** A fixture keeps its own copy of the shape, and the jbox2d shape holds nothing the garbage collector won't free. */
	public void dispose() {
	}
}
