/*
 * Each tick prunes expired requests and advances the counter; at 600 it clears all requests and
 * restarts from 0.
 */
package me.norlario;

import java.util.TimerTask;

public class timeleft extends TimerTask {
	public static int counter = 0;
	public void run() {
		 
		if(counter < 600){
			if(Jump2.databas != null){
				functionsdata.replaceData(Jump2.databas);
			}
			counter++;
		}else{
			Jump2.databas = null;
			counter = 0;
		}
		
	}
}
