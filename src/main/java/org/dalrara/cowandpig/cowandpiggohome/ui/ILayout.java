/*
 * Contract for a shape container: add collects shapes and layout positions them.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import org.anddev.andengine.entity.shape.IShape;

public interface ILayout {

	public void layout();
	
	public void add(IShape pShape);
}
