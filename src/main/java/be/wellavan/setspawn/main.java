/*
 * Bukkit plugin that saves one spawn point and teleports players to it when they join or run
 * /spawn. onEnable writes default flags to config.yml if the file is missing, then loads them into
 * the four static string fields. It shuts the server down if a flag is not exactly "true" or
 * "false". onJoin and onCommand read those fields. spawnset writes the player's position into the
 * shared locscfg and saves it, and spawnteleport reads it back. The flags stay null until onEnable
 * has run.
 */
package be.wellavan.setspawn;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{

	/**
	 * Raw flag strings read from config.yml; they are assigned only in onEnable.
	 */
	static String onjoin, oneffect, oncommand, onperms;
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// equalsIgnoreCase would accept "TRUE", but the exact check in onEnable has already
		// rejected that spelling.
		if(onjoin.equalsIgnoreCase("true")) {
			spawnteleport(e.getPlayer());
		}
	}
	public void onEnable() {
		try {
			// The file is written and read with java.util.Properties, so its lines are key=value
			// pairs, not YAML. The path is relative to the server's working directory.
			File file = new File("plugins/SetSpawn/config.yml");
			if (!file.exists()) {
				File dir = new File("plugins/SetSpawn");
				// mkdir creates only the last directory level, so it relies on the plugins
				// directory already existing.
				dir.mkdir();
				try (FileOutputStream out = new FileOutputStream("plugins/SetSpawn/config.yml")) {
					Properties defaults = new Properties();
					defaults.setProperty("onjoin", "true");
					defaults.setProperty("oneffect", "true");
					defaults.setProperty("oncommand", "true");
					defaults.setProperty("onperms", "false");

					defaults.store(out, "Make it as it suits you. ");
				}
				System.out.println("Configuration créer!");
			}
			Properties properties = new Properties();
			try (FileReader reader = new FileReader("plugins/SetSpawn/config.yml")) {
				properties.load(reader);
			}
			onjoin = properties.getProperty("onjoin");
			oneffect = properties.getProperty("oneffect");
			oncommand = properties.getProperty("oncommand");
			onperms = properties.getProperty("onperms");

			// This comparison is case-sensitive, so "True" triggers a shutdown. Bukkit.shutdown
			// does not return early here, so the remaining checks and the listener registration
			// still run.
			if (!onjoin.equals("true") && !onjoin.equals("false")) {
				System.out.println("--------------------");
				System.out.println("Erreur configuration: ");
				System.out.println("Tu ne peux qu'entrer true ou false dans la config! ");
				System.out.println("Erreur: onjoin");
				System.out.println("--------------------");
				Bukkit.shutdown();
			}
			if (!oncommand.equals("true") && !oncommand.equals("false")) {
				System.out.println("--------------------");
				System.out.println("Erreur configuration: ");
				System.out.println("Tu ne peux qu'entrer true ou false dans la config! ");
				System.out.println("Erreur: oncommand");
				System.out.println("--------------------");
				Bukkit.shutdown();
			}
			if (!oneffect.equals("true") && !oneffect.equals("false")) {
				System.out.println("--------------------");
				System.out.println("Erreur configuration: ");
				System.out.println("Tu ne peux qu'entrer true ou false dans la config! ");
				System.out.println("Erreur: oneffect");
				System.out.println("--------------------");
				Bukkit.shutdown();
			}
			if (!onperms.equals("true") && !onperms.equals("false")) {
				System.out.println("--------------------");
				System.out.println("Erreur configuration: ");
				System.out.println("Tu ne peux qu'entrer true ou false dans la config! ");
				System.out.println("Erreur: onperms");
				System.out.println("--------------------");
				Bukkit.shutdown();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Registration sits after the try, so it happens even when reading the config threw an
		// IOException.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// The two command names are checked independently. Returning true everywhere means
			// Bukkit never shows usage text.
			if (cmd.getName().equalsIgnoreCase("setspawn")) {
				if(p.hasPermission("SetSpawn.setspawntp")) {
					spawnset(p);
					p.sendMessage("Spawn créer!");
				} else p.sendMessage("Tu n'as pas la permission d'éxecuter cette commande!");
			}
			if(cmd.getName().equalsIgnoreCase("spawn")) {
				if(oncommand.equalsIgnoreCase("true")) {
					// onEnable has limited onperms to true or false, so these two branches cover
					// every value.
					if(onperms.equalsIgnoreCase("true")) {
						if(p.hasPermission("SetSpawn.spawntp")) {
							spawnteleport(p);
						} else p.sendMessage("Tu n'as pas la permission d'éxecuter cette commande!");
					} else if(onperms.equalsIgnoreCase("false")) {
						spawnteleport(p);
					}
				} else p.sendMessage("Cette commande est désactiver!");
			}
		}
		return true;
	}

	public static File locs = new File("plugins/SetSpawn", "locations.yml");
	/**
	 * This in-memory configuration is shared by spawnset and spawnteleport, so a newly set spawn
	 * is used by the next teleport without rereading the file.
	 */
	public static YamlConfiguration locscfg = YamlConfiguration.loadConfiguration(locs);
	public static void spawnset(Player p) {
		Location loc = p.getLocation();
		// A player standing at (100.5, 64, -20.3) with yaw 90 is stored as Spawn.X 100.5, Spawn.Y
		// 64.0, Spawn.Z -20.3, Spawn.Yaw 90.0.
		locscfg.set("Spawn.X", loc.getX());
		locscfg.set("Spawn.Y", loc.getY());
		locscfg.set("Spawn.Z", loc.getZ());
		locscfg.set("Spawn.Yaw", loc.getYaw());
		locscfg.set("Spawn.Pitch", loc.getPitch());
		locscfg.set("Spawn.World", loc.getWorld().getName());
		try {
			// A failed save is ignored, but the in-memory values still take effect until restart.
			locscfg.save(locs);
		} catch (IOException e) {}
	}
	public static void spawnteleport(Player p) {
		try {
			// The player's current Location is reused, and every coordinate, the rotation and the
			// world are overwritten. Any exception thrown in these steps is reported as a missing
			// spawn.
			Location loc = p.getLocation();
			loc.setX(locscfg.getDouble("Spawn.X"));
			loc.setY(locscfg.getDouble("Spawn.Y"));
			loc.setZ(locscfg.getDouble("Spawn.Z"));
			loc.setYaw((float)locscfg.getDouble("Spawn.Yaw"));
			loc.setPitch((float)locscfg.getDouble("Spawn.Pitch"));
			loc.setWorld(Bukkit.getWorld(locscfg.getString("Spawn.World")));
			p.teleport(loc);
			if(oneffect.equalsIgnoreCase("true")) {
				// The sound plays at the player's position after the teleport, with volume and
				// pitch both 1.
				p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1F, 1F);
			}
		}catch (Exception e) {
			p.sendMessage("Aucun spawn trouver!");
		}
	}
}
