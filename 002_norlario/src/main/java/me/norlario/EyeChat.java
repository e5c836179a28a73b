package me.norlario;

import java.util.ArrayList;
import java.util.Timer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EyeChat extends JavaPlugin {
public EyeChat plugin;
// entries are "name|expiry|", expiry in mutecounter ticks (seconds)
public static ArrayList<String> mutelist= new ArrayList<String>();
public static Timer timer;

	@Override
	public void onEnable() {
		
		getLogger().info("Started ChatParty!");
		Bukkit.getPluginManager().registerEvents(new EyeChatListener(this), this);
		
			timer=new Timer();
			// Ticks every 1000 ms from the start, so mutecounter.counter counts whole seconds
			// since enable.
			timer.schedule(new mutecounter(), 0, 1000);
				
	}

	@Override
	public void onDisable() {
		timer.cancel();
		getLogger().info("Turned off ChatParty!");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("mute")){
			// The console is no player, but an op.
			Player player = sender instanceof Player ? (Player) sender : null;
			String mod = ChatColor.DARK_BLUE + "[MOD]" + ChatColor.WHITE + sender.getName();
				// Only a display name of exactly the mod prefix plus the player name, or op
				// status, may mute.
				if (player != null && player.getDisplayName().equals(mod)||sender.isOp()){
					// The minutes must be a whole number.
					if (args.length>1 && args[1].matches("[0-9]+")){
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null && target.isOnline()){
						// Minutes become seconds and are offset by the current counter, so "2" at
						// counter 100 stores expiry 220.
						int time=Integer.parseInt(args[1])*60;
						time +=mutecounter.counter;
						// The entry is keyed by the name of the player found, which the chat check
						// compares case-insensitively.
						mutelist.add(target.getName()+"|"+time+"|");
						sender.sendMessage(ChatColor.BLUE+"You muted a player for " +(Integer.parseInt(args[1])*60)+ " seconds!");}
						else{
						sender.sendMessage(ChatColor.RED+"The player is not online!");
						}
					}
				}
				// Returns true even when permission or arguments fail, so no usage message is
				// shown.
				return true;
			}
			else{
			return false;}
	}
}
