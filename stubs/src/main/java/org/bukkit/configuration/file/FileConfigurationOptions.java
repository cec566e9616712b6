package org.bukkit.configuration.file;

/**
 * Stand-in for Bukkit's FileConfigurationOptions: whether save copies the defaults in.
 */
public class FileConfigurationOptions {
	boolean copyDefaults;

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
