// Replacement of the frame library's BaseActivity, written for this app from its callers.
package com.telpoo.frame.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.model.ModelListener;

import java.util.ArrayList;

/**
 * A FragmentActivity that is the listener of its own BaseModel. The default handlers are silent,
 * so results arriving after the activity has finished touch nothing.
 */
public class BaseActivity extends FragmentActivity implements ModelListener {

    public BaseModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new BaseModel();
        model.setModelListener1(this);
    }

    @Override
    public void onSuccess(int taskType, ArrayList<?> list, String msg) {
    }

    @Override
    public void onProgress(int taskType, int progress) {
    }

    @Override
    public void onFail(int taskType, String msg) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** This activity never shows a progress dialog (the app does not ask it to), so there is nothing to close. */
    public void closeProgressDialog() {
    }
}
