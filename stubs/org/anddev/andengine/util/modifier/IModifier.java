/* Stand-in for AndEngine's IModifier, written from the game's callers: something that changes an item over time. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	float getDuration();

	/** Advances the modifier on pItem; returns true once it has finished for that item. */
	boolean onUpdate(float pSecondsElapsed, T pItem);
}
