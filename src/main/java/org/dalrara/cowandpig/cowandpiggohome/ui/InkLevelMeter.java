/*
 * Draws a round ink gauge: a green ellipse fill behind a tiled sprite overlay, inside a rectangle
 * whose own alpha is zero. setPercentage trims the ellipse's arc and shifts its center so the
 * green shows the level. setAlpha is redirected to the two children, so the meter fades as a
 * whole.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.entity.Ellipse;

public class InkLevelMeter extends Rectangle {
	
	private static float BUTTON_BORDER_WIDTH = 5;
	private static double RAD_TO_DEGREE = 180.0 / Math.PI;
	private TiledSprite foregroundSprite;
	
	
	private Ellipse mEllipse;
	private IEntity background;
	/**
	 * Fraction of the gauge that is filled, where 1 is full.
	 */
	private float mPercentage = 1;
	private Rectangle mContainer;

	public InkLevelMeter(float pX, float pY, float pTileWidth,
			float pTileHeight, CameraProxy camera,
			TextureRegionLibrary textureLibrary) {
		super(pX, pY, pTileWidth, pTileHeight);
		
		// Written straight to the field because the overridden setAlpha never changes the
		// rectangle itself.
		this.mAlpha = 0;
		float shadowWidth = 8;
		// The fill leaves BUTTON_BORDER_WIDTH for the overlay's rim. The 8 px shadow raises the
		// center from the middle of the tile.
		float radius = (pTileWidth - BUTTON_BORDER_WIDTH) / 2;
		float ellipseX = pTileWidth / 2;
		float ellipseY = (pTileHeight - shadowWidth) / 2;
		
		this.mEllipse = new Ellipse(ellipseX, ellipseY, radius, radius, 0.0, 0.0, 0.0, 360.0, 1f, true, 50);
		mEllipse.setAlpha(0.75f);
		mEllipse.setColor(0, 1, 0);
		this.attachChild(mEllipse);
		
		foregroundSprite = new TiledSprite(0.0f, 0.0f, pTileWidth, pTileHeight,
				textureLibrary.getTiled(Textures.TOOL_INK_LEVEL_BUTTON));
		
		// Standard source-alpha blending, so the overlay's transparent pixels show the fill.
		foregroundSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		this.attachChild(foregroundSprite);
	}
	
	@Override
	public void setAlpha(float pAlpha){
		// The null checks guard against a call made before the children exist.
		if(foregroundSprite != null)
			foregroundSprite.setAlpha(pAlpha);
		if(mEllipse != null){
			// Scaling keeps the fill at three quarters of the overlay's opacity.
			mEllipse.setAlpha(0.75f * pAlpha);
		}
	}
	
	/**
	 * With a width of 105 the radius is 50. At 0.5 the height is 50 and the offset is 0, so acos
	 * gives 90 and the arc runs from 90 to 270. At 1 the offset is 50 and acos gives 0, so the arc
	 * runs from 0 to 360. Values outside 0 to 1 put offset / radius outside -1 to 1, and acos
	 * returns NaN.
	 */
	public void setPercentage(float percentage){
		this.mPercentage = percentage;
		float radius = (this.getWidth() - BUTTON_BORDER_WIDTH) / 2;
		
		double requiredHeightOfEllipse = this.mPercentage * (radius * 2);
		double offset = requiredHeightOfEllipse - radius;
		double angleStart = Math.acos(offset / radius) * RAD_TO_DEGREE;
		
		this.mEllipse.setAngleStart(angleStart);
		this.mEllipse.setAngleEnd(360 - angleStart);
		this.mEllipse.setCenterYOffset(-offset);		
	}
}
