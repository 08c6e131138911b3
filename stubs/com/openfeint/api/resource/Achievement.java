/* Stand-in for an OpenFeint achievement: unlocking records the id in this process. */
package com.openfeint.api.resource;

import java.util.HashSet;

public class Achievement {
	private static final HashSet<String> UNLOCKED = new HashSet<String>();

	public final String resourceID;

	public Achievement(final String pId) {
		resourceID = pId;
	}

	public void unlock(final UnlockCB pCallback) {
		final boolean newUnlock;
		synchronized (UNLOCKED) {
			newUnlock = UNLOCKED.add(resourceID);
		}
		// This answers at once on the calling thread and never calls onFailure, unlike OpenFeint,
		// which asks its server.
		pCallback.onSuccess(newUnlock);
	}

	public static abstract class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public void onFailure(final String exceptionMessage) {
		}
	}
}
