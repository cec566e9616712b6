/*
 * Handles "/act fly on|off [player|all]", where args[1] is the switch and the optional args[2] is
 * the target. The first switch picks the permission suffix and target array from the argument
 * count, and the second picks the flight flag and message key. Either one can send an error and
 * set error, and then nothing is changed. Otherwise the "Act.Fly." permission is checked, and
 * flight is set on the sender or on each target, with targets other than the sender told who
 * changed it.
 */
package qg.bukkit.plugin.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

public class Fly extends MainCommand {
	boolean on_off;
	boolean error = false;
	String msg;
	String per;
	Object players[];

	/**
	 * Example: "/act fly on Steve" gives args ["fly","on","Steve"], length 3, so per is "set",
	 * players holds Steve, on_off is true and the permission checked is "Act.Fly.set".
	 */
	void execute(Player player, String[] args) {
		switch (args.length) {
		case 2: // 共有一個參數開啟/關閉飛行
			per = "use"; // 權限節點
			break;

		case 3: // 有兩個參數開啟/關閉所有/特定玩家飛行
			if (args[2].equals("all")) { // 是否為"all"
				per = "set.all"; // 權限節點
				// players is typed Object[], hence the casts below.
				players = Bukkit.getOnlinePlayers().toArray(); // 獲取線上玩家至陣列
			} else { // 否則
				per = "set"; // 權限節點
				if (Bukkit.getPlayer(args[2]) == null) { // 判別對象玩家是否存在
					qg.bukkit.plugin.Error.NoPlayerError(player); // 玩家不存在錯誤訊息
					error = true; // 指出有錯誤
				} else { // 否則
					players = new Player[1]; // 玩家陣列
					players[0] = Bukkit.getPlayer(args[2]);
				}
			}
			break;
		default: // 預設
			qg.bukkit.plugin.Error.EnterError(player);// 錯誤的參數
			error = true; // 指出有錯誤
			break;
		}
		// With only "fly" given, "" falls to default, so a bare "/act fly" gets the argument error
		// from both switches.
		switch (args.length > 1 ? args[1] : "") {// 判別開啟/關閉
		case "on": // 若為開啟
			this.on_off = true; // 允許飛行
			this.msg = "A"; // 語言文件參數
			break;
		case "off": // 若為關閉
			this.on_off = false; // 取消飛行
			this.msg = "B"; // 語言文件參數
			break;
		default:
			qg.bukkit.plugin.Error.EnterError(player); // 錯誤的參數
			error = true; // 指出有錯誤
			break;

		}
		if (!error) {
			if (player.hasPermission("Act.Fly." + per)) {// 判別用戶是否有對應權限節點
				// Length 3 is reached here only without error, so players was filled by the first
				// switch.
				if (args.length != 2) {
					for (int i = 0; i < players.length; i++) {
						// Reference comparison: a sender who names themselves or uses "all" gets
						// no notice, but their flight still changes.
						if (players[i] != player) {// 若設定對象不為自己
							// 向被飛行設定的玩家顯示訊息
							((Player) players[i]).sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("Fly.execute.D"));

						}
						// 更設定飛行
						((Player) players[i]).setAllowFlight(on_off);
					}
					// The reply names "all" through key C.C, or the single target's name.
					if (args[2].equals("all")) { // 參數為"all"
						// 向用戶顯示設定訊息
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("Fly.execute.C.A") + Lang.Msg.getString("Fly.execute.C.C") + Lang.Msg.getString("Fly.execute.C.B"));

					} else { // 否則
						// 向用戶顯示設定訊息
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("Fly.execute.C.A") + ((Player) players[0]).getName() + Lang.Msg.getString("Fly.execute.C.B"));
					}
				} else { // 否則
							// 執行設定飛行方法
					player.setAllowFlight(on_off);
					// 向用戶顯示設定飛行訊息
					player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("Fly.execute." + this.msg));
				}
			} else // 否則
				// 對用戶顯示權限不足訊息
				qg.bukkit.plugin.Error.PerError(player);
		}

	}
}
