/*
 * Splits a job into the work itself and a follow-up completion call.
 */
package org.dalrara.cowandpig.cowandpiggohome;

public interface IAsyncCallback {
	void workToDo();
	void onComplete();
}
