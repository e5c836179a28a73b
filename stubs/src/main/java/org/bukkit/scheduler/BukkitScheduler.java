// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/** One main thread runs the console's actions, the repeating tasks at each tick, callSyncMethod and runTask. */
public class BukkitScheduler {
	private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
	private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
	private int ids;
	private long tick;

	/** A repeating task, due again at its next tick. */
	private static final class Task {
		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}

	public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++ids, new Task(task, tick + delay, period));
		return ids;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
		return main.submit(() -> {
			try {
				return task.call();
			} catch (Exception e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Error in a plug-in's sync call", e);
				return null;
			}
		});
	}

	/** Runs the task on the main thread, after what it is doing now. */
	public void runTask(Plugin plugin, Runnable task) {
		main.execute(logged(task));
	}

	/** One tick, on the main thread: runs each repeating task that is due. */
	public synchronized void tick() {
		tick++;
		for (Task task : tasks.values()) {
			if (task.next <= tick) {
				task.next += task.period;
				logged(task.run).run();
			}
		}
	}

	/** The host's clock: a tick every 50 ms from now on. */
	public void startClock() {
		main.scheduleAtFixedRate(this::tick, 50, 50, TimeUnit.MILLISECONDS);
	}

	/** Runs the action on the main thread, then waits for it and for the main thread's calls that it queued. */
	public void await(Runnable action) {
		try {
			main.submit(logged(action)).get();
			main.submit(() -> {}).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	public void shutdown() {
		main.shutdownNow();
	}

	private static Runnable logged(Runnable task) {
		return () -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Error in a plug-in's task", e);
			}
		};
	}
}
