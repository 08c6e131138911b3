package org.dalrara.cowandpig.cowandpiggohome.entity;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Textured triangle list: a BasePolygon whose triangles are drawn with the texture coordinates of
 * a PolygonTextureRegion.
 */
public class Polygon extends BasePolygon {
	protected final PolygonTextureRegion mTextureRegion;

	public Polygon(final float pX, final float pY, final float[] pVertices, final PolygonTextureRegion pTextureRegion) {
		super(pX, pY, pVertices);
		this.mTextureRegion = pTextureRegion;
	}

	public PolygonTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/**
	 * Scales every x/y pair in place, then refreshes the vertex buffer and the texture coordinates.
	 */
	public void scaleVertices(final float pScaleXFactor, final float pScaleYFactor) {
		for (int i = 0; i + 1 < this.mVertices.length; i += 2) {
			this.mVertices[i] *= pScaleXFactor;
			this.mVertices[i + 1] *= pScaleYFactor;
		}
		this.updateVertexBuffer();
		this.mTextureRegion.updateVertices(this.mVertices);
	}

	@Override
	protected void onInitDraw(final GL10 pGL) {
		// BasePolygon switches texturing off; it is switched back on here.
		super.onInitDraw(pGL);
		GLHelper.enableTextures(pGL);
		GLHelper.enableTexCoordArray(pGL);
	}

	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
		this.mTextureRegion.onApply(pGL);
		super.drawVertices(pGL, pCamera);
	}
}
