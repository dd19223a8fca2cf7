// Replacement of the frame library's BaseFragment, written for this app from its callers.
package com.telpoo.frame.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.model.ModelListener;

import java.util.ArrayList;

/**
 * A support Fragment that is the listener of its own BaseModel, with toast, progress dialog and
 * nested-fragment helpers.
 */
public class BaseFragment extends Fragment implements ModelListener {

    private BaseModel baseModel;
    private ProgressDialog progressDialog;

    public BaseModel getModel() {
        if (baseModel == null) {
            baseModel = new BaseModel();
            baseModel.setModelListener1(this);
        }
        return baseModel;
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

    /** Does nothing once the fragment has left its activity (a late task result). */
    public void showToast(String text) {
        Activity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(Context context) {
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Đang tải...");
        progressDialog.show();
    }

    /** Safe to call when no dialog is showing. */
    public void closeProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /** The analytics stand-in drops the event. */
    public void trackEvent(String category, String action, String label) {
    }

    /** The analytics stand-in drops the screen view. */
    public void trackScreen(String screenName) {
    }

    public Activity getParent() {
        return getActivity();
    }

    /**
     * Puts fragment into a container of this fragment's own view. The transaction is posted, so the
     * pushed fragment starts after this one has resumed; it is dropped if this one has left by then.
     */
    public void pushFragment(final int containerId, final Fragment fragment) {
        final FragmentManager manager = getChildFragmentManager();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
                }
            }
        });
    }
}
