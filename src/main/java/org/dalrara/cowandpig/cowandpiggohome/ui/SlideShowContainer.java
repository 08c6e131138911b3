/*
 * Shows a sequence of texture regions one at a time as full-size sprites, advancing on each touch
 * release and telling the listener once the last slide has been passed. Regions are added with
 * addTextureRegion, and show must be called once to display the first. After that, onAreaTouched
 * bumps mIndex and calls either show or complete.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.Textures;

public class SlideShowContainer extends Rectangle  {
	private Rectangle mImageRectangle;

	private int mIndex = 0;

	private ToggleButtonControl mNext;
	
	/**
	 * Slides in display order; a slide's list position is the index passed to addTextureRegion.
	 */
	LinkedList<TextureRegion> mTextureRegions = new LinkedList<TextureRegion>();
	
	public interface ISlideShowContainerListener {
		void complete();
	}
	
	private ISlideShowContainerListener mSlideShowContainerListener;

	public SlideShowContainer(float pX, float pY, float pWidth, float pHeight, TextureRegionLibrary pTextureRegionLibrary, ISlideShowContainerListener pSlideShowContainerListener) {
		super(pX, pY, pWidth, pHeight);
		
		mSlideShowContainerListener = pSlideShowContainerListener;
		
		mImageRectangle = new Rectangle(0, 0, pWidth, pHeight);
		mImageRectangle.setAlpha(0.0f);
		this.attachChild(mImageRectangle);
		
		mNext = new ToggleButtonControl(670, 10, Constants.NEXT_BUTTON_WIDTH, Constants.NEXT_BUTTON_HEIGHT, pTextureRegionLibrary.getTiled(Textures.NEXT_LEVEL_BUTTON));
		this.attachChild(mNext);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.mIndex++;

			if (mIndex < mTextureRegions.size()) {
				this.show();
			}
			else {
				mSlideShowContainerListener.complete();
			}
		}

		return true;
	}

	public void show() {
		// Removes the previous slide first, so only one sprite is attached to the image rectangle
		// at a time.
		mImageRectangle.detachChildren();
		final Sprite sprite = new Sprite(0, 0, getWidth(), getHeight(), mTextureRegions.get(this.mIndex));
		// Standard alpha blending, so transparent parts of a slide show what lies beneath.
		sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		mImageRectangle.attachChild(sprite);
	}

	public void addTextureRegion(int index, TextureRegion textureRegion) {
		// LinkedList.add with an index throws if the index exceeds the current size, so regions
		// must be added in an order that keeps each index within range.
		this.mTextureRegions.add(index, textureRegion);
	}

}
