package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Box2D bodies for a stroke: create them, update them when vertices change, dispose of them from
 * the world.
 */
public interface IStrokePhysics {
	
	/*
	 * Create the physics bodies
	 */
	void createBodies(Stroke pStroke, StrokeHelper strokeHelper, PhysicsWorld pPhysicsWorld, float[] copy);

	/* 
	 * Destroy the physics bodies
	 */
	void dispose(PhysicsWorld pPhysicsWorld);

	/*
	 * Update the physics bodies
	 */
	void updateVertices(final Stroke pStroke, final StrokeHelper strokeHelper,
			final PhysicsWorld pPhysicsWorld, float[] copy);

}
