/*
 * These static helpers derive the arena's X/Z rectangle from `HungerGames.limitcorner` and
 * `limitcorner2` through `getMax`. They test players, blocks and locations against it, and act on
 * players in the world named "world", ignoring Y throughout. The `insideGame*` tests include the
 * edge rows, while the counting, messaging and teleport helpers use strict comparisons and leave
 * them out. `replace` plays back the `blocklist` that the listener fills during a game.
 */
package me.norlario;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class countthem {
	/**
	 * Bounds are inclusive and the player's world is not checked. Example: with X corners -30 and
	 * 30, a survival player at X 30 counts here but not in `onCountPlayers`.
	 */
	public static boolean insideGame(Player p){
		if(p.getGameMode().equals(GameMode.SURVIVAL)){
			if(p.getLocation().getBlockX() <= getMax(0) &&  p.getLocation().getBlockX() >= getMax(1) ){
				if(p.getLocation().getBlockZ() <= getMax(2)&&   p.getLocation().getBlockZ() >= getMax(3)){
					return true;
				}
			}}
		return false;
	}
	/**
	 * This is the same inclusive test for players in spectator mode.
	 */
	public static boolean insideGameSpectators(Player p){
		if(p.getGameMode().equals(GameMode.SPECTATOR)){
			if(p.getLocation().getBlockX() <= getMax(0) &&  p.getLocation().getBlockX() >= getMax(1) ){
				if(p.getLocation().getBlockZ() <= getMax(2)&&   p.getLocation().getBlockZ() >= getMax(3)){
					return true;
				}
			}}
		return false;
	}
	/**
	 * This test makes no game-mode check; only the block's X and Z are compared.
	 */
	public static boolean insideGameBlock(Block p){
		
			if(p.getLocation().getBlockX() <= getMax(0) &&  p.getLocation().getBlockX() >= getMax(1) ){
				if(p.getLocation().getBlockZ() <= getMax(2)&&   p.getLocation().getBlockZ() >= getMax(3)){
					return true;
				}
			}
		
		return false;
	}
	public static boolean insideGameLoc(Location l){
		
		
			if(l.getBlockX() <= getMax(0) &&  l.getBlockX() >= getMax(1) ){
				if(l.getBlockZ() <= getMax(2)&&   l.getBlockZ() >= getMax(3)){
					return true;
				}
			}
		
		return false;
	}
	/**
	 * It counts survival players in the world named "world" who stand strictly inside the bounds.
	 * Dead players are not filtered out.
	 */
	public static int onCountPlayers(){
		int c = 0;
		boolean pl = Bukkit.getWorld("world").getPlayers().isEmpty();
		List<Player> players = Bukkit.getWorld("world").getPlayers();
		if(pl ==false){
			for(Player p : players){
				if(p.getGameMode().equals(GameMode.SURVIVAL)){
					if(p.getLocation().getBlockX() < getMax(0) &&  p.getLocation().getBlockX() > getMax(1) ){
						if(p.getLocation().getBlockZ() < getMax(2)&&   p.getLocation().getBlockZ() > getMax(3)){
							c++;					
						}
					}
				}}
		}

		return c;
	}
	/**
	 * It uses the same filter as `onCountPlayers` but returns the matching players in world order.
	 */
	public static List<Player> onCountPlayersList(){
		boolean pl = Bukkit.getWorld("world").getPlayers().isEmpty();
		List<Player> players = Bukkit.getWorld("world").getPlayers();
		List<Player> playersout = new  ArrayList<Player>();
		if(pl ==false){
			for(Player p : players){
				if(p.getGameMode().equals(GameMode.SURVIVAL)){
					if(p.getLocation().getBlockX() < getMax(0) &&  p.getLocation().getBlockX() > getMax(1) ){
						if(p.getLocation().getBlockZ() < getMax(2)&&   p.getLocation().getBlockZ() > getMax(3)){
							playersout.add(p);				

						}
					}
				}}
		}

		return playersout;
	}
	/**
	 * Among living survival players strictly inside the arena, the first found is stored in
	 * `lastgamer1`, and each later one overwrites `lastgamer2`, so `lastgamer2` ends as the last
	 * found. With only one match, `lastgamer2` keeps its old value. It always returns 1.
	 */
	public static int PlayersID(){
		int c = 0;
		boolean pl = Bukkit.getWorld("world").getPlayers().isEmpty();
		List<Player> players = Bukkit.getWorld("world").getPlayers();
		if(pl ==false){
			
			for(Player p : players){
				
				if(p.getGameMode().equals(GameMode.SURVIVAL)){
					if(p.getLocation().getBlockX() < getMax(0) &&  p.getLocation().getBlockX() > getMax(1) ){
						if(p.getLocation().getBlockZ() < getMax(2)&&   p.getLocation().getBlockZ() > getMax(3)){
							if(p.isDead()==false){
						if(c == 0){
							HungerGames.lastgamer1 = p.getName();
						}else{
							HungerGames.lastgamer2 = p.getName();
						}
						c++;					
					}}}}}

		}

		return 1;
	}
	/**
	 * Every player strictly inside the arena gets the message, in any game mode. It always returns
	 * "ok".
	 */
	public static String SendWorldMessage(String message){
		boolean pl = Bukkit.getWorld("world").getPlayers().isEmpty();
		List<Player> players = Bukkit.getWorld("world").getPlayers();
		if(pl ==false){
			
			for(Player p : players){
					if(p.getLocation().getBlockX() < getMax(0) &&  p.getLocation().getBlockX() > getMax(1) ){
						if(p.getLocation().getBlockZ() < getMax(2)&&   p.getLocation().getBlockZ() > getMax(3)){
							p.sendMessage(message);

					}
				}}

		}

		return "ok";
	}


	/**
	 * Every player strictly inside the arena is moved to the spawn of "world", and spectators are
	 * first set back to survival. It always returns 1.
	 */
	public static int tpLastPlayers(){

		boolean pl = Bukkit.getWorld("world").getPlayers().isEmpty();
		List<Player> players = Bukkit.getWorld("world").getPlayers();
		if(pl ==false){

			for(Player p : players){
					if(p.getLocation().getBlockX() < getMax(0) &&  p.getLocation().getBlockX() > getMax(1) ){
						if(p.getLocation().getBlockZ() < getMax(2)&&   p.getLocation().getBlockZ() > getMax(3)){
							if( p.getGameMode().equals(GameMode.SPECTATOR)){
								p.setGameMode(GameMode.SURVIVAL);

							}
							p.teleport( Bukkit.getServer().getWorld("world").getSpawnLocation() );

						}


					}
		}}
		return 1;
	}
	/**
	 * Type 0 gives the larger X corner, 1 the smaller X, 2 the larger Z and 3 the smaller Z. It
	 * returns 0 when `islimitnull()` is true or the type is outside 0..3. The int cast truncates
	 * toward zero, so an X of -12.7 becomes -12.
	 */
	public static int getMax(int type){
		if(HungerGames.islimitnull() == false){

			if(type == 0){

				int x1 = (int) HungerGames.limitcorner.getX();
				int x2 = (int) HungerGames.limitcorner2.getX();
				List<Integer> list = new ArrayList<Integer>();
				list.add(x1);
				list.add(x2);

				Integer max = null;
				for (Integer st: list){
					// null marks that no corner has been looked at yet, so a corner at 0 counts
					// like any other. Example: X values 0 and -30 make type 0 return 0.
					if (max == null){
						max = st;
					}
					if(max < st){
						max = st;
					}
				}
				return max;

			}else if (type == 1){
				int x1 = (int) HungerGames.limitcorner.getX();
				int x2 = (int) HungerGames.limitcorner2.getX();
				List<Integer> list = new ArrayList<Integer>();
				list.add(x1);
				list.add(x2);
				Integer min = null;
				for (Integer st: list){
					if (min == null){
						min = st;
					}
					if(min > st){
						min = st;
					}
				}
				return min;


			}else if (type == 2){
				int z1 = (int) HungerGames.limitcorner.getZ();
				int z2 = (int) HungerGames.limitcorner2.getZ();
				List<Integer> list = new ArrayList<Integer>();
				list.add(z1);
				list.add(z2);


				Integer max = null;
				for (Integer st: list){
					if (max == null){
						max = st;
					}
					if(max < st){
						max = st;
					}
				}
				return max;

			}else if (type == 3){
				int z1 = (int) HungerGames.limitcorner.getZ();
				int z2 = (int) HungerGames.limitcorner2.getZ();
				List<Integer> list = new ArrayList<Integer>();
				list.add(z1);
				list.add(z2);
				Integer min = null;
				for (Integer st: list){
					if (min == null){
						min = st;
					}
					if(min > st){
						min = st;
					}
				}
				return min;

			}
		}
		return 0;

	}

	public static Location randomSpawnInsideHg(){
		Random random = new Random();
		// nextInt requires a positive bound, so this throws if the arena is under two blocks wide
		// or deep on X or Z. The result stays in min+1..max-1, inside the border that the counting
		// helpers leave out.
		int x = getMax(1) + 1 + random.nextInt(getMax(0) - getMax(1) - 1);
		int z = getMax(3) + 1 + random.nextInt(getMax(2) - getMax(3) - 1);
		// Example: with X corners -30 and 30 the bound is 59, so x falls in -29..29. The spawn
		// height is five blocks above the highest block in that column of "world".
		int y = Bukkit.getWorld("world").getHighestBlockYAt(x, z) + 5;
		return new Location(Bukkit.getWorld("world"), x, y, z);
	}

	/**
	 * Entries are applied in the order they were logged, so when two entries share a position the
	 * later one decides the final block. The list is not emptied afterwards, and the method always
	 * returns true.
	 */
	public static boolean replace(){
		if(HungerGamesListener.blocklist != null){
			for(String[] line : HungerGamesListener.blocklist){
				// A "1" entry, for a placed block or a fluid flow, becomes air.
				if(line[4].equalsIgnoreCase("1")){
					Bukkit.getServer().getWorld("world").getBlockAt(Integer.parseInt(line[0]), Integer.parseInt(line[1]),Integer.parseInt(line[2])).setType(Material.AIR);
				}
				// A "0" entry, for a broken, burnt or exploded block, gets its recorded material
				// back, looked up by name.
				if(line[4].equalsIgnoreCase("0")){
					Bukkit.getServer().getWorld("world").getBlockAt(Integer.parseInt(line[0]), Integer.parseInt(line[1]),Integer.parseInt(line[2])).setType(Material.getMaterial(line[3]));

				}
			

			}
		
			
		}

		return true;

	}
}
