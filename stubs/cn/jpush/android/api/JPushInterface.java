// Stand-in for the JPush SDK: its calls only log.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static void init(Context context) {
		Log.d("JPush", "init");
	}

	public static void onResume(Context context) {
		Log.d("JPush", "onResume");
	}

	public static void onPause(Context context) {
		Log.d("JPush", "onPause");
	}
}
