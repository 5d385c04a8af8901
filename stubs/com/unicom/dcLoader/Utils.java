// Stand-in for China Unicom's billing SDK: no payment is made, every pay answers `result`
// (2, failed) unless a test sets it.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils {
	public static int result = 2;
	private static Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int resultCode, int flag, String payInfo);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, final String paycode, final UnipayPayResultListener listener) {
		Log.i("Unipay", "pay " + paycode);
		final int answer = result;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.PayResult(paycode, answer, 0, "");
			}
		});
	}
}
