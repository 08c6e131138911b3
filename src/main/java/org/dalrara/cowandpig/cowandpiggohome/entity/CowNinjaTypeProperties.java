package org.dalrara.cowandpig.cowandpiggohome.entity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.dalrara.cowandpig.cowandpiggohome.Sounds;
import org.dalrara.cowandpig.cowandpiggohome.Textures;

/**
 * Fixed properties of the COW ninja type: 125 wide, 110 high, tiled texture NINJA_COW and a single sound
 * id.
 */
public class CowNinjaTypeProperties implements INinjaTypeProperties {

	/*
	 * Variables
	 */

	// Region Library
	private TextureRegionLibrary mTextureRegionLibrary;

	// Sound ids
	private List<Integer> mSoundIds;

	/*
	 * Constructors
	 */

	public CowNinjaTypeProperties(TextureRegionLibrary pTextureRegionLibrary) {
		mTextureRegionLibrary = pTextureRegionLibrary;
		mSoundIds = new ArrayList<Integer>();
		// The list holds only ANIMAL_MOO. getSoundIds returns this same list object, so a caller that
		// changes it affects every later call.
		mSoundIds.add(Sounds.ANIMAL_MOO);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.dalrara.cowandpig.cowandpiggohome.entity.INinjaTypeProperties#getHeight
	 * ()
	 */
	@Override
	public float getHeight() {
		return 110;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.dalrara.cowandpig.cowandpiggohome.entity.INinjaTypeProperties#getTiledTextureRegion
	 * ()
	 */
	@Override
	public TiledTextureRegion getTiledTextureRegion() {
		// The region is looked up on each call rather than stored in the constructor.
		return mTextureRegionLibrary
				.getTiled(Textures.NINJA_COW);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.dalrara.cowandpig.cowandpiggohome.entity.INinjaTypeProperties#getWidth
	 * ()
	 */
	@Override
	public float getWidth() {
		return 125f;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.dalrara.cowandpig.cowandpiggohome.entity.INinjaTypeProperties#getNinjaType
	 * ()
	 */
	@Override
	public NinjaType getNinjaType() {
		return NinjaType.COW;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.dalrara.cowandpig.cowandpiggohome.entity.INinjaTypeProperties#getSoundIds
	 * ()
	 */
	@Override
	public List<Integer> getSoundIds() {
		return mSoundIds;
	}

}
