package me.norlario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** CopyPaste, loaded from target/classes by the stand-in server. */
class CopyPasteTest {
	Server s;
	World w;

	@BeforeEach
	void start() throws Exception {
		s = Server.start("classes");
		w = s.getWorld("world");
		s.type("join alice op", "join bob", "alice place 0 64 0 obsidian", "alice place 1 65 1 chest");
		w.getBlockAt(1, 64, 0).setTypeIdAndData(Material.LEAVES.getId(), (byte) 2, true);
	}

	@Test
	void copyThenBuildGivesTheSameBlocksWhereThePlayerStands() {
		s.type("alice /copy 2 2 2", "alice move 10 70 10", "alice /build");
		for (int x = 0; x < 2; x++) {
			for (int y = 0; y < 2; y++) {
				for (int z = 0; z < 2; z++) {
					Block from = w.getBlockAt(x, 64 + y, z), to = w.getBlockAt(10 + x, 70 + y, 10 + z);
					assertEquals(from.getTypeId() + ":" + from.getData(), to.getTypeId() + ":" + to.getData());
				}
			}
		}
		assertEquals(Material.LEAVES, w.getBlockAt(11, 70, 10).getType());
		assertEquals(2, w.getBlockAt(11, 70, 10).getData());
	}

	@Test
	void tooFewNumbersOrNoCopyGiveTheUsageLine() {
		s.type("alice /copy 2 2", "alice /build");
		assertEquals(List.of("Use: /copy length height width", "/build"), s.getPlayer("alice").messages);
		assertNull(s.get("Head.copydata"));
	}

	@Test
	void onlyOpsCopyAndBuild() {
		s.type("bob /copy 2 2 2", "bob /build");
		assertEquals(List.of("/copy <length> <height> <width>", "/build"), s.getPlayer("bob").messages);
		assertNull(s.get("Head.copydata"));
	}
}
