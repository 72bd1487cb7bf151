/*
 * Robolectric tests that drive a set-up SelteNixActivity and check dialogs, started activities,
 * the killed process and log lines through shadows. Ad tests compare the MobclickAgent log tag,
 * where each analytics event is logged, with expected adapter-prefixed callback names. Time moves
 * only when idle advances the main looper, and each test starts 30001 ms in.
 */
package com.seltenix.ads;

import static android.app.ActivityManager.RunningAppProcessInfo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import cn.jpush.android.api.JPushInterface;
import com.seltenix.app.SelteNixActivity;
import com.seltenix.lib.LogcatHelper;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WatercolorTest {
	/**
	 * Prefixes of the Google and StartApp adapters' event names; an expected event is a prefix
	 * plus the callback name.
	 */
	private static final String G = "com_google_lib_InterstitialAd_", S = "com_startapp_lib_InterstitialAd_";
	private final ActivityController<SelteNixActivity> controller = Robolectric.buildActivity(SelteNixActivity.class).setup();
	private final SelteNixActivity activity = controller.get();
	{ idle(30001); } // past the display limits

	/**
	 * Moves the looper's clock forward and runs every task due by then, so a post delayed by up to
	 * that many ms runs.
	 */
	private static void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/**
	 * Idling after the click runs whatever the click posted; the shadow still gives the dialog's
	 * title and message after it closes.
	 */
	private static ShadowAlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle(0);
		return shadowOf(dialog);
	}

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * The reported importance decides whether the return counts as coming back from the
	 * background: a house ad is expected after IMPORTANCE_CACHED but none after
	 * IMPORTANCE_FOREGROUND.
	 */
	private void stopAndReturn(int importance) {
		RunningAppProcessInfo info = new RunningAppProcessInfo(activity.getPackageName(), 0, null);
		info.importance = importance;
		shadowOf(activity.getApplication().getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(info));
		controller.pause().stop().restart().resume();
	}

	@Test
	public void launches() {
		// Ads, logging and the house ad all find the activity through Cocos2dxHelper, so it must
		// be registered on creation.
		assertSame(activity, Cocos2dxHelper.getActivity());
	}

	@Test
	public void backAsksBeforeQuitting() {
		activity.onBackPressed();
		ShadowAlertDialog dialog = click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Watercolor", dialog.getTitle());
		assertEquals("Quit the game?", dialog.getMessage());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		activity.onBackPressed();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void houseAdShowsOnceOnReturnFromBackground() {
		stopAndReturn(IMPORTANCE_FOREGROUND);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		stopAndReturn(IMPORTANCE_CACHED);
		// A plain pause and resume afterwards must not show the house ad a second time.
		controller.pause().resume();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void houseAdOpensItsLinkOnOkOnly() {
		stopAndReturn(IMPORTANCE_CACHED);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertNull(started());
		stopAndReturn(IMPORTANCE_CACHED);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.renrorex.Watercolor", started().getDataString());
	}

	@Test
	public void openedNotificationOpensItsUrlOnce() {
		activity.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\": \"https://example.com/\"}"));
		idle(0);
		Intent launch = started();
		// The receiver must start the launch intent with exactly these flags. Delivering it as a
		// new intent then opens the url once, and a later resume finds the extra removed.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, launch.getFlags());
		controller.pause().newIntent(launch).resume();
		assertEquals("https://example.com/", started().getDataString());
		controller.pause().resume();
		assertNull(started());
	}

	@Test
	public void notificationWithoutUrlOpensNothing() {
		for (String extra : new String[] {"{\"id\": 1}", "{not json"}) {
			controller.pause().newIntent(new Intent().putExtra(JPushInterface.EXTRA_EXTRA, extra)).resume();
			assertNull(started());
		}
	}

	private static int lines(File file, int count) throws Exception {
		// logcat writes from a separate real process, so this polls up to 100 times at 50 ms,
		// about 5 s, until the file has count lines.
		for (int i = 0; i < 100 && (!file.exists() || Files.readAllLines(file.toPath()).size() < count); i++) Thread.sleep(50);
		return Files.readAllLines(file.toPath()).size();
	}

	@Test
	public void logIsWrittenWhileVisible() throws Exception {
		File file = new File(activity.getExternalFilesDir(null), "logcat.txt");
		assertEquals(1, lines(file, 1));
		Field field = LogcatHelper.class.getDeclaredField("sProcess");
		field.setAccessible(true);
		Process logcat = (Process) field.get(null);
		controller.pause().stop();
		// waitFor returning true within 5 s shows that stopping the activity destroyed logcat; the
		// restart must start a new one that adds a second line.
		assertTrue(logcat.waitFor(5, TimeUnit.SECONDS));
		controller.restart();
		assertEquals(2, lines(file, 2));
	}

	@Test
	public void showsFirstReadyNetworkOncePerIntervalAndSendsItsEvents() {
		// Two calls in one turn show one ad, from Google, the first ready network.
		SelteNixAds.displayInterstitial();
		SelteNixAds.displayInterstitial();
		idle(0);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog ad = ShadowDialog.getLatestDialog();
		((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// Just past 10 s the next call may show again; Google, already shown, is not ready, so
		// StartApp's ad opens.
		idle(10001);
		SelteNixAds.displayInterstitial();
		idle(5000);
		ShadowDialog.getLatestDialog().dismiss();
		idle(5001);
		SelteNixAds.displayInterstitial(); // none is ready before the reload
		idle(10000);
		// Google is not reloaded within this time, and StartApp's reload appears only after the
		// last wait.
		assertEquals(Arrays.asList(G + "onAdLoaded", S + "onAdLoaded", G + "onAdOpened", G + "onAdLeftApplication",
				S + "onAdOpened", S + "onAdClosed", S + "onAdLoaded"), logs("MobclickAgent"));
	}

	@Test
	public void houseAdIsTheFallbackWhenNoNetworkIsReady() {
		InterstitialAd mediator = new InterstitialAd(); // its networks have not loaded
		mediator.display();
		mediator.display();
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void failedLoadIsRetriedAfter5Seconds() {
		InterstitialAd mediator = new InterstitialAd();
		// The adapter made here is never loaded directly, so a Google onAdLoaded can only come
		// from the retry; clearing drops the setup's log.
		mediator.onAdFailedToLoad(com.google.lib.AdManager.createInterstitialAd(activity, mediator));
		ShadowLog.clear();
		idle(4999);
		assertEquals(0, logs("MobclickAgent").size());
		idle(1);
		assertEquals(Arrays.asList(G + "onAdLoaded"), logs("MobclickAgent"));
	}

	@Test
	public void resumeAndPauseReachTheNetworks() {
		ShadowLog.clear();
		controller.pause().resume();
		idle(0);
		assertEquals(Arrays.asList("onPause", "onResume"), logs("StartAppAd"));
	}
}
