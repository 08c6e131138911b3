/* Stand-in for AndEngine's TextureOptions, written from the game's callers: the named filtering/wrapping presets. */
package org.anddev.andengine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions(GL10.GL_NEAREST, GL10.GL_CLAMP_TO_EDGE, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL10.GL_LINEAR, GL10.GL_CLAMP_TO_EDGE, true);
	public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(GL10.GL_LINEAR, GL10.GL_REPEAT, false);

	/**
	 * This stub keeps one filter and one wrap for both axes, where AndEngine keeps separate
	 * min/mag filters and S/T wraps.
	 */
	public final int mFilter;
	public final int mWrap;
	public final boolean mPreMultipyAlpha;

	private TextureOptions(final int pFilter, final int pWrap, final boolean pPreMultipyAlpha) {
		this.mFilter = pFilter;
		this.mWrap = pWrap;
		this.mPreMultipyAlpha = pPreMultipyAlpha;
	}
}
