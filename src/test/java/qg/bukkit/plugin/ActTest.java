/*
 * Runs each /act job through Act.onCommand against two online players: Alice holds every node and
 * Bob holds none. Every test starts from a fresh config.yml, an emptied player list and a fresh
 * onEnable. Each test then checks the replies collected in OnlinePlayer.messages, the flight and
 * speed fields, Act.SelLang and the lines Act logs.
 */
package qg.bukkit.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import qg.bukkit.plugin.lang.Lang;
import standin.OnlinePlayer;

/**
 * The jobs of /act through Act, joined as the stand-in server joins it. Tests run in target/, so
 * the data folder is target/plugins/VipAct.
 */
class ActTest {
	/**
	 * A relative path, so it resolves under the working directory, which is where JavaPlugin keeps
	 * its data folder.
	 */
	static final File config = new File("plugins/VipAct/config.yml");
	final Act act = new Act();
	/**
	 * Filled by the handler below with the text of each log record, in order.
	 */
	final List<String> log = new ArrayList<>();
	final Handler logged = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};
	/**
	 * The nodes are stored lower-cased, and hasPermission lower-cases its query too, so the mixed
	 * case here does not matter.
	 */
	final OnlinePlayer alice = new OnlinePlayer("Alice", "act.reload", "Act.Fly.use", "Act.Fly.set", "Act.Fly.set.all", "Act.sc.Flyuse", "Act.sc.Flyset", "Act.sc.Flyset.all", "Act.sc.walkuse", "Act.sc.walkset", "Act.sc.walkset.all");
	final OnlinePlayer bob = new OnlinePlayer("Bob");

	@BeforeEach
	void enable() {
		// Deleting the file makes onEnable write the bundled config again, so each test starts
		// from "Lang: EN".
		config.delete();
		// The online-player list is static and outlives each test instance, so it must be emptied
		// before both players join again.
		Bukkit.getOnlinePlayers().clear();
		Bukkit.join(alice);
		Bukkit.join(bob);
		// Added before onEnable so the startup lines are captured.
		act.getLogger().addHandler(logged);
		act.onEnable();
	}

	@AfterEach
	void unhook() {
		// getLogger returns the shared named java.util.logging logger. Without this removal,
		// handlers from earlier tests would pile up on it.
		act.getLogger().removeHandler(logged);
	}

	// "/act LINE" typed by the sender
	boolean run(CommandSender sender, String line) {
		// An empty line must give zero args, because "".split(" ") gives one empty word.
		return act.onCommand(sender, new Command("act"), "act", line.isEmpty() ? new String[0] : line.split(" "));
	}

	static String msg(String key) {
		return Lang.Msg.getString(key);
	}

	static String reply(String text) {
		return ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + text;
	}

	static String error(String name) {
		return ChatColor.RED + Act.prefix + msg("Error." + name);
	}

	@Test
	void enableCopiesConfigAndLogsStartup() throws Exception {
		assertEquals("Lang: EN", Files.readString(config.toPath()).trim());
		// onEnable logs five lines: index 3 ends with the version and index 4 is the language
		// file's test key.
		assertEquals(5, log.size());
		assertEquals(Act.prefix + msg("Act.onEnbale.D") + "1.2.1", log.get(3));
		assertEquals(Act.prefix + msg("test"), log.get(4));
		// A missing message key would be concatenated as the text "null".
		assertFalse(log.toString().contains("null"));
	}

	@Test
	void disableLogsFourLines() {
		log.clear();
		act.onDisable();
		assertEquals(4, log.size());
		assertEquals(Act.prefix + msg("Act.onDisable.D") + "1.2.1", log.get(3));
		assertFalse(log.toString().contains("null"));
	}

	@Test
	void infoShowsVersionAndHelpPointer() {
		assertTrue(run(alice, ""));
		assertEquals(2, alice.messages.size());
		assertTrue(alice.messages.get(0).contains(msg("Act.onCommand.B.A") + "1.2.1"));
		assertEquals(reply(msg("Act.onCommand.C")), alice.messages.get(1));
		// The same call with the label "ACT" must return false.
		assertFalse(act.onCommand(alice, new Command("act"), "ACT", new String[0]));
	}

	@Test
	void consoleIsRefused() {
		List<String> got = new ArrayList<>();
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				got.add(message);
			}

			public boolean hasPermission(String node) {
				return true;
			}

			public String getName() {
				return "CONSOLE";
			}
		};
		// The call still returns true, and the refusal comes even though this sender's
		// hasPermission answers true, so nothing reaches Alice.
		assertTrue(run(console, "fly on all"));
		assertEquals(List.of(ChatColor.RED + Act.prefix + msg("Act.onCommand.A")), got);
		assertFalse(alice.getAllowFlight());
	}

	@Test
	void reloadReadsConfigAgain() throws Exception {
		Files.writeString(config.toPath(), "Lang: TW\n");
		// Read before the reload, while Msg is still English; after it, Msg holds the Taiwanese
		// file, as the literal completion text below shows.
		String reloading = msg("Act.onCommand.D");
		run(alice, "reload");
		assertEquals("Lang_TW", Act.SelLang);
		assertEquals(List.of(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + reloading, reply("重新載入完成")), alice.messages);
	}

	@Test
	void langIsEnglishOnlyForExactEN() throws Exception {
		// Each pair is a config value and the file name that the test key must contain; lower-case
		// "en" falls to Lang_TW.
		for (String[] lang : new String[][] { { "EN", "Lang_EN" }, { "TW", "Lang_TW" }, { "en", "Lang_TW" } }) {
			Files.writeString(config.toPath(), "Lang: " + lang[0] + "\n");
			act.Reload();
			assertTrue(msg("test").contains(lang[1]), lang[0]);
		}
		// The loop ends on "en", so this reply comes in Taiwanese.
		run(alice, "fly on");
		assertEquals(List.of(reply("你的飛行已開啟")), alice.messages);
	}

	@Test
	void flySelf() {
		run(alice, "fly on");
		assertTrue(alice.getAllowFlight());
		run(alice, "fly off");
		assertFalse(alice.getAllowFlight());
		assertEquals(List.of(reply(msg("Fly.execute.A")), reply(msg("Fly.execute.B"))), alice.messages);
	}

	@Test
	void flyOnePlayerTellsWhoSetIt() {
		run(alice, "fly on bob");
		assertTrue(bob.getAllowFlight());
		assertFalse(alice.getAllowFlight());
		assertEquals(List.of(reply(msg("Fly.execute.C.A") + "Bob" + msg("Fly.execute.C.B"))), alice.messages);
		assertEquals(List.of(reply("Alice" + msg("Fly.execute.D"))), bob.messages);
	}

	@Test
	void flyAllReachesEveryoneSenderIncluded() {
		// "all" includes the sender, who gets one summary with C.C where a name would go; Bob gets
		// the same notice as a single target.
		run(alice, "fly on all");
		assertTrue(alice.getAllowFlight() && bob.getAllowFlight());
		assertEquals(List.of(reply(msg("Fly.execute.C.A") + msg("Fly.execute.C.C") + msg("Fly.execute.C.B"))), alice.messages);
		assertEquals(List.of(reply("Alice" + msg("Fly.execute.D"))), bob.messages);
	}

	// f on the sender, s on Bob, n on everyone
	void speedChange(String word, String file, Function<OnlinePlayer, Float> speed) {
		String key = file + ".execute.";
		run(alice, "sc " + word + " f");
		assertEquals(1f, speed.apply(alice));
		run(alice, "sc " + word + " s Bob");
		assertEquals(0.05f, speed.apply(bob));
		assertEquals(1f, speed.apply(alice));
		run(alice, "sc " + word + " n all");
		assertEquals(0.25f, speed.apply(alice));
		assertEquals(0.25f, speed.apply(bob));
		// The sender gets three replies: A for self, D with Bob's name, and H for all. Bob gets G
		// and then F; Alice gets no F for the "all" change.
		assertEquals(List.of(reply(msg(key + "A")), reply(msg(key + "D.A") + "Bob" + msg(key + "D.B")), reply(msg(key + "H"))), alice.messages);
		assertEquals(List.of(reply("Alice" + msg(key + "G")), reply("Alice" + msg(key + "F"))), bob.messages);
	}

	@Test
	void flySpeed() {
		speedChange("fly", "FlySpeedChange", OnlinePlayer::getFlySpeed);
		// Walk speed stays at OnlinePlayer's default of 0.2, so the fly command touches only fly
		// speed.
		assertEquals(0.2f, alice.getWalkSpeed());
	}

	@Test
	void walkSpeed() {
		speedChange("walk", "WalkSpeedChange", OnlinePlayer::getWalkSpeed);
		assertEquals(0.1f, alice.getFlySpeed());
	}

	@Test
	void helpHasOneLineEachCommand() {
		run(alice, "help");
		assertEquals(5, alice.messages.size());
		for (String letter : new String[] { "A", "B", "C", "D", "E" }) {
			assertTrue(alice.messages.contains(reply(msg("MainHelp.execute." + letter))), letter);
		}
	}

	@Test
	void missingNodeIsRefusedAndChangesNothing() throws Exception {
		Files.writeString(config.toPath(), "Lang: TW\n");
		// TW is written so that a reload that got through would show up as a change in SelLang.
		for (String line : new String[] { "fly on", "fly on Alice", "fly on all", "sc fly f", "sc walk s Alice", "reload" }) {
			run(bob, line);
		}
		// Six commands give exactly six refusals, and no reply of any other kind.
		assertEquals(Collections.nCopies(6, error("PerError")), bob.messages);
		assertEquals("Lang_EN", Act.SelLang);
		assertFalse(bob.getAllowFlight() || alice.getAllowFlight());
		assertEquals(0.1f, bob.getFlySpeed());
		assertEquals(0.2f, alice.getWalkSpeed());
	}

	@Test
	void unknownPlayerIsReported() {
		for (String line : new String[] { "fly on Carl", "sc fly f Carl", "sc walk f Carl" }) {
			run(alice, line);
		}
		assertEquals(Collections.nCopies(3, error("NoPlayerError")), alice.messages);
		assertFalse(alice.getAllowFlight());
	}

	@Test
	void wrongWordsGiveEnterErrorOnly() {
		// Each line has an unknown word, a missing word or an extra word. Messages are cleared for
		// each line, so each line is judged on its own replies.
		for (String line : new String[] { "jump", "fly", "fly up", "sc", "sc run n", "sc fly", "sc walk", "sc fly x", "fly on Bob extra" }) {
			alice.messages.clear();
			assertTrue(run(alice, line), line);
			assertFalse(alice.messages.isEmpty(), line);
			assertTrue(alice.messages.stream().allMatch(error("EnterError")::equals), line);
		}
		assertFalse(alice.getAllowFlight() || bob.getAllowFlight());
		assertEquals(0.1f, alice.getFlySpeed());
		assertEquals(0.2f, alice.getWalkSpeed());
	}
}
