package com.Melvalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Zenbevio.IAP.GameTestBase;
import com.solnebex.MoerAdventure.ShowNatice;

import java.time.Duration;

import org.junit.Test;

/** Job 6: notices from the notice server reach the game's scrolling text once the game is ready. */
public class NoticeTest extends GameTestBase {
	@Test
	public void noticesAreHeldUntilTheGameIsReadyAndOpenTheirUrl() throws Exception {
		answers.put("/act/notice.php", "{\"result\":[{\"id\":1,\"title\":\"T1\",\"url\":\"http://a.example/1\"},"
				+ "{\"id\":2,\"title\":\"T2\",\"url\":\"http://a.example/2\"}]}");
		serve();
		launch(null, null);
		awaitMain(() -> ShowNatice.result.contains("T2"));
		// The server stores bodies URL-decoded, so the form is compared as plain text.
		assertEquals("ChannelID=1000001&Version=1", received.get("/act/notice.php"));
		// Twenty seconds of main-looper time with no gameIsInit must still deliver nothing to the
		// game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertNull(lastToGame("ScollText.showAnmt"));

		// gameIsInit releases the held notices in the order the server listed them.
		ScollText.gameIsInit("");
		assertEquals("[ScollText.showAnmt(T1), ScollText.showAnmt(T2)]", logs("Unity").stream()
				.filter(m -> m.startsWith("ScollText")).toList().toString());
		// Clicking a notice by its title opens that notice's url.
		ScollText.anmtClick("T2");
		assertEquals("http://a.example/2", shadowOf(game).getNextStartedActivity().getDataString());
	}
}
