package me.norlario;

import static org.bukkit.ChatColor.AQUA;
import static org.bukkit.ChatColor.BLUE;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** EyeChat, loaded from target/classes by the stand-in server; its mute clock is driven by hand. */
class EyeChatTest {
	Server s;
	Player alice, mo, bob;

	@BeforeEach
	void start() throws Exception {
		s = Server.start("classes");
		s.stopTimer("EyeChat.timer", "mutecounter.counter", 0);
		s.set("mutecounter.counter", 0);
		s.type("join alice op", "join mo", "join bob", "mo displayname &1[MOD]&fmo");
		alice = s.getPlayer("alice");
		mo = s.getPlayer("mo");
		bob = s.getPlayer("bob");
	}

	@Test
	void opMutesAPlayerByAPartOfTheName() {
		s.type("alice /mute bo 2", "bob say hello");
		assertEquals(List.of(BLUE + "You muted a player for 120 seconds!"), alice.messages);
		assertEquals(List.of(RED + "You're muted for 2 minutes!"), bob.messages);
	}

	@Test
	void modMutesAndUnderAMinuteTheSecondsShow() {
		s.type("mo /mute BOB 1");
		s.set("mutecounter.counter", 30);
		s.type("bob say hello");
		assertEquals(List.of(RED + "You're muted for 30 seconds!"), bob.messages);
	}

	@Test
	void muteLapsesWithTheCounter() {
		s.type("alice /mute bob 1");
		s.run("mutecounter", 61);
		assertTrue(((List<?>) s.get("EyeChat.mutelist")).isEmpty());
		s.type("bob say hello");
		assertEquals(List.of("<bob> " + GRAY + "hello"), bob.messages);
	}

	@Test
	void othersCannotMuteAndOfflinePlayersAreNotMuted() {
		s.type("bob /mute alice 2", "alice say hi", "alice /mute nobody 2");
		assertEquals(List.of("<alice> " + GRAY + "hi"), bob.messages);
		assertEquals(RED + "The player is not online!", alice.messages.get(1));
		assertTrue(((List<?>) s.get("EyeChat.mutelist")).isEmpty());
	}

	@Test
	void chatColours() {
		s.type("alice displayname &4[OWNER]&falice", "mo say a", "alice say b", "bob say c", "bob say d", "bob say e");
		assertEquals(List.of("<\u00a71[MOD]\u00a7fmo> " + AQUA + "a", "<\u00a74[OWNER]\u00a7falice> " + RED + "b",
				"<bob> " + GRAY + "c", "<bob> d", "<bob> " + GRAY + "e"), bob.messages);
	}
}
