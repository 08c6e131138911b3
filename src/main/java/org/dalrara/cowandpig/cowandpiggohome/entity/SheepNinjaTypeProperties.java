package org.dalrara.cowandpig.cowandpiggohome.entity;

import java.util.List;

import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.dalrara.cowandpig.cowandpiggohome.Textures;

/**
 * Fixed 87 × 93 size and tiled region NINJA_SHEEP. getSoundIds returns null rather than an empty list, so
 * callers must check for null.
 */
public class SheepNinjaTypeProperties implements INinjaTypeProperties {

	private TextureRegionLibrary mTextureRegionLibrary;
	
	public SheepNinjaTypeProperties(TextureRegionLibrary pTextureRegionLibrary) {
		mTextureRegionLibrary = pTextureRegionLibrary;
	}
	
	@Override
	public float getHeight() {
		return 93.0f;
	}

	@Override
	public TiledTextureRegion getTiledTextureRegion() {
		return mTextureRegionLibrary.getTiled(Textures.NINJA_SHEEP);
	}

	@Override
	public float getWidth() {
		return 87.0f;
	}

	@Override
	public NinjaType getNinjaType() {
		return NinjaType.SHEEP;
	}

	@Override
	public List<Integer> getSoundIds() {
		return null;
	}

}
