/*
 * Cocos2d-x host activity that loads a native library, sets up push and ad modules on create, and
 * passes resume and pause on to them. isActive records whether the app left the foreground when
 * stopped. The next resume after that shows a push ad once. Pressing back asks for confirmation
 * before ending the process.
 */
package com.seltenix.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.seltenix.ads.SelteNixAds;
import com.seltenix.lib.LogcatHelper;
import com.seltenix.lib.R;
import com.seltenix.tool.SelteNixAdPush;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SelteNixActivity extends Cocos2dxActivity {
	private static final String TAG = SelteNixActivity.class.getName();
	/**
	 * Turns false only in onStop when no foreground process of this package remains; onResume uses
	 * it to show one ad per return.
	 */
	private boolean isActive = true;

	static { System.loadLibrary("seltenix"); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JPushInterface.init(this);
		SelteNixAdPush.init();
		SelteNixAds.init();
	}

	@Override
	public void onStart() {
		super.onStart();
		LogcatHelper.start();
	}

	@Override
	public void onStop() {
		LogcatHelper.stop();
		super.onStop();
		// Checked after super.onStop so that a stop while the app is still in the foreground
		// leaves isActive true.
		if (!this.isAppOnForeground()) {
			isActive = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		SelteNixAds.resume();
		// Runs on every resume against getIntent(), which onNewIntent keeps current.
		RemoteNotificationReceiver.processExtraData(this);

		if (false == isActive) {
			isActive = true;
			SelteNixAdPush.display();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		SelteNixAds.pause();
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
			.setIcon(getApplicationInfo().loadIcon(getPackageManager()))
			.setTitle(getApplicationInfo().loadLabel(getPackageManager()))
			.setMessage(R.string.seltenix_prompt)
			.setNegativeButton(R.string.seltenix_cancel, null)
			.setPositiveButton(R.string.seltenix_query, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {   
					// Kills the whole process rather than finishing the activity, so no activity
					// stays alive.
					android.os.Process.killProcess(android.os.Process.myPid());   
				}   
			});   
		builder.show();   
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without this, getIntent() would still return the intent that first launched the
		// activity.
		setIntent(intent);
	}

	/**
	 * Returns true only when a process named as this package has IMPORTANCE_FOREGROUND; a null
	 * process list gives false.
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = ( ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}

		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				return true;
			}
		}
		return false;
	}

}
