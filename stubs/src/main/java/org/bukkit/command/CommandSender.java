// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	boolean isOp();

	void sendMessage(String message);
}
