/* Stand-in for libgdx's Box2D ContactListener, written from the game's callers: the two callbacks the game implements. */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	public void beginContact(Contact pContact);

	public void endContact(Contact pContact);
}
