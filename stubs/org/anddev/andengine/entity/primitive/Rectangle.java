/* Stand-in for AndEngine's Rectangle, written from the game's callers: an untextured rectangle. Nothing is drawn. */
package org.anddev.andengine.entity.primitive;

public class Rectangle extends BaseRectangle {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
