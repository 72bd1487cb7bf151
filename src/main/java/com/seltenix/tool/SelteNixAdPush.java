/*
 * Shows the app's own ads from the seltenix_adpush array as alerts with the app's icon and label:
 * the text before "|" is the message, and OK opens the URL after it. init must run before display,
 * which cycles through the items with sNext.
 */
package com.seltenix.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seltenix.lib.R;

import org.cocos2dx.lib.Cocos2dxHelper;

/** The maker's own ads: "text|url" items, shown in turn. */
public class SelteNixAdPush {
	private static String[] sItems;
	private static int sNext = 0;

	public static void init() {
		sItems = Cocos2dxHelper.getActivity().getResources().getStringArray(R.array.seltenix_adpush);
	}

	// The mediator's fallback may call it from the game's thread.
	public static void display() {
		final Activity activity = Cocos2dxHelper.getActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The modulo makes sNext wrap: with 3 items, calls 0 to 3 show items 0, 1, 2, 0.
				// The pipe is escaped because split takes a regex.
				final String[] item = sItems[sNext++ % sItems.length].split("\\|");
				new AlertDialog.Builder(activity)
					.setIcon(activity.getApplicationInfo().loadIcon(activity.getPackageManager()))
					.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
					.setMessage(item[0])
					.setNegativeButton(R.string.seltenix_cancel, null)
					.setPositiveButton(R.string.seltenix_query, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item[1])));
						}
					})
					.show();
			}
		});
	}
}
