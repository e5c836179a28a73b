package me.norlario;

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
	 * Case-insensitive lookup; false when the list is null or empty.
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
}
