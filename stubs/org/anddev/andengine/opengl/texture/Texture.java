/* Stand-in for AndEngine's Texture, written from the game's callers: a width x height texture and the image sources
 * placed on it. Nothing is uploaded; the hardware id is given when the TextureManager loads it. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class Texture {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;
	private final ArrayList<AssetTextureSource> mTextureSources = new ArrayList<AssetTextureSource>();
	int mHardwareTextureID = -1;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public TextureOptions getTextureOptions() {
		return this.mTextureOptions;
	}

	public int getHardwareTextureID() {
		return this.mHardwareTextureID;
	}

	public void addTextureSource(final AssetTextureSource pTextureSource, final int pTexturePositionX, final int pTexturePositionY) {
		this.mTextureSources.add(pTextureSource);
	}
}
