package org.dalrara.cowandpig.cowandpiggohome.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.anddev.andengine.collision.RectangularShapeCollisionChecker;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Uses tile 0 when idle, tile 1 when pressed and tile 2 when locked or disabled. Hits are tested
 * against an area MARGIN larger than the sprite on every side.
 */
public class ButtonControl extends TiledSprite implements Scene.IOnSceneTouchListener {

	private static final float MARGIN = 10;    
    
    private IOnPressStartListener mOnPressStartListener;  
    private IOnPressEndListener mOnPressEndListener;
    protected boolean mIsDisabled = false;
	private GestureDetector mGestureDetector;
	private boolean mIsLocked;
	private float pressedAlpha = 1.0f;
	float defaultAlpha = 1.0f;	
	/**
	 * Indicates whether the control is in a pressed state.
	 */
	public Boolean mIsPressed = false;
	
	/**
	 * Used for touch logic
	 */
	private Rectangle mTouchRectangle;
	
	/**
	 * Constructor
	 */
	public ButtonControl(float pX,
		      float pY,
		      float pTileWidth,
		      float pTileHeight,
		      TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		//Create a rectangle and attach it to the control so we can trap hits for it
		mTouchRectangle = new Rectangle(-MARGIN, -MARGIN, pTileWidth + (MARGIN * 2), (MARGIN * 2) + pTileHeight);
		// As a child, the hit area moves with the button. A 40x40 tile gets a 60x60 hit area
		// starting at (-10,-10).
		this.attachChild(mTouchRectangle);
		// Alpha 0 keeps the hit area invisible. The red colour only shows if its alpha is raised.
		mTouchRectangle.setAlpha(0.0f);
		mTouchRectangle.setColor(1, 0, 0);
		
		// mIsPressed starts false, so the button begins on tile 0.
		render();
	}
	
	/**
	 * Set the alpha state that the ButtonContainer will have when its pressed
	 */
	public void setPressedAlpha(float alpha){
		this.pressedAlpha = alpha;
	}
	
	/**
	 * Set the alpha of the buttons non pressed state
	 */
	public void setDefaultAlpha(float alpha){
		this.defaultAlpha = alpha;
	}	

	
	/**
	 * Return a Boolean which indicates whether the button is pressed
	 */
	public Boolean getIsPressed(){
		return this.mIsPressed;
	}
	
	/**
	 * Return whether button is in a Disabled state, which can be used by derived classes to render in the appropriate way
	 */
	public Boolean getDisabled(){
		return this.mIsDisabled;
	}
	
	/**
	 * Set a button disabled or enabled and update how it is rendered
	 */
	public void setDisabled(boolean pIsDisabled){
		this.mIsDisabled = pIsDisabled;
		stateChanged();
	}
	
	/**
	 * Locks a button into the current state.
	 * When set to locked the button will not be responsive to presses anymore. 
	 */
	public void setLock(boolean pIsLocked){
		this.mIsLocked = pIsLocked;
	}
	
	/**
	 * Updates the button to correspond to whether its pressed, disabled or locked
	 */
	public void stateChanged(){
		// Locked and disabled buttons both render with tile 2 and the default alpha.
		if(ignoreTouchEvents()){
			renderDisabledState();
		}else{
			render();
		}
	}
	
	/**
	 * Renders the button based on it state
	 */
	protected void render(){
		if(getIsPressed()){
			renderIsPressed();
		}else{			
			renderDefault();
		}
	}
	
	/**
	 * How a button renders when disabled
	 */
	protected void renderDisabledState() {
		this.setCurrentTileIndex(2);
		setAlpha(defaultAlpha);
	}

	/**
	 * Default handler for when the button is pressed
	 */
	protected void renderIsPressed() {
		setAlpha(pressedAlpha);
		this.setCurrentTileIndex(1);
	}
	
	/**
	 * Default handler to display button when its not pressed
	 */	
	protected void renderDefault() {
		setAlpha(defaultAlpha);
		this.setCurrentTileIndex(0);
	}
	
	//=======================================================
	// Pressed/Released Handling Routines
	//=======================================================

	/**
	 * When the button is pressed
	 */
	public Boolean onDown(MotionEvent e) {
		mIsPressed = true;
		stateChanged();
		// The listener runs after the pressed tile is shown.
		if(mOnPressStartListener != null)
			mOnPressStartListener.onPressStart();
		
		return true;
	}
	
	/**
	 * When the button is released
	 */
	public Boolean onUp(MotionEvent e) {
		mIsPressed = false;
		stateChanged();
		if(mOnPressEndListener != null)
			mOnPressEndListener.onPressEnd();
		return true;
	}
	
	//=====================================================
	// Interfaces for Pressed and Released Handling
	//=====================================================
	
	public interface IOnPressStartListener{
		public void onPressStart();
	}
	
	public interface IOnPressEndListener {
		public void onPressEnd();
	}
	
	/**
	 * Set the Listener for the start of the button press
	 */
	public void setOnPressStartListener(final IOnPressStartListener onPressStartListener) {
		this.mOnPressStartListener = onPressStartListener;
	}
	
	/**
	 * Set the Listener for the end of the button press
	 */
	public void setOnPressEndListener(final IOnPressEndListener onPressEndListener) {
		this.mOnPressEndListener = onPressEndListener;
	}
	
	/**
	 * Can be overridden by derived classes, this routine should return whether this control should ignore touch events.
	 */
	protected boolean ignoreTouchEvents(){
		// Derived classes that override this also change how stateChanged renders.
		return this.mIsLocked || this.getDisabled();
	}

	//=====================================================
	// Scene Event handling
	//=====================================================
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Touches are still reported as handled while ignored, so they do not reach anything
		// beneath the button.
		if(!ignoreTouchEvents()){

			//If its an up event go ahead and forward it onto the on up routine
			// A cancel is treated like a release, so a held action ends.
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP ||
					pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL){		
				onUp(pSceneTouchEvent.getMotionEvent());
				
			}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){			// On press
				onDown(pSceneTouchEvent.getMotionEvent());
				
			}else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE && 			// On move event
					 !mIsPressed){															// when the button is not currently pressed but we move over it
				// Dragging a finger onto an idle button presses it without a fresh down event.
				onDown(pSceneTouchEvent.getMotionEvent());
				
			}			
		}
		
		return true;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The button reacts only through onAreaTouched, never to raw scene touches.
		return false;
	
	}			
	
	@Override
	public boolean contains(float pX, float pY){
		// Hit testing uses the enlarged touch rectangle rather than the sprite bounds.
		return RectangularShapeCollisionChecker.checkContains(mTouchRectangle, pX, pY);
	}
	
	@Override 
	public void reset(){
		// Clears the pressed look without calling the press-end listener.
		mIsPressed = false;
		stateChanged();
	}

	
}
