package org.dalrara.cowandpig.cowandpiggohome.entity;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;

/**
 * An entity that clips its children to its width x height rectangle with glScissor. Scene units
 * are taken as surface pixels; the scissor origin is the bottom left of the camera.
 */
public class ClippingEntity extends Entity {
	private final float mWidth;
	private final float mHeight;

	public ClippingEntity(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		final float[] topLeft = this.convertLocalToSceneCoordinates(0, 0);
		pGL.glEnable(GL10.GL_SCISSOR_TEST);
		pGL.glScissor((int) topLeft[0], (int) (pCamera.getHeight() - topLeft[1] - this.mHeight), (int) this.mWidth, (int) this.mHeight);
		super.onManagedDraw(pGL, pCamera);
		pGL.glDisable(GL10.GL_SCISSOR_TEST);
	}
}
