// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** A fixed number of slots; each holds one stack or nothing. */
public class Inventory {
	private final ItemStack[] items;

	public Inventory(int size) {
		items = new ItemStack[size];
	}

	public synchronized ItemStack[] getContents() {
		return items.clone();
	}

	public synchronized void clear() {
		Arrays.fill(items, null);
	}

	/** The first empty slot, or -1 when the inventory is full. */
	public synchronized int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Puts each stack in the first empty slot; what does not fit is lost. */
	public synchronized void addItem(ItemStack... add) {
		// Unlike Bukkit, no stack merges into a like one and no leftover is returned.
		for (ItemStack item : add) {
			int slot = firstEmpty();
			if (slot >= 0) {
				items[slot] = item;
			}
		}
	}

	/** The stacks it holds, as the console prints them. */
	@Override
	public synchronized String toString() {
		List<ItemStack> held = new ArrayList<>(Arrays.asList(items));
		held.removeIf(Objects::isNull);
		return held.toString();
	}
}
