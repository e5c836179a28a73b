package me.norlario;

import java.util.ArrayList;
import java.util.Timer;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; all party and chat-off state lives in static fields shared by the helper
 * classes, so it survives across instances and is reset only by "/party reset".
 */
public class ChatParty extends JavaPlugin {

	public ChatParty plugin;
	public static Logger logger = Logger.getLogger("Minecraft");
	// Names of players who turned the chat off, each followed by "|"
	public static String GlobalChatOff = null;
	/**
	 * Null or empty both mean no parties exist; ChatPartyFunc.add treats either as the first
	 * party.
	 */
	public static String party = null;
	/**
	 * Pending invites as "inviter|invited|secondsLeft|", counted down once a second by the timer
	 * thread while commands edit it on the server thread.
	 */
	public static ArrayList<String> acceptlist = new ArrayList<String>();
	public static Timer timer;
	/**
	 * 1 while a timer is scheduled, so onDisable and reset only cancel a timer that exists.
	 */
	public static int check = 0;

	@Override
	public void onEnable() {
		logger.info("Started ChatParty!");
		ChatParty.timer = new Timer();
		// Ticks every 1000 ms from now, so an invite stored with 30 lasts about 30 seconds.
		timer.schedule(new ChatPartyTimer(), 0, 1000);
		check = 1;
		Bukkit.getPluginManager().registerEvents(new ChatPartyListener(this), this);
	}

	@Override
	public void onDisable() {
		logger.info("Deactivated ChatParty!");
		if (check == 1) {
			timer.cancel();
			check = 0;
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("chat")) {
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("off")) {
					// The toggle runs only when it changes the chat to what was asked for.
					if (!ChatPartyFunc.isOnList(sender.getName())) {
						ChatPartyFunc.TurnOffChat(sender.getName());
					}
					sender.sendMessage("You turned off the chat!");
					sender.sendMessage("Type '/chat on' to turn it on agin!");
				} else if (args[0].equalsIgnoreCase("on")) {
					if (ChatPartyFunc.isOnList(sender.getName())) {
						ChatPartyFunc.TurnOffChat(sender.getName());
					}
					sender.sendMessage("You turned on the chat!");
				} else if (args[0].equalsIgnoreCase("accept")) {
					int number = ChatPartyFunc.ChatAccept(sender.getName());
					// 2 is returned only when ChatPartyFunc.add actually appended the player; 8
					// means no invite, 0 a refused add.
					if (number == 2) {
						sender.sendMessage("You joined a party!");
					} else {
						sender.sendMessage("Either you're in a party or you waited too long!");
					}
				}
			}
			return true;
		} else if (cmd.getName().equalsIgnoreCase("party")) {
			if (args.length > 0 && args[0].equalsIgnoreCase("add")) {
				if (args.length > 1 && Bukkit.getPlayer(args[1]) != null && Bukkit.getPlayer(args[1]).isOnline()) {
					String add = Bukkit.getPlayer(args[1]).getName();
					// type 1 records an invite instead of adding directly; 5 means a new party was
					// created, 4 an invite into an existing one, 1 already a member.
					int number = ChatPartyFunc.add(sender.getName(), add, 1);
					if (number == 5) {
						sender.sendMessage("You started a chatparty & invited a player!");
						Bukkit.getPlayer(args[1]).sendMessage("You got invited to a chatparty!!");
						Bukkit.getPlayer(args[1]).sendMessage("To accept type '/chat accept' within 30 seconds!");
					}
					if (number == 4) {
						sender.sendMessage("You invited a player!");
						Bukkit.getPlayer(args[1]).sendMessage("You got invited to a chatparty!!");
						Bukkit.getPlayer(args[1]).sendMessage("To accept type '/chat accept' within 30 seconds!");
					}
					if (number == 1) {
						sender.sendMessage("You and this player is already in this party!");
					}
				} else {
					sender.sendMessage("The player isn't online!");
				}
			} else if (args.length > 0 && args[0].equalsIgnoreCase("leave")) {
				// leave returns the leader of the party left, the promoted one when the leader left,
				// or null when the party was dropped or there was none.
				if (ChatPartyFunc.leave(sender.getName()) != null) {
					sender.sendMessage("You left a chatparty!");
				} else {
					sender.sendMessage("You deleted a chatparty!");
				}
			} else if (args.length > 0 && args[0].equalsIgnoreCase("reset") && sender.isOp()) {
				if (check == 1) {
					timer.cancel();
					// A cancelled Timer cannot be rescheduled, so a new one is created.
					ChatParty.timer = new Timer();
					timer.schedule(new ChatPartyTimer(), 0, 1000);
				}
				acceptlist.clear();
				party = null;
			} else if (args.length > 0 && args[0].equalsIgnoreCase("get") && sender.isOp()) {
				sender.sendMessage("" + acceptlist.toString());
				// party may be null here after a reset.
				sender.sendMessage(party);
			}
			return true;
		}
		return false;
	}
}
