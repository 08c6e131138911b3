/* Stand-in for libgdx's Box2D JointDef, written from the game's callers: the fields every joint definition shares. */
package com.badlogic.gdx.physics.box2d;

public class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected = false;
}
