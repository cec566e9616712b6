package qg.bukkit.plugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.lang.Lang;

/**
 * The error replies: one red line starting with the prefix, as Act's own refusal line.
 */
public class Error {
	public static void PerError(Player player) { // 權限不足
		player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("Error.PerError"));
	}

	public static void NoPlayerError(Player player) { // 玩家不存在
		player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("Error.NoPlayerError"));
	}

	public static void EnterError(Player player) { // 錯誤的參數
		player.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("Error.EnterError"));
	}
}
