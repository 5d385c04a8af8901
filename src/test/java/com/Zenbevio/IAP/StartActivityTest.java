package com.Zenbevio.IAP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


import cn.cmgame.billing.api.GameOpenActivity;

import com.solnebex.MoerAdventure.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 1, Launch. Run alone, it is the README's start: it prints the log and the screen it ends on. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	@Before
	public void setUp() {
		// Sends Robolectric's log to standard output, so a run of this class prints the log as the
		// class comment says.
		ShadowLog.stream = System.out;
	}

	@Test
	public void chinaMobileWithoutSignatureGoesThroughMiguStartScreen() throws Exception {
		// No subscriber id is set on the shadow phone here, and that start takes the Migu start
		// screen path.
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(GameOpenActivity.class.getName(), next.getComponent().getClassName());

		// The Migu screen is built from the intent it was started with; it finds the game activity
		// in its own manifest meta-data.
		Activity migu = Robolectric.buildActivity(GameOpenActivity.class, next).setup().get();
		Intent game = shadowOf(migu).getNextStartedActivity();
		assertEquals(UnityPlayerActivity.class.getName(), game.getComponent().getClassName());
		// The start screen closes itself after opening the game, so going back does not return to
		// it.
		assertTrue(migu.isFinishing());

		Activity unity = Robolectric.buildActivity(UnityPlayerActivity.class, game).setup().get();
		System.out.println("Ended on: " + unity.getClass().getName());
		// This is wall-clock time, not looper time: the start activity is only asserted to be
		// finishing after about two seconds, and a shorter sleep can make the check fail.
		Thread.sleep(2200);
		assertTrue(start.isFinishing());
	}

	@Test
	public void chinaUnicomOpensTheGameDirectly() {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A 46001 subscriber id skips the start screen: the next activity is the game itself.
		shadowOf(tm).setSubscriberId("460010123456789");
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(UnityPlayerActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
