package com.Zenbevio.IAP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import org.junit.Test;

/** Job 3: the settings reply switches what the game asks for, and is saved for a start with no reply. */
public class SettingsTest extends GameTestBase {
	/**
	 * The reply holds an "x" object beside flat keys; the assertions below fix which game switch
	 * each part ends up in.
	 */
	private static final String REPLY = "{\"x\":{\"v1\":\"p\",\"g1\":\"q\",\"d2\":\"r\",\"j1\":\"s\"},"
			+ "\"p\":0,\"q\":2,\"d1\":1,\"r\":2,\"d3\":0,\"s\":1,\"k1\":1,\"v1\":1}";

	@Test
	public void settingsReplySetsTheGameSwitchesAndIsSaved() {
		launch(null, REPLY);
		assertEquals(0, game.ShowTip());
		assertEquals(2, game.Buy());
		assertEquals(1, game.DropA());
		assertEquals(1, game.DropB());
		assertEquals(0, game.DropC());
		assertEquals(0, game.BigOrSmallGift());
		assertEquals(1, game.LimitTimeGift());
		assertEquals(1, game.TouShu());
		assertEquals(1, game.SPVersion());
		SharedPreferences saved = game.getSharedPreferences("data", 0);
		// getAll gives no fixed order, so the map is copied into a TreeMap to get a sorted
		// toString. Only these five keys are saved, not every switch the reply sets.
		assertEquals("{a1=0, d1=1, d2=2, g1=2, v1=0}", new java.util.TreeMap<>(saved.getAll()).toString());

		UUCBridge.cmVersion = UUCBridge.gameMode = 1;
		UUCBridge.payDelay1 = UUCBridge.payDelay2 = 0;
		// This start gets no reply, so the ShowTip, Buy, DropA and DropB values asserted below can
		// only come from what the first start saved.
		launch(null, null);
		assertEquals(0, game.ShowTip());
		assertEquals(2, game.Buy());
		assertEquals(1, game.DropA());
		assertEquals(1, game.DropB());
	}

	@Test
	public void spVersionFollowsOperatorPayModeAndSim() {
		launch(null, "{\"j1\":0}");
		assertEquals(2, game.SPVersion());
		assertEquals(0, game.LimitTimeGift());
		launch("460010123456789", "{}");
		assertEquals(3, game.SPVersion());
		launch("460030123456789", "{}");
		assertEquals(4, game.SPVersion());
		// There is no new launch, so SPVersion reads the SIM state when it is called, not once at
		// start-up; an absent SIM gives 0.
		shadowOf(phone()).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(0, game.SPVersion());
	}

	@Test
	public void blockedStateFromTheReplyRefusesTheNextOrder() {
		// With this reply the order never reaches doBilling; idle() runs the posted work so the
		// finish message is there to read.
		launch(null, "{\"a1\":2}");
		game.Order(1);
		idle();
		assertTrue(lastToGame("UICommunicator.OnBillingFinish").endsWith("@" + UNPAID));
		assertEquals(0, count("GameInterface", "doBilling"));
	}
}
