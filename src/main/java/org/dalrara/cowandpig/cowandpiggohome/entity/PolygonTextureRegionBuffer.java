/*
 * Stores the texture coordinates of one PolygonTextureRegion in a buffer object and marks it for
 * re-upload whenever the coordinates change.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.util.FastFloatBuffer;

public class PolygonTextureRegionBuffer extends BufferObject {
	
	static final int BYTES_PER_FLOAT = 4;
	
	protected final PolygonTextureRegion mTextureRegion;

	public PolygonTextureRegionBuffer(final PolygonTextureRegion pTextureRegion, int pVerticesCount, int pDrawType) {
		// Reserves two floats per counted vertex: a count of 8 gives 2 × 8 × 4 = 64 bytes.
		super(2 * pVerticesCount * BYTES_PER_FLOAT, pDrawType);
		this.mTextureRegion = pTextureRegion;
	}

	public PolygonTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public synchronized void update(float[] pVertices) {
		PolygonTextureRegion textureRegion = this.mTextureRegion;
		Texture texture = textureRegion.getTexture();
		
		// With no texture the call does nothing, and the buffer keeps its old contents.
		if(texture != null) {
			FastFloatBuffer buffer = getFloatBuffer();
			
			buffer.position(0);
			buffer.put(pVertices);
			// Rewinds so readers start at the first coordinate, then marks the hardware copy
			// stale.
			buffer.position(0);
			
			super.setHardwareBufferNeedsUpdate();
		}
	}
}
