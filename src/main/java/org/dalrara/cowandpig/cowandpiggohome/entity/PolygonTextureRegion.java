/*
 * Maps a polygon onto a texture by turning its pixel vertex array into texture coordinates and
 * keeping them in a GPU buffer. Every vertex value, x and y alike, is divided by the region width.
 * The result goes into a PolygonTextureRegionBuffer that the constructor creates and loads through
 * the active BufferObjectManager. Each setter and updateVertices push the stored coordinates to
 * that buffer again, and onApply binds the texture and points the GL texture-coordinate array at
 * the buffer.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.util.GLHelper;

public class PolygonTextureRegion {

	/**
	 * Normalised coordinates, not pixels; their length at construction fixes the size of the
	 * buffer.
	 */
	protected float[] mVertices;
	protected final Texture mTexture;
	private int mTexturePositionX;
	private int mTexturePositionY;
	private int mWidth;
	private int mHeight;
	protected final PolygonTextureRegionBuffer mTextureRegionBuffer;

	
	public PolygonTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, float[] pVertices) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		
		// Must run after mWidth is set, since it divides by it, and before the buffer is created,
		// since onCreateTextureRegionBuffer reads the length of mVertices.
		constructVertices(pVertices);
		
		this.mTextureRegionBuffer = this.onCreateTextureRegionBuffer();
		BufferObjectManager.getActiveInstance().loadBufferObject(this.mTextureRegionBuffer);
		this.initTextureBuffer();
	}
	
	private void constructVertices(float[] pVertices) {
		this.mVertices = new float[pVertices.length];
		for (int i = 0; i < pVertices.length; i++) {
			// Example: with a width of 64 the pair (32, 16) becomes (0.5, 0.25); a width of 0
			// gives Infinity or NaN entries rather than an exception.
			this.mVertices[i] = pVertices[i] / mWidth;
		}
	}
	
	public void updateVertices(float[] pVertices) {
		this.mVertices = pVertices;
		// Leaves mVertices as a new normalised array, so later changes to the caller's array do
		// not reach the region.
		constructVertices(pVertices);
		this.updateTextureRegionBuffer();		
	}
	
	protected void initTextureBuffer() {
		this.updateTextureRegionBuffer();
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
	
	public void setWidth(int pWidth) {
		// The stored vertices keep their old normalisation and are pushed to the buffer unchanged.
		this.mWidth = pWidth;
		this.updateTextureRegionBuffer();
	}
	
	public void setHeight(int pHeight) {
		this.mHeight = pHeight;
		this.updateTextureRegionBuffer();
	}

	public void setTexturePosition(final int pTexturePositionX, final int pTexturePositionY) {
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;

		this.updateTextureRegionBuffer();
	}

	public int getTexturePositionX() {
		return this.mTexturePositionX;
	}

	public int getTexturePositionY() {
		return this.mTexturePositionY;
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	public PolygonTextureRegionBuffer getTextureBuffer() {
		return this.mTextureRegionBuffer;
	}

	@Override
	public PolygonTextureRegion clone() {
		final PolygonTextureRegion clone = new PolygonTextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.mWidth, this.mHeight, this.mVertices);
		// The stored vertices are normalised already, so the clone takes them as they are.
		clone.mVertices = this.mVertices.clone();
		// The constructor already filled the clone's buffer from twice-divided values, so the
		// buffer must be refreshed from the copied array.
		clone.updateTextureRegionBuffer();
		return clone;
	}

	protected void updateTextureRegionBuffer() {
		this.mTextureRegionBuffer.update(mVertices);
	}

	protected PolygonTextureRegionBuffer onCreateTextureRegionBuffer() {
		// Passes the float count as the vertex count, so the buffer is sized from the array length
		// fixed at construction.
		return new PolygonTextureRegionBuffer(this, this.mVertices.length, GL11.GL_STATIC_DRAW);
    }

	public void onApply(final GL10 pGL) {
		if(GLHelper.EXTENSIONS_VERTEXBUFFEROBJECTS) {
			final GL11 gl11 = (GL11) pGL;

			// The hardware buffer is bound first because texCoordZeroPointer uses offset zero in
			// whichever buffer is currently bound.
			this.mTextureRegionBuffer.selectOnHardware(gl11);

			GLHelper.bindTexture(pGL, this.mTexture.getHardwareTextureID());

			GLHelper.texCoordZeroPointer(gl11);
		} else {
			GLHelper.bindTexture(pGL, this.mTexture.getHardwareTextureID());

			GLHelper.texCoordPointer(pGL, this.mTextureRegionBuffer.getFloatBuffer());
		}
    }	
}
