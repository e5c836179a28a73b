package me.norlario;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class time2talk extends TimerTask  {
	public static int  countdown=300;
	public static int replytime=60;
	public static int checker=0;
	public static String player=null;
	public static String randqu=null;
	@Override
	public void run() {
		// 300 idle ticks (about 5 minutes), then a 60-tick reply window before both counters
		// reset.
		if(countdown<=0){
			if(checker==0){
				// The call with type 1 only counts the lines of learn.txt after its first. The bot asks
				// only when "world" has players and there are such lines, since nextInt(0) is not allowed.
				int lines=functionsBOT.findrandomquestion(1,0,0,"");
				if(Bukkit.getWorld("world").getPlayers().size() > 0 && lines > 0){
					int playernr=towhom.random(Bukkit.getWorld("world").getPlayers().size());
					String name=Bukkit.getWorld("world").getPlayers().get(playernr).getName();
					player=name;
					// The call with type 0 asks the question.
					functionsBOT.findrandomquestion(0,towhom.random(lines),towhom.random(2)+1,name);
				}
				checker=1;
			}
			replytime--;
			if(replytime<=0){
				countdown=300;
				replytime=60;
				checker=0;
				player=null;
				randqu=null;
			}
		}else{
			countdown--;
		}
	}
}
