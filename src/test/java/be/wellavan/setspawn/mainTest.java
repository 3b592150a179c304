/*
 * Drives the plugin through the stub Server with scripted player lines, then checks what the run
 * prints and writes. check either clears plugins/SetSpawn or rewrites config.yml with default
 * settings plus one flag. It then sends System.out to the shared buffer, builds a fresh Server
 * that enables the plugin, types each line, and asserts the output ends as expected. The fields on
 * main are static and carry over between calls, so a null flag also deletes main.locs and reloads
 * main.locscfg, which keeps spawns saved by earlier checks from leaking in.
 */
package be.wellavan.setspawn;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class mainTest {
	/**
	 * BACK is the expected tail once ann is sent back to the spawn that SETSPAWN set: a line from
	 * the plugin, the teleport echo Player prints, and the sound it plays.
	 */
	static final String SETSPAWN = "join ann w 1 2 3 4 5\nop ann\nann /setspawn\n", BACK = "0.0\nann is at w 1.0 2.0 3.0 4.0 5.0\nann hears BLOCK_ANVIL_BREAK\n";
	static final String REFUSED = "bob: Tu n'as pas la permission d'éxecuter cette commande!\n";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Starts the server, on a cleared plugins/SetSpawn if flag is null, else on default flags but flag. */
	void check(String flag, String lines, String end) throws Exception {
		File config = new File("plugins/SetSpawn/config.yml");
		if (flag == null) {
			config.delete();
			main.locs.delete();
			main.locscfg = YamlConfiguration.loadConfiguration(main.locs);
		} else try (FileWriter writer = new FileWriter(config)) {
			writer.write("onjoin=true\noneffect=true\noncommand=true\nonperms=false\n" + flag);
		}
		out.reset();
		// The buffer is written and read back as UTF-8, so the accented French replies compare
		// exactly.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server server = new Server();
		for (String line : lines.split("\n")) server.type(line);
		assertTrue(out.toString("UTF-8"), out.toString("UTF-8").endsWith(end));
	}

	@Test
	public void enable() throws Exception {
		check(null, "op ann", "");
		assertEquals("true true true false", main.onjoin + " " + main.oneffect + " " + main.oncommand + " " + main.onperms);
		// With onperms set to a value other than true or false, the run is expected to end with
		// the stub's shutdown message.
		check("onperms=yes", "op ann", "Stopping the server\n");
	}

	@Test
	public void setspawn() throws Exception {
		check(null, "bob /setspawn", REFUSED);
		assertFalse(main.locs.exists());
		check(null, SETSPAWN, "ann: Spawn créer!\n");
		assertEquals("{Spawn={X=1.0, Y=2.0, Z=3.0, Yaw=4.0, Pitch=5.0, World=w}}", new Yaml().load(new FileReader(main.locs)).toString());
	}

	@Test
	public void spawn() throws Exception {
		check(null, "join bob w 1 2 3 4 5\nbob /spawn", "0\nbob: Aucun spawn trouver!\nbob: Aucun spawn trouver!\n");
		check(null, SETSPAWN + "move ann w 9 9 9 0 0\nann /spawn", BACK);
		check("oncommand=false", SETSPAWN + "ann /spawn", "ann: Cette commande est désactiver!\n");
		check("onperms=true", SETSPAWN + "bob /spawn", REFUSED);
	}

	@Test
	public void join() throws Exception {
		check(null, SETSPAWN + "join ann w 9 9 9 0 0", BACK);
		check("onjoin=false", SETSPAWN + "join ann w 9 9 9 0 0", "ann is at w 9.0 9.0 9.0 0.0 0.0\n");
	}
}
