package me.norlario;

import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** NewSpawn, loaded from target/classes by the stand-in server; each command waits for the task it starts. */
class NewSpawnTest {
	static final Path INDEX = Path.of("plugins/NewSpawn/spawnindex.txt");
	Server s;
	Player alice, bob;

	@BeforeEach
	void addHub() throws Exception {
		s = Server.start("classes");
		s.type("join alice op", "join bob", "alice move 50 64 50", "alice /tl add hub");
		alice = s.getPlayer("alice");
		bob = s.getPlayer("bob");
	}

	Location at(int x, int y, int z) {
		return new Location(s.getWorld("world"), x, y, z);
	}

	@Test
	void addedSpawnTeleportsThere() {
		s.type("alice move 10 64 10", "alice /tl hub");
		assertEquals(GREEN + "Teleported to a spawn!", alice.messages.get(2));
		assertEquals(at(50, 64, 50), alice.getLocation());
	}

	@Test
	void addingANameAgainReplacesItsPosition() throws Exception {
		s.type("alice move 20 64 20", "alice /tl add hub", "bob /tl hub");
		assertEquals(List.of("hub|20:64:20|"), Files.readAllLines(INDEX));
		assertEquals(at(20, 64, 20), bob.getLocation());
	}

	@Test
	void hurtPlayerIsRefused() {
		s.type("bob hurt 5", "bob /tl hub");
		assertEquals(List.of(RED + "You are hurt and can't teleport!"), bob.messages);
		assertEquals(s.getWorld("world").getSpawnLocation(), bob.getLocation());
	}

	@Test
	void unknownNameIsRefused() {
		s.type("bob /tl nowhere");
		assertEquals(List.of(RED + "Couldn't teleport you!"), bob.messages);
	}

	@Test
	void nonOpStoresNothing() throws Exception {
		s.type("bob /tl add home");
		assertEquals(List.of("hub|50:64:50|"), Files.readAllLines(INDEX));
		assertTrue(bob.messages.stream().noneMatch(m -> m.contains("spawn!")));
	}
}
