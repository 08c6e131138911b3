/*
 * Draws a bordered panel from eight sprites, four fixed-size corners and four stretched edges,
 * over a half-transparent black fill, with an invisible inner rectangle as the place to attach
 * content. renderContainer places all of these from the current width, height and padding. The
 * constructor builds the children and then calls renderContainer, and setWidth, setHeight and
 * setPadding call it again, so the frame follows every size change. Callers get the content area
 * from getContentContainer.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.util.GLHelper;
import org.dalrara.cowandpig.cowandpiggohome.Textures;

public class ControlContainer extends BaseRectangle {
	
	/**
	 * Corner sprites are taken to be 22 by 22, and the edges and fill start and stop at this inset
	 * from each side.
	 */
	public static int CORNER_WIDTH = 22;
	public static int CORNER_HEIGHT = 22;
	protected TextureManager mTextureManager;
	protected BaseTextureRegion mTextureRegion;
	/**
	 * Inset of the content rectangle from the outer edge, independent of the corner size.
	 */
	int mPadding = 10;
	private TextureRegionLibrary mTextureRegionLibrary;
	/**
	 * Black at 0.5 alpha, sized to the area between the corners to shade the panel's middle.
	 */
	Rectangle mAlphaRectangle;
	/**
	 * Boundaries for the container
	 */
	
	/**
	 * Top Left
	 */
	Sprite mLeftTopSprite;
	
	/**
	 * Top Right
	 */
	Sprite mRightTopSprite;
	
	/**
	 * Bottom Left
	 */
	Sprite mLeftBottomSprite;
	
	/**
	 * Bottom Right
	 */
	Sprite mRightBottomSprite;
	
	/**
	 * Left
	 */
	Sprite mLeftSprite;
	
	/**
	 * Right
	 */
	Sprite mRightSprite;
	
	/**
	 * Top
	 */
	Sprite mTopSprite;
	
	/**
	 * Bottom
	 */
	Sprite mBottomSprite;
	
	/**
	 * Alpha 0 keeps it invisible, and its size tracks the padding, so shapes attached to it stay
	 * inside the panel.
	 */
	Rectangle mContentRectangle;
	
	public ControlContainer(float pX, float pY, 
            float pWidth, 
            float pHeight, 
            TextureRegionLibrary pTextureRegionLibrary) {
		super(pX, pY, pWidth, pHeight);
		this.mTextureRegionLibrary = pTextureRegionLibrary;		
		// The fill is attached before the frame sprites, and the content rectangle after them, so
		// content draws above the frame.
		mAlphaRectangle = new Rectangle(0, 0, 0, 0);
		mAlphaRectangle.setColor(0, 0, 0);
		mAlphaRectangle.setAlpha(0.5f);
		
		this.attachChild(mAlphaRectangle);

		//Get references to textures
		TextureRegion leftTopCornerRegion = mTextureRegionLibrary.get(Textures.CONTAINER_LEFT_TOP_CORNER);
		TextureRegion rightTopCornerRegion = mTextureRegionLibrary.get(Textures.CONTAINER_RIGHT_TOP_CORNER);
		TextureRegion leftBottomCornerRegion = mTextureRegionLibrary.get(Textures.CONTAINER_LEFT_BOTTOM_CORNER);
		TextureRegion rightBottomCornerRegion= mTextureRegionLibrary.get(Textures.CONTAINER_RIGHT_BOTTOM_CORNER);
		TextureRegion leftRegion = mTextureRegionLibrary.get(Textures.CONTAINER_LEFT);
		TextureRegion rightRegion = mTextureRegionLibrary.get(Textures.CONTAINER_RIGHT);
		TextureRegion topRegion = mTextureRegionLibrary.get(Textures.CONTAINER_TOP);
		TextureRegion bottomRegion = mTextureRegionLibrary.get(Textures.CONTAINER_BOTTOM);
		
		//Create the boundaries/sides
		mLeftTopSprite = createAndAttachSprite(leftTopCornerRegion);
		mRightTopSprite = createAndAttachSprite(rightTopCornerRegion);
		mLeftBottomSprite = createAndAttachSprite(leftBottomCornerRegion);
		mRightBottomSprite = createAndAttachSprite(rightBottomCornerRegion);
		mLeftSprite = createAndAttachSprite(leftRegion);
		mRightSprite = createAndAttachSprite(rightRegion);
		mTopSprite = createAndAttachSprite(topRegion);
		mBottomSprite = createAndAttachSprite(bottomRegion);
		mContentRectangle = new Rectangle(0, 0, 0, 0);
		mContentRectangle.setAlpha(0);
		this.attachChild(mContentRectangle);
		
		// Called only after every sprite exists, because renderContainer dereferences all of them.
		renderContainer();		
		
	}
	
	/**
	 * Re-runs the layout because only renderContainer applies the padding to the content
	 * rectangle.
	 */
	public void setPadding(int pPadding){
		this.mPadding = pPadding;
		renderContainer();
	}
	
	@Override
	public void setWidth(float width){
		super.setWidth(width);
		
		renderContainer();
	}
	
	@Override
	public void setHeight(float height){
		super.setHeight(height);
		
		renderContainer();
	}
	
	/**
	 * Uses the mWidth and mHeight fields, so it must run after super.setWidth or super.setHeight
	 * has stored the new size.
	 */
	private void renderContainer(){
		float controlWidth = this.mWidth;
		float controlHeight = this.mHeight;
		
		// For a 200 by 100 panel, lrHeight is 100 - 44 = 56 and tbWidth is 200 - 44 = 156. The
		// right pieces sit at x = 178, the bottom pieces at y = 78, and the content is 180 by 80
		// at (10, 10). A side under 44 makes these lengths negative, and they are passed on as
		// they are.
		float lrHeight = controlHeight - CORNER_HEIGHT * 2;
		float tbWidth = controlWidth - CORNER_WIDTH * 2;
		
		mLeftSprite.setPosition(0, CORNER_HEIGHT);
		mLeftSprite.setHeight(lrHeight);
		
		mRightSprite.setPosition(controlWidth - CORNER_WIDTH, CORNER_HEIGHT);
		mRightSprite.setHeight(lrHeight);
		
		mLeftTopSprite.setPosition(0, 0);
		
		mRightTopSprite.setPosition(controlWidth - CORNER_WIDTH, 0);
		
		mLeftBottomSprite.setPosition(0, controlHeight - CORNER_HEIGHT);
		
		mRightBottomSprite.setPosition(controlWidth - CORNER_WIDTH, controlHeight - CORNER_HEIGHT);
		
		mTopSprite.setWidth(tbWidth);
		mTopSprite.setPosition(CORNER_WIDTH, 0);
		
		mBottomSprite.setWidth(tbWidth);
		mBottomSprite.setPosition(CORNER_WIDTH, controlHeight - CORNER_HEIGHT);
		
		mAlphaRectangle.setPosition(CORNER_WIDTH, CORNER_HEIGHT);
		mAlphaRectangle.setWidth(tbWidth);
		mAlphaRectangle.setHeight(lrHeight);
		
		mContentRectangle.setPosition(mPadding, mPadding);
		mContentRectangle.setWidth(controlWidth - mPadding * 2);
		mContentRectangle.setHeight(controlHeight - mPadding * 2);
	}
	
	/**
	 * Returns the inner rectangle that callers should attach their content to.
	 */
	public IShape getContentContainer(){
		return mContentRectangle;
	}
	
	/**
	 * Sprites start at (0, 0) and get their real place and size only from renderContainer.
	 */
	private Sprite createAndAttachSprite(TextureRegion textureRegion){
		Sprite sprite = new Sprite(0, 0, textureRegion);
		this.attachChild(sprite);
		return sprite;
	}
	
	/**
	 * Turns off texture coordinates and texturing before the base rectangle draws, so it is drawn
	 * as a plain colored shape.
	 */
	@Override
    protected void onInitDraw(final GL10 pGL) {
        super.onInitDraw(pGL);

        GLHelper.disableTexCoordArray(pGL);
        GLHelper.disableTextures(pGL);
        GLHelper.setColor(pGL, 255, 0, 0, 0);
    }
}
