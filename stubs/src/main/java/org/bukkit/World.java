// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** A flat world: solid ground at y 63 and below, air above, until a block is changed. */
public class World {
	/** "x,y,z" to {type id, data} of every block that was changed. */
	public final Map<String, int[]> blocks = new ConcurrentHashMap<>();
	/** "x,y,z" to the inventory of each chest block. */
	public final Map<String, Inventory> chests = new ConcurrentHashMap<>();
	/** The entities in this world, the online players among them. */
	public final List<Entity> entities = new CopyOnWriteArrayList<>();
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities) {
			if (e instanceof Player p) {
				players.add(p);
			}
		}
		return players;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location l) {
		return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
	}

	/** The first air y above the highest block that is not air. */
	public int getHighestBlockYAt(int x, int z) {
		for (int y = 255; y > 0; y--) {
			if (getBlockAt(x, y - 1, z).getTypeId() != 0) {
				return y;
			}
		}
		return 0;
	}

	public Location getSpawnLocation() {
		// Always 0, 64, 0 in this stub; Bukkit gives the world's own spawn point.
		return new Location(this, 0, 64, 0);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			entity.world = this;
			entity.location = location.clone();
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type, e);
		}
	}
}
