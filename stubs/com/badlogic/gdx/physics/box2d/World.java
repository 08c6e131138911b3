/*
 * Stand-in for libgdx's Box2D World, written from the game's callers (who reach it through Body.getWorld) and
 * for the physics extension's PhysicsWorld, which owns it: a jbox2d world with libgdx-style wrappers.
 * Body.setActive calls made while the world steps are applied right after the step.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.LineJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.joints.WheelJointDef;

public class World {
	/** Suspension spring of a LineJointDef's WheelJoint; jbox2d's default of 0 Hz lets the axle slide freely. */
	private static final float LINE_JOINT_FREQUENCY_HZ = 8f;
	private static final float LINE_JOINT_DAMPING_RATIO = 0.7f;

	final org.jbox2d.dynamics.World mWorld;
	private final ArrayList<Body> mDeferredActiveBodies = new ArrayList<Body>();
	private final ArrayList<Boolean> mDeferredActiveValues = new ArrayList<Boolean>();

	public World(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new org.jbox2d.dynamics.World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
	}

	public Body createBody(final BodyDef pBodyDef) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		// Every type other than DynamicBody becomes static here, whereas libgdx keeps kinematic
		// bodies kinematic.
		bodyDef.type = pBodyDef.type == BodyDef.BodyType.DynamicBody ? BodyType.DYNAMIC : BodyType.STATIC;
		bodyDef.position.set(pBodyDef.position.x, pBodyDef.position.y);
		bodyDef.angle = pBodyDef.angle;
		return new Body(this, this.mWorld.createBody(bodyDef));
	}

	/** Also destroys the body's fixtures and joints; endContact may fire before this returns. */
	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody.mBody);
		final int index = this.mDeferredActiveBodies.indexOf(pBody);
		if (index >= 0) {
			this.mDeferredActiveBodies.remove(index);
			this.mDeferredActiveValues.remove(index);
		}
		pBody.mBody.setUserData(null);
	}

	public Joint createJoint(final JointDef pJointDef) {
		if (pJointDef instanceof LineJointDef) {
			final LineJointDef def = (LineJointDef) pJointDef;
			final WheelJointDef jointDef = new WheelJointDef();
			jointDef.localAnchorA.set(def.localAnchorA.x, def.localAnchorA.y);
			jointDef.localAnchorB.set(def.localAnchorB.x, def.localAnchorB.y);
			jointDef.localAxisA.set(def.localAxisA.x, def.localAxisA.y);
			jointDef.localAxisA.normalize();
			jointDef.enableMotor = false;
			jointDef.frequencyHz = LINE_JOINT_FREQUENCY_HZ;
			jointDef.dampingRatio = LINE_JOINT_DAMPING_RATIO;
			return this.createJoint(pJointDef, jointDef);
		}
		// Any other joint definition fails this cast with a ClassCastException, whereas libgdx
		// builds every Box2D joint type.
		final RevoluteJointDef def = (RevoluteJointDef) pJointDef;
		final org.jbox2d.dynamics.joints.RevoluteJointDef jointDef = new org.jbox2d.dynamics.joints.RevoluteJointDef();
		jointDef.localAnchorA.set(def.localAnchorA.x, def.localAnchorA.y);
		jointDef.localAnchorB.set(def.localAnchorB.x, def.localAnchorB.y);
		jointDef.referenceAngle = def.referenceAngle;
		jointDef.enableMotor = def.enableMotor;
		jointDef.motorSpeed = def.motorSpeed;
		return this.createJoint(pJointDef, jointDef);
	}

	private Joint createJoint(final JointDef pJointDef, final org.jbox2d.dynamics.joints.JointDef pJbox2dJointDef) {
		pJbox2dJointDef.bodyA = pJointDef.bodyA.mBody;
		pJbox2dJointDef.bodyB = pJointDef.bodyB.mBody;
		pJbox2dJointDef.collideConnected = pJointDef.collideConnected;
		return new Joint(this.mWorld.createJoint(pJbox2dJointDef));
	}

	public void setContactListener(final ContactListener pContactListener) {
		if (pContactListener == null) {
			this.mWorld.setContactListener(null);
			return;
		}
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			// preSolve and postSolve never reach the game's listener, whereas libgdx passes all
			// four callbacks on.
			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
			}
		});
	}

	/** All contacts, touching or only overlapping, wrapped afresh on each call. */
	public List<Contact> getContactList() {
		final ArrayList<Contact> contacts = new ArrayList<Contact>();
		for (org.jbox2d.dynamics.contacts.Contact c = this.mWorld.getContactList(); c != null; c = c.getNext()) {
			contacts.add(new Contact(c));
		}
		return contacts;
	}

	public Vector2 getGravity() {
		final Vec2 gravity = this.mWorld.getGravity();
		return new Vector2(gravity.x, gravity.y);
	}

	public void setGravity(final Vector2 pGravity) {
		this.mWorld.setGravity(new Vec2(pGravity.x, pGravity.y));
	}

	public void step(final float pTimeStep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld.step(pTimeStep, pVelocityIterations, pPositionIterations);
		// libgdx applies setActive at once, but here the queued calls run after the step in call
		// order, so for a body queued twice the last value wins.
		for (int i = 0; i < this.mDeferredActiveBodies.size(); i++) {
			this.mDeferredActiveBodies.get(i).mBody.setActive(this.mDeferredActiveValues.get(i));
		}
		this.mDeferredActiveBodies.clear();
		this.mDeferredActiveValues.clear();
	}

	/** Frees the world: every body goes, with its fixtures, joints and contacts, and no listener hears of it. */
	public void dispose() {
		this.mWorld.setContactListener(null);
		while (this.mWorld.getBodyList() != null) {
			this.mWorld.destroyBody(this.mWorld.getBodyList());
		}
		this.mDeferredActiveBodies.clear();
		this.mDeferredActiveValues.clear();
	}

	void deferSetActive(final Body pBody, final boolean pActive) {
		this.mDeferredActiveBodies.add(pBody);
		this.mDeferredActiveValues.add(pActive);
	}
}
