/* Stand-in for AndEngine's BufferObject, written from the game's callers: keeps capacity elements (a count of
 * elements, not bytes) as raw ints (mBufferData) and as floats (getFloatBuffer()), and whether the hardware copy is
 * stale. Nothing is uploaded. */
package org.anddev.andengine.opengl.buffer;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.opengl.util.FastFloatBuffer;

public class BufferObject {
	protected int[] mBufferData;
	private final FastFloatBuffer mFloatBuffer;
	private final int mDrawType;
	private boolean mHardwareBufferNeedsUpdate = true;
	boolean mLoaded;

	public BufferObject(final int pCapacity, final int pDrawType) {
		this.mBufferData = new int[pCapacity];
		this.mFloatBuffer = new FastFloatBuffer(pCapacity);
		this.mDrawType = pDrawType;
	}

	public FastFloatBuffer getFloatBuffer() {
		return this.mFloatBuffer;
	}

	public int getDrawType() {
		return this.mDrawType;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public boolean isHardwareBufferNeedsUpdate() {
		return this.mHardwareBufferNeedsUpdate;
	}

	public void setHardwareBufferNeedsUpdate() {
		this.mHardwareBufferNeedsUpdate = true;
	}

	public void selectOnHardware(final GL11 pGL11) {
		this.mHardwareBufferNeedsUpdate = false;
	}
}
