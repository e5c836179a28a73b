// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.block;

/** A block's state; a chest's is a Chest. */
public class BlockState {
}
