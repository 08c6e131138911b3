/*
 * A pool update handler whose pool makes a new, empty StrokeRemoveRunnablePoolItem whenever it
 * needs another item.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.anddev.andengine.util.pool.RunnablePoolUpdateHandler;

public class StrokeRemoveRunnablePoolUpdateHandler extends RunnablePoolUpdateHandler<StrokeRemoveRunnablePoolItem>{

	@Override
	protected StrokeRemoveRunnablePoolItem onAllocatePoolItem() {
		return new StrokeRemoveRunnablePoolItem() ;
	}

}
