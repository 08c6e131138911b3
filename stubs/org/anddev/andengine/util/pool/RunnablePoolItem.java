/* Stand-in for AndEngine's RunnablePoolItem, written from the game's callers: reusable work run by a
 * RunnablePoolUpdateHandler. */
package org.anddev.andengine.util.pool;

public abstract class RunnablePoolItem implements Runnable {
	@Override
	public abstract void run();
}
