/*
 * Shows a loading screen with the game icon and waits for the engine to load its textures before
 * it touches every texture region once. An update handler calls isReady each frame. isReady reads
 * the TextureManager's private loaded-texture list by reflection and returns true only when the
 * list holds exactly 83 entries. On the first frame that passes, the handler sets mLoadedSprites
 * and runs constructSpritesForTextures. That method reads the TextureRegionLibrary's private
 * items, attaches an off-screen sprite for each region and then calls the listener's loaded().
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.dalrara.cowandpig.cowandpiggohome.Constants;
import org.dalrara.cowandpig.cowandpiggohome.IResourcesLoadedListener;
import org.dalrara.cowandpig.cowandpiggohome.Textures;

/**
 * A scene used to preload all of the texture regions by attaching an off-screen sprite for each of them.
 */
public class ResourceLoadingScene extends Scene {

	/**
	 * Holds whatever the last isReady call read; it stays null until a read succeeds.
	 */
	private ArrayList<Texture> mLoadedTextures;
	private boolean mLoadedSprites = false;
	private TextureManager mTextureManager;
	private TextureRegionLibrary mTextureRegionLibrary;
	private FontManager mFontManager;
	private FontLibrary mFontLibrary;
	private SoundManager mSoundManager;
	private SoundLibrary mSoundLibrary;
	private IResourcesLoadedListener mResourcesLoadedListener;
	
	public ResourceLoadingScene(Context pContext, TextureManager pTextureManager, TextureRegionLibrary pTextureRegionLibrary,
			SoundManager pSoundManager, SoundLibrary pSoundLibrary, FontManager pFontManager, FontLibrary pFontLibrary, IResourcesLoadedListener pResourcesLoadedListener) {
		super(1);
		this.mTextureManager = pTextureManager;
		this.mTextureRegionLibrary = pTextureRegionLibrary;
		this.mResourcesLoadedListener = pResourcesLoadedListener;
		this.mSoundManager = pSoundManager;
		this.mSoundLibrary = pSoundLibrary;
		this.mFontLibrary = pFontLibrary;
		this.mFontManager = pFontManager;

		ColorBackground cb = new ColorBackground(255f, 255f, 255f, 1.0f);
		this.setBackground(cb);
		
		Sprite gameIcon = new Sprite(0, 0, pTextureRegionLibrary.get(Textures.USVSTHEMICON));
		gameIcon.setPosition(0, 0);
		this.attachChild(gameIcon);
		
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isReady()) {
					// The flag stops the sprites from being built twice, but isReady, with its
					// reflection and its log line, still runs on every later frame.
					if (!mLoadedSprites) {
						mLoadedSprites = true;
						constructSpritesForTextures();
					}
				}
			}
			
		});
	}
	
	public void constructSpritesForTextures() {
		try {
			// HACK to get an internal private list of texture regions
			Field textureSpritesField = TextureRegionLibrary.class.getSuperclass().getDeclaredField("mItems");
			textureSpritesField.setAccessible(true);
			SparseArray<BaseTextureRegion> mItems = (SparseArray<BaseTextureRegion>) textureSpritesField.get(this.mTextureRegionLibrary);
			int numTextureRegions = mItems.size();
			for (int i = 0; i < numTextureRegions; i++){
				// Regions that are neither tiled nor a plain TextureRegion get no sprite.
				if (mItems.valueAt(i) instanceof TiledTextureRegion) {
					// Off-screen, so the sprite is attached to the scene without
					// being in view.
					TiledSprite tiledSprite = new TiledSprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, (TiledTextureRegion)mItems.valueAt(i));
					this.attachChild(tiledSprite);
				} else if (mItems.valueAt(i) instanceof TextureRegion) {
					Sprite sprite = new Sprite(Constants.OFF_SCREEN_X, Constants.OFF_SCREEN_Y, (TextureRegion)mItems.valueAt(i));
					this.attachChild(sprite);
				}
			}
			// Runs only after every region has its sprite attached; any reflection exception above
			// skips this call.
			this.mResourcesLoadedListener.loaded();
		} catch (SecurityException e) {
			e.printStackTrace();
		} 
		catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	public boolean isReady() {
		try {
			// HACK to get the internal private list of loaded textures
			Field loadedTexturesField = TextureManager.class.getDeclaredField("mTexturesLoaded");
			loadedTexturesField.setAccessible(true);
			// Fetched again on every call and not copied, so the size follows the manager's list
			// as textures load.
			mLoadedTextures = (ArrayList<Texture>) loadedTexturesField.get(this.mTextureManager);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		Log.d("RESOURCE", Integer.toString(mLoadedTextures.size()));
		// Any count other than exactly 83, more or fewer, keeps the scene waiting.
		return mLoadedTextures.size() == 83;
	}
}
