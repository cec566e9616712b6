package qg.bukkit.plugin.lang;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import qg.bukkit.plugin.Act;

/**
 * Msg holds the messages of the language file that Act.SelLang names (Lang_EN or Lang_TW), read
 * from the jar as UTF-8.
 */
public class Lang {
	public static FileConfiguration Msg;

	public void LoadLang() { // 載入語言文件
		Msg = YamlConfiguration.loadConfiguration(new InputStreamReader(Lang.class.getResourceAsStream("/" + Act.SelLang + ".yml"), StandardCharsets.UTF_8));
	}
}
