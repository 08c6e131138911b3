/* Stand-in for AndEngine's Box2D extension PhysicsFactory, written from the game's callers: fixture definitions and box bodies made from shapes (32 px = 1 m). */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsFactory {
	/** A new definition with its own filter each call; the caller sets the shape. */
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** Reads the shape's bounds once: the body sits at the shape's centre and does not follow the shape later. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float x = pShape.getX();
		final float y = pShape.getY();
		final float width = pShape.getWidth();
		final float height = pShape.getHeight();

		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.x = (x + width / 2) / ratio;
		bodyDef.position.y = (y + height / 2) / ratio;
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);

		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(width / 2 / ratio, height / 2 / ratio);
		pFixtureDef.shape = boxShape;
		body.createFixture(pFixtureDef);
		return body;
	}
}
