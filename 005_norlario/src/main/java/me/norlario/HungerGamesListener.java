/*
 * These are Bukkit event handlers that enforce arena rules, using the static flags `HGON`,
 * `started` and `invincible` from `HungerGames` and the X/Z rectangle that `countthem` derives
 * from the arena corners. While `HGON` is false and `started` is not "yes", block changes inside
 * the arena are cancelled, chests there cannot be opened, and survival players standing in the
 * centre square are moved to a random spawn. During a game, each block change inside the arena is
 * appended to `blocklist`, and `countthem.replace` later reads that list to restore the arena. The
 * `chests` list makes each chest get random loot only on its first opening. Joining, changing
 * world and teleporting into the arena reset players before a game, and are pushed back while one
 * runs.
 */
package me.norlario;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

public class HungerGamesListener implements Listener{
	public HungerGames plugin;
	public HungerGamesListener(HungerGames instance) {
		plugin = instance;
		
	}
	/**
	 * Each entry holds five strings: block X, Y and Z, the material name, and a flag. The flag "1"
	 * means the reset sets the block to air, and "0" means the reset restores the recorded
	 * material. The list is static and shared with `countthem.replace`, and it is only ever
	 * appended to here.
	 */
	public static ArrayList<String[]> blocklist = new ArrayList<String[]>();
	/**
	 * Only positive damage to a player is considered. It is cancelled and zeroed only when
	 * `invincible` is exactly "yes" and the victim is a survival-mode player within the arena
	 * bounds.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent evt){
		if(evt.getEntity() instanceof Player){
			if(evt.getDamage() > 0){

				if(HungerGames.invincible.equals("yes")){
					if(countthem.insideGame((Player) evt.getEntity())){
						evt.setCancelled(true);
						evt.setDamage(0);
					}
				}}}}
	@EventHandler
	public void onMove(PlayerMoveEvent evt){
		// These bounds give a square `middleHGzoneWidth` wide around the arena centre. Example:
		// with X corners -30 and 30, (30 - -30) * 0.5 + -30 = 0, so a width of 10 gives xsmall -5
		// and xbig 5. The bounds are computed on every move, even when the checks below do
		// nothing.
		int xsmall = (int)( (countthem.getMax(0) - countthem.getMax(1))*0.5f ) +  countthem.getMax(1) -  HungerGames.middleHGzoneWidth / 2;
		int xbig = (int)( (countthem.getMax(0) - countthem.getMax(1))*0.5f ) +  countthem.getMax(1) +  HungerGames.middleHGzoneWidth / 2;
		int zsmall = (int)( (countthem.getMax(2) - countthem.getMax(3))*0.5f ) +  countthem.getMax(3) -  HungerGames.middleHGzoneWidth / 2;
		int zbig = (int)( (countthem.getMax(2) - countthem.getMax(3))*0.5f ) +  countthem.getMax(3) +  HungerGames.middleHGzoneWidth / 2;

		// A survival player inside the arena who steps into the centre square before the game
		// starts is sent to a random spawn. That spawn can fall in the square again, in which case
		// the next move repeats the teleport.
		if(HungerGames.HGON == false){
		if(!HungerGames.started.equals("yes")){

					if(countthem.insideGame(evt.getPlayer())){
						boolean checker = false;
if(evt.getPlayer().getLocation().getX() >= xsmall && evt.getPlayer().getLocation().getX() <= xbig){
							if(evt.getPlayer().getLocation().getZ() >= zsmall && evt.getPlayer().getLocation().getZ() <= zbig){
								checker = true;

							}								
						}
if(checker){
							Location l = countthem.randomSpawnInsideHg();
							evt.getPlayer().teleport(l);	
}

					}
		}}}
	/**
	 * Nothing is cancelled or logged while `HGON` is true. Before the start, burning inside the
	 * arena is cancelled. During a game, the burning block's current type is logged with "0" so
	 * the reset puts it back.
	 */
	@EventHandler (priority = EventPriority.LOWEST)
public void onBlockBurnt(BlockBurnEvent evt){
		if(HungerGames.HGON == false){
		if(!HungerGames.started.equals("yes")){
			if(countthem.insideGameBlock(evt.getBlock())){
				evt.setCancelled(true);
			}			
		}else if(HungerGames.started.equals("yes")){
			if(countthem.insideGameBlock(evt.getBlock())){
				String[] output = new String[5];
				output[0] = ""+evt.getBlock().getLocation().getBlockX();
				output[1] = ""+evt.getBlock().getLocation().getBlockY();
				output[2] = ""+evt.getBlock().getLocation().getBlockZ();
				output[3] = evt.getBlock().getType().toString();
				output[4] = "0";
				blocklist.add(output);
			}
		}
		



}}
	/**
	 * Arena membership is tested on the source block, but the destination block is what gets
	 * logged. Its coordinates and the type it has when the event fires are stored with "1", so the
	 * reset turns that spot into air.
	 */
	@EventHandler (priority = EventPriority.LOWEST)
	public void onBlockMoveFromTo(BlockFromToEvent evt){
		if(HungerGames.HGON == false){
		if(!HungerGames.started.equals("yes")){
			if(countthem.insideGameBlock(evt.getBlock())){
				evt.setCancelled(true);
			}			
		}else if(HungerGames.started.equals("yes")){
			if(countthem.insideGameBlock(evt.getBlock())){

				String[] output = new String[5];
				output[0] =""+ evt.getToBlock().getLocation().getBlockX();
				output[1] =""+ evt.getToBlock().getLocation().getBlockY();
				output[2] =""+ evt.getToBlock().getLocation().getBlockZ();
				output[3] = evt.getToBlock().getType().toString();
				output[4] = "1";
				blocklist.add(output);
			}
		}
		
	}}

	/**
	 * The event fires before the block is removed, so the logged type is the block as it stood.
	 * The "0" flag makes the reset rebuild it.
	 */
	@EventHandler (priority = EventPriority.LOWEST)
	public void onBreak(BlockBreakEvent evt){
		if(HungerGames.HGON == false){
		if(!HungerGames.started.equals("yes")){
			if(countthem.insideGameBlock(evt.getBlock())){
				evt.setCancelled(true);
			}
		}
		else if(HungerGames.started.equals("yes")){
			if(countthem.insideGameBlock(evt.getBlock())){
				String[] output = new String[5];
				output[0] =""+ evt.getBlock().getLocation().getBlockX();
				output[1] =""+ evt.getBlock().getLocation().getBlockY();
				output[2] =""+ evt.getBlock().getLocation().getBlockZ();
				output[3] = evt.getBlock().getType().toString();
				output[4] = "0";
				blocklist.add(output);
			}
		}
		

	}}
	/**
	 * During a game, a placed block is logged with "1" so the reset clears it.
	 */
	@EventHandler (priority = EventPriority.LOWEST)
	public void onPlace(BlockPlaceEvent evt){
		if(HungerGames.HGON == false){
		if(!HungerGames.started.equals("yes")){
			if(countthem.insideGameBlock(evt.getBlock())){
				evt.setCancelled(true);
			}
		}
		else if(HungerGames.started.equals("yes")){
			if(countthem.insideGameBlock(evt.getBlock())){
				// A chest placed during the game is marked as already filled, so opening it never
				// replaces its contents with random loot.
				if(evt.getBlock().getType().equals(Material.CHEST)){
					chests.add(evt.getBlock().getLocation());					
				}
				String[] output = new String[5];
				output[0] =""+ evt.getBlock().getLocation().getBlockX();
				output[1] =""+ evt.getBlock().getLocation().getBlockY();
				output[2] =""+ evt.getBlock().getLocation().getBlockZ();
				output[3] = evt.getBlock().getType().toString();
				output[4] = "1";
				blocklist.add(output);
			}
		}

	}}
	/**
	 * This check ignores `HGON`. A survival player who dies inside the arena while `started` is
	 * "yes" gets a loss message, a server-wide broadcast, and a teleport to the spawn of the world
	 * named "world".
	 */
	@EventHandler (priority = EventPriority.LOWEST)
	public void onDeath(EntityDeathEvent evt){
		if(evt.getEntity() instanceof Player){

			if(HungerGames.started.equals("yes")){
				if(countthem.insideGame((Player) evt.getEntity())){

					Player player = (Player)evt.getEntity();
					player.sendMessage("You LOST in the HungerGames!");
					player.getServer().broadcastMessage(player.getName()+""+ChatColor.RED+" DIED in the HungerGames!");
					player.teleport( evt.getEntity().getServer().getWorld("world").getSpawnLocation() );
				}
			}
		}
	}
	/**
	 * Locations of chests that were placed or already filled during the game. It only ever grows
	 * here, and a listed location keeps its contents when opened.
	 */
	public static ArrayList<Location> chests = new ArrayList<Location>();
	/**
	 * Right-clicking a chest inside the arena is blocked before the start. During a game, the
	 * first right-click on an unlisted chest fills it with random loot.
	 */
	@EventHandler (priority = EventPriority.LOWEST)
	public void onOpenChest(PlayerInteractEvent evt){	
		if(evt.getClickedBlock() != null){
			if(!HungerGames.started.equals("yes")){
				if(countthem.insideGameBlock(evt.getClickedBlock())){
					if(evt.getAction().equals(Action.RIGHT_CLICK_BLOCK)){

						if(evt.getClickedBlock().getType().equals(Material.CHEST)){
							evt.setCancelled(true);
						}

					}
				}
			}else if(HungerGames.started.equals("yes")){
				if(countthem.insideGameBlock(evt.getClickedBlock())){
					if(evt.getAction().equals(Action.RIGHT_CLICK_BLOCK)){

						if(evt.getClickedBlock().getType().equals(Material.CHEST)){
							boolean checked = false;
							// The scan does not stop at a match, but the result is the same:
							// `checked` ends up true if any entry equals the clicked location.
							Iterator<Location> iterator = chests.iterator();
							while(iterator.hasNext()){
								Location l = iterator.next();
								if(l.equals(evt.getClickedBlock().getLocation())){
									checked = true;
								}
							}
							// first opening of a chest during the game refills it with random items
							if(checked == false){
								Random r = new Random();

								Chest chest = (Chest) evt.getPlayer().getWorld().getBlockAt(evt.getClickedBlock().getLocation()).getState();
								// The old contents are kept only for their slot count. Each slot
								// gets a 25% chance (roll 1..100, hit at 25 or less) of a random
								// item in a stack of 1 up to its largest stack.
								ItemStack[] content = chest.getBlockInventory().getContents();
								chest.getBlockInventory().clear();
								for(int cont = 0;cont<content.length;cont++){
									int rand = r.nextInt(100) + 1;
									if(rand <= 25){
										
										Material m;
										// Materials that cannot be held in an inventory are drawn
										// again.
										do{
											rand = r.nextInt( Material.values().length );
											m =  Material.values()[rand];
										}while(!m.isItem());
										rand = r.nextInt(m.getMaxStackSize())+1;
										ItemStack item = new ItemStack(m,rand);
										chest.getInventory().addItem(item);
									}
								}
								// Recording the chest only after filling it means later openings,
								// by anyone, see whatever is left instead of a fresh roll.
								chests.add(evt.getClickedBlock().getLocation());
							}
						}

					}
				}
			}
		}


	}
	/**
	 * `insideGame` already requires survival mode, so only survival players in the arena are
	 * affected. Before the start they lose their inventory and are sent to a random arena spawn.
	 */
	@EventHandler (priority = EventPriority.LOWEST)
	public void onJoin(PlayerChangedWorldEvent evt){
		if(!HungerGames.started.equals("yes")){
			if(countthem.insideGame(evt.getPlayer())){
				evt.getPlayer().getInventory().clear();
				evt.getPlayer().setGameMode(GameMode.SURVIVAL);
				Location l = countthem.randomSpawnInsideHg();
				evt.getPlayer().teleport(l);

			}
		}else if(HungerGames.started.equals("yes")){
			if(countthem.insideGame(evt.getPlayer())){
				// During a game they go to the spawn of the world they are now in, not the one
				// named "world".
				evt.getPlayer().teleport(evt.getPlayer().getWorld().getSpawnLocation());
				evt.getPlayer().sendMessage("The Game is ongoing, please wait!");

			}
		}
	}
	/**
	 * This handler applies the same rules as `onJoin` to players who log in while standing in the
	 * arena.
	 */
	@EventHandler (priority = EventPriority.LOWEST)
	public void onJoinGame(PlayerJoinEvent evt){
		if(!HungerGames.started.equals("yes")){
			if(countthem.insideGame(evt.getPlayer())){
				evt.getPlayer().getInventory().clear();
				evt.getPlayer().setGameMode(GameMode.SURVIVAL);
				Location l = countthem.randomSpawnInsideHg();
				evt.getPlayer().teleport(l);

			}
		}else if(HungerGames.started.equals("yes")){
			if(countthem.insideGame(evt.getPlayer())){
				evt.getPlayer().teleport(evt.getPlayer().getWorld().getSpawnLocation());
				evt.getPlayer().sendMessage("The Game is ongoing, please wait!");

			}
		}

	}

	@EventHandler
	public void onLeave(PlayerQuitEvent evt){}
	@EventHandler (priority = EventPriority.LOWEST)
public void DragonWither(EntityExplodeEvent evt){
		List<Block> blocks = evt.blockList();
		Entity e = evt.getEntity();
		if(e instanceof WitherSkull){
			boolean check = false;
			// The list is walked backwards so that removing index `c` does not shift the entries
			// still to be visited.
			for(int c = blocks.size()-1;c >=0 ;c--){
				Block b = blocks.get(c);
				if(!countthem.insideGameBlock(b)){
					blocks.remove(c);
					check = true;
				}
			}
			// If even one block lies outside the arena, the whole list is emptied, so the skull or
			// dragon breaks nothing and the loop below logs nothing. Example: ten blocks with one
			// outside leave zero.
			if(check == true){
				evt.blockList().clear();
			}

		}
		if(e instanceof EnderDragon){
			boolean check = false;
			for(int c = blocks.size()-1;c >=0 ;c--){
				Block b = blocks.get(c);
				if(!countthem.insideGameBlock(b)){
					blocks.remove(c);
					check = true;
				}
			}
			if(check == true){
				evt.blockList().clear();
			}

		}
		// Every arena block still in the list is logged as "0" for the reset, whatever caused the
		// explosion and whether or not the game is running.
		for(Block b : blocks){
			if(!countthem.insideGameBlock(b)){
				continue;
			}
			String[] output = new String[5];
			output[0] = Integer.toString( b.getLocation().getBlockX() );
			output[1] = Integer.toString( b.getLocation().getBlockY() );
			output[2] = Integer.toString( b.getLocation().getBlockZ() );
			output[3] = b.getType().toString();
			output[4] = "0";
			blocklist.add(output);
		}

	}
	/**
	 * Before the start, a teleport that ends in the arena clears the player's inventory and sets
	 * survival mode.
	 */
	@EventHandler (priority = EventPriority.LOWEST)
public void teleportevent(PlayerTeleportEvent evt){
		Location from = evt.getFrom();
		Location to = evt.getTo();
		if(!HungerGames.started.equals("yes")){
			if(countthem.insideGameLoc(to)){
				evt.getPlayer().getInventory().clear();
				evt.getPlayer().setGameMode(GameMode.SURVIVAL);
		}
	}else if(HungerGames.started.equals("yes")){
		if(countthem.insideGameLoc(to)){
			// During a game, teleports that end in the arena are cancelled unless the cause is an
			// ender pearl or spectating. A pearl is also cancelled when it was thrown from outside
			// the arena, so a pearl from X 40 into an arena spanning -30..30 fails.
			if(!evt.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)&& !evt.getCause().equals(PlayerTeleportEvent.TeleportCause.SPECTATE)){
				evt.setCancelled(true);
			}else if(evt.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)){
				if(!countthem.insideGameLoc(from)){
					evt.setCancelled(true);
				}
			}
		}
	}
}

}
