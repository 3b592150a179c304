// Stand-in for the Minecraft server: it runs the plugin for players typed as lines.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;
	private boolean stopped;

	/**
	 * Unlike Bukkit, where Server is an interface, this class builds itself: it becomes
	 * Bukkit.server, reads plugin.yml and enables the plugin named as main.
	 */
	public Server() throws Exception {
		Bukkit.server = this;
		new File("plugins").mkdir();
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (!server.stopped && in.hasNextLine()) server.type(in.nextLine());
	}

	/**
	 * Has no Bukkit counterpart: takes op, join and move lines, or a player name followed by a
	 * slash command.
	 */
	public void type(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = players.computeIfAbsent(words[words[0].matches("join|move|op") ? 1 : 0], Player::new);
		String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
		if (words[0].equals("op")) player.setOp(true);
		else if (words[0].matches("join|move")) {
			player.teleport(new Location(worlds.computeIfAbsent(words[2], World::new), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
			if (words[0].equals("join")) pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (commands.containsKey(label)) plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
		else System.out.println("Unknown command");
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public World getWorld(String name) { return worlds.get(name); }

	public void shutdown() {
		stopped = true;
		System.out.println("Stopping the server");
	}
}
