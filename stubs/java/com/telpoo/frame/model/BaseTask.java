// Replacement of the frame library's BaseTask, written for this app from its callers.
package com.telpoo.frame.model;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * A background job of one taskType. Subclasses read dataFromModel and fill dataReturn and msg in
 * doInBackground; the outcome goes to the listener on the main thread.
 */
public abstract class BaseTask extends AsyncTask<TaskParams, Void, Boolean> {

    public static final boolean TASK_DONE = true;
    public static final boolean TASK_FAILED = false;

    protected int taskType;
    protected ArrayList<?> dataFromModel;
    protected ArrayList<?> dataReturn;
    protected String msg;
    protected Context context;

    private final TaskListener taskListener;

    public BaseTask(TaskListener listener, int taskType, ArrayList<?> data, Context context) {
        this.taskListener = listener;
        this.taskType = taskType;
        this.dataFromModel = data;
        this.context = context;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (taskListener == null) {
            return;
        }
        if (Boolean.TRUE.equals(result)) {
            taskListener.onTaskSuccess(taskType, dataReturn, msg);
        } else {
            taskListener.onTaskFail(taskType, msg);
        }
    }
}
