/*
 * Places every "|"-separated entry of Head.copydata at the player's block position plus that
 * entry's stored offsets, using its stored type id and data.
 */
package me.norlario;

import org.bukkit.entity.Player;

public class buildit
{
  public static void onBuild(Player player)
  {
    String[] split = Head.copydata.split("\\|");
    for (int c = 0; c < split.length; c++)
    {
      String[] splitit = split[c].split(":");
      int x = player.getLocation().getBlockX() + Integer.parseInt(splitit[0]);
      int y = player.getLocation().getBlockY() + Integer.parseInt(splitit[1]);
      int z = player.getLocation().getBlockZ() + Integer.parseInt(splitit[2]);
      // Entry 2:0:1:4:0 with the player at (100,64,200) sets block (102,64,201) to type 4, data 0.
      player.getWorld().getBlockAt(x, y, z).setTypeIdAndData(Integer.parseInt(splitit[3]), (byte)Integer.parseInt(splitit[4]), true);
    }
  }
}
