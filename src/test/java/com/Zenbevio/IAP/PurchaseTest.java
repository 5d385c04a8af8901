package com.Zenbevio.IAP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.gu.game.sdk.SolnebexInterface;
import com.solnebex.MoerAdventure.StartApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: Order(type) from the game, every route to UICommunicator.OnBillingFinish and its statistic. */
public class PurchaseTest extends GameTestBase {
	/**
	 * MNC 01 and 03 make getProvidersType report TYPE_CU and TYPE_CT.
	 */
	private static final String CU = "460010123456789", CT = "460030123456789";

	/**
	 * This returns the last payload logged, which is an earlier order's if this one reported
	 * nothing.
	 */
	private String order(int type) {
		game.Order(type);
		idle();
		return lastToGame("UICommunicator.OnBillingFinish");
	}

	@Test
	public void chinaMobileOrderEndsInBillingFinishAndStatistic() {
		launch(null, null);
		game.Order(1);
		Dialog wait = ShadowDialog.getLatestDialog();
		// The wait dialog must already be showing before the looper runs, and must be gone
		// afterwards.
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		idle();
		assertFalse(wait.isShowing());
		String unpaid = lastToGame("UICommunicator.OnBillingFinish");
		// An 18-digit order number, '@', then the unpaid trade id.
		assertTrue(unpaid, unpaid.matches("\\d{18}@" + UNPAID));
		assertEquals(1, count("GameInterface", "doBilling 001 cpparam="));
		assertTrue(logs("Solnebex").contains("order 330"));

		GameInterface.result = 1;
		String paid = order(1);
		assertTrue(paid, paid.matches("\\d{18}@\\d{20}") && !paid.endsWith(UNPAID));
		// Consecutive orders must get different order numbers.
		assertNotEquals(unpaid.split("@")[0], paid.split("@")[0]);
		assertTrue(logs("Solnebex").contains("order 320"));
	}

	@Test
	public void chinaMobileShowsCustomToastWhenToastModeIs2() {
		launch(null, "{\"d2\":2}");
		game.Order(1);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals("处理中，请稍等", ((TextView) toast.getView()).getText().toString());
		idle();
		assertTrue(shadowOf(toast).isCancelled());
	}

	@Test
	public void chinaUnicomPaysThroughUtilsWithDialogAndResultToast() {
		launch(CU, null);
		game.Order(2);
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("处理中...", shadowOf(wait).getMessage());
		idle();
		assertFalse(wait.isShowing());
		assertTrue(lastToGame("UICommunicator.OnBillingFinish").endsWith("@" + UNPAID));
		assertEquals("道具下发失败", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("Unipay").contains("pay 010"));
		assertTrue(logs("Solnebex").contains("order 331"));
	}

	@Test
	public void chinaTelecomPaysThroughEgameUnlessItsChannelIsRefused() throws Exception {
		launch(CT, null);
		// Set after launch, so only the order sees this result.
		SolnebexInterface.result = 0;
		String paid = order(1);
		assertFalse(paid.endsWith(UNPAID));
		assertTrue(logs("Solnebex").containsAll(java.util.Arrays.asList("order 300", "order 320")));
		assertEquals("道具下发成功", ShadowToast.getTextOfLatestToast());

		// Changed after launch, so the channel must be read at order time, not cached at start.
		setMeta("channelId", 1000007);
		assertTrue(order(1).endsWith("@" + UNPAID));
		assertEquals("暂不支持该手机运营商", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chinaTelecomChannel058AsksFirstAndItsCancelFails() throws Exception {
		setMeta("channelId", 1000058);
		launch(CT, null);
		game.Order(1);
		idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("尊敬的玩家，您即将购买原地复活道具,资费30元", shadowOf(ask).getTitle().toString());
		// Declining must report unpaid without ever placing order 300.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(lastToGame("UICommunicator.OnBillingFinish").endsWith("@" + UNPAID));
		assertFalse(logs("Solnebex").contains("order 300"));

		SolnebexInterface.result = 0;
		game.Order(1);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(lastToGame("UICommunicator.OnBillingFinish").endsWith(UNPAID));
	}

	@Test
	public void noUsableSimOrPayMode2PaysThrough360() {
		shadowOf(phone()).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		launch(null, null);
		assertTrue(order(1).endsWith("@" + UNPAID));
		assertEquals(1025, shadowOf(game).getNextStartedActivity().getIntExtra("function_code", 0));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("Solnebex").contains("order 330"));

		shadowOf(phone()).setSimState(TelephonyManager.SIM_STATE_READY);
		launch(null, "{\"j1\":2}");
		// Changed after launch and before the order, so the answer is read per request.
		com.qihoo.gamecenter.sdk.matrix.Matrix.answers.put(1025, "{\"error_code\":0}");
		assertFalse(order(1).endsWith(UNPAID));
		assertEquals(1025, shadowOf(game).getNextStartedActivity().getIntExtra("function_code", 0));
	}

	@Test
	public void payMode0TakesTheOrderViewRouteExceptOnChannel062() throws Exception {
		launch(null, "{\"j1\":0}");
		game.Order(1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MyProgressDialog);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(lastToGame("UICommunicator.OnBillingFinish").endsWith("@" + UNPAID));
		assertTrue(logs("Solnebex").contains("orderView 原地复活 300"));

		setMeta("channelId", 1000062);
		launch(null, "{\"j1\":0}");
		order(1);
		assertEquals(1, count("GameInterface", "doBilling"));
	}

	@Test
	public void blockedStatesRefuseTheOrderOrWarn() {
		launch(null, null);
		UUCBridge.blockedState = 4;
		order(1);
		assertEquals(1, count("GameInterface", "doBilling"));
		assertEquals("非法包，可能对您的手机及资料造成损坏，请到正规渠道下载游戏包", ShadowToast.getTextOfLatestToast());

		// 1 runs last because the final check expects the activity to be finishing.
		for (int state : new int[] { 2, 6, 5, 1 }) {
			ShadowToast.reset();
			UUCBridge.blockedState = state;
			assertTrue(order(1).endsWith("@" + UNPAID));
			assertEquals(state == 6, ShadowToast.getTextOfLatestToast() != null
					&& ShadowToast.getTextOfLatestToast().startsWith("非法包"));
		}
		// The count stays at the single billing from the state-4 order, so none of these states
		// reached billing.
		assertEquals(1, count("GameInterface", "doBilling"));
		AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("非法包，可能对您的手机及资料造成损坏，请到正规渠道下载游戏包", shadowOf(warn).getMessage().toString());
		assertTrue(game.isFinishing());
	}

	@Test
	public void chinaMobileRefusesBeforeItsSdkIsReadyAndOfflineWhenTheCellAsks() {
		launch(null, null);
		// Cleared after launch, so the flag must be checked when the order is placed.
		StartApplication.cmInit = false;
		assertTrue(order(1).endsWith("@" + UNPAID));
		assertEquals("获取失败，请重启游戏后再试", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("Solnebex").contains("order 350"));

		StartApplication.cmInit = true;
		goOffline();
		assertTrue(order(1).endsWith("@" + UNPAID));
		assertEquals("获取失败，请连接网络后重试", ShadowToast.getTextOfLatestToast());

		GsmCellLocation outsideTable = new GsmCellLocation();
		outsideTable.setLacAndCid(777, 1);
		shadowOf(phone()).setCellLocation(outsideTable);
		launch(null, null);
		goOffline();
		order(1);
		assertEquals(1, count("GameInterface", "doBilling"));
	}

	@Test
	public void cellCheckFindsAreaAndOperatorInTheTable() {
		launch(null, null);
		GsmCellLocation gsm = new GsmCellLocation();
		gsm.setLacAndCid(9320, 1);
		shadowOf(phone()).setCellLocation(gsm);
		assertEquals(1, CheckLacTool.isGoodLac(game, TelephoneUtils.TYPE_CM));
		assertEquals(0, CheckLacTool.isGoodLac(game, TelephoneUtils.TYPE_CU));
		CdmaCellLocation cdma = new CdmaCellLocation();
		cdma.setCellLocationData(1, 0, 0, 13824, 0);
		shadowOf(phone()).setCellLocation(cdma);
		assertEquals(1, CheckLacTool.isGoodLac(game, TelephoneUtils.TYPE_CT));
		shadowOf(phone()).setCellLocation(null);
		// Without a cell location the check reports -1.
		assertEquals(-1, CheckLacTool.isGoodLac(game, TelephoneUtils.TYPE_CT));
	}

	@Test
	public void egameResultsReportTheLastOrder() {
		launch(null, null);
		String first = order(1).split("@")[0];
		EgameDialog.success();
		String success = lastToGame("UICommunicator.OnBillingFinish");
		assertTrue(success.startsWith(first + "@") && !success.endsWith(UNPAID));
		EgameDialog.fail();
		// A failure after a success still reports the same first order, now unpaid.
		assertEquals(first + "@" + UNPAID, lastToGame("UICommunicator.OnBillingFinish"));
		EgameDialog.success();
		// A cancel after a success reports unpaid as well.
		EgameDialog.cancel();
		assertEquals(first + "@" + UNPAID, lastToGame("UICommunicator.OnBillingFinish"));
	}
}
