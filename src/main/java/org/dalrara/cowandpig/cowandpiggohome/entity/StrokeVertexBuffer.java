/*
 * Holds a stroke's x/y points for drawing: update copies a float array in from the start, rewinds
 * the buffer and flags it so the engine re-uploads the hardware buffer.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class StrokeVertexBuffer extends VertexBuffer {
	static final int BYTES_PER_FLOAT = 4;

	public StrokeVertexBuffer(int pVerticesCount, int pDrawType) {
		// Two floats (x, y) per vertex.
		super(BYTES_PER_FLOAT * pVerticesCount * 2, pDrawType);
	}

	public synchronized void update(float[] pVertices) {
		final FastFloatBuffer buffer = this.getFloatBuffer();
		buffer.position(0);
		{
			buffer.put(pVertices);
		}
		buffer.position(0);

		super.setHardwareBufferNeedsUpdate();
	}
}
