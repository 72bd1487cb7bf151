// Stand-in ad of the ad SDK stand-ins: a blue dialog with the word "Ad". A touch is a click.
package stub;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class AdPlaceholder {
	public static void show(Context context, View.OnClickListener click, DialogInterface.OnDismissListener dismiss) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.BLUE);
		view.setOnClickListener(click);
		Dialog dialog = new Dialog(context);
		dialog.setContentView(view);
		dialog.setOnDismissListener(dismiss);
		dialog.show();
	}
}
