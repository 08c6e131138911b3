/* Stand-in for AndEngine's GLHelper, written from the game's callers: the GL state helpers, which draw nothing and
 * make no GL call. No vertex buffer objects. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GLHelper {
	public static boolean EXTENSIONS_VERTEXBUFFEROBJECTS = false;

	public static void enableTextures(final GL10 pGL) {
	}

	public static void disableTextures(final GL10 pGL) {
	}

	public static void enableTexCoordArray(final GL10 pGL) {
	}

	public static void disableTexCoordArray(final GL10 pGL) {
	}

	public static void enableDither(final GL10 pGL) {
	}

	public static void lineWidth(final GL10 pGL, final float pLineWidth) {
	}

	public static void setColor(final GL10 pGL, final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
	}

	public static void bindTexture(final GL10 pGL, final int pHardwareTextureID) {
	}

	public static void texCoordPointer(final GL10 pGL, final FastFloatBuffer pTextureCoordinates) {
	}

	public static void texCoordZeroPointer(final GL11 pGL11) {
	}
}
