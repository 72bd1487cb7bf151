/*
 * Runs logcat as a child process that writes timestamped logs to logcat.txt in the activity's
 * external files directory; start launches it, stop destroys it, and sProcess holds it between
 * them.
 */
package com.seltenix.lib;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class LogcatHelper {
	private static final String TAG = LogcatHelper.class.getName();
	private static Process sProcess;

	public static void start() {
		File file = new File(Cocos2dxHelper.getActivity().getExternalFilesDir(null), "logcat.txt");
		try {
			sProcess = Runtime.getRuntime().exec(new String[] {"logcat", "-v", "time", "-f", file.getPath()});
		} catch (IOException e) {
			Log.e(TAG, "logcat failed to start", e);
		}
	}

	public static void stop() {
		if (null != sProcess) {
			sProcess.destroy();
			sProcess = null;
		}
	}
}
