/*
 * Pooled runnable that disposes one actor when run; setActor must be called first, or run throws a
 * NullPointerException.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.anddev.andengine.util.pool.RunnablePoolItem;
import org.dalrara.cowandpig.cowandpiggohome.entity.IActor;

public class ActorRemoveRunnablePoolItem extends RunnablePoolItem {
	
	private IActor mActor;
	
	public void setActor(IActor pActor) {
		this.mActor = pActor;
	}

	@Override
	public void run() {
		this.mActor.dispose();
	}

}
