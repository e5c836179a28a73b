/*
 * Spawns hostile mobs on one randomly chosen player inside the arena and removes them when a round
 * ends. All five spawners choose their target the same way and record each spawned entity's ID in
 * mobid. clearMobHungerGames, which playersleft calls at round end, removes every listed entity
 * and empties the list. Only players in world "world" whose block coordinates lie strictly inside
 * the countthem.getMax bounds can be picked.
 */
package me.norlario;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;

public class spawnDanger {
	/**
	 * IDs of every mob spawned here since the last clear, across all spawner kinds.
	 */
	public static ArrayList<Integer> mobid = new ArrayList<Integer>();
	
	public static void onSpawnWolves(Collection<? extends Player> players) {
		int amountpl = countthem.onCountPlayers();
		// A positive count keeps nextInt from receiving 0, which would throw.
		if(amountpl > 0 && !Bukkit.getServer().getWorld("world").getPlayers().isEmpty()){
			Random rand = new Random();
			// randpl indexes players inside the bounds but is drawn from onCountPlayers; e.g.
			// amountpl 3, randpl 1, with A outside and B, C, D inside picks C. With fewer than
			// randpl + 1 inside, p1 stays null and nothing spawns.
			int randpl = rand.nextInt(amountpl);
			List<Player> playerslist = Bukkit.getWorld("world").getPlayers();
			int counter = 0;
			Player p1 = null;
			for(Player p : playerslist){
				if(p.getLocation().getBlockX() < countthem.getMax(0) && p.getLocation().getBlockX() > countthem.getMax(1) && 
				p.getLocation().getBlockZ() < countthem.getMax(2) && p.getLocation().getBlockZ() > countthem.getMax(3)){
					if(counter == randpl){
						p1 = p;
					}
					counter++;
				}
			}
			if(p1 != null){
				// Four angry wolves aimed at p1; the announcement goes out once, on the last.
				for(int c = 0; c < 4; c++){
					Wolf wolf = p1.getWorld().spawn(p1.getLocation(), Wolf.class);
					mobid.add(wolf.getEntityId());
					wolf.setAngry(true);
					wolf.setTarget(p1);
					// Zero damage attributed to p1.
					wolf.damage(0, p1);
					if(c == 3){
						countthem.SendWorldMessage(p1.getName() + " has randomly been choosen for attack dogs!");
						Bukkit.broadcastMessage("Dog attack!");
					}
				}
			}
		}
	}
	public static void onSpawnGiant(Collection<? extends Player> players){
		int amountpl = countthem.onCountPlayers();
		if(amountpl > 0 && !Bukkit.getServer().getWorld("world").getPlayers().isEmpty()){
			Random rand = new Random();
			int randpl = rand.nextInt(amountpl);
			List<Player> playerslist = Bukkit.getWorld("world").getPlayers();
			int counter = 0;
			Player p1 = null;
			for(Player p : playerslist){
				if(p.getLocation().getBlockX() < countthem.getMax(0) && p.getLocation().getBlockX() > countthem.getMax(1) && 
				p.getLocation().getBlockZ() < countthem.getMax(2) && p.getLocation().getBlockZ() > countthem.getMax(3)){
					if(counter == randpl){
						p1 = p;
					}
					counter++;
				}
			}
			
			if(p1 != null){
				// The giant appears +20 on x and +10 on z from the target, at the target's block
				// height.
				final Location loc = Bukkit.getWorld("world").getBlockAt(p1.getLocation().getBlockX()+20, p1.getLocation().getBlockY(), p1.getLocation().getBlockZ()+10).getLocation();
				Giant giant = p1.getWorld().spawn(loc, Giant.class);
				mobid.add(giant.getEntityId());
				giant.setTarget(p1);
				giant.damage(0, p1);
				countthem.SendWorldMessage(p1.getName() + " has randomly been choosen for an attack by a Giant!");
			}
		}
	}
	public static void onSpawnDragon(Collection<? extends Player> players){
		int amountpl = countthem.onCountPlayers();
		
		if(amountpl > 0 && !Bukkit.getServer().getWorld("world").getPlayers().isEmpty()){
			Random rand = new Random();
			int randpl = rand.nextInt(amountpl);
			List<Player> playerslist = Bukkit.getWorld("world").getPlayers();
			int counter = 0;
			Player p1 = null;
			for(Player p : playerslist){
				if(p.getLocation().getBlockX() < countthem.getMax(0) && p.getLocation().getBlockX() > countthem.getMax(1) && 
				p.getLocation().getBlockZ() < countthem.getMax(2) && p.getLocation().getBlockZ() > countthem.getMax(3)){
					if(counter == randpl){
						p1 = p;
					}
					counter++;
				}
			}
			if(p1 != null){
				// The dragon spawns at the target's own location.
				EnderDragon dragon = p1.getWorld().spawn(p1.getLocation(), EnderDragon.class);
				mobid.add(dragon.getEntityId());
				dragon.damage(0, p1);
				countthem.SendWorldMessage("A dragon has been spawned at gamespawn!");
			}
		}
	}
	public static void onSpawnChicken(Collection<? extends Player> players){
		int amountpl = countthem.onCountPlayers();
		if(amountpl > 0 && !Bukkit.getServer().getWorld("world").getPlayers().isEmpty()){
			Random rand = new Random();
			int randpl = rand.nextInt(amountpl);
			List<Player> playerslist = Bukkit.getWorld("world").getPlayers();
			int counter = 0;
			Player p1 = null;
			for(Player p : playerslist){
				if(p.getLocation().getBlockX() < countthem.getMax(0) && p.getLocation().getBlockX() > countthem.getMax(1) && 
				p.getLocation().getBlockZ() < countthem.getMax(2) && p.getLocation().getBlockZ() > countthem.getMax(3)){
					if(counter == randpl){
						p1 = p;
					}
					counter++;
				}
			}
			if(p1 != null){
				// Seven chickens each take 1.5 damage attributed to p1; the message goes out as
				// the fourth spawns.
				for(int c = 0; c < 7; c++){
					Chicken chicken = p1.getWorld().spawn(p1.getLocation(), Chicken.class);
					mobid.add(chicken.getEntityId());
					chicken.setTarget(p1);
					chicken.damage(1.5D, p1);
					if(c == 3){
						countthem.SendWorldMessage(p1.getName() + " has randomly been choosen for crazy chicken attack!");
						Bukkit.broadcastMessage("Chicken attack!");
					}
				}
			}
		}
	}
	public static void onSpawnWither(Collection<? extends Player> players){
		int amountpl = countthem.onCountPlayers();
		if(amountpl > 0 && !Bukkit.getServer().getWorld("world").getPlayers().isEmpty()){
			Random rand = new Random();
			int randpl = rand.nextInt(amountpl);
			List<Player> playerslist = Bukkit.getWorld("world").getPlayers();
			int counter = 0;
			Player p1 = null;
			for(Player p : playerslist){
				if(p.getLocation().getBlockX() < countthem.getMax(0) && p.getLocation().getBlockX() > countthem.getMax(1) && 
				p.getLocation().getBlockZ() < countthem.getMax(2) && p.getLocation().getBlockZ() > countthem.getMax(3)){
					if(counter == randpl){
						p1 = p;
					}
					counter++;
				}
			}
			if(p1 != null){
				Wither wither = p1.getWorld().spawn(p1.getLocation(), Wither.class);
				mobid.add(wither.getEntityId());
				// The wither gets no setTarget, only zero damage from p1.
				wither.damage(0, p1);
				countthem.SendWorldMessage("The Wither has come to kill you all !");
			}
		}
	}
	public static void clearMobHungerGames(){
		// Compares every entity in world "world" with every stored ID; mobs that already died
		// match nothing.
		for (Entity e : Bukkit.getWorld("world").getEntities()) {
			for(Integer nr : mobid){
				if (e.getEntityId() == nr) {
					e.remove();
				}
			}
	    }
		// Emptying the list keeps an ended round's IDs out of the next cleanup.
		mobid.clear();
	}
}
