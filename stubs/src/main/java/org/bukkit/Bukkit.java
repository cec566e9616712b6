package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's static gateway to the server: the players online.
 */
public final class Bukkit {
	private static final List<Player> players = new ArrayList<>();

	public static Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	// Matched without regard to case; null when not online.
	public static Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	// Stand-in only: the server brings a player online.
	public static void join(Player player) {
		players.add(player);
	}
}
