/* Stand-in for AndEngine's TextureRegionLibrary, written from the game's callers: plain and tiled regions by id;
 * an unknown id gives null. */
package org.anddev.andengine.opengl.texture.region;

public class TextureRegionLibrary extends BaseTextureRegionLibrary {
	public TextureRegion get(final int pID) {
		return (TextureRegion) this.getItem(pID);
	}

	public TiledTextureRegion getTiled(final int pID) {
		return (TiledTextureRegion) this.getItem(pID);
	}
}
