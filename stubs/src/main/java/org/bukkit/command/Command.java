package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command: the command that plugin.yml declares, by name.
 */
public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}
}
