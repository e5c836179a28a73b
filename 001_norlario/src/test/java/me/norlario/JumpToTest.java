package me.norlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** JumpTo, loaded from target/classes by the stand-in server; its timer is driven by hand. */
class JumpToTest {
	Server s;
	Player alice, bob;

	@BeforeEach
	void askBob() throws Exception {
		s = Server.start("classes");
		s.stopTimer("Jump2.timer", "timeleft.counter", 0);
		s.type("join alice", "join bob", "bob move 100 64 100", "alice /JumpTo bob");
		alice = s.getPlayer("alice");
		bob = s.getPlayer("bob");
	}

	@Test
	void requestReachesAnOnlinePlayer() {
		assertEquals(List.of(ChatColor.GOLD + "alice" + ChatColor.WHITE + " has requested a JumpTo you.",
				" you have 30 seconds to accept or deny.", " To accept or deny type: /accept or /deny"), bob.messages);
		assertEquals(List.of("Request sent!"), alice.messages);
		s.type("alice /JumpTo nobody");
		assertEquals(ChatColor.RED + "This player isn't online!", alice.messages.get(1));
	}

	@Test
	void acceptTeleportsTheAskerToTheTarget() {
		s.type("bob /accept");
		assertEquals(List.of("Request sent!", "Your request was accepted!"), alice.messages);
		assertEquals("You accepted a JumpTo!", bob.messages.get(3));
		assertEquals(new Location(s.getWorld("world"), 100, 64, 100), alice.getLocation());
	}

	@Test
	void acceptPassesOverAnAskerWhoHasLeft() {
		s.type("join carol", "carol /JumpTo bob", "quit alice", "bob /accept");
		assertEquals(new Location(s.getWorld("world"), 100, 64, 100), s.getPlayer("carol").getLocation());
	}

	@Test
	void denyLeavesTheAskerWhereTheyAre() {
		s.type("bob /deny");
		assertEquals(List.of("Request sent!", "Your request was denied!"), alice.messages);
		assertEquals("You denied a JumpTo!", bob.messages.get(3));
		assertEquals(s.getWorld("world").getSpawnLocation(), alice.getLocation());
	}

	@Test
	void requestLapsesAfterItsThirtyTicks() {
		s.run("timeleft", 30);
		assertEquals("bob:alice:" + ((int) s.get("timeleft.counter")) + "|", s.get("Jump2.databas"));
		s.run("timeleft", 2);
		assertNull(s.get("Jump2.databas"));
		s.type("bob /accept");
		assertEquals(List.of("Request sent!"), alice.messages);
		assertEquals(s.getWorld("world").getSpawnLocation(), alice.getLocation());
	}
}
