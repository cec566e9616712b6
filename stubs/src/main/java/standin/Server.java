package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server: loads the plug-in jar named as its argument, enables it, then runs
 * lines from standard input until "stop" or their end, and disables it. The lines:
 * "join NAME [NODE ...]", "NAME: /COMMAND ...", "COMMAND ..." at the console, "list".
 */
public class Server {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		FileConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();

		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				print("CONSOLE", message);
			}

			public boolean hasPermission(String node) {
				return true;
			}

			public String getName() {
				return "CONSOLE";
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join") && words.length > 1) {
				Bukkit.join(new OnlinePlayer(words[1], Arrays.copyOfRange(words, 2, words.length)));
			} else if (words[0].equals("list")) {
				for (Player player : Bukkit.getOnlinePlayers()) {
					OnlinePlayer p = (OnlinePlayer) player;
					System.out.println(p.getName() + " allowFlight=" + p.getAllowFlight() + " flySpeed=" + p.getFlySpeed() + " walkSpeed=" + p.getWalkSpeed());
				}
			} else if (words[0].endsWith(":") && words.length > 1) {
				Player player = Bukkit.getPlayer(words[0].substring(0, words[0].length() - 1));
				if (player == null) {
					System.out.println("No player online named " + words[0]);
				} else {
					run(plugin, description, player, words[1].replaceFirst("^/", ""), Arrays.copyOfRange(words, 2, words.length));
				}
			} else if (!words[0].isEmpty()) {
				run(plugin, description, console, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
			for (Player player : Bukkit.getOnlinePlayers()) {
				((OnlinePlayer) player).messages.forEach(message -> print(player.getName(), message));
				((OnlinePlayer) player).messages.clear();
			}
		}
		plugin.onDisable();
	}

	// Runs a command that plugin.yml declares, with the label as typed; its usage when onCommand returns false.
	static void run(JavaPlugin plugin, FileConfiguration description, CommandSender sender, String label, String[] args) {
		String command = "commands." + label.toLowerCase();
		if (description.getString(command) == null) {
			sender.sendMessage("Unknown command: " + label);
			return;
		}
		try {
			if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args)) {
				sender.sendMessage(description.getString(command + ".usage"));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while running " + label);
		}
	}

	// A message as its receiver sees it: the name in front, the colour codes left out.
	static void print(String receiver, String message) {
		System.out.println(receiver + ": " + message.replaceAll("\u00a7.", ""));
	}
}
