package com.Zenbevio.IAP;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.example.demo_test.GudaActivity;
import com.example.demo_test.cmgame;
import com.gu.game.sdk.SolnebexInterface;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfoTask;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.solnebex.MoerAdventure.UnityPlayerActivity;
import com.sun.net.httpserver.HttpServer;
import com.unicom.dcLoader.Utils;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the game's activity as the app does, with the stand-ins and the app's statics as a fresh process has them. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * The trade-id part of OnBillingFinish when nothing was paid. Paid orders carry a 20-digit id
	 * instead.
	 */
	protected static final String UNPAID = "00000000000000000000";
	protected UnityPlayerActivity game;
	protected ActivityController<UnityPlayerActivity> controller;

	/**
	 * Statics outlive a test in the same JVM, so each one used by the app is reset here. A newly
	 * added static needs resetting too, or results depend on test order.
	 */
	@Before
	public void resetProcess() {
		GameInterface.result = 2;
		Utils.result = 2;
		SolnebexInterface.result = 1;
		SolnebexInterface.buyInfo = null;
		QihooUserInfoTask.user = null;
		Matrix.answers.put(258, "{\"errno\":-1}");
		Matrix.answers.put(1025, "{\"error_code\":1}");
		Matrix.answers.put(2050, "{\"which\":0}");
		// "{}" clears ParamTool's keys, so every name maps to itself.
		ParamTool.setValue("{}");
		UUCBridge.payMode = 1;
		UUCBridge.egameMode = 0;
		UUCBridge.blockedState = 0;
		UUCBridge.isIDM = false;
		GudaActivity.toastMode = 0;
		GudaActivity.isThirdPartyExit = true;
		// The chained assignment sets both flags to false.
		GudaActivity.isMigu = StartActivity.isMigu = false;
	}

	/** The game's servers, on the port their URLs name: path -> answer (null: status 500); the bodies they were sent, decoded, by path. */
	protected final Map<String, String> answers = new HashMap<String, String>();
	/**
	 * Synchronized because the handler runs on server threads while the test thread reads.
	 */
	protected final Map<String, String> received = Collections.synchronizedMap(new HashMap<String, String>());
	private HttpServer server;

	protected void serve() throws Exception {
		// Fixed loopback port 9448. It must match the port the game's URLs name, and only one
		// server can hold it at a time.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			received.put(path, URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
			String answer = answers.get(path);
			byte[] bytes = answer == null ? new byte[0] : answer.getBytes("UTF-8");
			// A length of -1 sends no body. A null answer gives status 500, and an empty answer
			// gives status 200 with no body.
			exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			// stop(0) frees the port at once, so the next test can bind it again.
			server.stop(0);
		}
	}

	/** Runs the main looper until the condition holds, while other threads work (10 s at most). */
	protected static void awaitMain(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, which is 10 s. A timeout is not a failure here; the
		// caller's assertion reports it.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(50);
		}
		idle();
	}

	/** Starts UnityPlayerActivity on a SIM with this IMSI (null: the default China Mobile one), the settings server answering settings (null: no answer). */
	protected UnityPlayerActivity launch(String imsi, String settings) {
		// null leaves whatever subscriber id the shadow already holds.
		if (imsi != null) {
			shadowOf(phone()).setSubscriberId(imsi);
		}
		SolnebexInterface.buyInfo = settings;
		controller = Robolectric.buildActivity(UnityPlayerActivity.class);
		// Assigned before setup(), so code running during creation uses this activity rather than
		// the previous test's.
		cmgame.sActivity = game = controller.get();
		controller.setup();
		idle();
		return game;
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void goOffline() {
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	protected static TelephonyManager phone() {
		return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** Sets the manifest's meta-data, e.g. channelId. */
	protected static void setMeta(String name, int value) throws Exception {
		// This changes the installed package info, so only reads made after this call see the new
		// value.
		shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName())
				.applicationInfo.metaData.putInt(name, value);
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	protected static long count(String tag, String prefix) {
		return logs(tag).stream().filter(m -> m.startsWith(prefix)).count();
	}

	/** What the game received last under this method name, e.g. "UICommunicator.OnBillingFinish". */
	protected static String lastToGame(String method) {
		// The last match wins. For example, "X.Y(abc)" yields "abc". Returns null when the game
		// received nothing under this name.
		String last = null;
		for (String msg : logs("Unity")) {
			if (msg.startsWith(method + "(")) {
				last = msg.substring(method.length() + 1, msg.length() - 1);
			}
		}
		return last;
	}
}
