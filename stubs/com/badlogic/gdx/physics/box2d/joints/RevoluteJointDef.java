/* Stand-in for libgdx's Box2D RevoluteJointDef, written from the game's callers: copied into a jbox2d RevoluteJointDef by World.createJoint. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class RevoluteJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float referenceAngle = 0;
	public boolean enableMotor = false;
	public float motorSpeed = 0;

	/** Pins both bodies at a world point (metres); the current relative angle becomes the reference. */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
		this.bodyA = pBodyA;
		this.bodyB = pBodyB;
		this.localAnchorA.set(pBodyA.getLocalPoint(pAnchor));
		this.localAnchorB.set(pBodyB.getLocalPoint(pAnchor));
		this.referenceAngle = pBodyB.getAngle() - pBodyA.getAngle();
	}
}
