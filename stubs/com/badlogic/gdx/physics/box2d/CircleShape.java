/* Stand-in for libgdx's Box2D CircleShape, written from the game's callers: a jbox2d circle centred on the body origin. */
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	CircleShape(final org.jbox2d.collision.shapes.CircleShape pShape) {
		super(pShape);
	}

	public void setRadius(final float pRadius) {
		this.mShape.setRadius(pRadius);
	}
}
