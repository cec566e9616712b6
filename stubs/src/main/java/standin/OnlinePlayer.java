package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Stand-in for a player on the server: its permission nodes (compared without regard to case),
 * its flight and speeds, and the messages it was sent.
 */
public class OnlinePlayer implements Player {
	private final String name;
	private final Set<String> nodes = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	private boolean allowFlight;
	private float flySpeed = 0.1f;
	private float walkSpeed = 0.2f;

	public OnlinePlayer(String name, String... nodes) {
		this.name = name;
		for (String node : nodes) {
			this.nodes.add(node.toLowerCase());
		}
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return nodes.contains(node.toLowerCase());
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setFlySpeed(float value) {
		flySpeed = value;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setWalkSpeed(float value) {
		walkSpeed = value;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}
}
