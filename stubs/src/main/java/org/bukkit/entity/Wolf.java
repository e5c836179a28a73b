// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.entity;

public class Wolf extends Entity {
	private boolean angry;

	public void setAngry(boolean angry) {
		this.angry = angry;
	}
}
