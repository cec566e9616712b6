package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours VipAct uses, each printing as its § code.
 */
public enum ChatColor {
	DARK_GREEN('2'), RED('c'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
