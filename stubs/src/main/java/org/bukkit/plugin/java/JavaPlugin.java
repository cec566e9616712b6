package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for Bukkit's JavaPlugin: the name from the jar's plugin.yml, config.yml in
 * plugins/NAME/ under the working directory with the jar's config.yml as its defaults, a logger,
 * and the hooks a plug-in overrides.
 */
public abstract class JavaPlugin {
	private final String name = bundled("plugin.yml").getString("name");
	private final File configFile = new File(new File("plugins", name), "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try (Reader in = configFile.exists() ? new FileReader(configFile, StandardCharsets.UTF_8) : new StringReader("")) {
			config = YamlConfiguration.loadConfiguration(in);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Cannot load " + configFile, e);
			config = new YamlConfiguration();
		}
		config.setDefaults(bundled("config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Cannot save " + configFile, e);
		}
	}

	// A yml file bundled in the plug-in jar.
	private FileConfiguration bundled(String file) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/" + file), StandardCharsets.UTF_8));
	}
}
