/*
 * Holds the two arena corner points as rows of three ints in list and moves them between the
 * HungerGames corners and plugins/hg.txt. getLIMITS copies the corners into list, and createFile
 * writes list to hg2.txt and renames it over hg.txt. createlist reads hg.txt back into list, and
 * fillLIMITS copies list into the corners, so loading takes createlist then fillLIMITS.
 */
package me.norlario;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class saveData {
	public static ArrayList<int[]> list = new ArrayList<int[]>();
	public static void fillLIMITS(){
		int c = 0;
		if(!list.isEmpty()){
			if(HungerGames.islimitnull()){
				// Corners are created in world "world" only when islimitnull reports them missing.
				HungerGames.limitcorner = new Location(Bukkit.getWorld("world"), 0, 0, 0);
				HungerGames.limitcorner2 = new Location(Bukkit.getWorld("world"), 0, 0, 0);
			}
			// Afterwards limitcorner holds row 0 and limitcorner2 the last of rows 0 and 1; rows
			// past the second are ignored.
			for(int[] line : list){
				switch(c){
				case 0:
					HungerGames.limitcorner.setX(line[0]);
					HungerGames.limitcorner.setY(line[1]);
					HungerGames.limitcorner.setZ(line[2]);
				case 1:
					HungerGames.limitcorner2.setX(line[0]);
					HungerGames.limitcorner2.setY(line[1]);
					HungerGames.limitcorner2.setZ(line[2]);
					break;
				}
				c++;
			}
		}
	}
	public static void getLIMITS(){
		if(!HungerGames.islimitnull()){
			if(!list.isEmpty())
				list.clear();
			
			// Casting to int truncates toward zero, e.g. -3.7 becomes -3.
			int[] output = {(int)HungerGames.limitcorner.getX(), (int)HungerGames.limitcorner.getY(), (int)HungerGames.limitcorner.getZ()};
			list.add(output);
			output = new int[] {(int)HungerGames.limitcorner2.getX(), (int)HungerGames.limitcorner2.getY(), (int)HungerGames.limitcorner2.getZ()};
			list.add(output);
		}
	}
	public static boolean createlist(){
		try {
			list.clear();
			File file = new File("plugins/hg.txt");
			if(file.exists()){
				BufferedReader myReader = new BufferedReader( new FileReader(file) );
				String line = "";
				while ((line = myReader.readLine()) != null){
				// Lines look like 12|64|-30|; split drops the trailing empty field. Only
				// IOException is caught, so a non-number or a short line throws out of this
				// method.
				String[] split = line.split("\\|");
					int[] output = {Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]) };
					list.add(output);
				}
				myReader.close();
				return true;
			}else{
				return false;
			}
		} catch (IOException myIOE){
			myIOE.printStackTrace();
			return false;
		}
	}
	public static boolean replaceFile(){
		File file = new File("plugins/hg.txt");
		File file2 = new File("plugins/hg2.txt");
		// Integer division: a 100-byte hg.txt is kept over a 40-byte hg2.txt (50 > 40) but
		// replaced by a 50-byte one. File.length is 0 for a missing file.
		if((file.length() / 2) > file2.length()){
			file2.delete();
			createlist();
			return false;
		}else{
			if(file.delete()){
				file2.renameTo(new File("plugins/hg.txt"));
				return true;
			}else{
				return false;
			}
		}
	}
	public static boolean createFile(){
		try {
			File file = new File("plugins/hg2.txt");
			// PrintWriter(File) throws FileNotFoundException, an IOException, hence the catch.
			PrintWriter out = new PrintWriter(file);
			if(!list.isEmpty()){
				for(int[] line : list){
					out.println(line[0] + "|" + line[1] + "|" + line[2] + "|");
				}
			}
			out.close();
			// Writes to hg2.txt first and then renames it over hg.txt; false when the rename
			// fails.
			return file.renameTo(new File("plugins/hg.txt"));
		} catch (IOException myIOE){
			myIOE.printStackTrace();
		}
		return false;
	}
	
}
