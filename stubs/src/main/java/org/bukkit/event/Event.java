// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.event;

/** Something that happened on the server; a handler may cancel it. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Any event can be cancelled here; Bukkit lets only Cancellable events be.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
