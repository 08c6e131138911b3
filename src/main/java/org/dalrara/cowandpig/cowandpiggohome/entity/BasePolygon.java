/*
 * Untextured shape drawn from a flat array of x/y vertex pairs as a GL triangle list, where every
 * three pairs form one triangle. The constructor loads the vertex buffer through the active
 * BufferObjectManager and then fills it, and onUpdateVertexBuffer copies mVertices into the
 * buffer. The size getters return 0, and collision, containment and culling return false. The
 * polygon is therefore always drawn but reports no size and no hits.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class BasePolygon extends Shape {
	// ===========================================================
	// Fields
	// ===========================================================

	private final PolygonVertexBuffer mPolygonVertexBuffer;
	/**
	 * The length should be a multiple of 6 for whole triangles; for example, 6 floats give 3
	 * vertices, which make one triangle.
	 */
	protected float[] mVertices; // x/y pairs

	// ===========================================================
	// Constructors
	// ===========================================================

	public BasePolygon(final float pX, final float pY, final float[] pVertices, final PolygonVertexBuffer pPolygonVertexBuffer) {
		super(pX, pY);

		this.mPolygonVertexBuffer = pPolygonVertexBuffer;
		this.mVertices = pVertices;

		// The buffer is registered with the active manager before the first update fills it with
		// the vertex data.
		BufferObjectManager.getActiveInstance().loadBufferObject(this.mPolygonVertexBuffer);
		this.updateVertexBuffer();
	}

	public BasePolygon(final float pX, final float pY, final float[] pVertices) {
		// The buffer is sized to one float per array entry, and the static draw hint suits
		// vertices that are set once.
		this(pX, pY, pVertices, new PolygonVertexBuffer(pVertices.length, GL11.GL_STATIC_DRAW));
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public float getWidth() {
		return 0;
	}

	@Override
	public float getHeight() {
		return 0;
	}

	@Override
	public float getBaseWidth() {
		return 0;
	}

	@Override
	public float getBaseHeight() {
		return 0;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		// Collision detection is not supported for polygons.
		return false;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
	
	@Override
	protected VertexBuffer getVertexBuffer() {
		return this.mPolygonVertexBuffer;
	}

	@Override
	protected void onUpdateVertexBuffer() {
		this.mPolygonVertexBuffer.update(this.mVertices);
	}

	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
		// The vertex count is half the float count; for example, 12 floats give 6 vertices, which
		// GL draws as 2 triangles.
		pGL.glDrawArrays(GL10.GL_TRIANGLES, 0, this.mVertices.length / 2); 
	}

	@Override
	protected boolean isCulled(final Camera pCamera) {
		// Culling is skipped because the reported size is zero, so the polygon is drawn every
		// frame.
		return false;
	}	
	
	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onInitDraw(final GL10 pGL) {
		super.onInitDraw(pGL);
		// The triangles are drawn as plain colour, so texturing and texture coordinates are
		// switched off; textured sprites such as the scene backgrounds switch them back on in
		// their own onInitDraw.
		GLHelper.disableTextures(pGL);
		GLHelper.disableTexCoordArray(pGL);
	}

}
