// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.*;
import org.bukkit.command.*;

/**
 * Can be built directly here, while Bukkit's requires its plugin class loader.
 */
public abstract class JavaPlugin {
	public Server getServer() { return Bukkit.getServer(); }

	public void onEnable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
