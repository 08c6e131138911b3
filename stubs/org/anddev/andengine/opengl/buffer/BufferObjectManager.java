/* Stand-in for AndEngine's BufferObjectManager, written from the game's callers: one always-present instance that
 * marks buffers as loaded or unloaded. Nothing is uploaded. */
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static final BufferObjectManager sActiveInstance = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return sActiveInstance;
	}

	public void loadBufferObject(final BufferObject pBufferObject) {
		pBufferObject.mLoaded = true;
	}

	public void unloadBufferObject(final BufferObject pBufferObject) {
		pBufferObject.mLoaded = false;
	}
}
