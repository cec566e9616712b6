package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player: the flight and speed setters VipAct calls.
 */
public interface Player extends CommandSender {
	void setAllowFlight(boolean flight);

	void setFlySpeed(float value);

	void setWalkSpeed(float value);
}
