/*
 * Handles an opened push notification in two steps. onReceive starts the app's launch activity
 * with the broadcast's extras. processExtraData, run on that activity, reads the JPush extra as
 * JSON and opens its "url" with ACTION_VIEW.
 */
package com.seltenix.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteNotificationReceiver extends BroadcastReceiver {
	private static final String TAG = RemoteNotificationReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		launch.putExtras(intent);
		// NEW_TASK is required when starting an activity from a receiver's context; SINGLE_TOP
		// delivers the intent to an instance already on top.
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(launch);
	}

	public static void processExtraData(Activity activity) {
		Intent intent = activity.getIntent();
		String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
		if (null == extra) return;
		// Removed first, so the next resume does not open it again.
		intent.removeExtra(JPushInterface.EXTRA_EXTRA);
		try {
			// With a null fallback, JSON without "url" opens nothing.
			String url = new JSONObject(extra).optString("url", null);
			if (null != url) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (JSONException e) {
			Log.e(TAG, "bad notification extra: " + extra, e);
		}
	}
}
