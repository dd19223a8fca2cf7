// Replacement of the frame library's BaseModel, written for this app from its callers.
package com.telpoo.frame.model;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Starts tasks in parallel and passes their results to its ModelListener, if one is set.
 */
public class BaseModel implements TaskListener {

    private ModelListener modelListener;

    public BaseModel() {
    }

    public void setModelListener1(ModelListener listener) {
        this.modelListener = listener;
    }

    /** Returns at once; the task runs on the shared thread pool. params is not used. */
    public void exeTask(TaskParams params, BaseTask task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onTaskSuccess(int taskType, ArrayList<?> dataReturn, String msg) {
        if (modelListener != null) {
            modelListener.onSuccess(taskType, dataReturn, msg);
        }
    }

    @Override
    public void onTaskFail(int taskType, String msg) {
        if (modelListener != null) {
            modelListener.onFail(taskType, msg);
        }
    }
}
