package org.dalrara.cowandpig.cowandpiggohome.entity;

import java.util.List;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * One ninja type's size, tiled texture, type tag and the sound ids it may play.
 */
public interface INinjaTypeProperties {

	/*
	 * Get the width of the entity
	 */
	public float getWidth();
	
	/*
	 * Get the height of the entity
	 */
	public float getHeight();
	
	/*
	 * Get the texture for this entity
	 */
	public TiledTextureRegion getTiledTextureRegion();
	
	/*
	 * Get the ninja type
	 */
	public NinjaType getNinjaType();
	
	/*
	 * Get the list of sound ids which can be made by this ninja type
	 */
	public List<Integer> getSoundIds();

}
