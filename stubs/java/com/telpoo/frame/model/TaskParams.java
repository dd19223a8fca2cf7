// Replacement of the frame library's TaskParams, written for this app from its callers.
package com.telpoo.frame.model;

/**
 * The Params type of BaseTask. The app passes none: task inputs travel in BaseTask.dataFromModel.
 */
public class TaskParams {
}
