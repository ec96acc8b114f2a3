/*
 * Runs a subclass's getData() on a background thread behind a progress dialog, then on the main
 * thread dismisses the dialog and picks exactly one outcome. A null result runs the first callback
 * given to execute, any other string is passed to onStateError, and an exception thrown by getData
 * runs the second callback if one was given. The callbacks, the dialog and the exception flag are
 * fields that execute fills and finish reads.
 */
package com.valterel.gztv.disclosure.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 带加载框的后台任务。
 * execute(成功回调, 服务端异常回调)：getData()在后台执行，返回null时执行成功回调；
 * 返回其他内容时交给onStateError；getData()抛出异常时执行第二个回调（若有）。
 */
public abstract class BaseTask {

	private static final String DEFAULT_MESSAGE = "正在加载，请稍候...";

	private Context context;
	private String progressMessage;
	private ProgressDialog dialog;
	private Runnable[] callbacks;
	/**
	 * Set on the background thread when getData throws; finish tests it before the result, because
	 * doInBackground returns null in that case and would otherwise look like success.
	 */
	private boolean isException = false;

	public BaseTask(Context context) {
		this(DEFAULT_MESSAGE, context);
	}

	public BaseTask(String progressMessage, Context context) {
		this.progressMessage = progressMessage;
		this.context = context;
	}

	/**
	 * 后台取数据；返回null表示成功
	 */
	public abstract String getData() throws Exception;

	/**
	 * getData()返回非null时调用
	 */
	public abstract void onStateError(String resString);

	/**
	 * 开始任务。BaseTask本身不是AsyncTask：否则只带一个回调的execute(Runnable)调用的是AsyncTask的静态
	 * execute(Runnable)，回调被直接执行而getData()不会执行
	 */
	public void execute(Runnable... params) {
		// Stored for finish; execute() with no callbacks or with only the first is allowed, and
		// the missing ones are skipped.
		callbacks = params;
		// The dialog is shown before the background work starts, so execute is expected to be
		// called on the main thread.
		dialog = ProgressDialog.show(context, "", progressMessage);
		new AsyncTask<Void, Integer, String>() {
			@Override
			protected String doInBackground(Void... none) {
				try {
					return getData();
				} catch (Exception e) {
					e.printStackTrace();
					isException = true;
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				finish(result);
			}
		}.execute();
	}

	private void finish(String result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (isException) {
			// Checks both length and null, so execute(null, errorCallback) or a single callback
			// are both handled.
			if (callbacks != null && callbacks.length > 1 && callbacks[1] != null) {
				callbacks[1].run();
			}
		} else if (result == null) {
			if (callbacks != null && callbacks.length > 0 && callbacks[0] != null) {
				callbacks[0].run();
			}
		} else {
			onStateError(result);
		}
	}
}
