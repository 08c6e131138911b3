/*
 * Stand-in for libgdx's Box2D LineJointDef (Box2D 2.1's point-on-line joint), written from the game's callers.
 * jbox2d 2.2 has no line joint: World.createJoint builds a jbox2d WheelJoint, its successor (bodyB slides along
 * the axis and turns freely) with a stiff spring, since WheelJoint has no translation limits. The limits and the
 * linear motor are kept here but not applied: the car's 100 N motor could not lift the chassis, which rested on
 * the lower limit anyway, and a WheelJoint's motor is rotary.
 */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class LineJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public final Vector2 localAxisA = new Vector2(1, 0);
	public boolean enableLimit = false;
	public float lowerTranslation = 0;
	public float upperTranslation = 0;
	public boolean enableMotor = false;
	public float maxMotorForce = 0;
	public float motorSpeed = 0;

	/** Anchor is a world point and axis a world direction (metres), both stored in the bodies' frames. */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor, final Vector2 pAxis) {
		this.bodyA = pBodyA;
		this.bodyB = pBodyB;
		this.localAnchorA.set(pBodyA.getLocalPoint(pAnchor));
		this.localAnchorB.set(pBodyB.getLocalPoint(pAnchor));
		this.localAxisA.set(pBodyA.getLocalVector(pAxis));
	}
}
