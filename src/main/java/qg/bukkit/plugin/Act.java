/*
 * A Bukkit plugin's entry point: on enable it merges default config values and saves them, turns
 * the config's "Lang" entry into a language file name, asks Lang to load it, and logs startup
 * lines from the loaded messages. It also handles the "act" command: non-players are refused, no
 * arguments shows version text, "reload" re-reads config and language, and any other first
 * argument goes to MainCommand. ChangeLang is called just before each LoadLang call, and the
 * static prefix is read by the command classes.
 */
package qg.bukkit.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import qg.bukkit.plugin.command.MainCommand;
import qg.bukkit.plugin.lang.Lang;

public class Act extends JavaPlugin {
	public static String ver = "1.2.1";
	public static String prefix = "[VipAct] ";
	public static String SelLang;
	String[] args;
	Player player;

	public void onEnable() {
		// copyDefaults(true) fills keys missing from the loaded config with the bundled defaults,
		// so the following saveConfig writes them to disk.
		this.getConfig().options().copyDefaults(true); // 讀取config.yml
		this.saveConfig(); // 儲存config.yml

		this.ChangeLang(); // 變更語言

		Lang l = new Lang(); // 建立一個Lang類別的實例
		l.LoadLang(); // 呼叫載入語言文件的方法

		// 在console顯示訊息
		this.getLogger().info(prefix + Lang.Msg.getString("Act.onEnbale.A"));
		this.getLogger().info(prefix + Lang.Msg.getString("Act.onEnbale.B"));
		this.getLogger().info(prefix + Lang.Msg.getString("Act.onEnbale.C"));
		this.getLogger().info(prefix + Lang.Msg.getString("Act.onEnbale.D") + ver);
		this.getLogger().info(prefix + Lang.Msg.getString("test"));

	}

	public void onDisable() {
		// 在console顯示訊息
		this.getLogger().info(prefix + Lang.Msg.getString("Act.onDisable.A"));
		this.getLogger().info(prefix + Lang.Msg.getString("Act.onDisable.B"));
		this.getLogger().info(prefix + Lang.Msg.getString("Act.onDisable.C"));
		this.getLogger().info(prefix + Lang.Msg.getString("Act.onDisable.D") + ver);
	}

	public void ChangeLang() { // 切換語言
		// Only the exact value "EN" selects Lang_EN; any other value, such as "en" or "TW",
		// selects Lang_TW.
		SelLang = this.getConfig().getString("Lang"); // 從config.yml讀取語言替定值
		if (SelLang.equals("EN")) {
			SelLang = "Lang_EN";
		} else {
			SelLang = "Lang_TW";
		}

	}

	/**
	 * Runs the same config, ChangeLang, LoadLang order as onEnable, but reloadConfig replaces the
	 * cached config first so a changed "Lang" value is seen.
	 */
	public void Reload() {
		this.reloadConfig(); // 重讀config.yml
		this.ChangeLang(); // 執行變更語言方法
		Lang l = new Lang(); // 建立一個Lang類別的實例
		l.LoadLang(); // 呼叫載入語言文件的方法

	}

	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		if (sender instanceof Player) {
			// The player field keeps the last player sender; console senders leave it unchanged,
			// but they return before it is used.
			player = (Player) sender;
		}
		// Compares the typed label, so only "/act" is handled here and any other label returns
		// false.
		if (lable.equals("act")) {
			if (!(sender instanceof Player)) {// 用戶是否為玩家

				// 向非玩家(Console/CmdBlock)發送訊息
				sender.sendMessage(ChatColor.RED + prefix + Lang.Msg.getString("Act.onCommand.A"));

				return true;
			}
			if (args.length == 0) {// 判別參數長度是否為0
				// 向玩家發送訊息
				player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.B.A") + ver + Lang.Msg.getString("Act.onCommand.B.B") + ChatColor.DARK_GREEN + Lang.Msg.getString("Act.onCommand.B.C") + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.B.D"));
				player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.C"));

				return true;
			}

			if (args[0].equals("reload")) {// 判別參數中是否有"reload"
				if (player.hasPermission("act.reload")) {// 判別用戶是否有"act.reload"權限節點
					// 向玩家顯示訊息
					player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GREEN + Lang.Msg.getString("Act.onCommand.D"));
					// Runs between the two messages, so message E is looked up only after the
					// reload.
					Reload();// 執行重載方法
					// 向玩家顯示訊息
					player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.E"));

				} else { // 否則
					// 向玩家顯示訊息
					qg.bukkit.plugin.Error.PerError(player);
				}

				return true;

			} else { // 否則

				// The whole args array is passed on, so MainCommand still sees the subcommand in
				// args[0].
				MainCommand mc = new MainCommand(); // 建立一個MainCommand(主命令)的實例
				mc.execute(player, cmd, lable, args); // 執行MainCommand中的execute()方法

				return true;
			}
		}
		return false;

	}
}
