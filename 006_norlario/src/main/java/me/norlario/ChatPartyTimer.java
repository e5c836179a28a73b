/*
 * Ages pending invites each time the Timer fires, once per second as scheduled.
 */
package me.norlario;

import java.util.TimerTask;

public class ChatPartyTimer extends TimerTask {

	@Override
	public void run() {
		ChatPartyFunc.countdown();
	}
}
