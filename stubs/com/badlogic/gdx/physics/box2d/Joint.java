/* Stand-in for libgdx's Box2D Joint, written from the game's callers: holds the jbox2d joint; the game only stores it. */
package com.badlogic.gdx.physics.box2d;

public class Joint {
	final org.jbox2d.dynamics.joints.Joint mJoint;

	Joint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		this.mJoint = pJoint;
	}
}
