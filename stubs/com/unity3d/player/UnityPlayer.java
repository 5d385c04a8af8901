// Stand-in for the Unity engine's player view: an empty view that logs what the app sends to the game (tag "Unity").
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Activity activity) {
		super(activity);
		setFocusable(true);
	}

	public Bundle getSettings() {
		return new Bundle();
	}

	/**
	 * Only logs here, whereas real Unity calls the named method on that GameObject.
	 */
	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("Unity", object + "." + method + "(" + arg + ")");
	}

	public void quit() {
		Log.i("Unity", "quit");
	}

	public void pause() {
		Log.i("Unity", "pause");
	}

	public void resume() {
		Log.i("Unity", "resume");
	}

	public void configurationChanged(Configuration config) {
		Log.i("Unity", "configurationChanged " + config.orientation);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i("Unity", "windowFocusChanged " + hasFocus);
	}

	public boolean injectEvent(KeyEvent event) {
		Log.i("Unity", "key " + event.getKeyCode());
		return true;
	}

	public boolean injectEvent(MotionEvent event) {
		Log.i("Unity", "motion " + event.getAction());
		return true;
	}
}
