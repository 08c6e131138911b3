/*
 * A shape that can be given Scene area-touch listeners for touches on it.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;

public interface ITouchableShape extends IShape {
	public void addTouchHandler(Scene.IOnAreaTouchListener pOnAreaTouchListener);
}
