// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	private boolean op;

	public Player(String name) { this.name = name; }
	public Location getLocation() { return location.clone(); }

	public void teleport(Location to) {
		if (to.getWorld() == null) throw new IllegalArgumentException("location.world");
		location = to.clone();
		System.out.println(name + " is at " + location);
	}

	public void setOp(boolean op) { this.op = op; }
	/**
	 * Grants any permission only when op is set, unlike Bukkit's permission checks.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { System.out.println(name + ": " + message); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println(name + " hears " + sound); }
}
