/*
 * Returns 1 when text holds "?" or a lowercase question word, otherwise 2.
 */
package me.norlario;

public class analyze {
	public static int analyze(String info){
		 if(info.contains("?")){
			 return 1;
		 }
		 String[]param={"what","how","why","where","were","do you","when","who"};
		 for(int c=0; c<param.length;c++){
			 if(info.contains(param[c])){
				 return 1;
			 }
		 }
		 return 2; 
	}
}
