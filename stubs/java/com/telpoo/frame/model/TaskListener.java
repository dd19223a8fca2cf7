// Replacement of the frame library's TaskListener, written for this app from its callers.
package com.telpoo.frame.model;

import java.util.ArrayList;

/**
 * How a finished BaseTask reports back (on the main thread). BaseModel implements it.
 */
public interface TaskListener {

    void onTaskSuccess(int taskType, ArrayList<?> dataReturn, String msg);

    void onTaskFail(int taskType, String msg);
}
