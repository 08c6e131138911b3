/* Stand-in for the library base class of AndEngine's TextureRegionLibrary, written from the game's callers: regions
 * by int id in mItems (read by reflection by the game); an unknown id gives null. */
package org.anddev.andengine.opengl.texture.region;

import android.util.SparseArray;

public class BaseTextureRegionLibrary {
	private final SparseArray<BaseTextureRegion> mItems = new SparseArray<BaseTextureRegion>();

	public synchronized void put(final int pID, final BaseTextureRegion pTextureRegion) {
		this.mItems.put(pID, pTextureRegion);
	}

	protected synchronized BaseTextureRegion getItem(final int pID) {
		return this.mItems.get(pID);
	}
}
