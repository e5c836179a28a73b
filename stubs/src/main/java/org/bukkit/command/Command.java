// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command of a plug-in's plugin.yml. */
public class Command {
	/** The usage line that the sender gets when the plug-in's onCommand returns false. */
	public final String usage;
	public final JavaPlugin plugin;
	private final String name;

	public Command(String name, String usage, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	/** The name as plugin.yml gives it, whatever case the sender typed. */
	public String getName() {
		return name;
	}
}
