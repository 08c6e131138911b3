/* Stand-in for AndEngine's RunnablePoolUpdateHandler, written from the game's callers: hands out pool items
 * (allocating new ones when none is free), runs the posted ones at its next update, then takes them back. */
package org.anddev.andengine.util.pool;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public abstract class RunnablePoolUpdateHandler<T extends RunnablePoolItem> implements IUpdateHandler {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final ArrayList<T> mScheduledItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		return this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
	}

	public synchronized void postPoolItem(final T pPoolItem) {
		this.mScheduledItems.add(pPoolItem);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<T> items;
		synchronized (this) {
			items = new ArrayList<T>(this.mScheduledItems);
			this.mScheduledItems.clear();
		}
		for (final T item : items) {
			item.run();
			synchronized (this) {
				this.mAvailableItems.add(item);
			}
		}
	}

	@Override
	public synchronized void reset() {
		this.mScheduledItems.clear();
	}
}
