package me.norlario;

import org.bukkit.World;

public class copyit
{
  public static void onCopy(World world, int x, int y, int z)
  {
    int xx = 0;
    int yy = 0;
    int zz = 0;
    StringBuilder sb = new StringBuilder();
    // Order is y, then x, then z; a 2x2x2 region yields 8 entries.
    for (int c = 0; c < Head.height; c++)
    {
      yy = y + c;
      for (int a = 0; a < Head.length; a++)
      {
        xx = x + a;
        for (int b = 0; b < Head.width; b++)
        {
          zz = z + b;
          // Blocks are read from the world that the player stands in.
          int type = world.getBlockAt(xx, yy, zz).getTypeId();
          int data = world.getBlockAt(xx, yy, zz).getData();
          // Each block is stored as offsetX:offsetY:offsetZ:typeId:data, entries separated by "|"
          sb.append(a + ":" + c + ":" + b + ":" + type + ":" + data + "|");
        }
      }
    }
    // The buffer ends with "|"; split drops the trailing empty entry.
    Head.copydata = sb.toString();
  }
}
