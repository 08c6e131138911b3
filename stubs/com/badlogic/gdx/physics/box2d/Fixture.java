/* Stand-in for libgdx's Box2D Fixture, written from the game's callers: wraps a jbox2d fixture, which keeps this wrapper in its user data. */
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.collision.shapes.ShapeType;

public class Fixture {
	final org.jbox2d.dynamics.Fixture mFixture;
	private final Body mBody;
	private Shape mShape;

	Fixture(final Body pBody, final org.jbox2d.dynamics.Fixture pFixture) {
		this.mBody = pBody;
		this.mFixture = pFixture;
		pFixture.setUserData(this);
	}

	public Body getBody() {
		return this.mBody;
	}

	public Shape getShape() {
		if (this.mShape == null) {
			final org.jbox2d.collision.shapes.Shape shape = this.mFixture.getShape();
			if (shape.getType() == ShapeType.POLYGON) {
				this.mShape = new PolygonShape((org.jbox2d.collision.shapes.PolygonShape) shape);
			} else {
				this.mShape = new CircleShape((org.jbox2d.collision.shapes.CircleShape) shape);
			}
		}
		return this.mShape;
	}
}
