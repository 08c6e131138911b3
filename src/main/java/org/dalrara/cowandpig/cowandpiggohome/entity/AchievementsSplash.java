/*
 * Full-screen tinted overlay that shows achievement badges in pages. construct builds the fixed
 * parts (a container sprite, a sun burst, a title sprite and a paged container) and attaches the
 * overlay to the parent scene. setAchievements stores the list, and show then moves the overlay
 * on-screen and fills pages with eight badge entries each. wordWrap and getMaxString split each
 * achievement name into lines that fit the entry width. hide parks the overlay back at the
 * off-screen coordinates but leaves its pages in place.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.util.GLHelper;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.Fonts;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.achievements.Achievement;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.MultiRowLayout;
import org.dalrara.cowandpig.cowandpiggohome.ui.PagedContainer;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToggleButtonControl;

/**
 * Overlay that is parked off-screen while hidden. show moves it to (0, 0) and
 * hide moves it back.
 */
public class AchievementsSplash extends Rectangle implements ISplash {

	/**
	 * Size of the paged container, which construct places at (65, 120).
	 */
	private static int PAGE_CONTAINER_WIDTH = 550;
	private static int PAGE_CONTAINER_HEIGHT = 330;
	
	private static int PAGE_CONTAINER_MARGIN = 10;
	
	private static int BADGE_HEIGHT = 105;
	private static int BADGE_WIDTH = 96;
	
	/**
	 * Each entry is wider than its badge, so the badge is centred with an offset of (125 - 96) / 2
	 * = 14 in integer arithmetic, leaving room for the wrapped name lines.
	 */
	private static int ENTRY_WIDTH = 125;

	
	private FontLibrary mFontLibrary;
	private TextureRegionLibrary mTextureRegionLibrary;

	private PagedContainer mPagedContainer;
	
	private Sprite mBadgesContainerSprite;
	private ToggleButtonControl mNextButton;
	/**
	 * Stays null until setAchievements is called; in that case show only moves the overlay and
	 * builds no pages.
	 */
	private List<Achievement> mAchievements;
	private CameraProxy mCameraProxy;
	private Context mContext;
	
	public void setAchievements(final List<Achievement> achievements){
		mAchievements = achievements;
	}

	/**
	 * Constructor for the splash screen.
	 * @param pContext
	 * @param pTextureManager
	 * @param pTextureRegionLibrary - a <code>TextureRegionLibrary</code> that stores all of the
	 * 								  textures for the level.
	 * @param pFontLibrary - a <code>FontLibrary</code> that stores all the fonts for the level.
	 * @param pSoundManager
	 * @param pSoundLibrary
	 * @param pCameraProxy
	 */
	public AchievementsSplash(Context pContext, final TextureManager pTextureManager, final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, final SoundManager pSoundManager, final SoundLibrary pSoundLibrary, CameraProxy pCameraProxy) {
		// Starts parked off-screen at the camera's width and height, and stays there until show
		// moves it to (0, 0).
		super(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, pCameraProxy.getWidth(), pCameraProxy.getHeight());
		mFontLibrary = pFontLibrary;
		mTextureRegionLibrary = pTextureRegionLibrary;
		mCameraProxy = pCameraProxy;
		mContext = pContext;
		
	}
	
	/* (non-Javadoc)
	 * @see ISplash#construct(org.anddev.andengine.entity.scene.Scene)
	 */
	public void construct(final Scene parent) {
		// Black at alpha 0.1 gives a faint dark tint over the scene behind.
		setColor(0.0f, 0.0f, 0.0f);
		setAlpha(0.1f);
		// The container sprite is scaled by the camera zoom factor so that it fills the visible
		// area.
		final float width = mCameraProxy.getWidth() * (mCameraProxy.getZoomFactor());
		final float height = mCameraProxy.getHeight() * (mCameraProxy.getZoomFactor());
		
		final TextureRegion region = mTextureRegionLibrary.get(Textures.ACHIEVEMENTS_SPLASH_BADGES_CONTAINER);
		mBadgesContainerSprite = new Sprite(0, 0, width, height, region);
		attachChild(mBadgesContainerSprite);
		
		final SunBurst sunBurst = new SunBurst(-270.0f, -500, 1200);
		// Children draw in attach order, so the sun burst sits over the container sprite and under
		// the title and pages attached after it.
		attachChild(sunBurst);
		
		final TextureRegion badgesRegion = mTextureRegionLibrary.get(Textures.ACHIEVEMENTS_SPLASH_BADGES_COLLECTED_TITLE);
		final Sprite badgesSprite = new Sprite(32.0f, 25.0f, 610, 100, badgesRegion){
			@Override
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
		};
		attachChild(badgesSprite);
		
		/* Create the paged container. */
		mPagedContainer = new PagedContainer(mContext, 65, 120, PAGE_CONTAINER_WIDTH, PAGE_CONTAINER_HEIGHT, 1, mCameraProxy);
		attachChild(mPagedContainer);
		
		parent.attachChild(this);
		// The overlay attaches itself first; registering the paged container lets touches on the
		// scene reach it.
		parent.registerTouchArea(mPagedContainer);
	}

	/* (non-Javadoc)
	 * @see ISplash#show()
	 */
	public void show() {
		final Font badgeFont = mFontLibrary.get(Fonts.ACHIEVEMENT_BADGE);
		
		setPosition(0, 0);
		if(mAchievements != null){
			final List<Achievement> achievements = mAchievements;
			int currentCount = 0;
			int pageNum = 0;
			float currentRowMaxY = 0;
			// Page 0 must already exist in the container; each page gets its own layout, and its
			// alpha is zeroed so that only its entries show.
			MultiRowLayout multiRowLayout = new MultiRowLayout(0, 0, mPagedContainer.getPageWidth(),  mPagedContainer.getHeight(), 4);
			mPagedContainer.getPage(pageNum).attachChild(multiRowLayout);
			multiRowLayout.setAlpha(0);
			for(Achievement achievement : achievements){
				// After eight entries the current page is laid out and a new page is added. For
				// example, ten achievements give eight entries on page 0 and two on page 1.
				if(currentCount == 8){
					multiRowLayout.layout();
					currentCount = 0;
					pageNum++;
					mPagedContainer.addPage(pageNum);
					multiRowLayout = new MultiRowLayout(0, 0, mPagedContainer.getPageWidth(),  mPagedContainer.getHeight(), 4);
					mPagedContainer.getPage(pageNum).attachChild(multiRowLayout);
					multiRowLayout.setAlpha(0);
				}
				
				TextureRegion badgeTextureRegion; 
				// Locked achievements all share the locked icon instead of their own badge.
				if( !achievement.getIsAchieved()){
					badgeTextureRegion = mTextureRegionLibrary.get(Textures.ACHIEVEMENTS_LOCKED_ICON);
				} else {
					badgeTextureRegion = mTextureRegionLibrary.get(achievement.getTextureId());
				}
				
				// The row is a transparent holder sized to one badge, with the name lines attached
				// below it.
				final Rectangle row = new Rectangle(0, 0, ENTRY_WIDTH, BADGE_HEIGHT);
				final Sprite badgeSprite = new Sprite((ENTRY_WIDTH - BADGE_WIDTH) / 2, 0, BADGE_WIDTH, BADGE_HEIGHT, badgeTextureRegion);
				row.attachChild(badgeSprite);
				row.setAlpha(0);
				
				final String achievementName = achievement.getName();
				final List<String> wordBroken = wordWrap(badgeFont, achievementName, ENTRY_WIDTH);
				float yCoordinate = BADGE_HEIGHT;
				for(String s: wordBroken){
					final ChangeableText achievementText = new ChangeableText(0, 0, badgeFont, s);
					// Each line is centred within the entry width and stacked from y = 105
					// downward, one font line height apart.
					achievementText.setPosition((ENTRY_WIDTH - achievementText.getWidth()) / 2, yCoordinate);
					yCoordinate += badgeFont.getLineHeight();
					row.attachChild(achievementText);
				}
				if(yCoordinate > currentRowMaxY){
					currentRowMaxY = yCoordinate;
				}

				multiRowLayout.add(row);
				currentCount++;
			}
			// The last page, which may be partly filled, is only laid out here after the loop.
			multiRowLayout.layout();
		}
	}
	

    /**
     * Appends characters from the last to the first, so "abc" becomes "cba", and an empty source
     * gives an empty result.
     */
    public String reverseString( final String source ){
        int i, len = source.length();
        final StringBuffer dest = new StringBuffer( len );

        for (i = (len - 1); i >= 0; i--)
        dest.append( source.charAt( i ) );
        return dest.toString();
    }
    
    /**
     * Removes one trailing character at a time until the font width fits, which returns the
     * longest prefix that fits maxWidth.
     */
    public String getMaxString(final Font font, final String data, final float maxWidth){
    	String dataCopy = data;
    	while( font.getStringWidth(dataCopy) > maxWidth){
    		dataCopy = dataCopy.substring(0, dataCopy.length() - 1);
    	}
    	return dataCopy;
    }
    
    /**
     * While the text is too wide and still has a space, it takes the longest fitting prefix, cuts
     * it at that prefix's last space, emits the part before the space and continues with the
     * trimmed remainder. For example, if "Big Red Barn" fits only as "Big Red B", it emits "Big
     * Red" and then "Barn". When the fitting prefix has no space, the cut falls before its last
     * character. A single word with no space is never split, even when it is too wide.
     */
    public List<String> wordWrap(final Font font, final String data, final float maxWidth){
    	final List<String> broken = new ArrayList<String>();
    	String dataCopy = data;
    	
    	while( font.getStringWidth(dataCopy) > maxWidth && dataCopy.contains(" ")){
    		final String wordwrapString = getMaxString(font, dataCopy, maxWidth);
    		int wordwrapIndex = wordwrapString.lastIndexOf(" ");
    		if(wordwrapIndex == -1){
    			wordwrapIndex = wordwrapString.length() - 1;
    		}
    		final String newString = wordwrapString.substring(0, wordwrapIndex);
    		/* Drop the leading space so the next pass cannot split at index 0 again. */
    		dataCopy = dataCopy.substring(newString.length(), dataCopy.length()).trim();
    		broken.add(newString.trim());
    	}
    	broken.add(dataCopy.trim());

    	return broken;
    }
	
	public interface IAchievementsSplashListener {
		public void onAchievementsViewed();
	}

	public void hide() {
		// The overlay is only moved; badges and pages built by show stay attached.
		setPosition(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y);
	}

}
