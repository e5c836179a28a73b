/*
 * Keeps pending teleport requests in Jump2.databas as entries separated by "|". addData appends an
 * entry, replaceData rebuilds the string from only the unexpired entries, and findData acts on the
 * entries addressed to one player. Every method returns true.
 */
package me.norlario;

import org.bukkit.Bukkit;

public class functionsdata {
	public static boolean replaceData(String data){
		String kept = null;
		if(data != null){
		String[] split = data.split("\\|");

		for (int c = 0; c < split.length;c++){
			String[] split2 = split[c].split("\\:");
			// An entry added at counter 10 has expiry 40; it survives the call made at counter 40
			// and is dropped at 41.
			if(Integer.parseInt(split2[2]) >= timeleft.counter){

				if(kept != null){
					kept = kept + split2[0]+":"+split2[1]+":"+split2[2]+"|";
				}else{
					kept = split2[0]+":"+split2[1]+":"+split2[2]+"|";
				}
			}	
		}
		
		}
		// If no entry survived, kept is still null, so databas becomes null.
		Jump2.databas = kept;
		return true;
	
	
	}
	
	public static boolean findData(String to ,int type ){
		
		if(Jump2.databas != null){
			
			String[] split = Jump2.databas.split("\\|");
	
			for (int c = 0; c < split.length;c++)
			{
				String[] split2 = split[c].split("\\:");
				// Every matching entry whose requester is still online is acted on, so duplicate
				// requests to one target all fire and none are removed.
				if(to.equalsIgnoreCase(split2[0]) && Bukkit.getPlayer(split2[1]) != null){
					if(type == 1){
						Bukkit.getPlayer(split2[1]).sendMessage("Your request was accepted!");
						Bukkit.getPlayer(split2[0]).sendMessage("You accepted a JumpTo!");
						// The requester is moved to the target, never the reverse.
						Bukkit.getPlayer(split2[1]).teleport(Bukkit.getPlayer(split2[0]));
					}
					if(type == 2){
						Bukkit.getPlayer(split2[1]).sendMessage("Your request was denied!");
						Bukkit.getPlayer(split2[0]).sendMessage("You denied a JumpTo!");
					}
				}
				
			}
		}
		return true;
	}
	
	// Entries are stored as target:requester:expiry|
	public static boolean addData(String target, String requester ){
		if(Jump2.databas != null){
			Jump2.databas = Jump2.databas+target+":"+requester+":"+(timeleft.counter+30)+"|";
		}else{
			Jump2.databas = target+":"+requester+":"+(timeleft.counter+30)+"|";
		}
		return true;
	}
}
