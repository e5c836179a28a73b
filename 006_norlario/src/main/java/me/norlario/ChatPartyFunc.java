/*
 * Keeps the chat-off list and the parties as delimited strings in ChatParty's static fields, and
 * edits them by splitting, scanning and rebuilding the whole string. An invite goes through add
 * with type 1, which records an "inviter|invited|30|" entry in the accept list and starts a party
 * for an inviter who leads none. The invited player is written into the party only later, when
 * ChatAccept finds the invite and calls add with type 0. countdown runs on the timer thread and
 * ages those entries, while commands read and remove them. Names are compared case-insensitively.
 */
package me.norlario;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class ChatPartyFunc {
	
	// Toggles the player's name on the chat-off list
	public static void TurnOffChat(String name){
		String[] split;
		String reply = "";
		int checker = 0;
		
		if(ChatParty.GlobalChatOff == null){
			checker = 1;
			ChatParty.GlobalChatOff=name+"|";
		}else{
			if(checker == 0){
				// The list is rebuilt without the name, and the name is appended only when it was
				// not found, so each call toggles it: with "a|b|", the name "B" gives "a|" and "c"
				// gives "a|b|c|".
				split = ChatParty.GlobalChatOff.split("\\|");
				for(int c=0;c<split.length;c++){
					if(split[c].equalsIgnoreCase(name)){
						checker = 1;
					}else{
						reply+=split[c]+"|";
					}
				}
				if(checker == 0){
					reply+=name+"|";
					ChatParty.GlobalChatOff = reply;
				}else{
					ChatParty.GlobalChatOff = reply;
				}
			}
		}
	}
	
	/**
	 * Case-insensitive lookup on the chat-off list; false when the list is null or empty.
	 */
	public static boolean isOnList(String name){
		String[] split;
		int checker = 0;
		
		if(ChatParty.GlobalChatOff != null){
			split = ChatParty.GlobalChatOff.split("\\|");
			for(int c=0;c<split.length;c++){
				if(split[c].equalsIgnoreCase(name)){
					checker = 1;
					return true;
				}
			}
			if(checker == 0){
				return false;
			}
		}
		return false;
	}

	// Parties are stored in ChatParty.party as "leader:member:...:|" entries
	public static int add(String name,String add,int type){
		String[] split;
		int c2;
		String[] split2;
		String reply = "";
		int checker = 0;
		int checker2 = 0;
		
		if(ChatParty.party == null||ChatParty.party.isEmpty()){
			// An invite accepted after its party was dropped has no party to join.
			if(type == 0){
				return 0;
			}
			checker = 1;
			// The inviter becomes leader of a new single-member entry, "ann:|" for ann.
			ChatParty.party=name+":"+"|";
			ChatParty.acceptlist.add(name+"|"+add+"|"+30+"|");
			return 5;
		}else{
			if(checker == 0){
				split = ChatParty.party.split("\\|");
				for(int c=0;c<split.length;c++){
					split2 = split[c].split("\\:");
					// Only an entry led by name counts, and membership elsewhere does not. Inside
					// it, add matching any field, the leader included, returns 1: with
					// "ann:bob:|", inviting "BOB" gives 1.
					if(split2[0].equalsIgnoreCase(name)){
						checker = 1;
						for(c2=0;c2<split2.length;c2++){
							if(split2[c2].equalsIgnoreCase(add)){
								checker2 = 1;
								return 1;
							}
						}
						if(checker2 == 0){
							// The rebuilt string is stored only for type 0, so an invite leaves
							// the party as it is and the join happens on acceptance: "ann:|" plus
							// bob gives "ann:bob:|".
							reply+=split[c]+add+":"+"|";
						}
					}else{
						reply+=split[c]+"|";
					}
				}
				// A type 0 call that finds no such leader ends in 0 below, as when the inviter has
				// left.
				if(checker == 0 && checker2 == 0 && type == 1){
					reply+=name+":"+"|";
					ChatParty.party = reply;
					ChatParty.acceptlist.add(name+"|"+add+"|"+30+"|");
					return 5;
				}else{
					if(checker == 1 && checker2 == 0 && type == 0){
						ChatParty.party = reply;
						return 2;
					}else if(checker == 1 && checker2 ==0 && type == 1){
						ChatParty.acceptlist.add(name+"|"+add+"|"+30+"|");
						return 4;
					}
					return 0;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Every entry is rebuilt without name, and an entry left empty is dropped. With "ann:bob:|",
	 * ann leaving makes bob leader, tells him, stores "bob:|" and returns "bob"; bob leaving
	 * returns "ann". A lone leader leaving "ann:|" stores an empty string and returns null.
	 */
	public static String leave(String name){
		String[] split, split2;
		String reply = "";
		String xtra = null, leader = null;
		int c2,checker = 0,checker2;
		
		if(ChatParty.party != null){
			split = ChatParty.party.split("\\|");
			for(int c=0;c<split.length;c++){
				split2 = split[c].split("\\:");
				// Each entry is rebuilt from its own members only.
				xtra = null;
				checker2 = 0;
				for(c2=0;c2<split2.length;c2++){
					// Index 1 is the second member, who becomes first when the leader leaves.
					if(c2 == 1 && split2[0].equalsIgnoreCase(name) && !split2[1].isEmpty()){
						leader = split2[1];
						if(Bukkit.getPlayer(split2[c2]).isOnline()){
							Bukkit.getPlayer(split2[c2]).sendMessage(""+leader+" is now the new leader of this chatparty!");
						}
					}
					if(!split2[c2].isEmpty()){
						if(split2[c2].equalsIgnoreCase(name)){
							checker = 1;
							checker2 = 1;
							// A member who leaves keeps the leader as it is.
							if(c2 > 0){
								leader = split2[0];
							}
						}else{
							if(xtra == null && !split2[c2].equalsIgnoreCase(name)){
								xtra=split2[c2]+":";
							}else if(xtra != null && !split2[c2].equalsIgnoreCase(name)){
								xtra+=split2[c2]+":";
							}
						}
					}
				}
				if(checker2 == 1){
					if(xtra != null){
						reply+=xtra+"|";
					}
				}else{
					reply+=split[c]+"|";
				}
			}
			// When name appears nowhere, the stored string is left as it was.
			if(checker == 1){
				ChatParty.party = reply;
				return leader;
			}
			return leader;
		}
		return leader;
	}
	
	/**
	 * Matches name as leader or member of any entry.
	 */
	public static boolean isInParty(String name){
		String[] split;
		int c2;
		String[] split2;
		
		if(ChatParty.party != null){
			split = ChatParty.party.split("\\|");
			for(int c=0;c<split.length;c++){
				split2 = split[c].split("\\:");
				for(c2=0;c2<split2.length;c2++){
					if(split2[c2].equalsIgnoreCase(name)){
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Each entry holding name gets the message sent to all its online members, the sender too. It
	 * returns 1 once anyone was reached, which lets the chat listener cancel the public message.
	 */
	public static int partysend(String name,String message){
		String[] split,split2;
		int c2,c3,checker = 0;
		
		if(ChatParty.party != null){
			split = ChatParty.party.split("\\|");
			for(int c=0;c<split.length;c++){
				split2 = split[c].split("\\:");
				for(c2=0;c2<split2.length;c2++){
					if(split2[c2].equalsIgnoreCase(name)){
						for(c3=0;c3<split2.length;c3++){
							if(Bukkit.getPlayer(split2[c3]).isOnline()){
								Bukkit.getPlayer(split2[c3]).sendMessage(""+name+ChatColor.LIGHT_PURPLE+" "+message);
								checker = 1;
							}
						}
					}
				}
			}
			return checker;
		}
		return checker;
	}
	
	// Invites are stored as "inviter|invited|secondsLeft|"
	public static void countdown(){
		// Each tick takes one second off every invite and removes it at zero, so "ann|bob|30|"
		// becomes "ann|bob|29|" and is gone after the thirtieth tick.
		String[] split;
		String current;
		int time;
		
		if(ChatParty.acceptlist != null){
			for(int c=0;c<ChatParty.acceptlist.size();c++){
				current = ChatParty.acceptlist.get(c);
				split = current.split("\\|");
				time = Integer.parseInt(split[2]) - 1;
				if(time <= 0){
					ChatParty.acceptlist.remove(c);
				}else{
					ChatParty.acceptlist.set(c,split[0]+"|"+split[1]+"|"+time+"|");
				}
			}
		}
	}
	
	/**
	 * Scanning from the end makes the newest invite for the player win. The invite is removed
	 * before add runs, so it is spent even when the join is refused.
	 */
	public static int ChatAccept(String add){
		String[] split;
		String current;
		
		if(ChatParty.acceptlist != null){
			for(int c=ChatParty.acceptlist.size()-1;c>=0;c--){
				current = ChatParty.acceptlist.get(c);
				split = current.split("\\|");
				if(split[1].equalsIgnoreCase(add)){
					ChatParty.acceptlist.remove(c);
					return add(split[0], add, 0);
				}
			}
			return 8;
		}
		return 8;
	}
}
