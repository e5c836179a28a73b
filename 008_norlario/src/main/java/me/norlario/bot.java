package me.norlario;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class bot extends JavaPlugin
{
	public bot plugin;
	public final Logger logger = Logger.getLogger("Minecraft");

	public void onDisable()
	{
		this.logger.info("You have now disabled BOT!");
	}

	public void onEnable()
	{
		this.logger.info("BOT in work!");
      // Registering with this plugin as owner lets Bukkit drop the listener when the plugin
      // disables.
      getServer().getPluginManager().registerEvents(new botListener(this.plugin), this);
	}
}
