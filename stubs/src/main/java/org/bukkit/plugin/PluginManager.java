// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	/** {listener, method, priority} of every event handler, in the order of their priorities. */
	private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// plugin is ignored here; Bukkit throws when the plug-in is not enabled.
		for (Method m : listener.getClass().getMethods()) {
			EventHandler handler = m.getAnnotation(EventHandler.class);
			if (handler != null && m.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, m, handler.priority()});
			}
		}
		handlers.sort(Comparator.comparing(h -> (EventPriority) h[2]));
	}

	/**
	 * Runs every handler that takes this very class of event (a teleport is no move for them); a
	 * handler's exception is logged and the next one runs.
	 */
	public void callEvent(Event event) {
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0] == event.getClass()) {
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException e) {
					Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + h[0].getClass().getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
