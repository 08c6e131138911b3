/*
 * Adds nothing to PolygonTextureRegion: its constructor hands the texture, the region's position
 * and size, and the vertex array straight to the parent.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.opengl.texture.Texture;

public class StrokeTextureRegion extends PolygonTextureRegion {
	// ===========================================================
	// Constructors
	// ===========================================================

	public StrokeTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final float[] pVertices) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight, pVertices);
	}
}
