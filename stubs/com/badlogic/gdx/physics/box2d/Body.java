/*
 * Stand-in for libgdx's Box2D Body, written from the game's callers: wraps a jbox2d body, which keeps this
 * wrapper in its user data so fixtures and contacts lead back to this very object. Vectors are handed out as
 * copies; positions are the body origin, in metres.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;

public class Body {
	final org.jbox2d.dynamics.Body mBody;
	private final World mWorld;
	private final ArrayList<Fixture> mFixtures = new ArrayList<Fixture>();
	private Object mUserData;

	Body(final World pWorld, final org.jbox2d.dynamics.Body pBody) {
		this.mWorld = pWorld;
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	private static Vec2 vec2(final Vector2 pVector) {
		return new Vec2(pVector.x, pVector.y);
	}

	private static Vector2 vector2(final Vec2 pVec) {
		return new Vector2(pVec.x, pVec.y);
	}

	/** Returns null, as jbox2d does, when called while the world steps. */
	public Fixture createFixture(final FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pFixtureDef.shape.mShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.filter.groupIndex = pFixtureDef.filter.groupIndex;
		final org.jbox2d.dynamics.Fixture fixture = this.mBody.createFixture(fixtureDef);
		if (fixture == null) {
			return null;
		}
		final Fixture wrapper = new Fixture(this, fixture);
		this.mFixtures.add(wrapper);
		return wrapper;
	}

	public void destroyFixture(final Fixture pFixture) {
		this.mBody.destroyFixture(pFixture.mFixture);
		this.mFixtures.remove(pFixture);
	}

	/** The live list, in creation order. */
	public ArrayList<Fixture> getFixtureList() {
		return this.mFixtures;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public Vector2 getPosition() {
		return vector2(this.mBody.getPosition());
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public Vector2 getWorldCenter() {
		return vector2(this.mBody.getWorldCenter());
	}

	public Vector2 getLinearVelocity() {
		return vector2(this.mBody.getLinearVelocity());
	}

	public float getAngularVelocity() {
		return this.mBody.getAngularVelocity();
	}

	public void setAngularVelocity(final float pOmega) {
		this.mBody.setAngularVelocity(pOmega);
	}

	/** Force in newtons at a world point in metres; wakes the body. */
	public void applyForce(final Vector2 pForce, final Vector2 pPoint) {
		this.mBody.applyForce(vec2(pForce), vec2(pPoint));
	}

	/** Putting a body to sleep zeroes its velocities and forces. */
	public void setAwake(final boolean pAwake) {
		this.mBody.setAwake(pAwake);
	}

	/** While the world steps (a contact callback) the change waits until the step is over. */
	public void setActive(final boolean pActive) {
		if (this.mWorld.mWorld.isLocked()) {
			this.mWorld.deferSetActive(this, pActive);
		} else {
			this.mBody.setActive(pActive);
		}
	}

	public World getWorld() {
		return this.mWorld;
	}

	/** Used by the joint definitions: a world point in this body's frame. */
	public Vector2 getLocalPoint(final Vector2 pWorldPoint) {
		return vector2(this.mBody.getLocalPoint(vec2(pWorldPoint)));
	}

	/** Used by the joint definitions: a world direction in this body's frame. */
	public Vector2 getLocalVector(final Vector2 pWorldVector) {
		return vector2(this.mBody.getLocalVector(vec2(pWorldVector)));
	}
}
