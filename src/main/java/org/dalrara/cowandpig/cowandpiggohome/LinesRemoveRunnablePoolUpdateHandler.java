/*
 * Update handler whose pool creates line-removal runnables on demand.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.anddev.andengine.util.pool.RunnablePoolUpdateHandler;

public class LinesRemoveRunnablePoolUpdateHandler extends
		RunnablePoolUpdateHandler<LinesRemoveRunnablePoolItem> {

	@Override
	protected LinesRemoveRunnablePoolItem onAllocatePoolItem() {
		return new LinesRemoveRunnablePoolItem();
	}

}
