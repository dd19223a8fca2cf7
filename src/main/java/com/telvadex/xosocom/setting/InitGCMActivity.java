package com.telvadex.xosocom.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.telvadex.xosocom.GCMIntentService;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.task.Task;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telpoo.frame.net.NetUtils;
import com.telpoo.frame.ui.BaseActivity;
import com.telpoo.frame.utils.ApplicationUtils;
import com.telpoo.frame.utils.Mlog;

import java.util.ArrayList;

/**
 * Registers the device for push messages, then finishes with RESULT_OK and a regid extra, or with
 * RESULT_CANCELED and a msg extra.
 */
public class InitGCMActivity extends BaseActivity {

	static String TAG = InitGCMActivity.class.getSimpleName();
	/**
	 * These are static, so the values set in onCreate are what the background registration task
	 * sends.
	 */
	public static String name = null, email = null;

	AsyncTask<Void, Void, Void> mRegisterTask;
	String regId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!checkPlayServices(this)) {
			returnFail("Thiết bị không hỗ trợ chức năng này");
			return;
		}
		if (!NetUtils.isNetworkAvailable(this.getBaseContext())) {
			returnFail("Không có kết nối!");
			return;
		}
		name = "defaultname";
		email = "defaultemail";
		try {
			GCMRegistrar.checkDevice(this);
		} catch (Exception e) {
			Mlog.E(TAG + e);
			returnFail("Thiết bị không hỗ trợ chức năng này");
			return;
		}
		GCMRegistrar.checkManifest(this);

		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				GCMIntentService.DISPLAY_MESSAGE_ACTION));

		// An empty id means the device is not registered yet. Registration then runs
		// asynchronously, and the broadcast receiver calls gotoHome when it completes.
		regId = GCMRegistrar.getRegistrationId(this);
		if (regId.equals("")) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		} else {

			final Context activity = this;
			// Sends the existing id to the app server off the UI thread; onPostExecute then calls
			// gotoHome.
			mRegisterTask = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					GCMIntentService.ServerUtilities.register(activity, name, email, regId);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					mRegisterTask = null;
					Mlog.I("registration finish. regid=" + regId);
					gotoHome();
				}
			};

			if (GCMRegistrar.isRegisteredOnServer(this)) {

				Mlog.I("Skips registration. regid=" + regId);
				mRegisterTask.execute(null, null, null);
				gotoHome();
			} else {
				// Try to register again, but not in the UI thread.
				// It's also necessary to cancel the thread onDestroy(),
				// hence the use of AsyncTask instead of a raw thread.

				mRegisterTask.execute(null, null, null);
			}
		}

	}

	private void gotoHome() {
		// Re-read the id, since it may have arrived through the receiver after onCreate.
		regId = GCMRegistrar.getRegistrationId(this);
		closeProgressDialog();
		// The id goes to the server through TASK_REGISTER_GCM_FIRST only on first start; saveFirstStart then keeps
		// it from being sent again.
		if (ApplicationUtils.checkFirstStart(this)) {
			ArrayList<String> arIn_ts = new ArrayList<String>();
			arIn_ts.add(regId);
			Task task = new Task(model, Task.TASK_REGISTER_GCM_FIRST, arIn_ts, this);
			model.exeTask(null, task);
			ApplicationUtils.saveFirstStart(this);
		}

		Intent itREs = new Intent();
		itREs.putExtra("regid", regId);
		setResult(Activity.RESULT_OK, itREs);
		finish();
	}

	private void returnFail(String msg) {
		closeProgressDialog();
		Intent itREs = new Intent();
		// A null message falls back to a generic connection error text.
		itREs.putExtra("msg", msg == null ? "lỗi kết nối" : msg);
		this.setResult(Activity.RESULT_CANCELED, itREs);
		this.finish();
	}

	@Override
	protected void onDestroy() {

		if (mRegisterTask != null) {
			// Cancelling stops onPostExecute from calling gotoHome on a finished activity.
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws if the receiver was never registered; the catch still lets
		// super.onDestroy run.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	// Create a broadcast receiver to get message and show on screen
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString("message");

			// Waking up mobile if it is sleeping
			GCMIntentService.WakeLocker.acquire(getApplicationContext());

			// Only a message equal to the registed_gcm string moves on to gotoHome; any other
			// message is only logged.
			if (newMessage
					.equalsIgnoreCase(getString(R.string.registed_gcm))) {
				gotoHome();
			}
			Mlog.I("NEW MESSAGE=" + newMessage);

			// Releasing wake lock
			GCMIntentService.WakeLocker.release();
		}
	};

	@Override
	protected void onPause() {
		// Any pause ends this activity, so it never resumes partway through registration.
		finish();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	};

	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't, display a dialog that allows users to download the APK from the
	 * Google Play Store or enable it in the device's system settings.
	 */
	public boolean checkPlayServices(Activity activity) {
		boolean iscontinue = true;
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(activity);
		// On a resolvable error a dialog is shown with request code 2404; otherwise the activity
		// finishes. Both paths return false.
		if (result != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI
						.getErrorDialog(activity, result,
								2404).show();
			} else {
				Log.i(TAG, "This device is not supported GooglePlayServices.");
				finish();
			}
			iscontinue = false;
		}
		return iscontinue;
	}
}
