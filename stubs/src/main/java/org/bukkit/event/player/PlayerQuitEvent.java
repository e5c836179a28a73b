// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player player) {
		super(player);
	}
}
