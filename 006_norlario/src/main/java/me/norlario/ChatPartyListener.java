/*
 * Takes over all chat. Each message is logged and sent to the speaker's party if they have one.
 * When the speaker is in no party, it is relayed to every online player who has not turned chat
 * off. The default event is then cancelled, so only these copies arrive. A quitting player leaves
 * their party.
 */
package me.norlario;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatPartyListener implements Listener {
	public ChatParty plugin;
	public ChatPartyListener(ChatParty instance){
		this.plugin = instance;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent evt) {
		String message = evt.getMessage();
		Player[] players = Bukkit.getOnlinePlayers();
		ChatParty.logger.info(evt.getPlayer().getName()+"> " + message);
		String name;
		if(ChatPartyFunc.partysend(evt.getPlayer().getName(), message) == 1){
			evt.setCancelled(true);
		}
		for (int c = 0; c < players.length; c++) {
			if(players[c]!= null){
				if (!ChatPartyFunc.isOnList(players[c].getName())
						&&(!ChatPartyFunc.isInParty(evt.getPlayer().getName())))
				{
					// A display name "<Ann>" becomes "Ann >>" before the message.
					name = evt.getPlayer().getDisplayName().replace("<", "");
					name = name.replace(">", "");
					name = name+" >>";
					players[c].sendMessage(name+" "+evt.getMessage());
				}
			}
		}
		evt.setCancelled(true);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent evt){
		ChatPartyFunc.leave(evt.getPlayer().getName());
	}
}
