// Stand-in for the JPush SDK: its calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static void init(Context context) {}

	public static void onResume(Context context) {}

	public static void onPause(Context context) {}
}
