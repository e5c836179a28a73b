package me.norlario;

import static org.bukkit.ChatColor.BLUE;
import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.LIGHT_PURPLE;
import static org.bukkit.ChatColor.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.entity.Wolf;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * HungerGames, loaded from target/classes by the stand-in server, with its arena from 200 to 400 on x
 * and z. The round's clock (functions) and the scheduler's task are run by hand.
 */
class HungerGamesTest {
	Server s;
	World w;
	Player alice, bob;

	@BeforeEach
	void arena() throws Exception {
		s = Server.start("classes");
		w = s.getWorld("world");
		s.type("join alice op", "join bob", "alice move 200 64 200", "alice /playhg set1", "alice move 400 64 400", "alice /playhg set2");
		alice = s.getPlayer("alice");
		bob = s.getPlayer("bob");
	}

	/** alice enters, bob walks in, alice starts the round; then the round's clock runs this many seconds. */
	void round(int seconds) {
		s.type("alice /playhg", "bob move 250 64 250", "alice /startgame");
		s.stopTimer("HungerGames.timer", "HungerGames.countdownstart", 10);
		s.run("functions", seconds - 1);
	}

	String last(Player p) {
		return p.messages.get(p.messages.size() - 1);
	}

	boolean inArena(Player p) {
		Location l = p.getLocation();
		return l.getBlockX() >= 200 && l.getBlockX() <= 400 && l.getBlockZ() >= 200 && l.getBlockZ() <= 400;
	}

	@Test
	void cornersAreSavedAndReadBackAtStart() throws Exception {
		assertEquals(List.of("200|64|200|", "400|64|400|"), Files.readAllLines(Path.of("plugins/hg.txt")));
		s = new Server("classes");
		s.type("join alice", "join bob", "bob move 250 64 250", "alice /playhg corners", "alice /playhg inside", "bob /playhg inside");
		assertEquals(List.of("XC1: 200 ZC1 200", "XC2: 400 ZC2 400", "Xbig and Xsmall: 325 -- 275", "Zbig and Zsmall: 325 -- 275", "FALSE"),
				s.getPlayer("alice").messages);
		assertEquals(List.of("YES"), s.getPlayer("bob").messages);
	}

	@Test
	void cornersCloserThanAHundredBlocksAreRefused() {
		s.type("alice move 250 64 250", "alice /playhg set1", "alice move 300 64 380", "alice /playhg set2", "alice /playhg corners");
		assertEquals(List.of("You have to make sure the HG corners are more than 100 blocks apart in each direction!", "NONE"), alice.messages);
	}

	@Test
	void onlyOpsSetCornersAndACornerMayStandAtZero() {
		s.type("bob /playhg resetcorners", "bob move 250 64 250", "bob /playhg set1", "alice /playhg corners");
		assertEquals("XC1: 200 ZC1 200", alice.messages.get(0));
		s.type("alice move 0 64 0", "alice /playhg set1", "alice move 200 64 200", "alice /playhg set2", "alice /playhg corners");
		assertEquals(List.of("XC1: 0 ZC1 0", "XC2: 200 ZC2 200", "Xbig and Xsmall: 125 -- 75", "Zbig and Zsmall: 125 -- 75"),
				alice.messages.subList(alice.messages.size() - 4, alice.messages.size()));
	}

	@Test
	void playhgEntersTheArenaAndDuringARoundOnlyAsASpectator() {
		s.type("alice /playhg", "bob /playhg");
		assertEquals(List.of("Wait a few seconds before you are teleported!"), alice.messages);
		assertEquals(new Location(w, 239, 65, 240), alice.getLocation());
		assertEquals("1" + BLUE + " players in HG!", last(bob));
		assertTrue(inArena(bob));
		s.type("bob move 250 64 250", "alice /startgame");
		s.stopTimer("HungerGames.timer", "HungerGames.countdownstart", 10);
		s.run("functions", 10);
		s.type("join carol");
		Player carol = s.getPlayer("carol");
		assertFalse(carol.teleport(new Location(w, 260, 64, 260)));
		s.type("carol /playhg");
		assertEquals(GameMode.SPECTATOR, carol.getGameMode());
		assertTrue(inArena(carol));
	}

	@Test
	void startgameNeedsTwoPlayersForAnOpAndThreeOtherwise() {
		s.type("alice /playhg", "bob move 250 64 250", "bob /startgame");
		assertEquals("You have to get a total amount of 3 players before start!", last(bob));
		s.type("join carol", "carol move 260 64 260", "bob /startgame");
		s.stopTimer("HungerGames.timer", "HungerGames.countdownstart", 10);
		assertTrue(bob.messages.contains("Starting..."));
		assertEquals("yes", s.get("HungerGames.ison"));
	}

	@Test
	void roundEndsWithItsWinnerAndTheArenaRestored() {
		round(47);
		assertTrue(alice.messages.contains(GOLD + "Time left to gamestart: 10 seconds!"));
		assertTrue(alice.messages.contains(BLUE + "The HungerGames has started!"));
		assertEquals(RED + "You can now be damaged!", last(alice));
		s.type("bob break 250 63 250", "bob place 251 64 251 obsidian", "alice hurt 100");
		assertTrue(alice.messages.contains("You LOST in the HungerGames!"));
		assertEquals("alice" + RED + " DIED in the HungerGames!", last(bob));
		assertEquals(w.getSpawnLocation(), alice.getLocation());
		s.run("functions", 1);
		s.ticks(20);
		s.run("functions", 1);
		assertTrue(bob.messages.contains(GOLD + "bob has WON the HungerGames!"));
		assertEquals("[DIAMOND x2]", bob.getInventory().toString());
		assertEquals(Material.GRASS, w.getBlockAt(250, 63, 250).getType());
		assertEquals(Material.AIR, w.getBlockAt(251, 64, 251).getType());
		assertEquals("no", s.get("HungerGames.started"));
	}

	@Test
	void roundEndsWhenItsWinnerHasLeft() {
		round(47);
		s.type("alice hurt 100");
		s.run("functions", 1);
		s.type("quit bob");
		s.run("functions", 1);
		assertEquals(GOLD + "bob has WON the HungerGames!", last(alice));
		assertEquals("no", s.get("HungerGames.started"));
	}

	@Test
	void roundWhoseLastPlayersDieTogetherEndsWithNoWinner() {
		round(47);
		s.type("alice hurt 100", "bob hurt 100");
		s.run("functions", 1);
		assertEquals(LIGHT_PURPLE + "No one won the game: The last 2-3 people died at the same time!", last(alice));
		assertEquals("no", s.get("HungerGames.ison"));
	}

	@Test
	void resetEndsTheRoundAndRestoresTheArena() {
		round(11);
		s.type("bob break 250 63 250", "bob /reset", "alice /reset");
		assertEquals("/reset", last(bob));
		assertEquals("Replaced hg block!", last(alice));
		assertEquals(Material.GRASS, w.getBlockAt(250, 63, 250).getType());
		assertEquals("no", s.get("HungerGames.started"));
	}

	@Test
	void consoleResetsTheRoundToo() {
		round(11);
		s.type("bob break 250 63 250", "console /reset");
		assertEquals(Material.GRASS, w.getBlockAt(250, 63, 250).getType());
		assertEquals("no", s.get("HungerGames.started"));
	}

	@Test
	void wolvesAttackAPlayerWhenTheirCountdownIsDue() {
		round(1);
		s.set("HungerGames.countdownwolves", 0);
		s.ticks(20);
		assertEquals(4, w.getEntities().stream().filter(e -> e instanceof Wolf).count());
		assertEquals("Dog attack!", last(alice));
	}

	@Test
	void arenaBlocksCannotBeBrokenOrPlacedBeforeARound() {
		s.type("bob break 250 63 250", "bob place 251 64 251 obsidian", "bob break 10 63 10");
		assertEquals(Material.GRASS, w.getBlockAt(250, 63, 250).getType());
		assertEquals(Material.AIR, w.getBlockAt(251, 64, 251).getType());
		assertEquals(Material.AIR, w.getBlockAt(10, 63, 10).getType());
	}

	@Test
	void chestGetsLootOnItsFirstOpeningInARoundOnly() {
		Block block = w.getBlockAt(260, 64, 260);
		block.setType(Material.CHEST);
		Inventory chest = ((Chest) block.getState()).getBlockInventory();
		chest.addItem(new ItemStack(Material.DIAMOND, 99));
		PlayerInteractEvent before = new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, block);
		Bukkit.getPluginManager().callEvent(before);
		assertTrue(before.isCancelled());
		round(11);
		s.type("alice open 260 64 260");
		assertFalse(chest.toString().contains("x99"));
		chest.addItem(new ItemStack(Material.DIAMOND, 99));
		s.type("alice open 260 64 260");
		assertTrue(chest.toString().contains("DIAMOND x99"));
		// loot holds items only: no AIR among about seventy stacks
		for (int x = 261; x < 271; x++) {
			w.getBlockAt(x, 64, 260).setType(Material.CHEST);
			s.type("alice open " + x + " 64 260");
			assertFalse(((Chest) w.getBlockAt(x, 64, 260).getState()).getBlockInventory().toString().contains("AIR"));
		}
	}

	@Test
	void damageIsCancelledWhileInvincible() {
		round(20);
		s.type("alice hurt 5");
		assertEquals(20, alice.getHealth());
		s.run("functions", 27);
		s.type("alice hurt 5");
		assertEquals(15, alice.getHealth());
	}

	@Test
	void witherSkullExplosionBreaksOnlyInsideTheArena() {
		WitherSkull skull = w.spawn(new Location(w, 250, 70, 250), WitherSkull.class);
		List<Block> blocks = new ArrayList<>(List.of(w.getBlockAt(250, 63, 250), w.getBlockAt(10, 63, 10)));
		Bukkit.getPluginManager().callEvent(new EntityExplodeEvent(skull, blocks));
		assertTrue(blocks.isEmpty());
		blocks.add(w.getBlockAt(250, 63, 250));
		Bukkit.getPluginManager().callEvent(new EntityExplodeEvent(skull, blocks));
		assertEquals(1, blocks.size());
		assertEquals(1, ((List<?>) s.get("HungerGamesListener.blocklist")).size());
	}
}
