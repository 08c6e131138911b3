/*
 * Overlay contract: construct builds it into a scene, then show and hide.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.entity.scene.Scene;

public interface ISplash {

	public void show();
	
	public void hide();
	
	public void construct(Scene scene);

}
