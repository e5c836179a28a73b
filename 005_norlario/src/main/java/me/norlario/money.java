/*
 * Pays a winner: clears the named player's inventory, announces, calls countthem.tpLastPlayers,
 * then adds amount diamonds, so the prize survives the clear.
 */
package me.norlario;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class money {
	public static void onWin(int amount, String name){
		Bukkit.getPlayer(name).getInventory().clear();
		Bukkit.broadcastMessage(name + ChatColor.BLUE+ " has won the HungerGames and received " + ChatColor.WHITE + amount + ChatColor.BLUE +" diamonds!");
		countthem.tpLastPlayers();
		Bukkit.getPlayer(name).getInventory().addItem(new ItemStack(Material.DIAMOND, amount));
	}
}
