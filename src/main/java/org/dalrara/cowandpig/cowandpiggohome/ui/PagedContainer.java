/*
 * Builds a vertically paged, clipped view: pages are stacked full-height rectangles inside an
 * inner container drawn through a GL scissor box, and a translucent track with a thumb shows which
 * page is current. Touches go to a SurfaceScrollDetector, and its onScroll callback picks the next
 * or previous page through setPage. setPage only records targets; a per-frame update handler
 * slides the container and thumb toward them at a capped speed, then commits the page and clears
 * the scrolling flag. Page numbers in setPage and the position helpers start at 1, while getPage
 * and addPage take 0-based list indices.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import android.content.Context;
import android.view.WindowManager;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.entity.ClippingEntity;

public class PagedContainer extends Rectangle implements ScrollDetector.IScrollDetectorListener {
	private CameraProxy mCameraProxy;

	private static float SCROLL_BAR_WIDTH = 20;

	private ClippingEntity mClippingEntity;

	/**
	 * Container Y that the update handler moves toward; setPage sets it from
	 * calculatePagePosition.
	 */
	private float mTargetPosition = 0;

	private Rectangle mScrollBarRectangle;

	private int mDeviceWidth;

	private int mDeviceHeight;
	
	/**
	 * Page currently shown, 1-based; it only catches up with mTargetPage once the container has
	 * reached mTargetPosition.
	 */
	private int mPage = 1;

	private int mTargetPage = 1;

	private float mScrollBarTargetPosition = 0;

	/**
	 * True from setPage until the slide finishes; onScroll ignores gestures while it is set, so
	 * one drag moves at most one page.
	 */
	private boolean mScrolling = false;

	private SurfaceScrollDetector mScrollDetector;
	
	Rectangle mContainer;
	
	private Rectangle mScrollRectangle;
	
	private static float SCROLL_BAR_MARGIN = 20;

	LinkedList<IEntity> mPages;
	
	/**
	 * Speed cap in units per second; at 60 frames per second a frame moves at most about 16.7.
	 */
	private static float MAX_VELOCITY_Y = 1000;

	public PagedContainer(Context pContext, final float pX, final float pY, final float pWidth, final float pHeight,
			int numPages, CameraProxy cameraProxy) {
		super(pX, pY, pWidth, pHeight);
		mCameraProxy = cameraProxy;
		mPages = new LinkedList<IEntity>();

		this.setColor(0, 0, 0);
		this.setAlpha(0.0f);

		final int clipWidth = (int) pWidth;
		final int clipHeight = (int) pHeight;
		
		final float adjustedWidth;
		final float adjustedHeight;
		final float widthRatio;
		final float heightRatio;
		final float cameraHeight;
		
		{
			WindowManager windowManager = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);
			mDeviceWidth = windowManager.getDefaultDisplay().getWidth();
			mDeviceHeight = windowManager.getDefaultDisplay().getHeight();	
			
			final float cameraWidth = mCameraProxy.getWidth() * mCameraProxy.getZoomFactor();
			cameraHeight = mCameraProxy.getHeight() * mCameraProxy.getZoomFactor();
			
			// Device pixels per camera unit, used to turn the clip rectangle from scene
			// coordinates into screen pixels for glScissor.
			widthRatio = mDeviceWidth / cameraWidth;
			heightRatio = mDeviceHeight / cameraHeight;
			
			adjustedWidth = (int) (clipWidth * widthRatio);
			adjustedHeight = (int) (clipHeight * heightRatio);
			
		}

		mContainer = new Rectangle(0, 0, pWidth, pHeight) {

			@Override
			protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
				pGL.glPushMatrix();
				{
					pGL.glEnable(GL10.GL_SCISSOR_TEST);				

					// glScissor measures y from the bottom, so the top-based scene position is
					// flipped against the camera height; the box uses the constructor's pX and pY,
					// not the container's current position.
					final float bottom = cameraHeight - (pY + clipHeight);
					pGL.glScissor((int) (pX * widthRatio), (int)(bottom * heightRatio), (int)adjustedWidth, (int)adjustedHeight);
					// Children are drawn inside the scissor box, so pages pushed outside the
					// visible area are cut off.
					super.onManagedDraw(pGL, pCamera);
									
					pGL.glDisable(GL10.GL_SCISSOR_TEST);
				}
				pGL.glPopMatrix();
			}			
		};

		mContainer.setColor(0, 0, 0);
		mContainer.setAlpha(0.0f);

		this.attachChild(mContainer);
		
		// Track and thumb start with the same bounds; addPage then shrinks the thumb to one page's
		// share of the track.
		mScrollRectangle = new Rectangle(pWidth -SCROLL_BAR_MARGIN - SCROLL_BAR_WIDTH, SCROLL_BAR_MARGIN, SCROLL_BAR_WIDTH, pHeight - 2 * SCROLL_BAR_MARGIN);
		mScrollRectangle.setColor(0, 0, 0);
		mScrollRectangle.setAlpha(0.5f);
		this.attachChild(mScrollRectangle);
		
		mScrollBarRectangle = new Rectangle(pWidth -SCROLL_BAR_MARGIN - SCROLL_BAR_WIDTH, SCROLL_BAR_MARGIN, SCROLL_BAR_WIDTH, pHeight - 2 * SCROLL_BAR_MARGIN);
		mScrollBarRectangle.setColor(1, 1, 1);
		mScrollBarRectangle.setAlpha(0.5f);
		this.attachChild(mScrollBarRectangle);
		
		// addPage relies on mContainer and mScrollBarRectangle, so pages are added only after both
		// exist.
		for (int i = 0; i < numPages; i++) {
			addPage(i);
		}

		mScrollDetector = new SurfaceScrollDetector(this);
		// A drag must cover 100 units before onScroll fires.
		mScrollDetector.setTriggerScrollMinimumDistance(100);

		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Each frame moves the thumb and container toward their targets by at most the
				// capped step; once the remaining distance is under the cap the clamp returns it
				// exactly, so the equality tests eventually hold.
				if (mScrollBarRectangle.getY() != mScrollBarTargetPosition) {
					float diffY = mScrollBarTargetPosition - mScrollBarRectangle.getY();
					diffY = cutToMaxVelocityY(diffY, pSecondsElapsed);					
					mScrollBarRectangle.setPosition(getScrollBarXPosition(), mScrollBarRectangle.getY() + diffY);
				}
				
				if (mContainer.getY() != mTargetPosition) {
					float diffY = mTargetPosition - mContainer.getY();
					diffY = cutToMaxVelocityY(diffY, pSecondsElapsed);					
					mContainer.setPosition(0, mContainer.getY() + diffY);
				}

				// On arrival the target page becomes current, scrolling ends, and the thumb is
				// snapped to its exact spot.
				if (mContainer.getY() == mTargetPosition) {
					mPage = mTargetPage;
					mScrolling = false;
					positionScrollBar(mPage);
				}
			}

		});
		
		
	}
	
	private float[] calculatePos() {
		final float[] pos = new float[] { 0.0f, 0.0f };
		float x = getX();
		float y = getY();

		{
			IEntity parent = getParent();
			while (parent != null) {
				x += parent.getX();
				y += parent.getY();

				parent = parent.getParent();
			}
		}

		pos[0] = x;
		pos[1] = y;
		return pos;		
	}
	
	/**
	 * Clamps a signed step to MAX_VELOCITY_Y times the frame time and keeps its sign; a diff of
	 * -300 over 0.02 s becomes -20.
	 */
	private float cutToMaxVelocityY(float pValue, float pSecondsElapsed) {
		if(pValue > 0) {
			return Math.min(pValue, MAX_VELOCITY_Y * pSecondsElapsed);
		} else {
			return Math.max(pValue, -MAX_VELOCITY_Y * pSecondsElapsed);
		}
	}
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Every touch goes to the detector; returning true consumes it.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	public boolean isScrolling() {
		return mScrolling;
	}

	public IEntity getPage(int pageIndex) {
		return mPages.get(pageIndex);
	}

	public float getPageWidth() {
		return (getWidth() - SCROLL_BAR_MARGIN - SCROLL_BAR_WIDTH);
	}

	public float getPageHeight() {
		return getHeight();
	}

	public void addPage(int index) {
		final float width = getWidth();
		final float height = getHeight();

		// Each page sits one container height below the previous one, so index 2 with height 480
		// starts at y 960.
		Rectangle page = new Rectangle(0, index * height, width, height);
		page.setColor(0, 0, 0);
		page.setAlpha(0.0f);

		mContainer.attachChild(page);
		mPages.add(index, page);

		// Thumb height depends on the page count, so it is recomputed on every add.
		mScrollBarRectangle.setHeight(calculateScrollBarHeight());
		positionScrollBar(mPage);
	}

	private float getScrollBarXPosition() {
		return getWidth() - SCROLL_BAR_MARGIN - SCROLL_BAR_WIDTH;
	}

	private void positionScrollBar(int page) {
		float y = calculateScrollBarPosition(page);
		mScrollBarTargetPosition = y;
		mScrollBarRectangle.setPosition(getScrollBarXPosition(), y);
		
	}

	private float calculateScrollBarPosition(int page) {
		// With height 480 and 4 pages the thumb is 110 tall, so page 3 starts at 110 * 2 + 20 =
		// 240.
		return calculateScrollBarHeight() * (page - 1) + SCROLL_BAR_MARGIN;
	}

	private float calculateScrollBarHeight() {
		return (getHeight() - 2 * SCROLL_BAR_MARGIN) / mPages.size();
	}

	public void setPage(int page) {
		// Out-of-range pages are ignored, so scrolling past the first or last page does nothing.
		if (page <= mPages.size() && page >= 1) {
			mTargetPage = page;
			mTargetPosition = calculatePagePosition(mTargetPage);
			mScrollBarTargetPosition = calculateScrollBarPosition(mTargetPage);
			mScrolling = true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener#onScroll(org
	 * .anddev.andengine.input.touch.detector.ScrollDetector, org.anddev.andengine.input.touch.TouchEvent,
	 * float, float)
	 */
	@Override
	public void onScroll(ScrollDetector pScollDetector,
			TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		if (!mScrolling) {
			// A negative distance (finger moving up) advances a page and a positive one goes back;
			// stepping from mTargetPage means the step starts from where the container is headed.
			if (pDistanceY < 0) {
				setPage(mTargetPage + 1);
			} else if (pDistanceY > 0) {
				setPage(mTargetPage - 1);
			}
		}
	}

	public float calculatePagePosition(int page) {
		// Negated offset of the page's top; page 3 with height 480 gives -960, lifting the
		// container so that page fills the view.
		return -(page - 1) * getHeight();
	}
	
	public Boolean sameSign(final float x, final float y) 
	{ 
	   // true iff both are negative or both are non-negative
	   return (x < 0) == (y < 0);
	}
}
