// Stand-in for China Mobile's billing SDK: no payment is made, every bill answers `result`
// (2, failed) unless a test sets it.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GameInterface {
	public static int result = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i("GameInterface", "initializeApp");
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, final String billingIndex,
			String cpParam, final IPayCallback callback) {
		Log.i("GameInterface", "doBilling " + billingIndex + " cpparam=" + cpParam);
		final int answer = result;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onResult(answer, billingIndex, null);
			}
		});
	}

	/** The exit screen: here the player stays in the game. */
	public static void exit(Activity activity, GameExitCallback callback) {
		Log.i("GameInterface", "exit");
		callback.onCancelExit();
	}
}
