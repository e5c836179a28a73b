// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	private final Inventory inventory;

	public Chest(Inventory inventory) {
		this.inventory = inventory;
	}

	public Inventory getBlockInventory() {
		return inventory;
	}

	/**
	 * The same inventory as getBlockInventory here; for a double chest Bukkit gives both halves.
	 */
	public Inventory getInventory() {
		return inventory;
	}
}
