// Stand-in for the Bukkit API (not Bukkit's code), written from the calls of the plug-ins in this project.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/** A liquid flowing from the block to the next. */
public class BlockFromToEvent extends BlockEvent {
	private final Block toBlock;

	public BlockFromToEvent(Block block, Block toBlock) {
		super(block);
		this.toBlock = toBlock;
	}

	public Block getToBlock() {
		return toBlock;
	}
}
