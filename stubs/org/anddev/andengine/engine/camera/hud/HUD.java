/* Stand-in for AndEngine's HUD, written from the game's callers: a scene without layers, drawn over the camera; its
 * touches come in camera (screen) coordinates. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
