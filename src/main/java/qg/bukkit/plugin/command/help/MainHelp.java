package qg.bukkit.plugin.command.help;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

/**
 * Handles "/act help": one usage line for each command, A to E in the language file.
 */
public class MainHelp {

	public void execute(Player player, String[] args) {
		for (String key : new String[] { "A", "B", "C", "D", "E" }) {
			// 向玩家顯示用法
			player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("MainHelp.execute." + key));
		}
	}
}
