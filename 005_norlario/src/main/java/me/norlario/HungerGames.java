/*
 * Runs a hunger games round as a Bukkit plugin. On enable it registers the listener and loads
 * saved arena corners. Its commands start a round, reset the round, and let players join or
 * operators set the arena corners. Round state lives in public static fields that other classes
 * also use. Starting launches a one-second `Timer` task and a 20-tick synchronous task that counts
 * down hazard spawns. Reset cancels both and restores the defaults, and `turnedon` keeps a second
 * pair from being created until then.
 */
package me.norlario;

import java.util.Calendar;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class HungerGames extends JavaPlugin
{
	public final Logger logger = Logger.getLogger("Minecraft");
	public HungerGames					plugin;
	/**
	 * Static handle to this plugin, passed to `callSyncMethod` from the anonymous callables below.
	 */
	public static Plugin				theplugin;

	/**
	 * Flags hold the strings "yes" and "no" and are compared with `equals`, so any other value
	 * counts as neither.
	 */
	public static String started		= "no";
	static Calendar	calendar			= Calendar.getInstance();
	public static int countdownstart	= 10;
	public static int countdowninvincible	= 31;
	public static int countdowngame		= 300;

	/**
	 * Hazard counters, decremented once per run of the 20-tick task; reset restores these same
	 * starting values.
	 */
	public static int countdowndragon	= 1800;
	public static int countdowngiant	= 600;
	public static int countdownwolves	= 360;
	public static int countdownwither	= 1200;

	public static int mapsize			= 500;

	public static String invincible		= "yes";
	public static String ison			= "no";

	public static Timer timer;
	public static int doit = 0;
	public static String lastname = null;

	public static int totalpl;
	/**
	 * Is 0 or 1; it is set to 1 once the timer and repeating task exist and back to 0 by reset.
	 */
	public static int turnedon			= 0;

	public static String lastgamer1		= null;
	public static String lastgamer2		= null;
	public static int amount			= 0;

	/**
	 * The scheduler and task id are kept so that reset can cancel the repeating task.
	 */
	public static BukkitScheduler scheduler;
	public static int schedulerINT;
	/**
	 * Width of the central zone; half of it is added and subtracted around the arena midpoint in
	 * the "corners" report.
	 */
	public static int middleHGzoneWidth			= 50;

	public static Location limitcorner			= null;
	public static Location limitcorner2			= null;
	/**
	 * Only toggled here by "playhg hgon".
	 */
	public static boolean HGON					= false;

	@Override
	public void onDisable()
	{
		this.logger.info("You have now disabled HungerGames!");
	}

	@Override
	public void onEnable()
	{
		this.logger.info("HungerGames is started!");

		plugin = this;

		theplugin = this;
		this.getServer().getPluginManager()
		        .registerEvents(new HungerGamesListener(plugin), this);

		// Corner limits are filled only when `createlist` reports success.
		if (saveData.createlist())
		{
			saveData.fillLIMITS();
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("startgame"))
		{
			int c = countthem.onCountPlayers();

			// Because && binds tighter than ||, a non-operator needs at least 3 players and an
			// operator at least 2, and both need `ison` to be "no".
			if (c >= 3 && ison.equals("no") && sender.isOp() == false || c >= 2 && ison.equals("no") && sender.isOp() == true)
			{
				sender.sendMessage("Starting...");

				totalpl = c;
				ison = "yes";

				// Guards against stacking a second timer and task if a round is started again
				// before reset.
				if (turnedon == 0)
				{
					timer = new Timer();
					// Runs `functions` immediately and then every 1000 ms on the Timer's own
					// thread, not the server thread.
					timer.schedule(new functions(), 0, 1000);

					turnedon = 1;
					scheduler = Bukkit.getServer().getScheduler();
					// Runs on the main thread every 20 ticks with no initial delay.
					schedulerINT = scheduler.scheduleSyncRepeatingTask(this, new Runnable()
																		{
																			@Override
																			public void run()
																			{
																				// A counter spawns only on the run after it reaches
																				// 0 and is then rewound. For example, wolves start
																				// at 360, count down to 0 over 360 runs, spawn on
																				// run 361, and then repeat every 361 runs.
																				if (countdownwolves > 0)
																					countdownwolves--;
																				else if (countdownwolves <= 0)
																				{
																					spawnDanger.onSpawnWolves(countthem.onCountPlayersList());
																					countdownwolves = 360;
																				}

																				if (countdownwither > 0)
																					countdownwither--;
																				else if (countdownwither <= 0)
																				{
																					spawnDanger.onSpawnWither(countthem.onCountPlayersList());
																					countdownwither = 1200;
																				}

																				if (countdowngiant > 0)
																					countdowngiant--;
																				else if (countdowngiant <= 0)
																				{
																					spawnDanger.onSpawnGiant(countthem.onCountPlayersList());
																					countdowngiant = 600;
																				}

																				if (countdowndragon > 0)
																					countdowndragon--;
																				else if (countdowndragon == 0)
																				{
																					spawnDanger.onSpawnDragon(countthem.onCountPlayersList());
																					countdowndragon = 1800;
																				}

																				// Re-checked every second: while one player remains
																				// and a last gamer is recorded, `tpLastPlayers` is
																				// called again on each run.
																				if (countthem.onCountPlayers() < 2)
																				{
																					if (countthem.onCountPlayers() > 0 && (lastgamer1 != null || lastgamer2 != null))
																					{
																						countthem.tpLastPlayers();
																					}
																				}
																			}
																		}, 0L, 20L);
				}
			}

			else
				sender.sendMessage("You have to get a total amount of 3 players before start!");

			// Returns true even when the start is refused, so Bukkit shows no usage text.
			return true;
		}

		else if (cmd.getName().equalsIgnoreCase("reset") && sender.isOp())
		{
			// Reset is operator-only; a non-operator falls through to `return false`.
			totalpl = 0;

			// The callable is queued on the main thread and its future is ignored, so the field
			// resets below run before it. Block records are cleared only if `replace` returns
			// true.
			Bukkit.getServer().getScheduler()
			        .callSyncMethod(theplugin, new Callable<Object>() {
				        @Override
				        public Object call() throws Exception
				        {
					        if (!HungerGamesListener.blocklist.isEmpty())
						        if (countthem.replace())
							    {
							        sender.sendMessage("Replaced hg block!");
							        HungerGamesListener.blocklist.clear();
							    }

					        if (!HungerGamesListener.chests.isEmpty())
						        HungerGamesListener.chests.clear();

					        return null;
				        }
			        });

			if (!HungerGamesListener.chests.isEmpty())
				HungerGamesListener.chests.clear();

			spawnDanger.clearMobHungerGames();

			started = "no";
			ison = "no";
			countdownstart = 10;
			countdowninvincible = 31;
			mapsize = 500;
			countdowndragon = 1800;
			countdowngiant = 600;
			countdownwolves = 360;
			countdownwither = 1200;
			doit = 0;
			lastname = null;
			invincible = "yes";
			amount = 0;
			lastgamer1 = null;
			lastgamer2 = null;
			turnedon = 0;
			// Cancelling is permanent for a `Timer`; the next start builds a new one because
			// `turnedon` is now 0.
			if (timer != null)
				timer.cancel();
			if (scheduler != null)
				scheduler.cancelTask(schedulerINT);

			return true;
		}

		else if (cmd.getName().equalsIgnoreCase("playhg") && sender instanceof Player)
		{
			Player player = (Player) sender;

			if (args.length > 0)
			{
				if (args[0].equalsIgnoreCase("hgon") && player.isOp())
				{
					if (HGON == true)
						HGON = false;
					else
						HGON = true;
				}

				// Clears both corners and their lines and saves through `saveData` before
				// recording this player's position as the new first corner.
				if (args[0].equalsIgnoreCase("set1") && player.isOp())
				{
					limitcorner = null;
					limitcorner2 = null;

					functions.buildLines(false, 1);
					functions.buildLines(false, 2);

					saveData.getLIMITS();
					saveData.createFile();

					limitcorner = player.getLocation();
				}

				if (args[0].equalsIgnoreCase("set2") && player.isOp())
					limitcorner2 = player.getLocation();

				if (args[0].equalsIgnoreCase("resetcorners") && player.isOp())
				{
					functions.buildLines(false, 1);
					functions.buildLines(false, 2);

					limitcorner = null;
					limitcorner2 = null;

					saveData.getLIMITS();
					saveData.createFile();
				}

				if (args[0].equalsIgnoreCase("inside"))
				{
					if (countthem.insideGame(player))
						player.sendMessage("YES");
					else
						player.sendMessage("FALSE");
				}

				if (args[0].equalsIgnoreCase("corners"))
				{
					if (islimitnull())
						player.sendMessage("NONE");
					else
					{
						String corner1 = "XC1: " + limitcorner.getBlockX() + " ZC1 " + limitcorner.getBlockZ();
						String corner2 = "XC2: " + limitcorner2.getBlockX() + " ZC2 " + limitcorner2.getBlockZ();

						player.sendMessage(corner1);
						player.sendMessage(corner2);

						// The arena midpoint plus or minus half the zone width, with indices 0/1
						// used as the x bounds and 2/3 as the z bounds. For example, with bounds
						// 300 and 100: 0.5*200 + 100 = 200, so xsmall = 175 and xbig = 225.
						int xsmall = (int) (0.5f * (countthem.getMax(0) - countthem.getMax(1))) + countthem.getMax(1) - (middleHGzoneWidth / 2);
						int xbig = (int) (0.5f * (countthem.getMax(0) - countthem.getMax(1))) + countthem.getMax(1) + (middleHGzoneWidth / 2);
						int zsmall = (int) (0.5f * (countthem.getMax(2) - countthem.getMax(3))) + countthem.getMax(3) - (middleHGzoneWidth / 2);
						int zbig = (int) (0.5f * (countthem.getMax(2) - countthem.getMax(3))) + countthem.getMax(3) + (middleHGzoneWidth / 2);

						player.sendMessage("Xbig and Xsmall: " + xbig + " -- " + xsmall);
						player.sendMessage("Zbig and Zsmall: " + zbig + " -- " + zsmall);
					}
				}

				// Runs after every subcommand, "inside" and "corners" included, and re-validates
				// whenever both corners are set. A span under 100 on either axis (for example 150
				// − 100 = 50) discards both corners; otherwise the lines are drawn and saved.
				if (limitcorner != null && limitcorner2 != null)
				{
					if (countthem.getMax(0) - countthem.getMax(1) < 100 || countthem.getMax(2) - countthem.getMax(3) < 100)
					{
						player.sendMessage("You have to make sure the HG corners are more than 100 blocks apart in each direction!");
						functions.buildLines(false, 1);
						functions.buildLines(false, 2);

						limitcorner = null;
						limitcorner2 = null;

						saveData.getLIMITS();
						saveData.createFile();
					}
					else
					{
						functions.buildLines(true, 1);
						functions.buildLines(true, 2);

						saveData.getLIMITS();
						saveData.createFile();
					}
				}
			}
			else
			{
				// With no arguments the sender joins. Once the round has started they spectate;
				// otherwise they get survival mode and an empty inventory. Either way they are
				// teleported to a random spawn, with the SPECTATE cause once started.
				if (countthem.onCountPlayers() > 0)
				{
					player.sendMessage(countthem.onCountPlayers() + "" + ChatColor.BLUE + " players in HG!");

					if (started.equals("yes"))
						player.setGameMode(GameMode.SPECTATOR);
					else
					{
						player.getInventory().clear();
						player.setGameMode(GameMode.SURVIVAL);
					}

					Location l = countthem.randomSpawnInsideHg();

					PlayerTeleportEvent.TeleportCause tpc = PlayerTeleportEvent.TeleportCause.PLUGIN;
					if (started.equals("yes"))
						tpc = PlayerTeleportEvent.TeleportCause.SPECTATE;
					player.teleport(l, tpc);
				}
				else
				{
					// No one is in the game yet, so the arena is prepared: lines are drawn, chests
					// are forgotten and recorded blocks are restored on the main thread.
					functions.buildLines(true, 1);
					functions.buildLines(true, 2);

					if (!HungerGamesListener.chests.isEmpty())
						HungerGamesListener.chests.clear();

					player.sendMessage("Wait a few seconds before you are teleported!");

					Bukkit.getServer().getScheduler()
					        .callSyncMethod(theplugin, new Callable<Object>() {
						        @Override
						        public Object call() throws Exception
						        {
							        if (!HungerGamesListener.blocklist.isEmpty())
							            if (countthem.replace())
								        {
								            player.sendMessage("Replaced hg block!");
								            HungerGamesListener.blocklist.clear();
								        }

							        if (!HungerGamesListener.chests.isEmpty())
								        HungerGamesListener.chests.clear();

							        return null;
						        }
					        });

					if (islimitnull() == false)
					{
						player.getInventory().clear();
						player.setGameMode(GameMode.SURVIVAL);

						Location l = new Location(Bukkit.getWorld("world"), 0, 0, 0);

						// Places the first player 20% of the way along each axis from the lower
						// bound. For example, bounds 100..300 give x = 0.2*200 + 100 − 1 = 139. Y
						// is the highest block there plus one.
						l.setX((0.2 * (countthem.getMax(0) - countthem.getMax(1)) + countthem.getMax(1)) - 1);
						l.setZ(0.2 * (countthem.getMax(2) - countthem.getMax(3)) + countthem.getMax(3));
						l.setY(Bukkit.getWorld("world").getHighestBlockYAt((int) l.getX(), (int) l.getZ()) + 1);

						player.teleport(l);
					}
					else
						player.sendMessage("You couldn't teleport...");
				}
			}

			return true;
		}

		// Reached for unknown commands, reset by a non-operator, and playhg from a non-player
		// sender.
		return false;
	}

	/**
	 * Returns true when either corner is unset, which callers use before reading the corner
	 * coordinates.
	 */
	public static boolean islimitnull()
	{
		if (limitcorner == null || limitcorner2 == null)
			return true;

		return false;
	}
}
