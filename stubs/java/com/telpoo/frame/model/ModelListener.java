// Replacement of the frame library's ModelListener, written for this app from its callers.
package com.telpoo.frame.model;

import android.content.Context;

import java.util.ArrayList;

/**
 * Receives the results of the tasks a BaseModel runs, on the main thread.
 */
public interface ModelListener {

    void onSuccess(int taskType, ArrayList<?> list, String msg);

    void onProgress(int taskType, int progress);

    void onFail(int taskType, String msg);

    Context getContext();
}
