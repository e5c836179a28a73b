package me.norlario;

public class ChatPartyFunc3 {
	
	// Invites are stored as "inviter|invited|secondsLeft|"
	public static void countdown(){
		String[] split;
		String create;
		String current;
		int time;
		
		if(ChatParty.acceptlist != null){
			for(int c=0;c<ChatParty.acceptlist.size();c++){
				create = "";
				current = ChatParty.acceptlist.get(c);
				split = current.split("\\|");
				// One second per call; entries reaching zero are removed.
				time = Integer.parseInt(split[2]) - 1;
				if(time <= 0){
					// After removal the next entry shifts into index c and is skipped this tick.
					ChatParty.acceptlist.remove(c);
				}else{
					ChatParty.acceptlist.set(c,split[0]+"|"+split[1]+"|"+time+"|");
				}
			}
		}
	}
	
	public static int ChatAccept(String add){
		String[] split;
		String create;
		String current;
		
		if(ChatParty.acceptlist != null){
			// Newest invite first, so the latest inviter wins.
			for(int c=ChatParty.acceptlist.size()-1;c>=0;c--){
				create = "";
				current = ChatParty.acceptlist.get(c);
				split = current.split("\\|");
				if(split[1].equalsIgnoreCase(add)){
					create = split[0];
					ChatParty.acceptlist.remove(c);
					// Invite is consumed even if add returns 0.
					return ChatPartyFunc2.add(create, add, 0);
				}
			}
			return 8;
		}
		return 8;
	}
}
