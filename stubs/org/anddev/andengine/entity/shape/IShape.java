/* Stand-in for AndEngine's IShape, written from the game's callers: an entity with a size, a hit test and a
 * collision test. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

public interface IShape extends IEntity {
	float getWidth();

	float getHeight();

	float getBaseWidth();

	float getBaseHeight();

	boolean collidesWith(IShape pOtherShape);

	boolean contains(float pX, float pY);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
