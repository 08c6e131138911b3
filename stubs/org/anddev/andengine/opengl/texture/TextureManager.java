/* Stand-in for AndEngine's TextureManager, written from the game's callers: the textures passed to loadTexture are
 * loaded at once into mTexturesLoaded (read by reflection by the game). Nothing is uploaded. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<Texture> mTexturesLoaded = new ArrayList<Texture>();

	public synchronized boolean loadTexture(final Texture pTexture) {
		if (this.mTexturesLoaded.contains(pTexture)) {
			return false;
		}
		this.mTexturesLoaded.add(pTexture);
		pTexture.mHardwareTextureID = this.mTexturesLoaded.size();
		return true;
	}

	public synchronized boolean unloadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}
}
