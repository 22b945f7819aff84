/*
 * Runs one service request off the main thread and reports its progress and result back. The
 * constructor picks a request executor for the service type. doInBackground hands that executor
 * the function code and the string parameters, and publishStatus lets that work push status text.
 * onPostExecute fills in missing identifiers before passing the TaskResult to the result listener.
 * The optional progress listener is told when the task starts and gets each status update through
 * the main looper.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public final class AsyncRequestTask extends
		AsyncTask<String, String, TaskResult> {

	private ResultListener resultCallback = null;

	TaskCallback progressListener = null;

	private TaskFactory requestExecutor = null;

	/**
	 * 接口类型
	 */
	private ServiceType requestData;

	/**
	 * 代表接口的函数码
	 */
	private TaskType funcCode;

	public AsyncRequestTask(ResultListener callback, ServiceType type,
			TaskType requestModel, TaskCallback taskCallback) {
		resultCallback = callback;
		requestData = type;
		funcCode = requestModel;
		progressListener = taskCallback;
		requestExecutor = TaskFactoryProvider.createFactory(this, type);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (progressListener != null
				&& progressListener.isProgressEnabled()) {
			progressListener.onStart();
		}
	}

	@Override
	protected final TaskResult doInBackground(String... params) {

		return requestExecutor.createTask(funcCode, params);
	}

	@Override
	protected final void onPostExecute(TaskResult result) {
		super.onPostExecute(result);

		// A result still tagged UNKNOWN_FUNCODE gets this task's service type and function code,
		// so the listener can tell which call it answers.
		if (result.taskType == TaskType.UNKNOWN_FUNCODE) {
			result.serviceType = requestData;
			result.taskType = funcCode;
		}
		resultCallback.onResult(result);
	}

	// 调用publishProgress触发onProgressUpdate
	@Override
	protected final void onProgressUpdate(String... args) {
		final String[] info = args;
		if (progressListener != null) {
			// onProgressUpdate already runs on the main thread, so the runnable runs on a later
			// pass of the main looper; with no progress listener nothing is posted.
			Handler mHandler = new Handler(Looper.getMainLooper());
			mHandler.post(new StringDispatchRunnable(this, info));
		}
		super.onProgressUpdate(info);
	}

	/**
	 * A public wrapper over the protected publishProgress, so request objects can report status
	 * from inside doInBackground; each call leads to one onProgressUpdate.
	 */
	public final void publishStatus(String args) {
		publishProgress(args);
	}
}
