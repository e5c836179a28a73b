/*
 * Helpers that strip the word "bot", spot messages to the bot, broadcast its replies and draw
 * random indexes.
 */
package me.norlario;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class towhom {
	public static String cleanmessage(String message){
		String newmessage=null;
		String[] param = message.split(" ");
		for(int c=0; c<param.length; c++){
			if(param[c]!=null && !param[c].equalsIgnoreCase("bot")){
				if(newmessage!=null){
					newmessage=newmessage+" "+param[c];
				}else{
					newmessage=param[c];
				}
			}
		}
		return newmessage;
	}
	
	
	
	
	
	
	public static boolean messagetobot(String message){
		// Any substring counts, with case ignored, so "robot" also reaches the bot.
		if(message.toLowerCase().contains("bot")){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
	
	
	public static void replyasBOT(String reply, String replyto){
		Bukkit.getServer().broadcastMessage(ChatColor.YELLOW+"[BOT]"+ChatColor.WHITE+replyto+", "+reply);
	}
	
	
	
	
	
	/**
	 * Gives a value from 0 to length-1, so length must be positive.
	 */
	public static int random(int length){
		Random rand = new Random();
        return rand.nextInt(length);
	}
}
