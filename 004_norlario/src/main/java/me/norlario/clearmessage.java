/*
 * Replaces colons with spaces, and tests whether a field equals the "0" marker.
 */
package me.norlario;

public class clearmessage {
	public static String clearit(String mess){
		if(mess.contains(":")){
			return mess.replaceAll(":", " ");
		}else{
			return mess;
		}
	}
	public static boolean emptytrue(String isitempty){
		if(isitempty.equals("0")){
			return true;
		}else{
			return false;
		}
	}
}
