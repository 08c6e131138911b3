/*
 * Extends the colour background with layers that scroll at their own rates on both axes.
 * attachParallaxEntity appends layers and setParallaxValue stores one shared pair of scroll
 * values. onDraw lets ColorBackground clear first, then has each layer draw in attach order. Each
 * layer scales the shared values by its own factors and translates its shape once per tile.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

/**
 * A two-axis parallax background: after the clear colour, each layer's shape is drawn in screen
 * space, offset by (valueX * factorX, valueY * factorY), and repeated across the camera width
 * (repeatX) and height (repeatY).
 */
public class ParallaxBackground2d extends ColorBackground {
	/**
	 * Kept in attach order, which is also the draw order. This list only grows; nothing here
	 * removes a layer.
	 */
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();
	private float mParallaxValueX;
	private float mParallaxValueY;

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	/**
	 * Colour components in 0..255.
	 */
	public void setColor(final int pRed, final int pGreen, final int pBlue) {
		// For example 255, 128, 0 becomes 1.0, about 0.502 and 0.0. Values outside 0..255 are
		// passed on unclamped.
		this.setColor(pRed / 255f, pGreen / 255f, pBlue / 255f);
	}

	public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public void setParallaxValue(final float pParallaxValueX, final float pParallaxValueY) {
		this.mParallaxValueX = pParallaxValueX;
		this.mParallaxValueY = pParallaxValueY;
	}

	@Override
	public void onDraw(final GL10 pGL, final Camera pCamera) {
		super.onDraw(pGL, pCamera);
		for (final ParallaxBackground2dEntity parallaxEntity : this.mParallaxEntities) {
			parallaxEntity.onDraw(pGL, pCamera, this.mParallaxValueX, this.mParallaxValueY);
		}
	}

	public static class ParallaxBackground2dEntity {
		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final Shape mShape;
		final boolean mRepeatX;
		final boolean mRepeatY;

		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final Shape pShape, final boolean pRepeatX, final boolean pRepeatY) {
			this.mParallaxFactorX = pParallaxFactorX;
			this.mParallaxFactorY = pParallaxFactorY;
			this.mShape = pShape;
			this.mRepeatX = pRepeatX;
			this.mRepeatY = pRepeatY;
		}

		void onDraw(final GL10 pGL, final Camera pCamera, final float pParallaxValueX, final float pParallaxValueY) {
			final float width = this.mShape.getWidth() * this.mShape.getScaleX();
			final float height = this.mShape.getHeight() * this.mShape.getScaleY();
			final float offsetX = pParallaxValueX * this.mParallaxFactorX;
			final float offsetY = pParallaxValueY * this.mParallaxFactorY;
			// A layer whose scaled size is 0 or less never repeats, which keeps the modulo and the
			// division below from working with a zero size.
			final boolean repeatX = this.mRepeatX && width > 0;
			final boolean repeatY = this.mRepeatY && height > 0;
			// A repeated layer starts at the last copy left of (or above) the screen edge.
			final float startX = repeatX ? offsetX % width - (offsetX % width > 0 ? width : 0) : offsetX;
			// Worked for X, the same holds for Y: offsetX -130 with width 100 gives -130 % 100 =
			// -30, which is not above 0, so the start is -30. offsetX 250 gives 50 - 100 = -50.
			// The start therefore always lies in (-width, 0].
			final float startY = repeatY ? offsetY % height - (offsetY % height > 0 ? height : 0) : offsetY;
			// Enough copies to pass the far edge. With startX -50, width 100 and a camera 800
			// wide, ceil(850 / 100) = 9 copies, the last starting at 750.
			final int countX = repeatX ? (int) Math.ceil((pCamera.getWidth() - startX) / width) : 1;
			final int countY = repeatY ? (int) Math.ceil((pCamera.getHeight() - startY) / height) : 1;
			for (int i = 0; i < countX; i++) {
				for (int j = 0; j < countY; j++) {
					// Pushing and popping keeps one tile's translation from adding onto the next
					// tile's, and onto whatever is drawn after the background.
					pGL.glPushMatrix();
					pGL.glTranslatef(startX + i * width, startY + j * height, 0);
					this.mShape.onDraw(pGL, pCamera);
					pGL.glPopMatrix();
				}
			}
		}
	}
}
