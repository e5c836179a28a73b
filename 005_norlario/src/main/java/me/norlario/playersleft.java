/*
 * Ends a round once countthem.onCountPlayers returns 0, crowning the name held in a lastgamer slot
 * or announcing a draw when both are null. Both endings schedule block and chest cleanup on the
 * server thread and remove the round's mobs. They also reset the HungerGames counters to starting
 * values and cancel the scheduled task and timer. functions.run calls winner() on every
 * damage-phase tick.
 */
package me.norlario;

import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class playersleft {
	/**
	 * Set back to 0 at the start of every winner() call.
	 */
	public static int checker = 0;
	public static void winner(){
		int c = countthem.onCountPlayers();
		checker = 0;
			if(c == 0 && (HungerGames.lastgamer1 == null || HungerGames.lastgamer2 == null)){
				String name = null;
				// lastgamer1 is preferred when set; if both slots are null nobody is crowned here.
				if(HungerGames.lastgamer1 != null){
					name = HungerGames.lastgamer1;
				}else{
					name = HungerGames.lastgamer2;
				}
				if(name != null){
					// checker is set when a winner is crowned, so the no-winner branch below cannot
					// also fire in the same call.
					checker = 1;
					Bukkit.getServer().broadcastMessage(ChatColor.GOLD + name + " has WON the HungerGames!");
					// A winner who has left gets no diamonds, and the round still ends.
					if(Bukkit.getPlayer(name) != null){
						// The prize is totalpl, the count taken at game start; e.g. 8 starters pay
						// 8 diamonds.
						money.onWin(HungerGames.totalpl, name);
					}
					HungerGames.totalpl = 0;
			        // callSyncMethod runs this on the main server thread, since winner() is
			        // reached from the TimerTask thread in functions; blocklist is kept unless
			        // countthem.replace returns true.
			        Bukkit.getServer().getScheduler().callSyncMethod(HungerGames.theplugin, new Callable<Object>() {
			        	public Object call() throws Exception {
			        		if(!HungerGamesListener.blocklist.isEmpty()){
			        			if(countthem.replace()){
			        				HungerGamesListener.blocklist.clear();
			        			}
			        		}
					        if(!HungerGamesListener.chests.isEmpty()){
					        	HungerGamesListener.chests.clear();
					        }
							return null;
						}
			        	});
					HungerGamesListener.chests.clear();
					spawnDanger.clearMobHungerGames();
					HungerGames.started = "no";
					HungerGames.ison = "no";
					// Restores start values: the next round gets a 10-second countdown and 31
					// invincibility messages.
					HungerGames.countdownstart = 10;
					HungerGames.countdowninvincible = 31;
					HungerGames.mapsize = 500;
					HungerGames.countdowndragon = 1800;
					HungerGames.countdowngiant = 600;
					HungerGames.countdownwolves = 360;
					HungerGames.countdownwither = 1200;
					HungerGames.doit = 0;
					HungerGames.lastname = null;
					HungerGames.invincible = "yes";
					HungerGames.amount = 0;
					HungerGames.lastgamer1 = null;
					HungerGames.lastgamer2 = null;
					HungerGames.turnedon = 0;
					HungerGames.scheduler.cancelTask(HungerGames.schedulerINT);
					HungerGames.timer.cancel();
				}
			}
			if(c == 0 && HungerGames.lastgamer1 != null && HungerGames.lastgamer2 != null){

			}
		// Crowning nulls both slots above, so without checker == 0 this draw branch would also
		// fire right after a win.
		if(c == 0 && HungerGames.lastgamer1 == null && HungerGames.lastgamer2 == null && checker == 0){
			checker = 1;
			Bukkit.getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "No one won the game: The last 2-3 people died at the same time!");
			HungerGames.totalpl = 0;
	        Bukkit.getServer().getScheduler().callSyncMethod(HungerGames.theplugin, new Callable<Object>() {
	        	public Object call() throws Exception {
	        		if(!HungerGamesListener.blocklist.isEmpty()){
	        			if(countthem.replace()){
	        				HungerGamesListener.blocklist.clear();
	        			}
	        		}
			        if(!HungerGamesListener.chests.isEmpty()){
			        	HungerGamesListener.chests.clear();
			        }
					return null;
				}
	        	});
			HungerGamesListener.chests.clear();
			spawnDanger.clearMobHungerGames();
			HungerGames.started = "no";
			HungerGames.ison = "no";
			HungerGames.countdownstart = 10;
			HungerGames.countdowninvincible = 31;
			HungerGames.mapsize = 500;
			HungerGames.countdowndragon = 1800;
			HungerGames.countdowngiant = 600;
			HungerGames.countdownwolves = 360;
			HungerGames.countdownwither = 1200;
			HungerGames.doit = 0;
			HungerGames.lastname = null;
			HungerGames.invincible = "yes";
			HungerGames.amount = 0;
			HungerGames.lastgamer1 = null;
			HungerGames.lastgamer2 = null;
			HungerGames.turnedon = 0;
			HungerGames.scheduler.cancelTask(HungerGames.schedulerINT);
			HungerGames.timer.cancel();
		}
	}
	
}
