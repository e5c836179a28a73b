/*
 * Keeps learned pairs in plugins/BOT/learn.txt as "question|answer||" lines, where "0" marks a
 * side not yet known. findconnection looks up one side and replies with the other; on a miss it
 * stores the text with a "0" side through implodesomething. implodesomething rewrites the file
 * through learn2.txt to fill a "0" side or append a pair. findrandomquestion counts lines, or
 * picks one with a "0" side and sets time2talk.randqu.
 */
package me.norlario;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.Bukkit;

public class functionsBOT {
	public static void addsomething(int type,String info){
	//learn.txt
	try {
		File file = new File("plugins/BOT/learn.txt");
		//Empty Question file.
		FileWriter fstream = new FileWriter(file);
		BufferedWriter out = new BufferedWriter(fstream);
		
		// Type picks the field that gets info; for example, type 2 with "fine" writes "|fine||".
		if(type==1){
			out.write(info+"|||");
		}else if(type==2){
			out.write("|"+info+"||");
		}else if(type==3){
			out.write("||"+info+"|");
		}
		out.newLine();
		out.close();
	} catch (IOException myIOE) {
		myIOE.printStackTrace();
	}
	}
	public static void implodesomething(int type, String info, String xtra,int add){
		int checkup=0;
		File fileexist = new File("plugins/BOT/learn.txt");
		boolean ok = fileexist.exists();
		if(ok){
			try {
				File file = new File("plugins/BOT/learn.txt");
				BufferedReader in = new BufferedReader(new FileReader(file));
				PrintWriter out = new PrintWriter(new File("plugins/BOT/learn2.txt"));
				String line;
				String check="";
				// An empty reply becomes "0", so an appended pair keeps the unknown marker.
				if(xtra.isEmpty() || xtra==null){
					xtra="0";
				}
				while ((line = in.readLine()) != null) {
					line = line.trim();
					String[] param = line.split("\\|");
					//First word=question second answer
					if (type == 1){
						if (param[0] != null && info.equalsIgnoreCase(param[0])){
							if(xtra != null && clearmessage.emptytrue(param[1])){
								out.println(param[0] + "|" + xtra +"||");
								check="ok";
							}else{
								if(info.equalsIgnoreCase(param[0])){
									check="ok";
								}
								out.println(line);
							}
						}else{
							if(type==1){
								if(info.equalsIgnoreCase(param[0])){
									check="ok";
								}
								out.println(line);
							}
						}
					}if (type == 2){
						if (param[1] != null && info.equalsIgnoreCase(param[1])){
							if(xtra != null && clearmessage.emptytrue(param[0])){
								out.println(xtra + "|" + param[1] +"||");
								check="ok";
								continue;
							}else{
								if(info.equalsIgnoreCase(param[1])){
									check="ok";
								}
								out.println(line);
							}
						}else{
							if(type==2){
								if(info.equalsIgnoreCase(param[1])){
									check="ok";
								}
								out.println(line);
							}
						}
					}
				}//end loop
				// With add 1 the pair goes after all copied lines; checkup is still 0 here.
				if(type==1 && add==1 && checkup==0){
					String something=info+"|"+xtra+"||";
					something=something.trim();
					out.println(something);
					check="ok";
					checkup=1;
				}
				if(type==2 && add==1 && checkup==0){
					String something=xtra+"|"+info+"||";
					something=something.trim();
					out.println(something);
					check="ok";
					checkup=1;
				}
				out.flush();
				out.close();
				in.close();
				// learn2.txt replaces learn.txt only after a match or an append.
				if(check.equals("ok")){
					//delete current file...
					file.delete();
					//then rename new file
					new File("plugins/BOT/learn2.txt").renameTo(file);
				}else{
					// With no match and a "0" xtra, the call repeats once with add 1, which
					// appends the pair and sets check.
					if(!check.equals("ok") && clearmessage.emptytrue(xtra)){
						implodesomething(type,info,xtra,1);
					}
				}
			} catch (IOException myIOE) {
				myIOE.printStackTrace();
			}
		}else{
			// With no learn.txt, the text becomes the file's first line.
			addsomething(type,info);
		}
	}
	/**
	 * Every matching line sends a reply, so duplicates reply more than once.
	 */
	public static void findconnection(int type, String info, String replyto){
		File fileexist = new File("plugins/BOT/learn.txt");
		boolean ok = fileexist.exists();
		// Strips the word "bot" before matching; a message holding only "bot" has nothing left to
		// match, and gets the reply for the unknown.
		info=towhom.cleanmessage(info);
		if(ok && info != null){
			try {
				File file = new File("plugins/BOT/learn.txt");
				BufferedReader in = new BufferedReader(new FileReader(file));
				String line;
				int checkup=0;
				while ((line = in.readLine()) != null) {
					line = line.trim();
					String[] param = line.split("\\|");
					//1.Question
					if (type == 1){
						if (param[0] != null && info.equalsIgnoreCase(param[0])){
							if(param[1]!=null){
								towhom.replyasBOT(param[1],replyto);
								checkup=1;
							} 
						}
					}
					if (type == 2){
						//2.Answer
						if (param[1] != null && info.equalsIgnoreCase(param[1])){
							if(param[0]!=null){
								towhom.replyasBOT(param[0],replyto);
								checkup=1;
							} 
						}
					}
				}//End While
				in.close();
				// The text is stored with a "0" other side, ready for a later reply to fill.
				if(checkup==0){
					towhom.replyasBOT("I'm truely sry but Im currently not at that level of intelligence yet.",replyto);
					implodesomething(type,info,"",1);
				} 
			} catch (IOException myIOE) {
				myIOE.printStackTrace();
			}
		}else{
			towhom.replyasBOT("I'm truely sry but Im currently not at that level of intelligence yet.",replyto);
		}
	}
	/**
	 * Any type other than 0 only counts. Type 0 asks the line at index rand, counted from the
	 * second line, if its other side is "0"; side 1 asks the question and side 2 the answer.
	 * Returns the number of lines after the first.
	 */
	public static int findrandomquestion(int type,int rand, int side,String replyto){
		File fileexist = new File("plugins/BOT/learn.txt");
		boolean ok = fileexist.exists();
		if(ok){
			try {
				File file = new File("plugins/BOT/learn.txt");
				BufferedReader in = new BufferedReader(new FileReader(file));
				String line;
				int checkup=0;
				int c=0;
				//skip the first line
				in.readLine().length();
				// A filled line pushes rand on, so the pick moves forward; past the last line,
				// nothing is asked.
				while ((line = in.readLine()) != null) {
					line = line.trim();
					String[] param = line.split("\\|");
					//1.Question
					if (type == 0){
						if (side == 1 && param[0] != null && c == rand && clearmessage.emptytrue(param[1])){
							Bukkit.getServer().broadcastMessage("here");
								time2talk.randqu=param[0];
								towhom.replyasBOT(param[0],replyto);
						}else if(side == 1 && c == rand){
							// The drawn line has its answer, so the next line is tried.
							rand++;
						}
						if (side == 2 && param[1] != null && c == rand && clearmessage.emptytrue(param[0])){
							Bukkit.getServer().broadcastMessage("here2");
								time2talk.randqu=param[1];
								towhom.replyasBOT(param[1],replyto);
						}else if(side == 2 && c == rand){
							rand++;
						}
					}
					c++;
				}//End While
				in.close();
				return c;
			} catch (IOException myIOE) {
				myIOE.printStackTrace();
			}
		}
		return 0;
	}
}
