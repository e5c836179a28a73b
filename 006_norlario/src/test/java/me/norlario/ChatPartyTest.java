package me.norlario;

import static org.bukkit.ChatColor.LIGHT_PURPLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Timer;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** ChatParty, loaded from target/classes by the stand-in server; its invite timer is driven by hand. */
class ChatPartyTest {
	Server s;
	Player alice, bob, carol, dave, op;

	@BeforeEach
	void start() throws Exception {
		s = Server.start("classes");
		((Timer) s.get("ChatParty.timer")).cancel();
		s.type("join alice", "join bob", "join carol", "join dave", "join op op");
		alice = s.getPlayer("alice");
		bob = s.getPlayer("bob");
		carol = s.getPlayer("carol");
		dave = s.getPlayer("dave");
		op = s.getPlayer("op");
	}

	@Test
	void publicChatCanBeTurnedOffAndOn() {
		s.type("bob /chat off", "bob /chat off", "alice say hi", "bob /chat on", "bob /chat on", "alice say again");
		assertEquals(List.of("alice >> hi", "alice >> again"), carol.messages);
		String off = "You turned off the chat!", again = "Type '/chat on' to turn it on agin!", on = "You turned on the chat!";
		assertEquals(List.of(off, again, off, again, on, on, "alice >> again"), bob.messages);
	}

	@Test
	void partyChatReachesItsMembersOnly() {
		s.type("alice /party add bob", "bob /chat accept", "alice /party add dave", "dave /chat accept", "alice say secret");
		assertEquals("You joined a party!", bob.messages.get(2));
		assertEquals("alice" + LIGHT_PURPLE + " secret", bob.messages.get(3));
		assertEquals(List.of("You got invited to a chatparty!!", "To accept type '/chat accept' within 30 seconds!", "You joined a party!",
				"alice" + LIGHT_PURPLE + " secret"), dave.messages);
		assertTrue(carol.messages.isEmpty());
	}

	@Test
	void lapsedInviteCannotBeAccepted() {
		s.type("alice /party add bob");
		s.run("ChatPartyTimer", 30);
		s.type("bob /chat accept");
		assertEquals("Either you're in a party or you waited too long!", bob.messages.get(2));
		assertEquals("alice:|", s.get("ChatParty.party"));
	}

	@Test
	void leavingKeepsTheOtherParties() {
		s.type("alice /party add bob", "bob /chat accept", "carol /party add dave", "dave /chat accept", "bob /party leave");
		assertEquals("alice:|carol:dave:|", s.get("ChatParty.party"));
		assertEquals("You left a chatparty!", bob.messages.get(bob.messages.size() - 1));
		assertTrue(dave.messages.stream().noneMatch(m -> m.contains("new leader")));
		s.type("carol /party leave");
		assertEquals("alice:|dave:|", s.get("ChatParty.party"));
		assertEquals("You left a chatparty!", carol.messages.get(carol.messages.size() - 1));
		assertEquals("dave is now the new leader of this chatparty!", dave.messages.get(dave.messages.size() - 1));
	}

	@Test
	void quittingLeavesTheParty() {
		s.type("alice /party add bob", "bob /chat accept", "quit bob");
		assertEquals("alice:|", s.get("ChatParty.party"));
	}

	@Test
	void opsGetAndResetTheParties() {
		s.type("alice /party add bob", "bob /party reset", "op /party get");
		assertEquals(List.of("[alice|bob|30|]", "alice:|"), op.messages);
		s.type("op /party reset");
		assertNull(s.get("ChatParty.party"));
		assertTrue(((List<?>) s.get("ChatParty.acceptlist")).isEmpty());
	}
}
