package org.dalrara.cowandpig.cowandpiggohome;

import android.os.AsyncTask;

/**
 * Runs each callback's workToDo() in the background, then each callback's onComplete() on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, Boolean> {

	private IAsyncCallback[] mCallbacks;

	@Override
	protected Boolean doInBackground(IAsyncCallback... pCallbacks) {
		mCallbacks = pCallbacks;
		for (IAsyncCallback callback : pCallbacks) {
			callback.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean pResult) {
		for (IAsyncCallback callback : mCallbacks) {
			callback.onComplete();
		}
	}
}
