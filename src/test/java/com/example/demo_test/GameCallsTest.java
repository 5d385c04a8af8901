package com.example.demo_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.Melvalia.UMeng_SDK;
import com.Zenbevio.IAP.GameTestBase;
import com.Zenbevio.IAP.StartActivity;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfoTask;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 7, 8, 9 and 10: start-up, quit, analytics, game info and the 360 account, from the game's calls. */
public class GameCallsTest extends GameTestBase {

	@Test
	public void startUpSetsUpTheGameAndLifecycleReachesIt() {
		launch(null, null);
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof UnityPlayer);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
		assertTrue(logs("EDLOG-MEZY").contains("GameInitFinish"));
		// With no reply given, start-up still asks for the settings, with "@null,0" as the info.
		assertTrue(logs("Solnebex").containsAll(java.util.Arrays.asList("init", "payReg", "getShowBuyInfo @null,0")));
		assertTrue(logs("Matrix").contains("init"));
		// initializeApp and the ad SDK init are only checked after five seconds of looper time, so
		// they are not asserted to run during onCreate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(logs("GameInterface").contains("initializeApp"));
		assertTrue(logs("GameUtils").contains("init"));

		// Key, touch, focus and configuration events are checked in the Unity log; "key 29" is the
		// value of KEYCODE_A.
		game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		game.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		game.onWindowFocusChanged(true);
		game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
		// destroy logs "quit", and pause must come first for "pause" to appear in the log.
		controller.pause().stop().destroy();
		assertTrue(logs("Unity").containsAll(java.util.Arrays.asList("key 29", "motion 0", "windowFocusChanged true",
				"pause", "quit")));
		assertTrue(logs("Unity").stream().anyMatch(m -> m.startsWith("configurationChanged")));
		assertTrue(logs("ysj").contains("onDestroy"));
		// The shared_prefs folder sits in the app data folder, the parent of getFilesDir().
		assertTrue(new File(game.getFilesDir().getParentFile(), "shared_prefs/umeng_general_config.xml").exists());
	}

	@Test
	public void chinaMobileOfflineAsksForNetworkUntilCancelled() {
		// Offline before launch, so the network check at start-up sees no connection.
		goOffline();
		launch(null, null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请检查并打开网络", shadowOf(ask).getMessage().toString());
		// Retry opens the wireless settings and shows a new dialog, not the old one again; only
		// cancel finishes the game.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(game).getNextStartedActivity().getAction());
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(ask, again);
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void quitShowsTheExitAdThenThe360QuitScreenThatKeepsTheGame() {
		launch(null, null);
		// The exit ad comes first (its stub closes at once), then the 360 screen with function
		// code 2050. Matrix's default answer leaves the game running.
		game.QuitGame();
		idle();
		assertTrue(logs("GameUtils").contains("c"));
		assertEquals(2050, shadowOf(game).getNextStartedActivity().getIntExtra("function_code", 0));
		assertFalse(game.isFinishing());
	}

	@Test
	public void withoutThe360QuitScreenTheExitDialogAsks() {
		// With the 360 exit screen off, QuitGame shows the game's own dialog; cancel closes that
		// dialog and keeps the game.
		GudaActivity.isThirdPartyExit = false;
		launch(null, null);
		game.QuitGame();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏吗?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing() || game.isFinishing());

		// With isMigu set, confirming hands the quit to GameInterface.exit.
		StartActivity.isMigu = true;
		game.QuitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(logs("GameInterface").contains("exit"));
	}

	@Test
	public void analyticsCallsReachUmengAndLevel2ShowsTheInGameAd() {
		launch(null, null);
		UMeng_SDK.StartLevel("2");
		UMeng_SDK.FailLevel("2");
		UMeng_SDK.PayMent("1", 1);
		UMeng_SDK.PayMent(3.0, "item", 1, 3.0, 1);
		UMeng_SDK.Use("item", 1, 3.0);
		UMeng_SDK.Buy("item", 1, 3.0);
		UMeng_SDK.Purchase(game, "1", "1");
		UMeng_SDK.Showshop(game, "1", "1");
		UMeng_SDK.Interrupt(game, "1", "1");
		UMeng_SDK.Useract(game, "1", "1");
		UMeng_SDK.FinishLevel("2");
		// Of all these calls, exactly one in-game ad is shown in the end.
		assertEquals(1, count("GameUtils", "b"));
	}

	@Test
	public void inGameAdRules() {
		launch(null, null);
		// A pause in level 2 shows no ad. A pause in level 3 that follows a resume shows one.
		UMeng_SDK.StartLevel("1");
		UMeng_SDK.FinishLevel("1");
		UMeng_SDK.StartLevel("2");
		UMeng_SDK.OnEvent("interrupt", "pause", "1");
		assertEquals(0, count("GameUtils", "b"));
		UMeng_SDK.StartLevel("3");
		UMeng_SDK.OnEvent("interrupt", "resume", "1");
		UMeng_SDK.OnEvent("interrupt", "pause", "1");
		assertEquals(1, count("GameUtils", "b"));
		// Of the two Umeng strings, only the one ending 2001 shows an ad.
		GudaActivity.Umeng("1,2,3,1001");
		assertEquals(1, count("GameUtils", "b"));
		GudaActivity.Umeng("1,2,3,2001");
		assertEquals(2, count("GameUtils", "b"));
	}

	@Test
	public void gameInfoAndSupport() {
		launch(null, null);
		// The number is set after launch, so GetLocalPhoneNum reads it at call time.
		shadowOf(phone()).setLine1Number("13800000000");
		assertEquals("MoleOfWorld", game.GameName());
		assertEquals("1.0", game.Version());
		assertEquals("1", game.VersionCode());
		assertEquals("13800000000", game.GetLocalPhoneNum());
		game.FirstGameStart();
		assertEquals("", lastToGame("UICommunicator.SetBuyInfo_Start"));
		game.TouShuPhoneUI();
		Intent call = shadowOf(game).getNextStartedActivity();
		// Action and data are joined so one assertion checks both. ACTION_CALL places the call
		// rather than opening the dialer.
		assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());
		game.TouShuQQUI();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345678",
				shadowOf(game).getNextStartedActivity().getData().toString());
	}

	@Test
	public void accountSwitchWithTokenGivesThe360PayItsUser() {
		launch(null, "{\"j1\":2}");
		// The account-switch callback gets the token through Matrix, then the user through
		// QihooUserInfoTask. Both answer through posted runnables, so idle() must run before the
		// log is read.
		Matrix.answers.put(258, "{\"errno\":0,\"data\":{\"access_token\":\"t1\"}}");
		QihooUserInfoTask.user = new QihooUserInfo("u1");
		GudaActivity.mSDKCallback.execute(game, 258, "");
		idle();
		assertEquals("request token=t1", logs("QihooUserInfoTask").get(0));
		// With this reply, Order opens the 360 pay screen, and the user id from the account switch
		// goes into its intent.
		game.Order(1);
		assertEquals("u1", shadowOf(game).getNextStartedActivity().getStringExtra("qihoo_user_id"));
	}

	@Test
	public void accountSwitchCancelledOrWithoutTokenOrUser() {
		launch(null, null);
		// Matrix's default answer for this code shows no toast. No token in the data gives the
		// token toast. A token but no user, the task's default, gives the user-info toast.
		GudaActivity.mSDKCallback.execute(game, 258, "");
		idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		Matrix.answers.put(258, "{\"errno\":0,\"data\":{}}");
		GudaActivity.mSDKCallback.execute(game, 258, "");
		idle();
		assertEquals("get access_token failed!", ShadowToast.getTextOfLatestToast());
		Matrix.answers.put(258, "{\"errno\":0,\"data\":{\"access_token\":\"t1\"}}");
		GudaActivity.mSDKCallback.execute(game, 258, "");
		idle();
		assertEquals("从应用服务器获取用户信息失败", ShadowToast.getTextOfLatestToast());
	}
}
