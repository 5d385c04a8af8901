package com.Zenbevio.IAP;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo_test.cmgame;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamTool {
	/** 服务器参数名 -> 服务器返回 JSON 中的键, 由返回的 "x" 给出 */
	private static Map<String, String> keys = new HashMap<String, String>();

	/**
	 * x 为 JSON 对象, 如 {"v1":"a","j1":"b"}: 参数 v1 在键 a 下, j1 在键 b 下
	 */
	public static void setValue(String x) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			// If the JSON is malformed, the constructor throws before any entry is read, so the
			// empty map replaces every earlier key.
			JSONObject json = new JSONObject(x);
			for (java.util.Iterator<String> it = json.keys(); it.hasNext();) {
				String name = it.next();
				map.put(name, json.optString(name));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The map is replaced as a whole, never merged, so keys from an earlier call are dropped.
		keys = map;
	}

	public static String getValue(String name) {
		String key = keys.get(name);
		// An unmapped name falls back to itself, so after setValue("{}") every name is its own
		// key.
		return key == null ? name : key;
	}

	/**
	 * 移动计费的 so 已随包安装时才加载
	 */
	public static boolean imp(Context context) {
		// This only checks that the file exists in the native library directory. Nothing is loaded
		// here.
		return new File(context.getApplicationInfo().nativeLibraryDir, "libmegjb.so").exists();
	}

	/**
	 * 显示等待框
	 */
	public static void showWaitDialog(ProgressDialog dialog) {
		dialog.show();
	}

	/**
	 * 显示自定义等待提示
	 */
	public static void showWaitToast(Context context, Toast toast) {
		// Each call builds a new view and sets it on the given toast, replacing any earlier view.
		TextView text = new TextView(context);
		text.setText("处理中，请稍等");
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(Color.DKGRAY);
		text.setPadding(30, 20, 30, 20);
		toast.setView(text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * cmgame.user 的调用点, 没有要做的事
	 */
	public static void i(cmgame game, int count) {
	}
}
