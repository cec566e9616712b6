package qg.bukkit.plugin.command.sc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

/**
 * args[2] is the speed letter and args[3] an optional target. Length 3 changes the sender, length
 * 4 others.
 */
public class FlySpeedChange extends MainSpeedChange {
	String per;
	String msg, msg2;
	float speed;
	/**
	 * Starts false for each run of execute on a newly built instance.
	 */
	boolean error = false;
	Object players[];

	@Override
	public void execute(Player player, String[] args) {

		switch (args.length) {
		case 3:// 有兩個參數指定自己移動速度
			per = "use"; // 權限節點
			break;
		case 4: // 共有三個參數指定所有/某個玩家速度'
			if (args[3].equals("all")) { // 是否為"all"
				per = "set.all";// 權限節點
				players = Bukkit.getOnlinePlayers().toArray(); // 獲取所有線上玩家
			} else {
				per = "set"; // 權限節點
				if (Bukkit.getPlayer(args[3]) == null) { // 判別要加速的玩家是否存在
					qg.bukkit.plugin.Error.NoPlayerError(player); // 玩家不存在錯誤訊息
					error = true;
				} else { // 否則
					players = new Player[1]; // 宣告一個玩家陣列
					players[0] = Bukkit.getPlayer(args[3]); // 獲取對象玩家
				}
			}
			break;
		default: // 預設
			qg.bukkit.plugin.Error.EnterError(player); // 錯誤的參數
			error = true;
			break;

		}
		// Guards against "/act sc fly" with no letter. "" then falls to default. n=0.25, f=1,
		// s=0.05, all within setFlySpeed's -1..1. msg picks the sender's text and msg2 the target's.
		switch (args.length > 2 ? args[2] : "") {

		case "n": // 預設
			this.speed = 0.25f; // 指定速度
			msg = "B";
			msg2 = "F";
			break;
		case "f": // 若為快
			this.speed = 1f; // 指定速度
			msg = "A";
			msg2 = "E";
			break;
		case "s": // 若為慢
			this.speed = 0.05f; // 指定速度
			msg = "C";
			msg2 = "G";
			break;
		default:
			qg.bukkit.plugin.Error.EnterError(player); // 錯誤的參數
			error = true;
			break;
		}
		if (!error) {
			// Concatenated with no dot, so the nodes are Act.sc.Flyuse, Act.sc.Flyset and
			// Act.sc.Flyset.all.
			if (player.hasPermission("Act.sc.Fly" + per)) { // 判別是否擁有對應權限節點
				// Only length 4 fills players, so this test must match the length switch.
				if (args.length != 3) {
					for (int i = 0; i < players.length; i++) {
						// Reference check; targets other than the sender get a notice naming the
						// sender.
						if (players[i] != player) { // 若設定對象不為自己
							((Player) players[i]).sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("FlySpeedChange.execute." + msg2));

						}
						((Player) players[i]).setFlySpeed(speed); // 更設定速度
					}
					if (args[3].equals("all")) {// 參數為"all"
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("FlySpeedChange.execute.H"));
					} else { // 否則
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("FlySpeedChange.execute.D.A") + ((Player) players[0]).getName() + Lang.Msg.getString("FlySpeedChange.execute.D.B"));
					}
				} else { // 否則
					player.setFlySpeed(speed); // 設定自己飛行速度
					player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("FlySpeedChange.execute." + this.msg));
				}
			} else // 否則
				qg.bukkit.plugin.Error.PerError(player);
		}

	}

}
