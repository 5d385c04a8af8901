// Stand-in for the 360 game SDK. There is no 360 service: each activity it is asked for is started,
// and its answer comes from `answers` by function code: login and account switch cancelled, pay
// failed, quit "stay in the game", unless a test puts another answer.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.Map;

public class Matrix {
	public static final Map<Integer, String> answers = new HashMap<Integer, String>();
	static {
		answers.put(257, "{\"errno\":-1}");
		answers.put(258, "{\"errno\":-1}");
		answers.put(1025, "{\"error_code\":1}");
		answers.put(2050, "{\"which\":0}");
	}

	public static void init(Activity activity, CPCallBackMgr.MatrixCallBack callBack) {
		Log.i("Matrix", "init");
	}

	public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
		context.startActivity(intent);
		final String answer = answers.get(intent.getIntExtra("function_code", 0));
		Log.i("Matrix", "function " + intent.getIntExtra("function_code", 0) + " answers " + answer);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onFinished(answer);
			}
		});
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	public static String getAppKey(Context context) {
		return "";
	}

	public static void statEventInfo(Context context, HashMap<String, String> params) {
		Log.i("Matrix", "statEventInfo " + params);
	}

	public static void destroy(Context context) {
		Log.i("Matrix", "destroy");
	}
}
