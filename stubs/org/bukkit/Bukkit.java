// Stand-in for the Bukkit API.
package org.bukkit;

public final class Bukkit {
	/**
	 * Each new Server overwrites this field, whereas Bukkit's setServer refuses a second server.
	 */
	static Server server;

	public static Server getServer() { return server; }

	public static World getWorld(String name) {
		if (name == null) throw new IllegalArgumentException("name");
		return server.getWorld(name);
	}

	public static void shutdown() { server.shutdown(); }
}
