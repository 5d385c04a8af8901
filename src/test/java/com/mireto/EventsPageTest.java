package com.mireto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;
import android.webkit.WebViewClient;

import com.Zenbevio.IAP.GameTestBase;
import com.belvator.MoleOfWorld.egame.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the events page and its exchanges with the exchange server. */
public class EventsPageTest extends GameTestBase {
	/**
	 * The server path of each exchange type; answers and received are keyed by these paths.
	 */
	private static final String EGGS = "/moerAct/eggs/isExchange.php", CODE = "/moerAct/Exchange/isExchange.php",
			AWARD = "/moerAct/award/isExchange.php";
	private WebViewDialog page;

	private void openPage() throws Exception {
		serve();
		launch(null, null);
		// 1 means the events page is on; setting the showHuoDong meta-data to 0 turns it off (see
		// the offline test).
		assertEquals(1, game.GameAct());
		game.GameActStart();
		page = (WebViewDialog) ShadowDialog.getLatestDialog();
	}

	private void link(String url) {
		WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(page.mWebView, url));
	}

	private void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private List<String> gifts() {
		return logs("Unity").stream().filter(m -> m.startsWith("UICommunicator.ActivityGift")).toList();
	}

	/**
	 * The exchange answer is not ready after a single idle(), so this waits on the main looper
	 * until a toast appears.
	 */
	private void awaitToast() throws Exception {
		awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void eventsPageExchangeGivesGiftsAndMessage() throws Exception {
		answers.put(EGGS, "3");
		openPage();
		assertTrue(page.isShowing());
		// The page URL carries the ChannelID, imsi and ProID that the exchange request also sends.
		assertEquals("http://app.activity.example:9448/allAct/index.php?ChannelID=1000001&imsi=460000000000000&ProID=21",
				shadowOf(page.mWebView).getLastLoadedUrl());
		link("exchange://1");
		assertEquals("确认兑换奖品？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		awaitToast();
		// Split on "&" so the order of the posted parameters does not matter.
		assertTrue(Arrays.asList(received.get(EGGS).split("&"))
				.containsAll(Arrays.asList("aid=1", "ProID=21", "imsi=460000000000000", "ChannelID=1000001")));
		// The plain answer "3" gives these four gifts in this order, then the success toast and
		// message, and the page closes.
		assertEquals(Arrays.asList("UICommunicator.ActivityGift(10042:160)", "UICommunicator.ActivityGift(10040:20)",
				"UICommunicator.ActivityGift(54004:2)", "UICommunicator.ActivityGift(10044:3)"), gifts());
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals("您成功兑换了猴年大豪礼(钻石*160,体力*20,奶酪*2,护盾*3)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(page.isShowing());
	}

	@Test
	public void bottomBarIsDrawnFromTheDrawables() throws Exception {
		openPage();
		// Child 2 of the web view's parent is the bottom bar, and the exit button is the first
		// child of its first LinearLayout. These indices must follow the layout that is built.
		RelativeLayout bar = (RelativeLayout) ((RelativeLayout) page.mWebView.getParent()).getChildAt(2);
		assertEquals(R.drawable.lcwx_banner, shadowOf(bar.getBackground()).getCreatedFromResId());
		ImageButton exit = (ImageButton) ((LinearLayout) bar.getChildAt(0)).getChildAt(0);
		assertEquals(R.drawable.lcwx_exit, shadowOf(exit.getDrawable()).getCreatedFromResId());
		// Pressing the exit button swaps in the _on drawable; the click closes the page.
		exit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.lcwx_exit_on, shadowOf(exit.getDrawable()).getCreatedFromResId());
		exit.performClick();
		assertFalse(page.isShowing());
	}

	@Test
	public void exchangeCodeAnswerWithSeveralGiftsAndEmptyCodeRefused() throws Exception {
		// "type" gives pairs split by "|" and id and count split by ",": "10042,5|10041,100" gives
		// ActivityGift(10042:5), then (10041:100). "note" becomes the message.
		answers.put(CODE, "{\"status\":1,\"type\":\"10042,5|10041,100\",\"number\":2,\"note\":\"恭喜\"}");
		openPage();
		link("exchange://2");
		confirm();
		// With no code typed, confirming gives the empty-code toast.
		assertEquals("兑奖码不能为空", ShadowToast.getTextOfLatestToast());
		link("exchange://2");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText("ABC");
		confirm();
		awaitMain(() -> !gifts().isEmpty());
		assertTrue(received.get(CODE).contains("awardCode=ABC"));
		assertEquals(Arrays.asList("UICommunicator.ActivityGift(10042:5)", "UICommunicator.ActivityGift(10041:100)"),
				gifts());
		assertEquals("恭喜", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void exchangeFailuresToast() throws Exception {
		// AWARD answering "0" gives the no-prize toast. EGGS with no answer set gives the retry
		// toast. CODE status -1 gives the invalid-code toast, and a non-JSON answer gives the
		// retry toast.
		answers.put(AWARD, "0");
		answers.put(CODE, "{\"status\":-1}");
		openPage();
		link("exchange://4");
		confirm();
		awaitToast();
		assertEquals("兑换失败,暂无奖品可以兑换", ShadowToast.getTextOfLatestToast());
		// Reset so that awaitToast waits for the next toast and does not see the one before.
		ShadowToast.reset();
		link("exchange://1");
		confirm();
		awaitToast();
		assertEquals("兑换失败,请稍后重试", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		link("exchange://2");
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("X");
		confirm();
		awaitToast();
		assertEquals("抱歉，无效兑换码", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		answers.put(CODE, "busy");
		link("exchange://2");
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Y");
		confirm();
		awaitToast();
		assertEquals("兑换失败,请稍后重试", ShadowToast.getTextOfLatestToast());
		// After the failures the page is closed and no gift has reached the game.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(gifts().isEmpty());
	}

	@Test
	public void offlineTheEventsPageAsksForNetwork() throws Exception {
		launch(null, null);
		// Offline after launch, so GameActStart checks the network each time it is called; the
		// request to connect is the dialog's title.
		goOffline();
		game.GameActStart();
		assertEquals("你的手机处于断网状态，请连网", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		setMeta("showHuoDong", 0);
		assertEquals(0, game.GameAct());
	}
}
