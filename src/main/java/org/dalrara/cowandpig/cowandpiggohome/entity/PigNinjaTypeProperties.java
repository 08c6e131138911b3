/*
 * Supplies the pig variant of a ninja: a 115 by 100 sprite from the NINJA_PIG texture, the PIG
 * type, and three oink sounds that NinjaActor picks from at random when shouting.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.dalrara.cowandpig.cowandpiggohome.Sounds;
import org.dalrara.cowandpig.cowandpiggohome.Textures;

public class PigNinjaTypeProperties implements INinjaTypeProperties {
    
	private TextureRegionLibrary mTextureRegionLibrary;
	private List<Integer> mSoundIds;
	
    public PigNinjaTypeProperties(TextureRegionLibrary pTextureRegionLibrary) {
    	mTextureRegionLibrary = pTextureRegionLibrary;
    	// The sound list is built once and getSoundIds returns it as is, so every caller sees this
    	// same list.
    	mSoundIds = new ArrayList<Integer>();
    	mSoundIds.add(Sounds.ANIMAL_OINK);
    	mSoundIds.add(Sounds.ANIMAL_OINK_DEEP);
    	mSoundIds.add(Sounds.ANIMAL_OINK_DEPRESSED);
    }
    @Override
    public float getHeight() {
        return 100;
    }
    @Override
    public TiledTextureRegion getTiledTextureRegion() {
        return mTextureRegionLibrary.getTiled(Textures.NINJA_PIG);
    }
    @Override
    public float getWidth() {
        return 115;
    }
    @Override
    public NinjaType getNinjaType() {
        return NinjaType.PIG;
    }
	@Override
	public List<Integer> getSoundIds() {
		return mSoundIds;
	}
}
