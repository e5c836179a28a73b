/*
 * Filters and colors chat in two passes over each AsyncPlayerChatEvent. At LOWEST it tints the
 * message by the sender's rank prefix, and at LOW it cancels messages from names with an unexpired
 * entry in EyeChat.mutelist, judged against mutecounter.counter.
 */
package me.norlario;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EyeChatListener implements Listener {

public EyeChat plugin;
/**
 * Static, so one toggle is shared by every ordinary sender, and each of their messages flips it.
 */
public static boolean check=false;


	public EyeChatListener(EyeChat instance) {
		instance = plugin;
	}
	@EventHandler(priority = EventPriority.LOW)
		public void onMutedChat(AsyncPlayerChatEvent evt){
			if(!EyeChat.mutelist.isEmpty()){
				// Each matching unexpired entry cancels the event and sends its own notice.
				for (int c=EyeChat.mutelist.size()-1; c>=0; c--){
				String str=EyeChat.mutelist.get(c);
				String split[]= str.split("\\|");
					if (split[0].equalsIgnoreCase(evt.getPlayer().getName())){
						if (Integer.parseInt(split[1])>mutecounter.counter){
							evt.setMessage("");
							evt.setCancelled(true);
							// Example: expiry 500 at counter 380 gives 120/60 = 2 minutes; expiry
							// 420 gives 40/60 = 0, so the raw 40 seconds is shown instead.
							int difference=(Integer.parseInt(split[1])-mutecounter.counter)/60;
							if (difference==0){
								difference=Integer.parseInt(split[1])-mutecounter.counter;
							evt.getPlayer().sendMessage(ChatColor.RED+"You're muted for "+difference+ " seconds!");}
							else {evt.getPlayer().sendMessage(ChatColor.RED+"You're muted for "+difference+ " minutes!");}
						}
					}	
				}
			}
		}
	
	/**
	 * LOWEST runs before onMutedChat at LOW, so coloring happens first and a muted message is then
	 * blanked.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onChat(AsyncPlayerChatEvent evt) {
		boolean ok=true;
			String s = evt.getMessage();
			String name = evt.getPlayer().getName();
			String mod = ChatColor.DARK_BLUE + "[MOD]" + ChatColor.WHITE +name;
			String owner = ChatColor.DARK_RED + "[OWNER]" + ChatColor.WHITE +name;
				// Matches only the exact prefix, color codes and account name.
				if (evt.getPlayer().getDisplayName().equals(mod)) {
					s = ChatColor.AQUA + evt.getMessage();
					evt.setMessage(s);
					ok=false;
				}
				if (evt.getPlayer().getDisplayName().equals(owner)) {
					s = ChatColor.RED + evt.getMessage();
					evt.setMessage(s);
					ok=false;
				}
				// ordinary players' messages alternate between gray and default color
				if (ok){
					if (!check){
					s = ChatColor.GRAY + evt.getMessage();
					evt.setMessage(s);
					check=true;
					}
					else{
					check=false;
					}
				}
		}
	}
