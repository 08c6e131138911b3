/*
 * Holds polygon vertex positions for drawing; update copies a float array in from the start,
 * rewinds the buffer and marks the hardware copy stale so it is uploaded again.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class PolygonVertexBuffer extends VertexBuffer {

	static final int BYTES_PER_FLOAT = 4;

	public PolygonVertexBuffer(int pVerticesCount, int pDrawType) {
		super(2 * pVerticesCount * BYTES_PER_FLOAT, pDrawType);
	}

	public synchronized void update(float[] pVertices) {
		FastFloatBuffer buffer = getFloatBuffer();
		buffer.position(0);
		buffer.put(pVertices);
		buffer.position(0);
		super.setHardwareBufferNeedsUpdate();
	}
}
