// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.entity;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class Entity {
	private static final AtomicInteger ids = new AtomicInteger();
	private final int id = ids.incrementAndGet();
	/** Set when the entity is spawned or a player joins. */
	public World world;
	public Location location;
	/**
	 * Every entity starts at 20 here; in Bukkit it depends on the entity type.
	 */
	protected double health = 20;
	private Entity target;

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return world;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public double getHealth() {
		return health;
	}

	public void setTarget(Entity target) {
		this.target = target;
	}

	public void remove() {
		world.entities.remove(this);
	}

	/** Fires EntityDamageEvent; unless it is cancelled, health drops, and at 0 the entity dies. */
	public void damage(double amount, Entity source) {
		EntityDamageEvent event = new EntityDamageEvent(this, amount);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		health -= event.getDamage();
		if (health <= 0) {
			health = 0;
			Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
			die();
		}
	}

	protected void die() {
		remove();
	}
}
