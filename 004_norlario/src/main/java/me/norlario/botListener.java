package me.norlario;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class botListener  implements Listener {

	public bot plugin;

	public botListener(bot instance)
	{
		plugin = instance;
	}
	//Normal chat
	@EventHandler
	public void onChatQuest(AsyncPlayerChatEvent evt) 
	{
		String message = evt.getMessage();
		// Runs on the async chat thread and rereads bot.txt for every message.
		try {
			//Parse the bot reply file
			File file = new File("plugins/BOT/bot.txt");
			if (file.exists()) 
			{
				BufferedReader br = new BufferedReader(new FileReader(file));
				try {
					String line = null;				
					int check=0;
					int check2=0;
	
					while((line=br.readLine()) != null)
					{
						// Each line is "trigger|reply"; a line with no reply is passed over.
						String[] split = line.split("\\|");
						// Only an exact, case-insensitive match replies, and every matching line
						// broadcasts.
						if(split[0].equalsIgnoreCase(message) && split.length > 1){
							evt.getPlayer().getServer().broadcastMessage(ChatColor.GOLD+"[BOT] "+ChatColor.WHITE+evt.getPlayer().getName()+", "+split[1]);
							check=1;
						}
					}//While Loop
				
					// check is only ever set to 0 or 1, so this block never runs.
					if(check==3){
						String[] split = line.split("\\|");
						String[] splitter=evt.getMessage().split(" ");
						for(int c=0; c<splitter.length; c++){
							if(split[0].contains(splitter[c])){
								if(!splitter[c].equalsIgnoreCase("what is") && !splitter[c].equalsIgnoreCase("what are") && !splitter[c].equalsIgnoreCase("how do") && 
										!splitter[c].equalsIgnoreCase("what is a") && !splitter[c].equalsIgnoreCase("what a") && !splitter[c].equalsIgnoreCase("is a")){
									check2++;
								}
								if(check2>=2 || !split[0].contains(" ")){
									evt.getPlayer().getServer().broadcastMessage(ChatColor.GOLD+"[BOT] "+ChatColor.WHITE+evt.getPlayer().getName()+", "+split[1]);
								}
							}
						}//For Loop
					}
				} finally {
					// The reader is closed on every path.
					br.close();
				}
			}
			else
			{
				// A missing file is reported only to the player who chatted.
				evt.getPlayer().sendMessage("error");
			}
		} catch (IOException myIOE) {
			myIOE.printStackTrace();
		}
		// The player the bot asked answers its question once; other lines to the bot are looked
		// up in learn.txt, or stored there to learn.
		if(time2talk.randqu != null && evt.getPlayer().getName().equals(time2talk.player)){
			functionsBOT.implodesomething(analyze.analyze(time2talk.randqu), time2talk.randqu, clearmessage.clearit(message), 0);
			time2talk.randqu = null;
		}else if(towhom.messagetobot(message)){
			functionsBOT.findconnection(analyze.analyze(message), clearmessage.clearit(message), evt.getPlayer().getName());
		}
	}
}//End Class botListener
