package org.dalrara.cowandpig.cowandpiggohome.entity;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.IShape;

/**
 * Game object owning a Box2D body. Contact callbacks pass the other actor and both bodies.
 */
public interface IActor {
	/*
	 * Handle a contact with another actor
	 */
	public void handleContactWithActor(IActor pActor, Body pThisActorsBody, Body pThatActorsBody) ;

	/*
	 * Handle ending a contact with another actor
	 */
	void handleEndContactWithActor(IActor pActor, Body pThisActorsBody, Body pThatActorsBody);
	
	public boolean isDestroyed();
	
	public void dispose();
	
	public Body getPrincipleBody();
	
	public IShape getPrincipleShape();
	
	public String getId();
}
