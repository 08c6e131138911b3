/* Stand-in for libgdx's Box2D Contact, written from the game's callers: a short-lived view of a (pooled) jbox2d contact. */
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) this.mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) this.mContact.getFixtureB().getUserData();
	}

	/** False while only the fixtures' bounding boxes overlap. */
	public boolean isTouching() {
		return this.mContact.isTouching();
	}
}
