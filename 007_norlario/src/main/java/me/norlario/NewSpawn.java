/*
 * Implements a Bukkit plugin whose "tl" command, sent by a player with at least one argument,
 * teleports that player to a named spawn stored in plugins/NewSpawn/spawnindex.txt, and whose
 * "add" form lets an operator store or move a spawn at their current block position. The command
 * handler only schedules the work. The scheduled task reads the file line by line, and for "add"
 * rewrites it through a temporary file.
 */
package me.norlario;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NewSpawn extends JavaPlugin
{
	/**
	 * Set in onEnable and passed to the scheduler as the owning plugin.
	 */
	public NewSpawn plugin;
	
	Logger logger = Logger.getLogger("Minecraft");

	public void onEnable()
	{	
     logger.info("NewSpawn is now running!");
     plugin = this;
     // The path is relative to the server's working directory; creating the folder lets the
     // writers below create spawnindex.txt inside it.
     new File("plugins/NewSpawn").mkdirs();
	}
	
	public void onDisable()
	{
     logger.info("NewSpawn has been turned off!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{		
		// Any other sender, command or empty argument list falls through to return false.
		if (cmd.getName().equalsIgnoreCase("tl") && args.length >= 1 && sender instanceof Player)
		{	
			Player player = (Player)sender;
			// Declared final so the anonymous Runnable can capture it.
			final World world = player.getWorld();
			
			Bukkit.getServer().getScheduler().runTask(this.plugin, new Runnable()
			{
				public void run()
				{
		     // Runs on the main server thread, as the player's health, location and teleport must;
		     // each line has the form "name|x:y:z|", e.g. "hub|10:64:-3|".
		     File file = new File("plugins/NewSpawn/spawnindex.txt");
		     boolean exists = file.exists();
		     
			   if(exists)
			   {
			    try
			    {
				      BufferedReader in = new BufferedReader(new FileReader("plugins/NewSpawn/spawnindex.txt"));
				      String line, check = "";
				      
				      while ((line = in.readLine()) != null)
				      {
				    	  // For "hub|10:64:-3|" the split gives ["hub", "10:64:-3"], and params2
				    	  // becomes ["10", "64", "-3"].
				    	  String[] params = line.split("\\|");
				    	  String[] params2 = params[1].split("\\:");
				    	  if(args[0].equals(params[0]))
				    	  {
				    		  check = "ok";
				    		  int x = Integer.parseInt(params2[0]), y = Integer.parseInt(params2[1]), z = Integer.parseInt(params2[2]);
				    		  // Only X, Y and Z are replaced, so the player keeps their current
				    		  // world, yaw and pitch; whole numbers put them on a block corner,
				    		  // e.g. x 10 becomes 10.0.
				    		  Location spawn = player.getLocation();
				    	      spawn.setX(x);
				    	      spawn.setY(y);
				    	      spawn.setZ(z);
				    	      String check2 = "";
				    	      
				    	      // Any health below 20 marks the player as hurt and blocks the
				    	      // teleport.
				    	      if(player.getHealth() < 20)
				    	      {
				    	    	  check2 = "ok";
				    	      }
				    	      
				    	      // The world name must be "World", ignoring case.
				    	      if(world.getName().equalsIgnoreCase("World"))
				    	      {
				    	    	  if(!check2.equals("ok"))
				    	    	  {
				    	    		  // If teleport returns false, no message is sent.
				    	    		  boolean teleport = player.teleport(spawn);
				    	    		  if(teleport)
				    	    		  {
				    	    			  sender.sendMessage(ChatColor.GREEN + "Teleported to a spawn!");
				    	    		  }
				    	    	  }
				    	    	  else
				    	    	  {
				    	    		  player.sendMessage(ChatColor.RED + "You are hurt and can't teleport!"); 
				    	    	  }
				    	      }
				    	      else
				    	      {
				    	    	  player.sendMessage(ChatColor.RED + "You cant use this command in another world!");
				    	      }
				    	  }
				      }	
				      in.close();
				      // check stays empty only when no line's name matched args[0]. With duplicate
				      // names, each matching line teleports in turn.
				      if(check.equalsIgnoreCase(""))
				      {
				    	  sender.sendMessage(ChatColor.RED + "Couldn't teleport you!");
				      }
			    }
			    catch(Exception e)
			    {
			    	System.err.println("Error: " + e.getMessage());
			    }
			   }
			   else
			   {
				   sender.sendMessage(ChatColor.RED + "This spawn doesn't exist!");
			   }
		     	      
			   // args.length > 1 guarantees args[1], the spawn name, exists.
			   if(args[0] != null && args[0].equalsIgnoreCase("add") && args.length > 1)
		     {	     
			    Location loc = player.getLocation();
			    // Block coordinates are whole numbers, so the stored text is "x:y:z", e.g.
			    // "10:64:-3".
			    int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();
				String loc2 = x + ":" + y + ":" + z;
				
				//start to write to spawnindex.txt if nonexistent
				if(player.isOp())
			    { 
				   File file2 = new File("plugins/NewSpawn/spawnindex.txt");
				   boolean exists2 = file2.exists();
				   
				    if((!exists2) || (file2.length() == 0))
				    {
				    	 try
						 {
						     FileWriter fstream = new FileWriter("plugins/NewSpawn/spawnindex.txt",true);
						      BufferedWriter out = new BufferedWriter(fstream);
						      out.write(args[1] + "|" + loc2 + "|");
						      out.newLine();
	
					      //Close the stream
					      out.close();
					      player.sendMessage(ChatColor.GREEN + "You just set out a new spawn!");
						 }
				    	 catch(Exception e)
				    	 {
				    		System.err.println("Error: " + e.getMessage()); 
				    	 }
				    } 
				    // This uses exists from before the append above. For an empty existing file
				    // both branches run, and this rewrite then finds and updates the fresh line.
				    // For a missing file, only the append runs.
				    if(exists)
				    {
				    	try
				    	{
					   BufferedReader in = new BufferedReader(new FileReader("plugins/NewSpawn/spawnindex.txt"));
				       PrintWriter out = new PrintWriter(new File("plugins/NewSpawn/spawnindex2.txt"));
				       String line, check = "";
				       
				       while ((line = in.readLine()) != null)
				       {
				    	   String[] params = line.split("\\|");
				    	   // Names are compared and rewritten trimmed, so " hub" is matched by
				    	   // "hub".
				    	   params[0] = params[0].trim();
				    	   if(args[1].equals(params[0]))
				    	   {
					    	   out.println(params[0] + "|" + loc2 + "|");
					    	   player.sendMessage(ChatColor.GREEN + "You just set a new spawn!");
					    	   check = "ok";
				    	   }
				    	   else
				    	   {
				    		   out.println(line);
				    	   }
				       }	
				       // If no line matched, the spawn is added as a new entry at the end.
				       if(!check.equals("ok"))
				       {
				    	   out.println(args[1] + "|" + loc2 + "|");
				    	   player.sendMessage(ChatColor.GREEN + "You just set a new spawn!"); 
				       }
				       in.close();
				       out.flush();
				       out.close(); 
				       // Deleting the old index and renaming the temporary copy swaps in the
				       // rewritten file.
				       new File("plugins/NewSpawn/spawnindex.txt").delete();
		               new File("plugins/NewSpawn/spawnindex2.txt").renameTo(new File("plugins/NewSpawn/spawnindex.txt"));
				    	}
				    	catch(Exception e)
				    	{
				    		System.err.println("Error: " + e.getMessage());
				    	}
				    }
			    }
		     }
				}
			});
		     // Returns as soon as the task is scheduled, before it has run.
		     return true;
		}
		     // Returning false lets Bukkit show the command's usage message.
		     return false;      	
	}	
}
