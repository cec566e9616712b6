/*
 * Routes the first "/act" argument ("fly", "sc" or "help", case-sensitive) to a new Fly,
 * MainSpeedChange or MainHelp instance, passing the full args array. Any other word gets the
 * argument error. Act only calls here with at least one argument, so args[0] exists.
 */
package qg.bukkit.plugin.command;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.command.help.MainHelp;
import qg.bukkit.plugin.command.sc.MainSpeedChange;

public class MainCommand {
	String[] args;

	public void execute(Player player, Command cmd, String lable, String[] args) {
		this.args = args; // 保存參數
		switch (args[0]) {// 判別第一個參數的值
		case "fly": // 若為"fly"
			Fly fly = new Fly(); // 建立一個Fly類別的實例
			fly.execute(player, args); // 執行Fly類別中的execute()方法
			break;// 跳脫
		case "sc": // 若為"sc"
			MainSpeedChange msc = new MainSpeedChange(); // 建立一個MainSpeedChange類別的實例
			msc.execute(player, args); // 執行MainSpeedChange類別中的execute()方法
			break; // 跳脫
		case "help": // 若為"help"
			MainHelp mh = new MainHelp(); // 建立一個MainHelp類別的實例
			mh.execute(player, args);// 執行MainHelp類別中的execute()方法
			break; // 跳脫
		default: // 預設
			qg.bukkit.plugin.Error.EnterError(player); // 錯誤的參數
			break; // 跳脫

		}
	}

}
