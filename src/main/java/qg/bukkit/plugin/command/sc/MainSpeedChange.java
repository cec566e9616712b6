package qg.bukkit.plugin.command.sc;

import org.bukkit.entity.Player;

/**
 * Routes "/act sc fly|walk ..." by args[1]. FlySpeedChange and WalkSpeedChange extend it and
 * override execute.
 */
public class MainSpeedChange {

	public void execute(Player player, String[] args) {
		// Guards against "/act sc" with no further word, as Fly does. "" then falls to default.
		switch (args.length > 1 ? args[1] : "") {// 判別第二個參數的值
		case "fly": // 若為"fly"
			FlySpeedChange fsc = new FlySpeedChange(); // 建立一個FlySpeedChange類別的實例
			fsc.execute(player, args); // 執行FlySpeedChange類別中的execute()方法
			break; // 跳脫
		case "walk": // 若為"walk"
			WalkSpeedChange wsc = new WalkSpeedChange(); // 建立一個WalkSpeedChange類別的實例
			wsc.execute(player, args); // 執行WalkSpeedChange類別中的execute()方法
			break; // 跳脫
		default: // 預設
			qg.bukkit.plugin.Error.EnterError(player); // 錯誤的參數
			break; // 跳脫
		}
	}
}
