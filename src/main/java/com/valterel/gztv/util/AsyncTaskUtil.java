/*
 * Null-safe check that an AsyncTask is in its RUNNING state; a pending or finished task gives
 * false.
 */
package com.valterel.gztv.util;

import android.os.AsyncTask;

/**
 * AsyncTask状态
 */
public class AsyncTaskUtil {

	/**
	 * 任务已创建且正在执行（未结束）
	 */
	public static boolean isAsyncTaskRunning(AsyncTask<?, ?, ?> task) {
		return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
	}
}
