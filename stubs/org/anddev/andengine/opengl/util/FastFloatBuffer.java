/* Stand-in for AndEngine's FastFloatBuffer, written from the game's callers: a float buffer with a position over a
 * float array; put(int[]) takes raw float bits (Float.floatToRawIntBits). */
package org.anddev.andengine.opengl.util;

public class FastFloatBuffer {
	private final float[] mData;
	private int mPosition;

	public FastFloatBuffer(final int pCapacity) {
		this.mData = new float[pCapacity];
	}

	public int capacity() {
		return this.mData.length;
	}

	public int position() {
		return this.mPosition;
	}

	public FastFloatBuffer position(final int pPosition) {
		this.mPosition = pPosition;
		return this;
	}

	public FastFloatBuffer put(final float[] pData) {
		System.arraycopy(pData, 0, this.mData, this.mPosition, pData.length);
		this.mPosition += pData.length;
		return this;
	}

	public FastFloatBuffer put(final int[] pRawBits) {
		for (final int bits : pRawBits) {
			this.mData[this.mPosition++] = Float.intBitsToFloat(bits);
		}
		return this;
	}

	public float get(final int pIndex) {
		return this.mData[pIndex];
	}
}
