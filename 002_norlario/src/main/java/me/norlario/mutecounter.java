/*
 * Counts elapsed seconds for mutes: each run removes entries whose expiry is at or below counter,
 * then increments counter.
 */
package me.norlario;

import java.util.TimerTask;

public class mutecounter extends TimerTask{
	public static int counter=0;
	
	@Override
	public void run() {
		if (!EyeChat.mutelist.isEmpty()){
			for (int c=EyeChat.mutelist.size()-1; c>=0; c--){
				String str = EyeChat.mutelist.get(c);
				String split[]= str.split("\\|");
				if (Integer.parseInt(split[1])<=counter)
				EyeChat.mutelist.remove(c);
			}
		}

		counter++;
	}
	
}
