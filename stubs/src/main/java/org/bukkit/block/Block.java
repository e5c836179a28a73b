// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

/** A view of one position of a world; it reads and writes the world's blocks. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private String key() {
		return x + "," + y + "," + z;
	}

	private int[] stored() {
		int[] block = world.blocks.get(key());
		return block != null ? block : new int[] {y <= 63 ? Material.GRASS.getId() : 0, 0};
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public int getTypeId() {
		return stored()[0];
	}

	public byte getData() {
		return (byte) stored()[1];
	}

	public Material getType() {
		return Material.getMaterial(getTypeId());
	}

	public void setType(Material type) {
		setTypeIdAndData(type.getId(), (byte) 0, true);
	}

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		// applyPhysics is ignored here; Bukkit runs physics updates when it is true.
		world.blocks.put(key(), new int[] {type, data});
		if (type != Material.CHEST.getId()) {
			world.chests.remove(key());
		}
		return true;
	}

	public BlockState getState() {
		if (getType() != Material.CHEST) {
			return new BlockState();
		}
		return new Chest(world.chests.computeIfAbsent(key(), k -> new Inventory(27)));
	}
}
