package me.norlario;

import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.WHITE;
import static org.bukkit.ChatColor.YELLOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** BOT, loaded from target/classes by the stand-in server; its question timer is driven by hand. */
class BotTest {
	static final String BOT = YELLOW + "[BOT]" + WHITE + "alice, ";
	static final Path LEARN = Path.of("plugins/BOT/learn.txt");
	Server s;
	Player alice;

	@BeforeEach
	void start() throws Exception {
		s = Server.start("classes");
		s.stopTimer("bot.timer", "time2talk.countdown", 300);
		s.type("join alice");
		alice = s.getPlayer("alice");
	}

	/** The bot's reply, which comes before the chat line itself. */
	String reply() {
		return alice.messages.get(alice.messages.size() - 2);
	}

	@Test
	void answersFromBotTxtAndSaysErrorWithoutIt() throws Exception {
		s.type("alice say HELLO");
		assertEquals(GOLD + "[BOT] " + WHITE + "alice, Hi! Say \"bot\" and a question to ask me.", reply());
		Files.delete(Path.of("plugins/BOT/bot.txt"));
		s.type("alice say hello");
		assertEquals("error", reply());
	}

	@Test
	void learnsWhatItDoesNotKnowAndAnswersBothWays() throws Exception {
		Files.writeString(LEARN, "0|0||\nwhat is a diamond?|a shiny gem||\n");
		s.type("alice say bot what is gold?");
		assertEquals(BOT + "I'm truely sry but Im currently not at that level of intelligence yet.", reply());
		assertEquals(List.of("0|0||", "what is a diamond?|a shiny gem||", "what is gold?|0||"), Files.readAllLines(LEARN));
		s.type("alice say bot what is a diamond?");
		assertEquals(BOT + "a shiny gem", reply());
		s.type("alice say bot a shiny gem");
		assertEquals(BOT + "what is a diamond?", reply());
	}

	@Test
	void asksAPlayerAStoredQuestionOrStatementAndLearnsTheReply() throws Exception {
		List<String> first = List.of("0|0||", "what is a diamond?|a shiny gem||", "what is a creeper?|0||", "0|creepers explode||");
		Set<Integer> learned = new HashSet<>();
		// at the end of its countdown the bot draws a line and a side, and asks from that line on
		// the first one that lacks that side
		for (int i = 0; i < 50 && learned.size() < 2; i++) {
			Files.write(LEARN, first);
			s.set("time2talk.countdown", 0);
			s.set("time2talk.checker", 0);
			s.run("time2talk", 1);
			String asked = (String) s.get("time2talk.randqu");
			if (asked == null) {
				continue;
			}
			assertEquals(BOT + asked, alice.messages.get(alice.messages.size() - 1));
			s.type("alice say green");
			assertNull(s.get("time2talk.randqu"));
			int at = asked.equals("what is a creeper?") ? 2 : 3;
			List<String> lines = new ArrayList<>(first);
			lines.set(at, at == 2 ? "what is a creeper?|green||" : "green|creepers explode||");
			assertEquals(lines, Files.readAllLines(LEARN));
			learned.add(at);
		}
		assertEquals(Set.of(2, 3), learned);
	}

	@Test
	void questionTimerGoesRoundWithNoOneOrNothingToAsk() throws Exception {
		s.set("time2talk.countdown", 0);
		s.run("time2talk", 60);
		assertEquals(300, s.get("time2talk.countdown"));
		Files.writeString(LEARN, "0|0||\nwhat is a diamond?|0||\n");
		s.type("quit alice");
		s.set("time2talk.countdown", 0);
		s.run("time2talk", 60);
		assertEquals(300, s.get("time2talk.countdown"));
	}
}
