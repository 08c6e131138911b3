/* Stand-in for AndEngine's IBackground, written from the game's callers: what a scene draws behind its children. */
package org.anddev.andengine.entity.scene.background;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;

public interface IBackground {
	void onDraw(GL10 pGL, Camera pCamera);
}
