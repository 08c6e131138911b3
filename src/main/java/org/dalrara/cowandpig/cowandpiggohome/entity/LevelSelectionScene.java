/*
 * Shows one episode's levels as a grid of tappable icons on horizontally paged screens. The
 * constructor adds a centred title, fills the PagedContainer with up to eight icons per page,
 * adding a page whenever more levels remain, and places a background sprite and a sunburst on the
 * back layer. Each icon is its own touch area and reports a tap on an unlocked level to the
 * ILevelSelectionListener. Taps are ignored while the pages are scrolling.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.util.GLHelper;
import org.dalrara.cowandpig.cowandpiggohome.Fonts;
import org.dalrara.cowandpig.cowandpiggohome.GameDataManager;
import org.dalrara.cowandpig.cowandpiggohome.Textures;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.EpisodeConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.ui.PagedContainer;

public class LevelSelectionScene extends Scene {
    
    private GameDataManager mGameDataManager;
    private EpisodeConfiguration mEpisodeConfiguration;
    TextureRegionLibrary mTextureRegionLibrary;
    /**
     * Icon grid geometry in pixels; the lock sizes are the lock sprite's size inside an icon.
     */
    static float ICON_WIDTH = 100.0f;
    static float ICON_HEIGHT = 93.0f;
    static float NUM_COLUMNS = 4;
    static float NUM_ROWS = 2;
    static float LOCK_ICON_WIDTH = 31;
    static float LOCK_ICON_HEIGHT = 42;
    ILevelSelectionListener mLevelSelectionListener;
    FontLibrary mFontLibrary;
    PagedContainer mPagedContainer;
    
    public LevelSelectionScene(final EpisodeConfiguration episode,
                                Context pContext,
                                TextureManager pTextureManager,
                                TextureRegionLibrary pTextureRegionLibrary, 
                                FontLibrary pFontLibrary,
                                SoundManager pSoundManager,
                                SoundLibrary pSoundLibrary,
                                CameraProxy pCameraProxy,
                                GameDataManager gameDataManager,
                                ILevelSelectionListener pLevelSelectionListener) {
        // Three layers: child 1 holds the background and sunburst, child 2 holds the paged
        // container.
        super(3);

        this.mGameDataManager = gameDataManager;
        this.mEpisodeConfiguration = episode;
        this.mTextureRegionLibrary = pTextureRegionLibrary;
        this.mLevelSelectionListener = pLevelSelectionListener;
        this.mFontLibrary = pFontLibrary;
        
        Font smallFont =  this.mFontLibrary.get(Fonts.WIN_SPLASH_TEXT_SMALL);
        
        // Centres the episode name horizontally on the camera width, 20 px from the top.
        float textXPos = (pCameraProxy.getWidth() - smallFont.getStringWidth(episode.getEpisodeName()))/2;
        Text text = new Text(textXPos, 20.0f, smallFont, episode.getEpisodeName());
        this.attachChild(text);
        
        ColorBackground background = new ColorBackground(1.0f, 1.0f, 1.0f, 1.0f);
        this.setBackground(background);
        
        this.mPagedContainer = new PagedContainer(pContext, 0, 60, 800, 420, 1, pCameraProxy);
        float pageWidth = mPagedContainer.getPageWidth();
        float pageHeight = mPagedContainer.getPageHeight();
        this.getChild(2).attachChild(mPagedContainer);
        
        int row = 0;
        int column = 0;

        // The horizontal gap is equal at both edges and between columns: on an 800-wide page,
        // (800 - 4*100)/5 = 80.
        float horizontalMargin = (pageWidth - NUM_COLUMNS*ICON_WIDTH)/(NUM_COLUMNS+1);
        // Same rule vertically: if the page height is 420, (420 - 2*93)/3 = 78.
        float verticalMargin = (pageHeight - NUM_ROWS*ICON_HEIGHT)/(NUM_ROWS+1);  
        
        int item = 0;
        int page = 0;
        // Levels are numbered from 1 up to the episode's level count; an episode with no levels
        // gets an empty first page.
        for (int i=1; i<=this.mGameDataManager.getNumberOfLevels(this.mEpisodeConfiguration.getEpisodeId()); i++)
        {
            item++;
            // Locked state is read once here, so the icons reflect unlock status only at
            // construction time.
            Sprite icon = constructIcon(this.mEpisodeConfiguration.getEpisodeId(), i, !this.mGameDataManager.isLevelUnlocked(this.mEpisodeConfiguration.getEpisodeId(), i));
            this.mPagedContainer.getPage(page).attachChild(icon);
            registerTouchArea(icon);
            
            // Example: column 2, row 1 with the margins above gives x = 200 + 3*80 = 440 and y =
            // 93 + 2*78 = 249.
            icon.setPosition(ICON_WIDTH * column + (column + 1) * horizontalMargin, ICON_HEIGHT*row + (row+1)*verticalMargin);
            
            column++;
            if (column == NUM_COLUMNS)
            {
                row++;
                column = 0;
            }
            
            // Once a page holds NUM_COLUMNS*NUM_ROWS (8) icons and levels follow, layout restarts at
            // the top-left of a newly added page.
            if (NUM_COLUMNS * NUM_ROWS == item && i < this.mGameDataManager.getNumberOfLevels(this.mEpisodeConfiguration.getEpisodeId()))
            {
                item = 0;
                row = 0;
                column = 0;
                page++;
                this.mPagedContainer.addPage(page);
            }
            
        }

        // Registered after the icons, so each icon gets its own touch area alongside the
        // container's.
        this.registerTouchArea(this.mPagedContainer);
        
        // Full-screen 800x480 backdrop; its onInitDraw turns on texturing, the texture-coordinate
        // array and dithering before it draws.
        Sprite backgroundSprite = new Sprite(0, 0, 800, 480, 
        		pTextureRegionLibrary.get(Textures.LEVEL_SELECTION_BACKGROUND))
        {
    		@Override
    		protected void onInitDraw(GL10 pGL) {
    		     super.onInitDraw(pGL);
    		     GLHelper.enableTextures(pGL);
    		     GLHelper.enableTexCoordArray(pGL);
    		     GLHelper.enableDither(pGL);
    		}
        };
        
        this.getChild(1).attachChild(backgroundSprite);
        
        
        SunBurst sb = new SunBurst(-340, -300, 1200.0f);
        // Attached after the background on the same layer, so it is drawn over it.
        this.getChild(1).attachChild(sb);
        
    }

    /**
     * Builds an unpositioned icon; the caller places it. Unlocked icons show the level number and
     * locked ones show a lock.
     */
    private Sprite constructIcon(final int episode, final int level, final boolean isLocked)
    {
        Sprite iconSprite = new Sprite(0, 0, ICON_WIDTH, ICON_HEIGHT, this.mTextureRegionLibrary.get(Textures.LEVEL_SELECTION_PIG_ICON))
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Returns true only when the tap started a level, so a touch on a locked icon, a
                // touch during scrolling or a non-up event is left unconsumed.
                boolean handled = false;
                if (!LevelSelectionScene.this.mPagedContainer.isScrolling())
                {
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
                    {
                        if (!isLocked)
                        {
                            LevelSelectionScene.this.mLevelSelectionListener.playLevel(episode, level);
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        };
        
        if (!isLocked)
        {
	        Font smallFont =  this.mFontLibrary.get(Fonts.WIN_SPLASH_TEXT_SMALL);
	        
	        Text text = new Text(0, 0, smallFont, String.valueOf(level));
	        float textX = (ICON_WIDTH - text.getWidth())/2;
	        // Centred in the icon, then pushed 10 px lower.
	        float textY = (ICON_HEIGHT - text.getHeight())/2 + 10;
	        text.setPosition(textX, textY);
	        iconSprite.attachChild(text);
        }
        else 
        {
            Sprite lockSprite = new Sprite(0, 0, LOCK_ICON_WIDTH, LOCK_ICON_HEIGHT, this.mTextureRegionLibrary.get(Textures.LEVEL_SELECTION_LOCK_ICON));
            iconSprite.attachChild(lockSprite);
            float lockX = (ICON_WIDTH - lockSprite.getWidth())/2;
            // Example: x = (100 - 31)/2 = 34.5 and y = (93 - 42)/2 + 3 = 28.5.
            float lockY = (ICON_HEIGHT - lockSprite.getHeight())/2 + 3;
            lockSprite.setPosition(lockX, lockY);
        }
        return iconSprite;
    }
    /**
     * Receives the episode id and the 1-based level number of an unlocked, tapped icon.
     */
    public interface ILevelSelectionListener
    {
        public void playLevel(int episode, int level);
    }
}
