/* Stand-in for AndEngine's IUpdateHandler, written from the game's callers: something updated once per engine update. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
