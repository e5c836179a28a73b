// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/** The name in plugin.yml, set by the server when it loads the plug-in. */
	public String name;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	/** Copies a file of the plug-in's jar into plugins/NAME/, unless it is there and replace is false. */
	public void saveResource(String resource, boolean replace) {
		File out = new File("plugins/" + name, resource);
		if (out.exists() && !replace) {
			return;
		}
		out.getParentFile().mkdirs();
		// A resource missing from the jar throws NullPointerException in this stub; Bukkit throws
		// IllegalArgumentException.
		try (InputStream in = ((URLClassLoader) getClass().getClassLoader()).findResource(resource).openStream()) {
			Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save " + resource, e);
		}
	}
}
