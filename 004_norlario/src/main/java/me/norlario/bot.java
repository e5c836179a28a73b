package me.norlario;

import java.util.Timer;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class bot extends JavaPlugin {

	public bot plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Timer timer;
	@Override
    public void onDisable() {
    	timer.cancel();
    	logger.info("You have now disabled BOT!");
    }

	public void onEnable() {
		logger.info("BOT in work!");
		// Ships learn.txt and bot.txt into plugins/BOT/ when they are missing.
		saveResource("learn.txt", false);
		saveResource("bot.txt", false);
		// Passes the field this.plugin, which onEnable never assigns, rather than this.
		this.getServer().getPluginManager().registerEvents(new botListener(this.plugin), this);
		// A new static timer (a cancelled one cannot be used again) fires time2talk every 1000 ms,
		// so its counters tick once per second.
		timer = new Timer();
		timer.schedule(new time2talk(), 0, 1000);
	}
}
