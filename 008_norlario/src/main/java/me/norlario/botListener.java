package me.norlario;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class botListener implements Listener
{
	  public bot plugin;

	  public botListener(bot instance)
	  {
		  instance = this.plugin;
	  }

	  /**
	   * Chat events can fire off the main server thread, so the file is read there, once per chat
	   * message.
	   */
	  @EventHandler
	  public void onChatQuest(AsyncPlayerChatEvent evt)
	  {
		  String message = evt.getMessage();
		  try
		  {
			  // each line of the file is "question|answer"
			  File file = new File("plugins/BOT/bot.txt");
			  if (file.exists())
			  {
                  BufferedReader br = new BufferedReader(new FileReader(file));
                  int check = 0;
                  int check2 = 0;
                  int c = 0;
                  String line = null;
                  while ((line = br.readLine()) != null)
                  {
                	   // The pipe is escaped because split takes a regex; a line needs a "|" after
                	   // the question, since split[1] is read on a match.
                	   String [] split = line.split("\\|");
                	   // The whole message must equal the question, ignoring case; every matching
                	   // line broadcasts, so duplicate questions answer more than once.
                	   if(split[0].equalsIgnoreCase(message))
                	   {
                	    evt.getPlayer().getServer().broadcastMessage(ChatColor.GOLD + "[BOT] " + ChatColor.WHITE + evt.getPlayer().getName() + ", " + split[1]);
                	    check = 1;
                	   }
                	   if(check == 3)
                	   {
                	    String [] splitter = evt.getMessage().split(" ");
                	    c = splitter.length;
                	    for(int c2 = 0; c2 < c; c2++)
                	    {
                	     if(split[0].contains(splitter[c2]))
                	     {
                	      if(!splitter[c2].equalsIgnoreCase("what is") && !splitter[c2].equalsIgnoreCase("what are") && !splitter[c2].equalsIgnoreCase("how do") && !splitter[c2].equalsIgnoreCase("what is a") && !splitter[c2].equalsIgnoreCase("what a") && !splitter[c2].equalsIgnoreCase("is a"))
                	       check2 += 1;
                	      if(check2 >= 2 || !split[0].contains(" "))
                	       evt.getPlayer().getServer().broadcastMessage(ChatColor.GOLD + "[BOT] " + ChatColor.WHITE + evt.getPlayer().getName() + ", " + split[1]);
                	     }
                	    }
                	   }
                  }
                  br.close();
			  }
			  else
			  {
				  // A missing file is reported only to the player who chatted.
				  evt.getPlayer().sendMessage("error");
			  }
		  }
		  catch (IOException myIOE)
		  {
			  myIOE.printStackTrace();
		  }
	  }
	}
