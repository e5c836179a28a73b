// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {
	public PlayerChangedWorldEvent(Player player) {
		super(player);
	}
}
