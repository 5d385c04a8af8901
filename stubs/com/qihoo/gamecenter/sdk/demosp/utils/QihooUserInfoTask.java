// Stand-in for the 360 sample app's user-info request. There is no sign-in service here: the
// answer is `user`, no user unless a test sets one.
package com.qihoo.gamecenter.sdk.demosp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class QihooUserInfoTask {
	public static QihooUserInfo user = null;
	private boolean cancelled;

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	public void doRequest(Context context, String accessToken, String appKey, final QihooUserInfoListener listener) {
		Log.i("QihooUserInfoTask", "request token=" + accessToken);
		final QihooUserInfo answer = user;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!cancelled) {
					listener.onGotUserInfo(answer);
				}
			}
		});
	}

	public void doCancel() {
		cancelled = true;
	}
}
