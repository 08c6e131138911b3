/* Stand-in for AndEngine's VertexBuffer, written from the game's callers: a buffer object holding vertex
 * coordinates. */
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class VertexBuffer extends BufferObject {
	public VertexBuffer(final int pCapacity, final int pDrawType) {
		super(pCapacity, pDrawType);
	}
}
