/*
 * Handles two operator-only player commands that share static state: copy stores the three sizes
 * in the static fields and has copyit record the box of blocks starting at the player's block
 * position into copydata, and build has buildit replay copydata relative to the player's current
 * position. Build is refused until some copy has filled copydata.
 */
package me.norlario;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Head extends JavaPlugin {
	public Head plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Dimensions default to 10 and are static, so every player shares and overwrites them.
	 */
	public static int width = 10;
	public static int height = 10;
	public static int length = 10;
	public static String copydata = null;
	

	public void onEnable() {
		logger.info("You have now enabled Copy&Paste!");
	}

	public void onDisable() {
		logger.info("You have now disabled Copy&Paste!");
	}

	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    	// Both commands run only for operators who are players, not the console; build only once
    	// a copy has been made.
    	if(cmd.getName().equalsIgnoreCase("copy") && sender.isOp() && sender instanceof Player){
    		Player player = (Player)sender;
    		int y = player.getLocation().getBlockY();
    		int x = player.getLocation().getBlockX();
    		int z = player.getLocation().getBlockZ();
    		if(args.length < 3 || args[0].isEmpty() || args[1].isEmpty() || args[2].isEmpty()){
    			player.sendMessage("Use: /copy length height width");
    			return true;
    		}else{
    			// The first argument is length along x, the second is height along y and the third
    			// is width along z.
    			height = Integer.parseInt(args[1]);
    			length = Integer.parseInt(args[0]);
    			width = Integer.parseInt(args[2]);
    			copyit.onCopy(player.getWorld(),x,y,z);
    			return true;
    		}
    	}else if(cmd.getName().equalsIgnoreCase("build") && sender.isOp() && sender instanceof Player && copydata != null){
    		Player player = (Player)sender;
    		buildit.onBuild(player);
    		return true;
    	}
    	return false;   
    } 

}
