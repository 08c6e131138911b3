/* Stand-in for libgdx's Box2D FixtureDef, written from the game's callers: copied into a jbox2d FixtureDef by Body.createFixture. */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float friction = 0.2f;
	public float restitution = 0;
	public float density = 0;
	public final Filter filter = new Filter();
}
