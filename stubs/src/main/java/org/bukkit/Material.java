// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit;

/** Materials with their numeric type ids, as blocks and items carry them. */
public enum Material {
	AIR(0), GRASS(2), BEDROCK(7), LEAVES(18), OBSIDIAN(49), CHEST(54), DIAMOND(264);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** Whether it can be held in an inventory: every material here but AIR. */
	public boolean isItem() {
		return this != AIR;
	}

	/** The most one stack of it holds: 64 for every item here. */
	public int getMaxStackSize() {
		return isItem() ? 64 : 0;
	}

	/** The material of that name, or null when there is none. */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
