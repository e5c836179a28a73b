/*
 * Bukkit plugin that lets a player ask to teleport to another player. /JumpTo <player> records a
 * pending request in the shared static string databas and tells the target. The target then uses
 * /accept or /deny to teleport or notify the requesters. onEnable starts a timer that advances
 * timeleft.counter, which sets and expires each request's deadline.
 */
package me.norlario;

import java.util.Timer;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Jump2 extends JavaPlugin{
	public final Logger logger = Logger.getLogger("Minecraft");
	public Jump2 plugin;
	public static Timer timer;
	/**
	 * Holds every pending request as one string, or null when there are none; functionsdata and
	 * timeleft read and replace it directly.
	 */
	public static String databas = null;
	
	public void onEnable(){
		logger.info("JumpTo was succesfully started!");
		// Runs timeleft every 1000 ms on a new java.util.Timer thread (a cancelled one cannot be
		// used again), so counter advances once per second starting immediately.
		timer = new Timer();
		timer.schedule(new timeleft(), 0, 1000);
	}
	 public void onDisable() { 	 	 
		 timer.cancel();
		 logger.info("JumpTo was succesfully deactivated!");
	 }
	 public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		 
		 if (cmd.getName().equalsIgnoreCase("JumpTo")){ 
				// With no argument nothing happens, but the method still returns true, so Bukkit
				// shows no usage message.
				if (args.length > 0){
					if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline() == true ){
						// The target is stored under its exact player name; /accept later compares
						// it with the sender's name ignoring case.
						functionsdata.addData(Bukkit.getPlayer(args[0]).getName(),sender.getName());
						Bukkit.getPlayer(args[0]).sendMessage(ChatColor.GOLD + sender.getName() + ChatColor.WHITE + " has requested a JumpTo you.");
						Bukkit.getPlayer(args[0]).sendMessage(" you have 30 seconds to accept or deny.");
						Bukkit.getPlayer(args[0]).sendMessage(" To accept or deny type: /accept or /deny");
						sender.sendMessage("Request sent!");
					}else{
						sender.sendMessage(ChatColor.RED + "This player isn't online!");
					}
	
				}
				return true;
			}
		 if(cmd.getName().equalsIgnoreCase("accept")){
			 functionsdata.findData(sender.getName(), 1);
			return true;
		 }
		 if(cmd.getName().equalsIgnoreCase("deny")){
			 functionsdata.findData(sender.getName(), 2);
			return true;
		 } 
		 
		// Returning false for an unhandled command makes Bukkit print that command's usage text.
		return false; 
	}
		
 
}
