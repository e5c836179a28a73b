// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	/** Every line this player received, in order. */
	public final List<String> messages = new CopyOnWriteArrayList<>();
	private final String name;
	private final boolean op;
	private String displayName;
	private GameMode gameMode = GameMode.SURVIVAL;
	private final Inventory inventory = new Inventory(36);

	public Player(String name, boolean op, World world) {
		this.name = name;
		this.op = op;
		this.displayName = name;
		this.world = world;
		this.location = world.getSpawnLocation();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	/** Records the line and prints it as [NAME] text, each colour code written as &x. */
	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + String.valueOf(message).replace('\u00a7', '&'));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public boolean isOnline() {
		return world.entities.contains(this);
	}

	public boolean isDead() {
		return health <= 0;
	}

	public boolean teleport(Location to) {
		return teleport(to, TeleportCause.PLUGIN);
	}

	public boolean teleport(Entity to) {
		return teleport(to.getLocation());
	}

	/** Fires PlayerTeleportEvent and moves the player only when no handler cancelled it. */
	public boolean teleport(Location to, TeleportCause cause) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		location = event.getTo();
		return true;
	}

	/** Respawns at the world's spawn with full health. */
	@Override
	protected void die() {
		// Bukkit leaves a dead player dead until respawn; this stub respawns at once, so isDead
		// stays false.
		health = 20;
		location = world.getSpawnLocation();
	}
}
