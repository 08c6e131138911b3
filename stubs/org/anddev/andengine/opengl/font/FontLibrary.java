/* Stand-in for AndEngine's FontLibrary, written from the game's callers: fonts by int id; an unknown id gives null. */
package org.anddev.andengine.opengl.font;

import android.util.SparseArray;

public class FontLibrary {
	private final SparseArray<Font> mItems = new SparseArray<Font>();

	public synchronized void put(final int pID, final Font pFont) {
		this.mItems.put(pID, pFont);
	}

	public synchronized Font get(final int pID) {
		return this.mItems.get(pID);
	}
}
