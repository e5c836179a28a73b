/*
 * Drives a round's timeline from a TimerTask: each run() call moves the static counters in
 * HungerGames one step. Those steps announce the start countdown, start the game, wait a short
 * gap, count down invincibility and then tick the match clock. run() keeps no round state of its
 * own, and playersleft.winner() resets the counters when it ends a round. buildLines is a separate
 * helper that outlines either the middle zone or the whole arena in blocks, using the
 * countthem.getMax bounds.
 */
package me.norlario;

import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;

public class functions extends TimerTask{
	/**
	 * last starts above any countdown value, so the first tick with countdownstart > 0 always
	 * announces; it then stops a repeat message when countdownstart has not moved.
	 */
	int last = 100000, check = 0;
	/**
	 * Each call is one step. With countdownstart reset to 10, as playersleft does, ten calls
	 * announce 10 down to 1 and the eleventh starts the game and moves it to -1. The next five
	 * calls bring it to -6, and that tick also prints the first invincibility message.
	 */
	public void run() {
		if(HungerGames.ison.equals("yes")){
			// The pre-start countdown: countdownstart counts down to 0, announcing each remaining
			// second once.
			if(HungerGames.countdownstart > 0 && last != HungerGames.countdownstart){
				countthem.SendWorldMessage(ChatColor.GOLD + "Time left to gamestart: " + HungerGames.countdownstart + " seconds!");
				last = HungerGames.countdownstart;
				HungerGames.countdownstart--;
			}else if(HungerGames.countdownstart == 0){
				// totalpl keeps the player count at start; playersleft later pays the winner that
				// many diamonds.
				HungerGames.totalpl = countthem.onCountPlayers();
				HungerGamesListener.blocklist.clear();
				Bukkit.getServer().broadcastMessage(ChatColor.BLUE+ "The HungerGames has started!");
				countthem.SendWorldMessage(ChatColor.BLUE + "You have 30s before you can be damaged!");
				HungerGames.countdownstart--;
				HungerGames.started = "yes";
			}else if(HungerGames.countdownstart > -6 && HungerGames.countdownstart < 0){
				// Steps -1 through -5 down silently, a five-tick gap before invincibility starts
				// counting.
				HungerGames.countdownstart--;
			}
			// The invincibility countdown runs only once countdownstart sits at -6; countdowninvincible
			// drops to 0, protection ends, and countdowninvincible then parks at -1.
			if(HungerGames.countdownstart == -6){
				// With countdowninvincible reset to 31 this prints 31 messages, and the next tick
				// ends protection.
				if(HungerGames.countdowninvincible > 0){
					countthem.SendWorldMessage(ChatColor.GOLD + "Invincible in: " + HungerGames.countdowninvincible + " more seconds!");
					HungerGames.countdowninvincible--;
				}else if(HungerGames.countdowninvincible == 0){
					countthem.SendWorldMessage(ChatColor.RED + "You can now be damaged!");
					HungerGames.invincible = "no";
					HungerGames.countdowninvincible--;
				}
			}
			
		}
		// countdowninvincible == -1 marks the damage phase, the only state in which the match clock
		// and the winner check run. This check also runs when ison is not "yes".
		if(HungerGames.countdowninvincible == -1){
	    	// TIME COUNT HERE
	    	if(HungerGames.countdowngame > 0){
	    		HungerGames.countdowngame--;
	    	}else if(HungerGames.countdowngame == 0){
	    		
	    	}
	    	
	    	// onCountPlayers returns an int, so this holds only when exactly one player is counted
	    	// and at least one lastgamer slot is still null.
	    	if(countthem.onCountPlayers() < 2 && countthem.onCountPlayers() > 0 && (HungerGames.lastgamer1 == null || HungerGames.lastgamer2 == null)){
	    		countthem.PlayersID();
	    	}
	    	// winner() is checked every damage-phase tick; each round ending it performs resets
	    	// countdowninvincible to 31, which leaves this branch.
	    	playersleft.winner();
		}
	}
	/**
	 * Draws or erases a block outline. When draw is false, AIR is placed instead, so calling it
	 * again with the same type removes what was placed.
	 */
	public static void buildLines(boolean draw, int type){
		Material material = Material.OBSIDIAN;
		int y = 0, downwards = -1;
		int y_add_max = 1, y_const = -1, y_start = 30;
		if(!draw){
			material = Material.AIR;
		}
		// Centres a square of side middleHGzoneWidth between getMax(1) and getMax(0) on x and
		// between getMax(3) and getMax(2) on z; e.g. 100 and 0 with width 20 give 50 - 10 = 40 and
		// 50 + 10 = 60.
		int xsmall = (int)((countthem.getMax(0) - countthem.getMax(1)) * 0.50f) + countthem.getMax(1) - (HungerGames.middleHGzoneWidth / 2);
		int xbig = (int)((countthem.getMax(0) - countthem.getMax(1)) * 0.50f) + countthem.getMax(1) + (HungerGames.middleHGzoneWidth / 2);
		int zsmall = (int)((countthem.getMax(2) - countthem.getMax(3)) * 0.50f) + countthem.getMax(3) - (HungerGames.middleHGzoneWidth / 2);
		int zbig = (int)((countthem.getMax(2) - countthem.getMax(3)) * 0.50f) + countthem.getMax(3) + (HungerGames.middleHGzoneWidth / 2);
		
		
		// Type 2 uses the full arena bounds; y_add runs 0 to 85 from y_start 30 with y_const 0, so
		// each edge column fills y 30 through 115.
		if(type == 2){
			y_const = 0;
			y_add_max = 85;
			material = Material.BEDROCK;
			xsmall = countthem.getMax(1);
			zsmall = countthem.getMax(3);
			xbig = countthem.getMax(0);
			zbig = countthem.getMax(2);
		}
		// Only cells on the four edges are set; the edge checks are separate, so corner cells are
		// written twice.
		for(int y_add = 0; y_add <= y_add_max; y_add++){
			for(int x = xsmall; x <= xbig; x++){
				for(int z = zsmall; z <= zbig; z++){
					if( x == xsmall ){
						if(type == 1){
							// Type 1 follows the terrain, placing at y + y_const, one below the
							// height getHighestBlockYAt returns.
							y = Bukkit.getWorld("world").getHighestBlockYAt(x, z);
							downwards = -1;
							// Under leaves, the loop walks down past leaves and air to the first
							// other block and places one above it; e.g. height 80, leaves at 78,
							// air at 76, dirt at 75 gives downwards -3, y 77, block at 76.
							if(Material.LEAVES == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1,z).getType()){
								do{
									downwards--;
								}while(Material.LEAVES == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1 + downwards, z).getType() ||
										Material.AIR == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1 + downwards, z).getType());
								y = y + downwards;
							}
						}else if(type == 2){
							y = y_start + y_add;
						}
						Bukkit.getWorld("world").getBlockAt(x, y + y_const, z).setType(material);
					}
					if( z == zsmall){
						if(type == 1){
							y = Bukkit.getWorld("world").getHighestBlockYAt(x, z);
							downwards = -1;
							if(Material.LEAVES == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1,z).getType()){
								do{
									downwards--;
								}while(Material.LEAVES == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1 + downwards, z).getType() ||
										Material.AIR == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1 + downwards, z).getType());
								y = y + downwards;
							}
						}else if(type == 2){
							y = y_start + y_add;
						}
						Bukkit.getWorld("world").getBlockAt(x, y + y_const, z).setType(material);
					}
					if( x == xbig ){
						if(type == 1){
							y = Bukkit.getWorld("world").getHighestBlockYAt(x, z);
							downwards = -1;
							if(Material.LEAVES == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1,z).getType()){
								do{
									downwards--;
								}while(Material.LEAVES == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1 + downwards, z).getType() ||
										Material.AIR == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1 + downwards, z).getType());
								y = y + downwards;
							}
						}else if(type == 2){
							y = y_start + y_add;
						}
						Bukkit.getWorld("world").getBlockAt(x, y + y_const, z).setType(material);
					}
					if( z == zbig){
						if(type == 1){
							y = Bukkit.getWorld("world").getHighestBlockYAt(x, z);
							downwards = -1;
							if(Material.LEAVES == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1,z).getType()){
								do{
									downwards--;
								}while(Material.LEAVES == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1 + downwards, z).getType() ||
										Material.AIR == Bukkit.getWorld("world").getBlockAt(x,y + y_const - 1 + downwards, z).getType());
								y = y + downwards;
							}
						}else if(type == 2){
							y = y_start + y_add;
						}
						Bukkit.getWorld("world").getBlockAt(x, y + y_const, z).setType(material);
					}
				}
			}
		}
	}
}
