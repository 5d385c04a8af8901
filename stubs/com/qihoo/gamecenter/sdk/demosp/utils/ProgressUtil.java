// Stand-in for the 360 sample app's wait dialog helper.
package com.qihoo.gamecenter.sdk.demosp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {
	public static ProgressDialog show(Context context, int title, int message,
			DialogInterface.OnCancelListener onCancel) {
		return ProgressDialog.show(context, context.getString(title), context.getString(message), true, true,
				onCancel);
	}

	public static void dismiss(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
